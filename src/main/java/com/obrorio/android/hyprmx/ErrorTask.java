/*
 * Logs an error and marks offers unavailable: the manager sets every config to false unless the
 * wrapper had already recorded false, and then the wrapper's flag is set to false.
 */
package com.obrorio.android.hyprmx;

public final class ErrorTask implements Runnable {
	private OffersListener listener;

	public ErrorTask(OffersListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		l.getLogger(this.listener.wrapper).debug("hyprmx - onError");
		l.getLogger(this.listener.wrapper).error("hyprmx - presentation error");
		// A null flag means no answer has been recorded yet, so the manager is updated in that
		// case too.
		if (this.listener.wrapper.available == null || this.listener.wrapper.available.booleanValue()) {
			l.getLogger(this.listener.wrapper).debug("hyprmx - setIsAvailable - false");
			this.listener.manager.setAvailable(false);
		}
		this.listener.wrapper.available = Boolean.valueOf(false);
	}
}
