/*
 * Drives LuckyWheelActivity against the API server that WithServer runs, with a signed-in user and
 * a prize list written to EarnConfigPrefs before each screen opens. Each test clicks the wheel,
 * lets the paused main looper run the spin for four virtual seconds, then waits on a visible
 * outcome: a new stored balance, a toast, or the progress dialog closing. The first test ties the
 * payout to the segment the wheel stops under, the others cover a request that cannot reach the
 * server and a prize of zero.
 */
package com.dordetra.freeapp2021.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.dordetra.freeapp2021.Async;
import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.WithServer;
import com.dordetra.freeapp2021.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.EarnConfigPrefs;

@RunWith(RobolectricTestRunner.class)
public class LuckyWheelActivityTest extends WithServer {

    /**
     * Runs before every test, so each one starts with this user signed in and with three prizes;
     * three segments give each one a 120-degree sweep in the check of where the wheel stopped.
     */
    @Before
    public void setUp() throws Exception {
        signIn("wheel-user");
        new EarnConfigPrefs(context()).setCoinsOnLuckyWheel("10,20,50");
    }

    @Test
    public void spinStopsOnTheSegmentItPaysThenTheCooldownHolds() throws Exception {
        LuckyWheelActivity activity = Robolectric.setupActivity(LuckyWheelActivity.class);
        assertEquals(activity.getString(R.string.click_to_spin), activity.timerText.getText().toString());

        activity.wheel.performClick();
        // The spin is animated on the main looper, which Robolectric keeps paused, so virtual time
        // has to be advanced for the wheel to stop and send its request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The credit arrives from a background request, so the test polls the stored balance until
        // it leaves "0" rather than reading it at once.
        Async.until(() -> !"0".equals(account().getString("balance", "0")));

        int won = Integer.parseInt(account().getString("balance", null));
        WheelView wheelView = activity.wheel.wheelView;
        float sweep = 360f / wheelView.items.size();
        // Finds the segment under the top of the wheel, at 270 degrees, from the view's rotation;
        // the inner % can be negative in Java, so 360 is added and % applied again. With three
        // segments and rotation 300: 270 - 300 = -30, -30 % 360 = -30, + 360 = 330, / 120 = 2, so
        // item 2 must carry the won amount.
        int atTop = (int) ((((270 - wheelView.getRotation()) % 360 + 360) % 360) / sweep);
        assertEquals(String.valueOf(won), wheelView.items.get(atTop).value);
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.balance_changed_message, won), shadowOf(result).getMessage().toString());
        // Right after the payout the countdown already reads under one minute, so the cooldown
        // started with this spin.
        assertTrue(activity.timerText.getText().toString().startsWith("Next spin in 00:59"));

        // A click during the cooldown must show the wait dialog and leave the balance at the
        // amount just won.
        activity.wheel.performClick();
        AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.wheel_wait), shadowOf(wait).getTitle().toString());
        assertEquals(String.valueOf(won), account().getString("balance", null));
    }

    @Test
    public void aFailedRequestIsShown() throws Exception {
        LuckyWheelActivity activity = Robolectric.setupActivity(LuckyWheelActivity.class);
        // The server is stopped after the screen is set up, so only the spin request fails; the
        // finally block restarts it because the server is static and the remaining tests of the
        // class use it.
        stopServer();
        try {
            activity.wheel.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Async.until(() -> ShadowToast.getLatestToast() != null);
            assertEquals(activity.getString(R.string.str_request_error), ShadowToast.getTextOfLatestToast());
        } finally {
            startServer();
        }
    }

    @Test
    public void aZeroPrizeIsAnsweredAsASpinWithNothingWon() throws Exception {
        // A second, fresh user keeps setUp's account out of the check, and a list of "0" makes
        // every spin land on a prize of nothing.
        signIn("wheel-zero");
        new EarnConfigPrefs(context()).setCoinsOnLuckyWheel("0");
        LuckyWheelActivity activity = Robolectric.setupActivity(LuckyWheelActivity.class);
        activity.wheel.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The balance stays "0", so the only sign that the request has finished is the progress
        // dialog being created and then hidden.
        Async.until(() -> activity.progressDialog != null && !activity.progressDialog.isShowing());

        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.balance_changed_message, 0), shadowOf(result).getMessage().toString());
        assertEquals("0", account().getString("balance", null));
    }
}
