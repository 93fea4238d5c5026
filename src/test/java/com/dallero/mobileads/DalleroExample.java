/*
 * Points the SDK at StandInAdServer, loads a banner for a demo unit, prints the server's request
 * query and the markup given to the MRAID view, reports the page finished, waits for the
 * impression, sends expand and close, then loads again with an empty unit id. Listener callbacks
 * print to standard out, and apart from the waits nothing is asserted.
 */
package com.dallero.mobileads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dallero.server.StandInAdServer;
import com.dordetra.freeapp2021.Async;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.InstalErrorCode;

/** Example (README): a banner asks the stand-in ad server on loopback for an ad and shows it. */
@RunWith(RobolectricTestRunner.class)
public class DalleroExample {
    @Test
    public void run() throws Exception {
        StandInAdServer server = new StandInAdServer();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // commit writes synchronously, so the server URL is stored before the banner is created.
        activity.getSharedPreferences("instalSettings", 0).edit().putString("serverUrl", server.url()).commit();
        InstalAdView banner = new InstalAdView(activity);
        banner.setBannerAdListener(new BannerAdListener() {
            public void onBannerLoaded(InstalAdView v) { System.out.println("banner loaded, " + v.getAdWidth() + "x" + v.getAdHeight()); }
            public void onBannerFailed(InstalAdView v, InstalErrorCode code) { System.out.println("banner failed: " + code); }
            public void onBannerExpanded(InstalAdView v) { System.out.println("banner expanded"); }
            public void onBannerCollapsed(InstalAdView v) { System.out.println("banner collapsed"); }
        });
        banner.setAdUnitId("demo-unit");
        banner.getAdViewController().loadAd();
        // The MRAID view exists only once the ad response has arrived.
        Async.until(() -> banner.mraidView != null);
        System.out.println("request: " + server.requests.get(0));
        System.out.println("markup: " + shadowOf(banner.mraidView).getLastLoadDataWithBaseURL().data);
        // Robolectric's web view runs no page: report the page as loaded, then tap "more" (mraid.expand())
        shadowOf(banner.mraidView).getWebViewClient().onPageFinished(banner.mraidView, null);
        Async.until(() -> !server.impressions.isEmpty());
        System.out.println("impressions at the server: " + server.impressions);
        shadowOf(banner.mraidView).getWebViewClient().shouldOverrideUrlLoading(banner.mraidView, "mraid://expand");
        shadowOf(banner.mraidView).getWebViewClient().shouldOverrideUrlLoading(banner.mraidView, "mraid://close");
        // The second load, with an empty unit id, is waited out until loading clears, so its
        // outcome is reported before the server stops.
        banner.setAdUnitId("");
        banner.getAdViewController().loadAd();
        Async.until(() -> !banner.getAdViewController().loading);
        server.stop();
    }
}
