package net.evlara.android.sdk.common.util;

/** What the SDK shows of an installed app. */
public class AppInfo {
	private final int iconResId;

	public AppInfo(int iconResId) {
		this.iconResId = iconResId;
	}

	public int getIconResId() {
		return iconResId;
	}
}
