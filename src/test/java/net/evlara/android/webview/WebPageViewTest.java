/*
 * Drives WebPageView through its WebView client callbacks under Robolectric. The first test covers
 * the progress text and the error view with its retry and settings buttons. The second covers a
 * load held by RequestGate whose "null" placeholder is filled from SdkConfig. The third covers the
 * pull-to-refresh wrapper. Flag 0 loads at once, 0x40 waits for the gate, and 0x20 wraps the
 * WebView in a RefreshableWebView. RequestGate is a singleton, so closeGate resets it after each
 * test so an open gate cannot carry into the next test.
 */
package net.evlara.android.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;

import net.evlara.android.sdk.core.report.config.SdkConfig;
import net.evlara.android.sdk.core.ui.webview.listener.RequestGate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebPageViewTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private WebPageView view(int flags) {
        return new WebPageView(activity, null, flags, null, "space", null, 0, null, null);
    }

    /**
     * With a refresh view, the WebView is its refreshable child; otherwise it is the first child
     * of the root view group.
     */
    private static WebView web(WebPageView v) {
        return v.getRefreshView() != null ? (WebView) v.getRefreshView().getRefreshableView()
                : (WebView) ((android.view.ViewGroup) v.getView()).getChildAt(0);
    }

    /** Lets the real progress timer post its frames, then runs them. */
    private static void pause() {
        // An interrupted sleep fails the test instead of running the looper with fewer frames
        // posted.
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    @After
    public void closeGate() {
        RequestGate.getInstance().setReady(false);
    }

    @Test
    public void loadShowsPercentThenErrorViewWithRetry() {
        WebPageView v = view(0);
        v.loadUrl("http://example.test/a");
        WebView web = web(v);
        assertEquals("http://example.test/a", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://example.test/a", null);
        pause();
        // Advancing the main looper's clock by four seconds runs the delayed progress updates, and
        // the second pause runs the frames they post.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        pause();
        String text = WebPageView.getProgressView(v).getText().toString();
        // The pattern accepts 1% to 99%, so progress must have started and not yet reached 100.
        assertTrue(text, text.matches("Loading [1-9][0-9]?%"));

        // The error callback for the loaded URL hides both the progress text and the WebView and
        // brings up the error view.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "http://example.test/a");
        assertTrue(v.loadFailed);
        assertEquals(View.GONE, WebPageView.getProgressView(v).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        // The error view is the third child of the root view group.
        ErrorView errorView = (ErrorView) ((android.view.ViewGroup) v.getView()).getChildAt(2);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        errorView.getRetryButton().performClick();
        // Retry reloads the WebView exactly once and swaps the error view back for the WebView.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(View.GONE, errorView.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        errorView.getSettingsButton().performClick();
        // The settings button starts an activity with the wireless settings action through the
        // application.
        assertEquals(android.provider.Settings.ACTION_WIRELESS_SETTINGS,
                shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void gatedLoadWaitsForTheGateAndFillsThePlaceholder() {
        // The placeholder value is set before the load, so it is in place when the gate opens.
        SdkConfig.setPlaceholderValue("app-9");
        WebPageView v = view(0x40);
        v.loadUrl("http://example.test/offers?app=null");
        WebView web = web(v);
        // Nothing is loaded while the gate is closed, yet progressing is already true, so the
        // progress timer runs during the wait.
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertTrue(v.progressing);
        RequestGate.getInstance().setReady(true);
        ShadowLooper.idleMainLooper();
        // The "null" in the query is replaced by the placeholder value, giving app=app-9.
        assertEquals("http://example.test/offers?app=app-9", shadowOf(web).getLastLoadedUrl());

        // A view destroyed while its load waits for the gate stops its progress timer.
        RequestGate.getInstance().setReady(false);
        WebPageView waiting = view(0x40);
        waiting.loadUrl("http://example.test/offers");
        waiting.destroy();
        assertFalse(waiting.progressing);
    }

    @Test
    public void pullToRefreshViewIsShownOnLoadAndFinishedWithThePage() {
        boolean[] refreshed = { false };
        // The last constructor argument is the refresh callback; the array records that a pull
        // called it.
        WebPageView v = new WebPageView(activity, null, 0x20, null, "space", null, 0, null, () -> refreshed[0] = true);
        RefreshableWebView refresh = v.getRefreshView();
        // The refresh view stays hidden until a load starts.
        assertEquals(View.GONE, refresh.getVisibility());
        v.loadUrl("http://example.test/r");
        assertEquals(View.VISIBLE, refresh.getVisibility());
        long t = SystemClock.uptimeMillis();
        // A DOWN at y=10 then a MOVE to y=400 is a 390-pixel downward drag, which triggers the
        // refresh callback.
        refresh.onInterceptTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.onInterceptTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 10, 400, 0));
        assertTrue(refreshed[0]);
        // The spinner is the refresh view's second child; it is shown by the pull and hidden when
        // the page finishes.
        View spinner = refresh.getChildAt(1);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        WebView web = web(v);
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://example.test/r");
        assertEquals(View.GONE, spinner.getVisibility());
    }
}
