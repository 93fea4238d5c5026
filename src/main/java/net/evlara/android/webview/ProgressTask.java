/*
 * A TimerTask that, on each tick, posts a ProgressUpdater for its WebPageView to TaskExecutor.
 * WebPageView schedules it with no delay and repeats it every 30 ms. It carries a last-frame time
 * that starts at -1 and a DecelerateInterpolator, both reached through static accessors.
 */
package net.evlara.android.webview;

import android.view.animation.DecelerateInterpolator;

import java.util.TimerTask;

import net.evlara.android.sdk.common.util.TaskExecutor;

public final class ProgressTask extends TimerTask
{
  public final WebPageView container;
  private long lastFrameTime = -1;
  private DecelerateInterpolator interpolator = new DecelerateInterpolator();
  
  public ProgressTask(WebPageView webContainer) {
    container = webContainer;
  }

  public static long getLastFrameTime(ProgressTask task)
  {
    return task.lastFrameTime;
  }

  public static long setLastFrameTime(ProgressTask task, long time)
  {
    task.lastFrameTime = time;
    return time;
  }

  public static DecelerateInterpolator getInterpolator(ProgressTask progressTask)
  {
    return progressTask.interpolator;
  }

  @Override
  public void run()
  {
    TaskExecutor.getInstance().post(new ProgressUpdater(this));
  }
}
