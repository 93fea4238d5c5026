/*
 * Tests MraidBrowser under Robolectric: it loads its "URL" extra, its back, refresh and close
 * buttons reach the web view or finish the activity, and its client decides which links leave the
 * page.
 */
package com.dallero.mobileads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MraidBrowserTest {
    @Test
    public void loadsTheUrlExtraAndItsButtonsNavigateAndClose() {
        Intent intent = new Intent().putExtra("URL", "http://shop.test/item");
        MraidBrowser browser = Robolectric.buildActivity(MraidBrowser.class, intent).setup().get();
        ShadowWebView web = shadowOf(browser.webView);
        assertEquals("http://shop.test/item", web.getLastLoadedUrl());

        // History is marked present first, and the counters show each button reached the web view
        // once.
        web.setCanGoBack(true);
        browser.backButton.performClick();
        assertEquals(1, web.getGoBackInvocations());
        browser.refreshButton.performClick();
        assertEquals(1, web.getReloadInvocations());
        browser.closeButton.performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void nonWebLinksLeaveTheBrowserOnlyWhenAnAppTakesThem() {
        MraidBrowser browser = Robolectric.buildActivity(MraidBrowser.class, new Intent().putExtra("URL", "http://a.test/")).setup().get();
        android.webkit.WebViewClient client = shadowOf(browser.webView).getWebViewClient();
        // false lets the web view load an https link itself; a market link is taken from it, yet
        // the activity stays open.
        assertFalse(client.shouldOverrideUrlLoading(browser.webView, "https://b.test/"));
        assertTrue(client.shouldOverrideUrlLoading(browser.webView, "market://details?id=x"));
        assertFalse(browser.isFinishing());
    }
}
