/*
 * Runs screens that need no server: AboutUsActivity showing contact values from EarnConfigPrefs,
 * WebViewDirect following links, and two pages that load a built address or a string resource.
 * Only WithServer's static context and account helpers are used, and state is set through
 * EarnConfigPrefs, AppConstants and the account preferences before each screen starts.
 */
package com.dordetra.freeapp2021.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.WithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConstants;
import unnamed.EarnConfigPrefs;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    @Test
    public void aboutShowsTheConfiguredContacts() {
        // The screen reads these three values when it is created, so they are written first.
        EarnConfigPrefs config = new EarnConfigPrefs(WithServer.context());
        config.setAboutAppEmail("help@example.com");
        config.setAboutAppHotlineNumber("+1 555 0100");
        config.setAboutAppWebsite("https://example.com");
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("help@example.com", ((TextView) activity.findViewById(R.id.txt_email)).getText().toString());
        assertEquals("+1 555 0100", ((TextView) activity.findViewById(R.id.txt_phone_number)).getText().toString());
        assertEquals("https://example.com", ((TextView) activity.findViewById(R.id.txt_website)).getText().toString());
    }

    @Test
    public void offerPageFollowsWebLinksAndHandsStoreLinksOn() {
        // The page to open arrives in the "url" extra and is loaded at once.
        Intent intent = new Intent(WithServer.context(), WebViewDirect.class).putExtra("url", "https://example.com/offer");
        WebViewDirect activity = Robolectric.buildActivity(WebViewDirect.class, intent).setup().get();
        assertEquals("https://example.com/offer", shadowOf(activity.webView).getLastLoadedUrl());

        WebView view = activity.webView;
        // The test calls the WebView's client directly; a web link is loaded inside the same view
        // and the screen stays open.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.com/next");
        assertFalse(activity.isFinishing());
        assertEquals("https://example.com/next", shadowOf(view).getLastLoadedUrl());

        // A market link is handed to another activity and the screen finishes.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "market://details?id=x");
        assertEquals("market://details?id=x", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cpaleadAndPolicyPagesLoadTheirAddresses() {
        // These three globals and the stored userId make up the locker page's query: pub, gateid,
        // subid and password, in that order.
        AppConstants.publisherId = "pub1";
        AppConstants.gateId = "gate2";
        AppConstants.password = "pw";
        WithServer.account().edit().putString("userId", "1001").commit();
        CpaleadActivity cpalead = Robolectric.setupActivity(CpaleadActivity.class);
        assertEquals("https://cpalead.com/mobile/locker/?pub=pub1&gateid=gate2&subid=1001&password=pw",
                shadowOf(cpalead.webView).getLastLoadedUrl());

        PolicyPrivacyWeb policy = Robolectric.setupActivity(PolicyPrivacyWeb.class);
        // The policy screen loads the address stored as a string resource.
        assertEquals(policy.getString(R.string.link_policy_privacy_web), shadowOf(policy.webView).getLastLoadedUrl());
    }
}
