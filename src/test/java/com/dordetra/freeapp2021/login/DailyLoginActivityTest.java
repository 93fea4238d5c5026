/*
 * Covers DailyLoginActivity's daily claim: the reward set in EarnConfigPrefs is shown, a claim
 * credits it through the API server, and a countdown then blocks a second claim. The main looper
 * is advanced by hand so the countdown can be read after two virtual seconds.
 */
package com.dordetra.freeapp2021.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.dordetra.freeapp2021.Async;
import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.WithServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.EarnConfigPrefs;

@RunWith(RobolectricTestRunner.class)
public class DailyLoginActivityTest extends WithServer {
    /**
     * The application context, used to read strings and the reward config.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aClaimCreditsOnceAndCountsDownToTheNext() throws Exception {
        signIn("daily-1");
        // The reward must be set before the screen is built, since the label is filled on
        // creation.
        new EarnConfigPrefs(app).setDailyCheckinRewardCoin(50);

        DailyLoginActivity daily = Robolectric.buildActivity(DailyLoginActivity.class).setup().get();
        TextView timer = daily.findViewById(R.id.timer_text);
        assertEquals(app.getString(R.string.claimLabel, 50), timer.getText().toString());

        daily.findViewById(R.id.claim_button).performClick();
        // A ProgressDialog is also an AlertDialog and is the latest dialog while the request runs,
        // so the wait skips it and stops at the result dialog.
        Async.until(() -> ShadowAlertDialog.getLatestDialog() != null && !(ShadowAlertDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("You received 50 coins!", shadowOf(dialog).getMessage().toString());
        assertEquals("50", account().getString("balance", null));

        // Two virtual seconds let the countdown tick from a full day, so its text falls between
        // 23:59:50 and 23:59:59, which the prefix covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(timer.getText().toString(), timer.getText().toString().startsWith("Next reward in 23:59:5"));
        // A second claim during the countdown only gives a toast.
        daily.findViewById(R.id.claim_button).performClick();
        assertEquals(app.getString(R.string.already_claim), ShadowToast.getTextOfLatestToast());
    }
}
