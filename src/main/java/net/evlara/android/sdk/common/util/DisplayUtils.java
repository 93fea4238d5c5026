/*
 * Rounds dp times the screen density to the nearest pixel: 10 dp at density 1.5 is 15.5, truncated
 * to 15.
 */
package net.evlara.android.sdk.common.util;

import android.content.Context;

public final class DisplayUtils {
	private DisplayUtils() {
	}

	public static int dpToPx(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
