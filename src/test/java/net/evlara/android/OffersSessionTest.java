/*
 * Follows the app's session calls against shared singletons. A gated WebPageView load is held
 * first, and AdManager.init supplies the app id. onAppLaunch then opens RequestGate and fills
 * TipsCache, so the held load runs with app=app-7. onAppExit closes the gate and clears the tips
 * list and refresh timer.
 */
package net.evlara.android;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import net.evlara.android.earnpoints.tips.TipsCache;
import net.evlara.android.os.OffersManager;
import net.evlara.android.sdk.core.ui.webview.listener.RequestGate;
import net.evlara.android.webview.WebPageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app's calls (LoginActivity): init with the credentials, then launch and exit the offers session. */
@RunWith(RobolectricTestRunner.class)
public class OffersSessionTest {
    @Test
    public void aLoadHeldBeforeLaunchCarriesTheAppIdThenExitClosesTheSession() {
        Context ctx = RuntimeEnvironment.getApplication();
        WebPageView page = new WebPageView(Robolectric.setupActivity(Activity.class), null, 0x40, null, "wall", null, 0, null, null);
        page.loadUrl("http://offers.test/wall?app=null");
        // url stays null because the gate is still closed; the load is held rather than dropped,
        // as the later assertion on the same page shows.
        assertNull(page.url);
        AdManager.getInstance(ctx).init("app-7", "secret-7");

        OffersManager.getInstance(ctx).onAppLaunch();
        // The held load runs from the main looper, so page.url is only checked after idling it.
        ShadowLooper.idleMainLooper();
        assertEquals("http://offers.test/wall?app=app-7", page.url);
        assertTrue(RequestGate.getInstance().isReady());
        assertNotNull(TipsCache.getTipsList());
        assertNotNull(TipsCache.getRefreshTimer());

        OffersManager.getInstance(ctx).onAppExit();
        // The same singletons are checked again after exit, so the test needs no teardown of its
        // own for them.
        assertFalse(RequestGate.getInstance().isReady());
        assertNull(TipsCache.getTipsList());
        assertNull(TipsCache.getRefreshTimer());
    }
}
