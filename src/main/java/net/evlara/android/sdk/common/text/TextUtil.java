/*
 * Null or zero-length text is empty; a string of spaces is not.
 */
package net.evlara.android.sdk.common.text;

public final class TextUtil {
	private TextUtil() {
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
