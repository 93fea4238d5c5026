/*
 * Loads PNG bytes from class resources by a name relative to this class's package.
 */
package net.evlara.android.sdk.offers.res;

import java.io.InputStream;

/** The dialog's images, kept as PNG files beside this class. */
public final class ResourceImages {
	private ResourceImages() {
	}

	public static byte[] footerLogo() {
		return read("footer_logo.png");
	}

	public static byte[] closeIcon() {
		return read("close_icon.png");
	}

	/**
	 * A missing resource or a failed read gives null, so callers such as BitmapUtils.decode must
	 * accept null.
	 */
	private static byte[] read(String name) {
		try (InputStream in = ResourceImages.class.getResourceAsStream(name)) {
			return in == null ? null : in.readAllBytes();
		} catch (Exception e) {
			return null;
		}
	}
}
