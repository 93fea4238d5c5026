/*
 * Run once, it builds a TipsTask over the cache's context and adds it to the new list returned by
 * TipsCache.setTaskList. It then schedules the task on the daemon Timer that
 * TipsCache.setRefreshTimer returns.
 */
package net.evlara.android.earnpoints.tips;

import java.util.ArrayList;
import java.util.Timer;

import net.evlara.android.sdk.core.support.task.TipsTask;

/** Schedules the task that reloads the tips list every REFRESH_MS. */
public class TipsRefresher implements Runnable {
	public static final long REFRESH_MS = 5 * 60 * 1000L;
	private final TipsCache cache;

	public TipsRefresher(TipsCache cache) {
		this.cache = cache;
	}

	@Override
	public void run() {
		TipsTask task = new TipsTask(TipsCache.getContext(cache));
		TipsCache.setTaskList(new ArrayList()).add(task);
		Timer timer = TipsCache.setRefreshTimer(new Timer(true));
		// The first reload comes one period after run, not at once: 300000 ms, which is five
		// minutes.
		timer.schedule(task, REFRESH_MS, REFRESH_MS);
	}
}
