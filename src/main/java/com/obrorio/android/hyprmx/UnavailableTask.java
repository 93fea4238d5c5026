/*
 * Posted by l.show right after HyprMxActivity is started. It sets the wrapper's flag and every
 * manager config to unavailable, so another show call logs "no offers" until a new offers answer
 * arrives.
 */
package com.obrorio.android.hyprmx;

public final class UnavailableTask implements Runnable {
	private l wrapper;
	private HyprMxManager manager;

	public UnavailableTask(l wrapper, HyprMxManager manager) {
		this.wrapper = wrapper;
		this.manager = manager;
	}

	@Override
	public final void run() {
		l.getLogger(this.wrapper).debug("hyprmx - setIsAvailable - false");
		this.wrapper.available = Boolean.valueOf(false);
		this.manager.setAvailable(false);
	}
}
