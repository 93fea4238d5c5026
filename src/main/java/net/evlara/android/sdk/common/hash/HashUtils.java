package net.evlara.android.sdk.common.hash;

public final class HashUtils {
	private HashUtils() {
	}

	/** The shared text hash (hex digest of unnamed.HashUtils). */
	public static String hash(String text) {
		return unnamed.HashUtils.hash(text);
	}
}
