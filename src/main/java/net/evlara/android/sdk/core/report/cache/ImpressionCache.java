/*
 * Process-wide map from an ad key to its impression tracking URL, shared across threads. A
 * repeated key keeps only the newest URL, and a null key or URL throws.
 */
package net.evlara.android.sdk.core.report.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Impression tracking URL of each reported ad key. */
public final class ImpressionCache {
	private static final ImpressionCache instance = new ImpressionCache();
	private final Map<String, String> urls = new ConcurrentHashMap<>();

	public static ImpressionCache getInstance() {
		return instance;
	}

	public void put(String key, String url) {
		urls.put(key, url);
	}

	public String get(String key) {
		return urls.get(key);
	}
}
