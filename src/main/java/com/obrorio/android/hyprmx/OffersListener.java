/*
 * Relays each offer callback to the scheduler as a new task built from this listener, so the
 * answers are handled there rather than on the calling thread.
 */
package com.obrorio.android.hyprmx;

import com.hyprmx.android.sdk.api.data.OffersAvailableResponse;
import com.hyprmx.android.sdk.utility.OfferHolder;

/** Takes the presentation's offer answers and handles each on the scheduler thread. */
public final class OffersListener implements OfferHolder.OnOffersAvailableResponseReceivedListener {
	/**
	 * Public so the posted tasks, which receive only this listener, can reach the wrapper and the
	 * manager.
	 */
	public final l wrapper;
	public final HyprMxManager manager;

	public OffersListener(l wrapper, HyprMxManager manager) {
		this.wrapper = wrapper;
		this.manager = manager;
	}

	@Override
	public void onOffersAvailable(OffersAvailableResponse response) {
		l.getScheduler().post(new OffersAvailableTask(this));
	}

	@Override
	public void onNoOffersAvailable(OffersAvailableResponse response) {
		l.getScheduler().post(new NoOffersTask(this));
	}

	@Override
	public void onError(int code) {
		l.getScheduler().post(new ErrorTask(this));
	}
}
