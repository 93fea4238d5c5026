/*
 * Fixed English texts for the bottom confirm dialog, returned as string literals rather than
 * Android resources, so they are not localized.
 */
package net.evlara.android.sdk.offers.res;

/** Texts of the bottom confirm dialog. */
public final class ResourceStrings {
	private ResourceStrings() {
	}

	public static String dialogTitle() {
		return "Earn points";
	}

	public static String dialogMessage() {
		return "Finish the task in the offer to get your points.";
	}

	public static String dialogHint() {
		return "Points arrive a few minutes after the task is done.";
	}

	public static String confirmText() {
		return "OK";
	}
}
