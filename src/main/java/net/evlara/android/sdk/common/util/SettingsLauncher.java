package net.evlara.android.sdk.common.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class SettingsLauncher {
	private SettingsLauncher() {
	}

	/** Opens the network settings, so the user can fix the connection behind a load error. */
	public static void open(Context context) {
		context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
