/*
 * Each run sets the loading text from the time since the load's first frame. It returns at once
 * once the container stops progressing.
 */
package net.evlara.android.webview;

import android.os.SystemClock;

import net.evlara.android.sdk.core.res.ResourceStrings;

/** Moves the "Loading n%" text towards 99% over PROGRESS_MS, slowing down as it goes. */
public final class ProgressUpdater implements Runnable {
	public static final float PROGRESS_MS = 8000f;
	private final ProgressTask task;

	public ProgressUpdater(ProgressTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		WebPageView container = task.container;
		if (!container.progressing)
			return;
		long now = SystemClock.uptimeMillis();
		long start = ProgressTask.getLastFrameTime(task);
		if (start < 0)
			start = ProgressTask.setLastFrameTime(task, now);
		// Elapsed time is clamped to at most PROGRESS_MS and shaped by the task's interpolator,
		// then scaled to 99. With a linear interpolator, 4000 ms gives 49%, and any run after 8000
		// ms shows 99%.
		float done = ProgressTask.getInterpolator(task).getInterpolation(Math.min(1f, (now - start) / PROGRESS_MS));
		WebPageView.getProgressView(container).setText(ResourceStrings.getLoadingText() + " " + (int) (done * 99) + "%");
	}
}
