package net.evlara.android.sdk.core.support.refresh;

/** Told when the user pulls a refreshable web view down. */
public interface RefreshListener {
	void onRefresh();
}
