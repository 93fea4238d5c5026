package net.evlara.android.webview;

/** Runs the load, post or reload that a web page view kept while the request gate was closed. */
public final class PendingTaskRunner implements Runnable {
	private final WebPageView container;
	private final String url;

	public PendingTaskRunner(WebPageView container, String url) {
		this.container = container;
		this.url = url;
	}

	@Override
	public void run() {
		PendingTask task = WebPageView.getPendingTask(container);
		if (task == null)
			return;
		if (task.taskType == 1)
			container.loadUrl(url);
		else if (task.taskType == 2)
			container.postUrl(url, task.postData);
		else if (task.taskType == 3)
			container.reload();
	}
}
