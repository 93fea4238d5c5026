package net.evlara.android;

import android.content.Context;

import net.evlara.android.sdk.core.report.config.SdkConfig;

/** Entry point of the offers SDK: holds the host app's credentials. */
public class AdManager {
	private static AdManager instance;
	private String appId;
	private String appSecret;

	private AdManager() {
	}

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null)
			instance = new AdManager();
		return instance;
	}

	/** Keeps the credentials; the app id also fills the "null" left in URLs built before init. */
	public void init(String appId, String appSecret) {
		this.appId = appId;
		this.appSecret = appSecret;
		SdkConfig.setPlaceholderValue(appId);
	}

	public String getAppId() {
		return appId;
	}

	public String getAppSecret() {
		return appSecret;
	}
}
