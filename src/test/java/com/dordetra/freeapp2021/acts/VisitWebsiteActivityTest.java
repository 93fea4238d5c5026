/*
 * Tests VisitWebsiteActivity, which opens a configured site in the browser and credits coins when
 * the user comes back after staying long enough. The visit time is kept in the account preferences
 * under timeWaiteVisitWebsite, so the tests move it 61 seconds back instead of waiting and use
 * leaveAndReturn to run the lifecycle of a trip to the browser. A paid visit also starts a
 * cooldown held outside the screen, so a new screen pays nothing.
 */
package com.dordetra.freeapp2021.acts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dordetra.freeapp2021.Async;
import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.WithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VisitWebsiteActivityTest extends WithServer {

    /** Leaves the screen and comes back, as a visit to the browser does. */
    static void leaveAndReturn(ActivityController<VisitWebsiteActivity> screen) {
        // Pause through resume is the sequence the screen goes through when the browser is opened
        // and closed again; the check for a finished visit runs on this return.
        screen.pause().stop().restart().start().resume();
    }

    @Test
    public void aMinuteOnTheSitePaysOnceAndTheCooldownOutlivesTheScreen() throws Exception {
        signIn("visit-1");
        ActivityController<VisitWebsiteActivity> screen = Robolectric.buildActivity(VisitWebsiteActivity.class).setup();
        VisitWebsiteActivity activity = screen.get();
        activity.visitButton.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com", browser.getDataString());

        // Moving the stored time 61 seconds into the past lets the minute-long stay count as done
        // at once; 5 coins come from the server config.
        account().edit().putLong("timeWaiteVisitWebsite", System.currentTimeMillis() - 61_000).commit();
        leaveAndReturn(screen);
        Async.until(() -> "5".equals(account().getString("balance", null)));
        assertEquals(activity.getString(R.string.receive_coin, 5),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A fresh screen instance still sees the cooldown, so this second visit adds nothing.
        ActivityController<VisitWebsiteActivity> again = Robolectric.buildActivity(VisitWebsiteActivity.class).setup();
        again.get().visitButton.performClick();
        account().edit().putLong("timeWaiteVisitWebsite", System.currentTimeMillis() - 61_000).commit();
        leaveAndReturn(again);
        // No change can be waited for, so a short sleep and an already met Async.until give any
        // credit request time to finish before the balance is read.
        Thread.sleep(300);
        Async.until(() -> true);
        assertEquals("5", account().getString("balance", null));
    }

    @Test
    public void leavingWithoutAVisitOrTooSoonPaysNothing() throws Exception {
        signIn("visit-2");
        ActivityController<VisitWebsiteActivity> screen = Robolectric.buildActivity(VisitWebsiteActivity.class).setup();
        // Coming back without having opened the site gives the stay-longer toast.
        leaveAndReturn(screen);
        assertEquals("Stay on the website for a while to get your coins.", ShadowToast.getTextOfLatestToast());

        // A visit whose time is not moved back is too short and gives the same toast; the reset
        // lets the second assertion see a new toast.
        screen.get().visitButton.performClick();
        ShadowToast.reset();
        leaveAndReturn(screen);
        assertEquals("Stay on the website for a while to get your coins.", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        Async.until(() -> true);
        assertEquals("0", account().getString("balance", null));
    }
}
