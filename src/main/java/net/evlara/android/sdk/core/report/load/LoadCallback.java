package net.evlara.android.sdk.core.report.load;

/** Told by a web page view when its page moves to another URL. */
public interface LoadCallback {
	void onUrlChanged(String url);
}
