package unnamed;

import android.content.Context;

/**
 * Settings of the ad SDK, kept in the prefs "instalSettings". "serverUrl" is the ad server's base
 * address (scheme and host, no path).
 */
public class InstalSettings {
    public static final String DEFAULT_SERVER_URL = "https://ads.dallero.com";
    public final Context context;
    public final boolean enabled;
    public final String serverUrl;

    public InstalSettings(Context context, boolean enabled) {
        this.context = context.getApplicationContext();
        this.enabled = enabled;
        this.serverUrl = this.context.getSharedPreferences("instalSettings", 0).getString("serverUrl", DEFAULT_SERVER_URL);
    }
}
