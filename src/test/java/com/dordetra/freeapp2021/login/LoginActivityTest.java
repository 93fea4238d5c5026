/*
 * Tests LoginActivity as the app's launch screen: it saves the advertising id under "gaid" in
 * "referrer_content", refuses to run without a network or on an emulator, and signs in through
 * Google or Facebook before handing off to MainActivity. A sign-in is driven by taking the intent
 * the screen starts for a result, building that activity, and passing its result back; the
 * activity then calls the API server, saves the account and finishes. Once an account is stored, a
 * later launch signs in silently, and a server refusal is shown in a dialog that closes the app.
 */
package com.dordetra.freeapp2021.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dordetra.freeapp2021.Async;
import com.dordetra.freeapp2021.MainActivity;
import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.WithServer;
import com.dordetra.freeapp2021.acts.PolicyPrivacyWeb;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends WithServer {
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * The package's own launch intent makes the screen start as it does from the home screen.
     */
    LoginActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (LoginActivity) Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    @Test
    public void startKeepsTheAdvertisingIdAndShowsTheSignInScreen() throws Exception {
        LoginActivity login = launch();
        Async.until(() -> app.getSharedPreferences("referrer_content", Context.MODE_PRIVATE).getString("gaid", null) != null);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ok_google_sign_in_button).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_button).getVisibility());
        TextView policy = login.findViewById(R.id.policyLink);
        assertTrue(policy.getText().toString().contains("Privacy Policy"));
        policy.performClick();
        assertEquals(PolicyPrivacyWeb.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNetworkAsksToRetryOrExitAndAnEmulatorExits() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored for the emulator part.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the screen shows the no-internet dialog instead of signing in.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.text_no_internet_dialog_message), shadowOf(dialog).getMessage().toString());
        // The negative button closes the screen; idling runs the finish that the click posts.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back, this fingerprint is treated as an emulator, so the screen shows a
        // toast and finishes right away.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:user/release-keys");
        login = launch();
        assertTrue(login.isFinishing());
        assertEquals("App not run on emulator device!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googleSignInLandsOnMainActivityWithTheAccountSavedThenSignsInSilently() throws Exception {
        // A Google account on the device lets the sign-in activity built below return a result for
        // it.
        shadowOf(AccountManager.get(app)).addAccount(new Account("ann@example.com", "com.google"));
        LoginActivity login = launch();
        login.findViewById(R.id.ok_google_sign_in_button).performClick();
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).create().get();
        // Passing the sign-in result back is what starts the server call.
        shadowOf(login).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());

        Async.until(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The stored userName is the part of the account name before the @.
        assertEquals("ann", account().getString("userName", null));
        assertEquals("US", account().getString("country", null));
        // The first session id is kept to show that the silent sign-in gets a new one.
        String session = account().getString("sessionId", null);
        assertTrue(AppConstants.sessionValid);

        // With an account stored, the Google button is hidden and the screen signs in on its own.
        LoginActivity again = launch();
        assertEquals(View.GONE, again.findViewById(R.id.ok_google_sign_in_button).getVisibility());
        Async.until(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNotEquals(session, account().getString("sessionId", null));
    }

    @Test
    public void facebookSignInAsksTheGraphForTheUserAndLandsOnMainActivity() throws Exception {
        AccountManager accounts = AccountManager.get(app);
        // The account type is the one the Facebook login activity looks for.
        shadowOf(accounts).addAccount(new Account("bob@example.com", "com.facebook.auth.login"));
        LoginActivity login = launch();
        login.findViewById(R.id.login_button).performClick();
        Intent facebook = shadowOf(login).getNextStartedActivityForResult().intent;
        FacebookActivity screen = Robolectric.buildActivity(FacebookActivity.class, facebook).create().get();
        shadowOf(login).receiveResult(facebook, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        Async.until(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("bob", account().getString("userName", null));
        // Only that a Facebook id was stored is checked.
        assertTrue(account().getString("facebookId", null) != null);
    }

    @Test
    public void serverErrorShowsItsMessage() throws Exception {
        // a stored user whose sign-in id is lost: the server refuses the silent sign-in
        account().edit().putString("userId", "7").putString("userName", "Ann").commit();
        // The server answers the silent sign-in with an error whose message is shown.
        LoginActivity login = launch();
        Async.until(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Missing third_party_id", shadowOf(dialog).getMessage().toString());
        // Confirming the error dialog closes the screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
    }
}
