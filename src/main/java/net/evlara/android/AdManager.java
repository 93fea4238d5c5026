package net.evlara.android;

import android.content.Context;

import net.evlara.android.sdk.core.report.config.SdkConfig;

/** Entry point of the offers SDK: takes the host app's credentials. */
public class AdManager {
	private static AdManager instance;

	private AdManager() {
	}

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null)
			instance = new AdManager();
		return instance;
	}

	/** The app id fills the "null" left in URLs built before init. */
	public void init(String appId, String appSecret) {
		SdkConfig.setPlaceholderValue(appId);
	}
}
