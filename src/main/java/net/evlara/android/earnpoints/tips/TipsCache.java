/*
 * Keeps the loaded tips, the scheduled TipsTask objects and a refresh Timer in static fields
 * shared by every instance, behind a lazily created singleton that holds the application context.
 * start() first calls stop(), which cancels the timer, cancels each task and clears the tips. It
 * then reloads the tips through TipsLoader and posts a TipsRefresher to TaskExecutor. Exceptions
 * thrown while loading, stopping or starting are swallowed, and the fields stay as they were when
 * the exception was thrown.
 */
package net.evlara.android.earnpoints.tips;

import android.content.Context;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;

import net.evlara.android.sdk.common.util.TaskExecutor;
import net.evlara.android.sdk.core.support.task.TipsTask;

public class TipsCache implements Serializable {	

	private static TipsCache instance;
	private Context context;	

	private static List taskList;
	private static List tipsList;	
	private static Timer refreshTimer;	
	
	public static List getTipsList() {
		return tipsList;
	}
	
	public static List getTaskList(){
		return taskList;
	}
	
	public static Timer getRefreshTimer(){
		return refreshTimer;
	}

	public static Context getContext(TipsCache cache) {
		return cache.context;
	}

	public static List setTaskList(List list) {
		taskList = list;
		return list;
	}

	public static Timer setRefreshTimer(Timer timer) {
		refreshTimer = timer;
		return timer;
	}

	public TipsCache(Context context) {
		// Keeps the application context instead of the one passed in; a null result throws.
		this.context = context.getApplicationContext();
		if (this.context == null)
			throw new NullPointerException("Context is null");
	}

	public static synchronized TipsCache getInstance(Context context) {
		// The context only matters on the first call; later calls return the same instance
		// whatever context they pass.
		if (instance == null)
			instance = new TipsCache(context);
		if (instance == null)
			throw new NullPointerException("Context is null");
		return instance;
	}


	private void loadTips() {
		try {
			TipsLoader loader = TipsLoader.getInstance(context);
			// If the loader throws, tipsList stays null, because stop() cleared it just before
			// this runs inside start().
			tipsList = loader.load();
		} catch (Exception tipsLoadException) {
			return;
		}
	}

	/**
	 * 释放所有变量占用的内存
	 */
	public synchronized void stop() {
		try {
			if (refreshTimer != null) {
				refreshTimer.cancel();
				refreshTimer = null;
			}

			if (taskList != null) {
				if (taskList.size() > 0) {
					for (int i = 0; i < taskList.size(); i++) {
						if (taskList.get(i) != null) {
							// Only non-null entries are cast and cancelled; an exception here is
							// caught below and skips the rest of the cleanup.
							TipsTask tipsTask = (TipsTask) taskList.get(i);
							tipsTask.cancel();
						}
					}
				}
				taskList = null;
			}
			if (tipsList != null) {
				tipsList.clear();
				tipsList = null;
			}
		} catch (Exception exception) {
			return;
		}
	}

	/**
	 * 重新加载提示信息并启动刷新任务
	 */
	public synchronized void start() {
		try {
			// stop() runs first, so the timer and tasks from an earlier start are cancelled before
			// the tips are reloaded.
			stop();
			loadTips();

			TaskExecutor.getInstance().post(new TipsRefresher(this));
		} catch (Exception exception) {
			return;
		}
	}
}
