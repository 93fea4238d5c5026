/*
 * Tests how SettingsActivity saves the notification switch on the API server, using the global
 * AppConstants.notificationEnabled as the starting and resulting state. Each test flips the switch
 * off and waits for canToggle, which turns true again once the request is done, then checks the
 * server, an error dialog, or a toast. On a refusal or an unreachable server both the flag and the
 * switch stay on.
 */
package com.dordetra.freeapp2021.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dordetra.freeapp2021.Async;
import com.dordetra.freeapp2021.WithServer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends WithServer {

    @Test
    public void switchingOffIsSavedOnTheServer() throws Exception {
        signIn("settings-1");
        // The screen reads this flag when it opens, so the switch starts checked.
        AppConstants.notificationEnabled = true;
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        activity.notificationSwitch.setChecked(false);
        Async.until(() -> activity.canToggle);

        assertFalse(AppConstants.notificationEnabled);
        // Signing in again with the same id returns the account as the server now holds it, with 0
        // as notification_setting once notifications are off.
        JSONObject again = post("User.createAccountUsingGoogle", null, new JSONObject().put("third_party_id", "settings-1"));
        assertEquals(0, again.getJSONObject("data").getInt("notification_setting"));
    }

    @Test
    public void refusedChangeShowsTheServerMessage() throws Exception {
        signIn("settings-2");
        // An unknown session id makes the server refuse the change, and its code and text appear
        // as the dialog message.
        account().edit().putString("sessionId", "gone").commit();
        AppConstants.notificationEnabled = true;
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        activity.notificationSwitch.setChecked(false);
        Async.until(() -> activity.canToggle);

        assertEquals(activity.getString(com.dordetra.freeapp2021.R.string.error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("SESSION_INVALID: the session has expired, please sign in again",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(true, AppConstants.notificationEnabled);
        assertTrue(activity.notificationSwitch.isChecked());
    }

    @Test
    public void unreachedServerLeavesTheSettingAndSaysSo() throws Exception {
        signIn("settings-3");
        AppConstants.notificationEnabled = true;
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // Stopped after the screen is set up, so only the toggle request fails; the finally block
        // restarts the static server for the remaining tests.
        stopServer();
        try {
            activity.notificationSwitch.setChecked(false);
            Async.until(() -> activity.canToggle);
        } finally {
            startServer();
        }
        // The switch goes back on and a request-error toast is shown.
        assertTrue(activity.notificationSwitch.isChecked());
        assertEquals(activity.getString(com.dordetra.freeapp2021.R.string.str_request_error), ShadowToast.getTextOfLatestToast());
    }
}
