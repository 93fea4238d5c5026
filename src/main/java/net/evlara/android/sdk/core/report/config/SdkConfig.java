package net.evlara.android.sdk.core.report.config;

/** Value that replaces "null" in URLs that were built before the SDK was initialised. */
public final class SdkConfig {
	private static volatile String placeholderValue = "";

	private SdkConfig() {
	}

	public static String getPlaceholderValue() {
		return placeholderValue;
	}

	public static void setPlaceholderValue(String value) {
		placeholderValue = value == null ? "" : value;
	}
}
