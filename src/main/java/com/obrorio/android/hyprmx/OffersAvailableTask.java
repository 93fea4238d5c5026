/*
 * Handles an offers-available answer. When the wrapper's flag is null or false, the manager marks
 * every config available. The flag is then set to true, so repeated answers skip the manager
 * update.
 */
package com.obrorio.android.hyprmx;

public final class OffersAvailableTask implements Runnable {
	private OffersListener listener;

	public OffersAvailableTask(OffersListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		l.getLogger(this.listener.wrapper).debug("hyprmx - onOffersAvailable");
		if (this.listener.wrapper.available == null || !this.listener.wrapper.available) {
			l.getLogger(this.listener.wrapper).debug("hyprmx - setIsAvailable - true");
			this.listener.manager.setAvailable(true);
		}
		this.listener.wrapper.available = Boolean.valueOf(true);
	}
}
