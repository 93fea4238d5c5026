package net.evlara.android;

import static org.junit.Assert.*;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import net.evlara.android.earnpoints.tips.TipsCache;
import net.evlara.android.os.OffersManager;
import net.evlara.android.sdk.core.report.config.SdkConfig;
import net.evlara.android.sdk.core.ui.webview.listener.RequestGate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app's calls (LoginActivity): init with the credentials, then launch and exit the offers session. */
@RunWith(RobolectricTestRunner.class)
public class OffersSessionTest {
    @Test
    public void initHoldsCredentialsAndLaunchOpensTheSessionUntilExit() {
        Context ctx = RuntimeEnvironment.getApplication();
        AdManager.getInstance(ctx).init("app-7", "secret-7");
        assertEquals("app-7", AdManager.getInstance(ctx).getAppId());
        assertEquals("secret-7", AdManager.getInstance(ctx).getAppSecret());
        assertEquals("app-7", SdkConfig.getPlaceholderValue());

        OffersManager.getInstance(ctx).onAppLaunch();
        ShadowLooper.idleMainLooper();
        assertTrue(RequestGate.getInstance().isReady());
        assertNotNull(TipsCache.getTipsList());
        assertNotNull(TipsCache.getRefreshTimer());

        OffersManager.getInstance(ctx).onAppExit();
        assertFalse(RequestGate.getInstance().isReady());
        assertNull(TipsCache.getTipsList());
        assertNull(TipsCache.getRefreshTimer());
    }
}
