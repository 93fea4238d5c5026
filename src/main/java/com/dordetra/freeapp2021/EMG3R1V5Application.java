/*
 * Sets up process-wide services when the app starts. On attach it runs AppBootstrap and starts a
 * background thread that reads the advertising id, keeps it in the static advertisingId field and
 * saves it under "gaid" in the "referrer_content" preferences. On create it initializes MoPub and
 * then configures PreferenceUtils.
 */
package com.dordetra.freeapp2021;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

import unnamed.AppBootstrap;
import unnamed.PreferenceUtils;

public class EMG3R1V5Application extends MultiDexApplication {
    /**
     * Holds "" until the background thread finishes, so anything that reads it earlier, or after a
     * failed lookup, sees the empty string.
     */
    public static String advertisingId = "";

    @Override
    public void attachBaseContext(final Context context) {
        super.attachBaseContext(context);
        AppBootstrap.init(this);
        // Fetch the advertising id off the main thread and store it for later use
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                    SharedPreferences.Editor edit = getSharedPreferences("referrer_content", Context.MODE_PRIVATE).edit();
                    edit.putString("gaid", advertisingId);
                    edit.apply();
                } catch (Exception e) {
                    // Any failure is only printed. advertisingId keeps its previous value and no
                    // preference is written.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MoPub.initializeSdk(this, new SdkConfiguration.Builder("AD_UNIT_ID").withLegitimateInterestAllowed(false).build(), null);
        PreferenceUtils.configure(7, 1);
        PreferenceUtils.initialize(this);
        PreferenceUtils.setAppKey("YOUR_APP_ID");
    }
}
