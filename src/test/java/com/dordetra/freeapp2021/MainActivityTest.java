/*
 * Tests MainActivity against the server that WithServer supplies: a referral code entered from the
 * home tile is credited once and refused when unknown or the user's own, and each menu item opens
 * its screen. The referral tests sign users in, set the reward through EarnConfigPrefs and set
 * AppConstants.referralDays before building the activity.
 */
package com.dordetra.freeapp2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.dordetra.freeapp2021.acts.AboutUsActivity;
import com.dordetra.freeapp2021.acts.CpaleadActivity;
import com.dordetra.freeapp2021.acts.NotificationActivity;
import com.dordetra.freeapp2021.acts.PaypalActivity;
import com.dordetra.freeapp2021.acts.RechargeActivity;
import com.dordetra.freeapp2021.acts.SettingsActivity;
import com.dordetra.freeapp2021.acts.TopCoinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppConstants;
import unnamed.EarnConfigPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends WithServer {
    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Presses the tile, checks the dialog title, types the code and confirms, then waits until
     * another dialog has replaced it and returns that answer.
     */
    AlertDialog enterReferralCode(MainActivity home, String code) throws Exception {
        home.findViewById(R.id.layous_referral).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(home.getString(R.string.str_referral_tilte), shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Async.until(() -> ShadowAlertDialog.getLatestDialog() != dialog);
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void referralTileOpensTheDialogAndTheServerCreditsAFriendsCodeOnce() throws Exception {
        // friend-1's referral code is read from its sign-in result; home-1 signs in after it,
        // before the home screen is built.
        String friend = signIn("friend-1").getString("referral_code");
        signIn("home-1");
        new EarnConfigPrefs(context()).setEnterReferralCoinReceived(100);
        AppConstants.referralDays = 3; // the tile shows in the first days after install
        MainActivity home = home();
        enterReferralCode(home, friend);

        // The credit lands asynchronously, so the test waits for the balance to read "100", the
        // reward set above.
        Async.until(() -> "100".equals(account().getString("balance", null)));
        assertTrue(account().getBoolean("isReferralCode", false));
        // Entering the same code again is refused with a message and leaves the balance at 100.
        AlertDialog again = enterReferralCode(home, friend);
        assertEquals("You have already entered a referral code", shadowOf(again).getMessage().toString());
        assertEquals("100", account().getString("balance", null));
    }

    @Test
    public void anUnknownOrOwnReferralCodeIsRefused() throws Exception {
        String own = signIn("home-3").getString("referral_code");
        new EarnConfigPrefs(context()).setEnterReferralCoinReceived(100);
        AppConstants.referralDays = 3;
        MainActivity home = home();
        // An unknown code and the user's own code get the same refusal, and the balance stays at
        // "0".
        for (String code : new String[]{"NOSUCH1", own}) {
            AlertDialog answer = enterReferralCode(home, code);
            assertEquals("This referral code is not valid", shadowOf(answer).getMessage().toString());
        }
        assertEquals("0", account().getString("balance", null));
        assertTrue(!account().getBoolean("isReferralCode", false));
    }

    @Test
    public void menuReachesTheOtherScreens() throws Exception {
        signIn("home-2");
        MainActivity home = home();
        // items and screens are parallel arrays: entry i of one must match entry i of the other.
        int[] items = {R.id.menu_paypal, R.id.menu_recharge, R.id.menu_top_coin, R.id.menu_notifications,
                R.id.menu_settings, R.id.menu_about, R.id.menu_cpalead};
        Class<?>[] screens = {PaypalActivity.class, RechargeActivity.class, TopCoinActivity.class,
                NotificationActivity.class, SettingsActivity.class, AboutUsActivity.class, CpaleadActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(home).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Payment history starts no activity; it fills the container with a list view.
        assertTrue(shadowOf(home).clickMenuItem(R.id.menu_payment_history));
        assertTrue(home.findViewById(R.id.container).findViewById(R.id.listView) != null); // the payment history
    }
}
