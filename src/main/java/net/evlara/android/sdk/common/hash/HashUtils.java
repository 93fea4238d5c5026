package net.evlara.android.sdk.common.hash;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class HashUtils {
	private HashUtils() {
	}

	/** MD5 of the UTF-8 text as 32 lower-case hex digits. */
	public static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest)
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
