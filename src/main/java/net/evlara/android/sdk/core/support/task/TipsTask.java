/*
 * Timer task that reloads the tips from the store and swaps them into the list that
 * TipsCache.getTipsList returns. It does nothing while that list is null.
 */
package net.evlara.android.sdk.core.support.task;

import android.content.Context;

import java.util.List;
import java.util.TimerTask;

import net.evlara.android.earnpoints.tips.TipsCache;
import net.evlara.android.earnpoints.tips.TipsLoader;

/** Reloads the points tips into the cached list. */
public class TipsTask extends TimerTask {
	private final Context context;

	public TipsTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		List list = TipsCache.getTipsList();
		if (list == null)
			return;
		List fresh = TipsLoader.getInstance(context).load();
		// The store is read before locking, so the lock covers only clear and addAll. Readers
		// locking the same list see all old or all new tips.
		synchronized (list) {
			list.clear();
			list.addAll(fresh);
		}
	}
}
