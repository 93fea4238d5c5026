/*
 * Process-wide map from an ad key to its click tracking URL, safe for puts and gets from any
 * thread. A later put for the same key replaces the URL.
 */
package net.evlara.android.sdk.core.report.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Click tracking URL of each reported ad key. */
public final class ClickCache {
	private static final ClickCache instance = new ClickCache();
	private final Map<String, String> urls = new ConcurrentHashMap<>();

	public static ClickCache getInstance() {
		return instance;
	}

	public void put(String key, String url) {
		urls.put(key, url);
	}

	public String get(String key) {
		return urls.get(key);
	}
}
