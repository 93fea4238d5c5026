package net.evlara.android.sdk.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtils {
	private BitmapUtils() {
	}

	/** Null for missing or undecodable image bytes. */
	public static Bitmap decode(byte[] data) {
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
