package net.evlara.android.os;

import android.content.Context;

import net.evlara.android.earnpoints.tips.TipsCache;
import net.evlara.android.sdk.core.ui.webview.listener.RequestGate;

/** Opens and closes the offers session of the host app. */
public class OffersManager {
	private static OffersManager instance;
	private final Context context;

	private OffersManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized OffersManager getInstance(Context context) {
		if (instance == null)
			instance = new OffersManager(context);
		return instance;
	}

	/** Lets deferred web loads run and starts the points tips. */
	public void onAppLaunch() {
		RequestGate.getInstance().setReady(true);
		TipsCache.getInstance(context).start();
	}

	/** Stops the tips and defers web loads again. */
	public void onAppExit() {
		TipsCache.getInstance(context).stop();
		RequestGate.getInstance().setReady(false);
	}
}
