/*
 * Tests InstalAdView against StandInAdServer under Robolectric: the request query and served
 * markup, the impression once the page finishes, MRAID expand, close and open, the screen-state
 * receiver across attach and detach, and failure reports. Each listener callback is appended to
 * events as a short string so a test can assert the exact sequence. setUp stores the server URL
 * and a gaid in the SDK's preferences before the view is created, and tearDown stops the server.
 */
package com.dallero.mobileads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dallero.mopub.mobileads.MraidView;
import com.dallero.server.StandInAdServer;
import com.dordetra.freeapp2021.Async;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.InstalErrorCode;
import unnamed.ViewState;

@RunWith(RobolectricTestRunner.class)
public class InstalAdViewTest {
    private StandInAdServer server;
    private Activity activity;
    private InstalAdView view;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StandInAdServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getSharedPreferences("instalSettings", Context.MODE_PRIVATE).edit().putString("serverUrl", server.url()).commit();
        activity.getSharedPreferences("referrer_content", Context.MODE_PRIVATE).edit().putString("gaid", "gaid-42").commit();
        view = new InstalAdView(activity);
        view.setBannerAdListener(new BannerAdListener() {
            public void onBannerLoaded(InstalAdView v) { events.add("loaded"); }
            public void onBannerFailed(InstalAdView v, InstalErrorCode code) { events.add("failed " + code); }
            public void onBannerExpanded(InstalAdView v) { events.add("expanded"); }
            public void onBannerCollapsed(InstalAdView v) { events.add("collapsed"); }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the unit id and the fake template and size, starts a load and waits until the MRAID
     * view exists.
     */
    private MraidView loadBanner() throws Exception {
        view.setAdUnitId("unit-1");
        view.setFakeRequest("banner", "300x250");
        view.getAdViewController().loadAd();
        Async.until(() -> view.mraidView != null);
        return view.mraidView;
    }

    @Test
    public void loadsTheServedAdShowsItAndFiresTheImpression() throws Exception {
        MraidView mraid = loadBanner();
        String query = server.requests.get(0);
        // The gaid is sent as udid "ifa:gaid-42", with its colon encoded as %3A.
        assertTrue(query, query.contains("id=unit-1") && query.contains("udid=ifa%3Agaid-42")
                && query.contains("fake_template=banner") && query.contains("fake_dim=300x250"));
        assertTrue(shadowOf(mraid).getLastLoadDataWithBaseURL().data.contains("Ad unit-1"));
        // 300 is the width half of the fake size "300x250".
        assertEquals(300, view.getAdWidth());

        shadowOf(mraid).getWebViewClient().onPageFinished(mraid, null);
        Async.until(() -> !server.impressions.isEmpty());
        assertEquals("unit-1", server.impressions.get(0));
        assertEquals(List.of("loaded"), events);
        assertSame(mraid, view.getChildAt(0));
        assertFalse(view.getAdViewController().loading);
    }

    @Test
    public void mraidExpandCloseAndOpenReachTheListenerAndBrowser() throws Exception {
        MraidView mraid = loadBanner();
        shadowOf(mraid).getWebViewClient().onPageFinished(mraid, null);
        // true means the mraid URL is handled rather than loaded; the controller's active flag is
        // false while expanded, and close sets it back and returns the view to DEFAULT.
        assertTrue(shadowOf(mraid).getWebViewClient().shouldOverrideUrlLoading(mraid, "mraid://expand"));
        assertFalse(view.getAdViewController().active);
        shadowOf(mraid).getWebViewClient().shouldOverrideUrlLoading(mraid, "mraid://close");
        assertTrue(view.getAdViewController().active);
        assertEquals(ViewState.DEFAULT, mraid.viewState);
        assertEquals(List.of("loaded", "expanded", "collapsed"), events);

        // The open command's url parameter is percent-encoded; the started MraidBrowser gets it
        // decoded in the "URL" extra.
        shadowOf(mraid).getWebViewClient().shouldOverrideUrlLoading(mraid, "mraid://open?url=http%3A%2F%2Fshop.test%2F");
        Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MraidBrowser.class.getName(), started.getComponent().getClassName());
        assertEquals("http://shop.test/", started.getStringExtra("URL"));
    }

    @Test
    public void screenReceiverIsDroppedOnDetachAndTakenBackOnAttach() {
        // Adding to the content root attaches the view; each attach registers the screen receiver
        // and each detach unregisters it.
        android.view.ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(view);
        assertTrue(listening());
        root.removeView(view);
        assertFalse(listening());
        root.addView(view);
        assertTrue(listening());
    }

    private boolean listening() {
        return shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof unnamed.ScreenStateReceiver);
    }

    @Test
    public void noFillAndBadMarkupAreReportedAsFailures() throws Exception {
        // No unit id is set yet, and the load fails with NO_FILL.
        view.getAdViewController().loadAd();
        Async.until(() -> !events.isEmpty());
        assertEquals(List.of("failed " + InstalErrorCode.NO_FILL), events);

        events.clear();
        MraidView mraid = loadBanner();
        // Loading alone adds no event, and a web view error before the page finishes is reported
        // as NO_FILL.
        shadowOf(mraid).getWebViewClient().onReceivedError(mraid, -1, "bad", null);
        assertEquals(List.of("failed " + InstalErrorCode.NO_FILL), events);
        // loadCustomEvent with an empty string adds exactly one more event.
        view.loadCustomEvent("");
        assertEquals(2, events.size());
    }
}
