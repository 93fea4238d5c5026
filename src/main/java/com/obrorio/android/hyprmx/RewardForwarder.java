/*
 * Passes each reward unchanged to the listener given to HyprMxManager.setRewardListener.
 * HyprMxActivity reaches it through the manager's static getRewardListener.
 */
package com.obrorio.android.hyprmx;

import com.obrorio.android.adcolony.AdColonyManager;

public final class RewardForwarder implements AdColonyManager.RewardListener {
	private HyprMxManager manager;
	private AdColonyManager.RewardListener listener;

	public RewardForwarder(HyprMxManager manager, AdColonyManager.RewardListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onReward(String title, int value) {
		this.listener.onReward(title, value);
	}
}
