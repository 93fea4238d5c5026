/*
 * Handles a no-offers answer. The manager sets every config to unavailable unless the wrapper had
 * already recorded false, and the wrapper's flag ends as false either way.
 */
package com.obrorio.android.hyprmx;

public final class NoOffersTask implements Runnable {
	private OffersListener listener;

	public NoOffersTask(OffersListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		l.getLogger(this.listener.wrapper).debug("hyprmx - onNoOffersAvailable");
		if (this.listener.wrapper.available == null || this.listener.wrapper.available.booleanValue()) {
			l.getLogger(this.listener.wrapper).debug("hyprmx - setIsAvailable - false");
			this.listener.manager.setAvailable(false);
		}
		this.listener.wrapper.available = Boolean.valueOf(false);
	}
}
