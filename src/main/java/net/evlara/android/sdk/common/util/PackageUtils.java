/*
 * Reads package data through the PackageManager: the icon resource id of a named package, or the
 * host app's visible label.
 */
package net.evlara.android.sdk.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class PackageUtils {
	private PackageUtils() {
	}

	/** Null when the package is not installed. */
	public static AppInfo getAppInfo(Context context, String packageName) {
		try {
			// Flag 0 asks for no extra metadata; a package that is not installed throws
			// NameNotFoundException, which becomes null below.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
			return new AppInfo(info.icon);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getAppName(Context context) {
		// String.valueOf turns the CharSequence label into a String.
		return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
	}
}
