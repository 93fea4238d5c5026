package net.evlara.android.base.env;

import android.content.Context;

/** The host product the SDK runs in. */
public final class ProductInfo {
	private ProductInfo() {
	}

	public static String getProduct(Context context) {
		return context.getPackageName();
	}
}
