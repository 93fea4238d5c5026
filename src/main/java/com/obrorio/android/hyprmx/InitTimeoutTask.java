/*
 * Runs after the availability interval and repeats init only if setConfig has not started a newer
 * round since this task was scheduled.
 */
package com.obrorio.android.hyprmx;

import android.app.Activity;

public final class InitTimeoutTask implements Runnable {
	private HyprMxManager manager;
	private int counter;
	private Activity activity;

	public InitTimeoutTask(HyprMxManager manager, int counter, Activity activity) {
		this.manager = manager;
		this.counter = counter;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Example: a task scheduled with 3 finds 4 after a newer setConfig, so it exits and its
		// chain ends.
		if (HyprMxManager.getInitCounter() != counter) {
			return;
		}

		HyprMxManager.runInit(this.manager, this.counter, this.activity);
	}
}
