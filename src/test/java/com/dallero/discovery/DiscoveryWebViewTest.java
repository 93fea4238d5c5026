/*
 * Drives DiscoveryWebView through its loading states under Robolectric: a spinner first, the page
 * once loading finishes, an error panel after a failed load or with no network, and the spinner
 * again after retry. Page events are fed by hand through the shadow's WebViewClient, and
 * Async.until pumps the main looper while the URL reaches the web view.
 */
package com.dallero.discovery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebViewClient;


import com.dordetra.freeapp2021.Async;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryWebViewTest {
    /**
     * JUnit makes a new test object for each test, so each test gets its own fully set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void loadShowsSpinnerThenThePageWithHeaders() throws Exception {
        DiscoveryWebView view = new DiscoveryWebView(activity);
        view.loadUrl("http://discover.test/");
        assertEquals(View.VISIBLE, view.getProgressBar().getVisibility());
        assertEquals(View.GONE, view.webView.getVisibility());
        // The URL reaches the web view asynchronously, so the test waits for it before checking
        // that an Accept-Language header went along.
        Async.until(() -> "http://discover.test/".equals(shadowOf(view.webView).getLastLoadedUrl()));
        assertTrue(shadowOf(view.webView).getLastAdditionalHttpHeaders().containsKey("Accept-Language"));

        shadowOf(view.webView).getWebViewClient().onPageFinished(view.webView, "http://discover.test/");
        assertTrue(view.loaded);
        assertEquals(View.VISIBLE, view.webView.getVisibility());
        assertEquals(View.GONE, view.getProgressBar().getVisibility());
    }

    @Test
    public void failedLoadShowsErrorPanelAndRetryLoadsAgain() throws Exception {
        DiscoveryWebView view = new DiscoveryWebView(activity);
        view.loadUrl("http://discover.test/");
        WebViewClient client = shadowOf(view.webView).getWebViewClient();
        // Started, then error, then finished is the order of a real failed load; with the error
        // reported first, finishing leaves loaded false and shows the panel.
        client.onPageStarted(view.webView, "http://discover.test/", null);
        client.onReceivedError(view.webView, -2, "offline", "http://discover.test/");
        client.onPageFinished(view.webView, "http://discover.test/");
        assertFalse(view.loaded);
        assertEquals(View.VISIBLE, view.getErrorLayout().getVisibility());
        assertEquals(View.GONE, view.webView.getVisibility());

        // The panel's second child is pressed as the retry control.
        view.getErrorLayout().getChildAt(1).performClick();
        assertEquals(View.GONE, view.getErrorLayout().getVisibility());
        assertEquals(View.VISIBLE, view.getProgressBar().getVisibility());
    }

    @Test
    public void noConnectionShowsErrorPanelWithoutLoading() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline; the panel then shows and nothing is
        // loaded.
        shadowOf(cm).setActiveNetworkInfo(null);
        DiscoveryWebView view = new DiscoveryWebView(activity);
        view.loadUrl("http://discover.test/");
        Async.until(() -> view.errorLayout != null && view.errorLayout.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(view.webView).getLastLoadedUrl());
    }
}
