package net.evlara.android.sdk.core.res;

/** Texts of the web page view. */
public final class ResourceStrings {
	private ResourceStrings() {
	}

	public static String getLoadingText() {
		return "Loading";
	}

	public static String getErrorText() {
		return "The page could not be loaded. Check your connection and retry.";
	}
}
