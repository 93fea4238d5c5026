package com.obrorio.android.hyprmx;

/** Runs on the scheduler after an offer closed: init may run again, and a new one is prepared. */
public final class OfferClosedTask implements Runnable {
	public final HyprMxManager.Dispatcher dispatcher;

	public OfferClosedTask(HyprMxManager.Dispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	public void run() {
		HyprMxManager.setShowingOffer(dispatcher.manager, false);
		HyprMxManager.getHandler(dispatcher.manager).post(new ReinitTask(this));
	}
}
