/*
 * Builds the home screen and keeps its two tab labels in step with counts posted on the EventBus.
 * Menu choices either put a fragment in the shared container or start another activity. One
 * interstitial is created and loaded at start, and onBackPressed may show it instead of leaving.
 * The referral dialog passes the typed code to ReferralTask. That task builds a User.addMoreCoin
 * request from the stored account values in the background, then on the main thread updates the
 * stored balance, shows the reward or the server's message, or starts a new account task when the
 * session is reported invalid.
 */
package com.dordetra.freeapp2021;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dordetra.freeapp2021.acts.AboutUsActivity;
import com.dordetra.freeapp2021.acts.CpaleadActivity;
import com.dordetra.freeapp2021.acts.NotificationActivity;
import com.dordetra.freeapp2021.acts.PaypalActivity;
import com.dordetra.freeapp2021.acts.RechargeActivity;
import com.dordetra.freeapp2021.acts.SettingsActivity;
import com.dordetra.freeapp2021.acts.TopCoinActivity;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppCoinCountEvent;
import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.CoinListFragment;
import unnamed.CreateAccountTask;
import unnamed.CryptoUtil;
import unnamed.EarnConfigPrefs;
import unnamed.InterstitialAdListenerImpl;
import unnamed.OfferWallFragment;
import unnamed.PendingPaymentFragment;

/**
 * The home screen: the offer wall (tab 0) and the open-app list (tab 1), a menu to the other
 * screens, and the dialog to enter a friend's referral code.
 */
public class MainActivity extends AppCompatActivity {
    public MoPubInterstitial interstitialAd;
    public EarnConfigPrefs appPrefs;
    /**
     * The "accountInfo" preferences hold installFirstTime, userId, country, sessionId, balance and
     * isReferralCode, all read or written in this class.
     */
    public SharedPreferences accountPrefs;
    public TextView[] tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appPrefs = new EarnConfigPrefs(this);
        accountPrefs = getSharedPreferences("accountInfo", Context.MODE_PRIVATE);
        // Only the first launch writes the install time; later launches keep that first value.
        if (accountPrefs.getLong("installFirstTime", 0) == 0) {
            accountPrefs.edit().putLong("installFirstTime", System.currentTimeMillis()).apply();
        }
        interstitialAd = new MoPubInterstitial(this, "YOUR_MOPUB_AD_UNIT_ID");
        interstitialAd.setInterstitialAdListener(new InterstitialAdListenerImpl(this));
        // Loading starts at creation so the ad can be ready by the time back is pressed.
        interstitialAd.load();

        // The array index is the tab number that AppCoinCountEvent carries, so the order here
        // (offers, then open app) must match the event's tab values 0 and 1.
        tabs = new TextView[]{findViewById(R.id.tab_offers), findViewById(R.id.tab_open_app)};
        tabs[0].setOnClickListener(v -> show(new OfferWallFragment()));
        tabs[1].setOnClickListener(v -> show(new CoinListFragment()));
        // Each tab tap builds a new fragment instead of reusing the old one.
        show(new OfferWallFragment());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The activity listens only between onStart and onStop, so counts posted while it is
        // stopped never reach it; tabs is already set by onCreate.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** The lists post how many apps they show; the tab shows the count. */
    @Subscribe
    public void onAppCoinCount(AppCoinCountEvent event) {
        // Tab 0 gets the earn label and any other tab gets the open-app label; for example, tab 1
        // with count 5 reads "<open-app label> (5)". A tab outside 0 to 1 cannot index tabs.
        tabs[event.tab].setText(getString(event.tab == 0 ? R.string.str_earn_coin : R.string.str_open_app_tab) + " (" + event.count + ")");
    }

    public void show(Fragment fragment) {
        // replace removes whatever fragment the container held, and commit only schedules the
        // change to run later.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /** With show_admob_on_backPressed on, leaving shows the interstitial, at most once a minute. */
    @Override
    public void onBackPressed() {
        // All three conditions must hold. For example, 30 s after the last recorded interstitial
        // the gap is 30,000 ms, which is not over 60,000, so back works as usual. This method only
        // reads that time.
        if (appPrefs.isShowAds() && interstitialAd.isReady()
                && System.currentTimeMillis() - appPrefs.getLastInterstitialTime() > 60 * 1000) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_payment_history) {
            // Payment history opens as a fragment in the home container, not as a new activity.
            show(new PendingPaymentFragment());
            return true;
        }
        // Maps each menu id to its screen; an id not in the chain yields null.
        Class<?> screen = id == R.id.menu_paypal ? PaypalActivity.class
                : id == R.id.menu_recharge ? RechargeActivity.class
                : id == R.id.menu_top_coin ? TopCoinActivity.class
                : id == R.id.menu_notifications ? NotificationActivity.class
                : id == R.id.menu_settings ? SettingsActivity.class
                : id == R.id.menu_about ? AboutUsActivity.class
                : id == R.id.menu_cpalead ? CpaleadActivity.class : null;
        if (screen == null) {
            // Items this activity does not handle fall back to the default handling and its
            // result.
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, screen));
        return true;
    }

    /**
     * Asks for a friend's referral code; the server credits the coins (User.addMoreCoin).
     */
    public void showReferralCodeDialog() {
        final EditText input = new EditText(this);
        input.setHint(R.string.str_hint_enter_referral);
        new AlertDialog.Builder(this)
                .setTitle(R.string.str_referral_tilte)
                .setView(input)
                .setPositiveButton("OK", (dialog, which) -> new ReferralTask().execute(input.getText().toString().trim()))
                .setNegativeButton("Cancel", null)
                .show();
    }

    public class ReferralTask extends AsyncTask<String, Void, JSONObject> {
        @Override
        public JSONObject doInBackground(String... code) {
            try {
                // A VPN connection stops the request before any network call and returns a local
                // "vpn" status, which onPostExecute turns into a warning.
                if (AppHelper.isVpnConnected()) {
                    return new JSONObject("{\"status\":\"vpn\"}");
                }
                JSONObject userExecute = new JSONObject();
                // A stored value that is missing is null, so org.json leaves that key out of the
                // request.
                userExecute.put("user_id", accountPrefs.getString("userId", null));
                userExecute.put("country", accountPrefs.getString("country", null));
                JSONObject inputData = new JSONObject();
                inputData.put("country", accountPrefs.getString("country", null));
                // The reward amount is stored encrypted under "044". A value that fails to decrypt
                // or to parse as an int throws, and the catch then turns the result into null.
                inputData.put("add_coin", Integer.parseInt(CryptoUtil.decrypt(appPrefs.prefs.getString("044", "0"))));
                inputData.put("work_type", "ENTER_REFERRAL_CODE");
                inputData.put("trans_type", "ENTER_REFERRAL_CODE");
                inputData.put("data", code[0]);
                inputData.put("package_name", getPackageName());
                JSONObject parameters = new JSONObject();
                parameters.put("userExecute", userExecute);
                parameters.put("inputData", inputData);
                JSONObject request = new JSONObject();
                request.put("request", "api");
                request.put("function", "User.addMoreCoin");
                request.put("session_id", accountPrefs.getString("sessionId", null));
                request.put("parameters", parameters);
                // The shared static keeps only the most recent request, as each call overwrites
                // it.
                AppConstants.lastRequest = request.toString();
                // A failed request or a reply that is not JSON lands in the catch and yields null.
                return new JSONObject(ApiClient.post(request.toString(), MainActivity.this));
            } catch (Exception e) {
                Log.e("MainActivity", e.toString());
                return null;
            }
        }

        @Override
        public void onPostExecute(JSONObject result) {
            try {
                // A null result ends here without any message to the user.
                if (result == null) {
                    return;
                }
                // "0" means success and "1" with a SESSION_INVALID: message means the session has
                // expired; every other status shows the server's message. A reply without status
                // throws and is only logged.
                String status = result.getString("status");
                if (status.equals("vpn")) {
                    AppHelper.showVpnWarning(MainActivity.this);
                } else if (status.equals("0")) {
                    String balance = result.getJSONObject("account").getString("balance");
                    // The reward shown is the change in balance. For example, a stored "120" and a
                    // returned "170" give 50; with no stored balance, the whole returned balance
                    // counts.
                    int added = Integer.parseInt(balance) - Integer.parseInt(accountPrefs.getString("balance", "0"));
                    // isReferralCode is set only on success.
                    accountPrefs.edit().putString("balance", balance).putBoolean("isReferralCode", true).apply();
                    new AlertDialog.Builder(MainActivity.this).setTitle(R.string.str_referral_tilte)
                            .setMessage(String.format(Locale.US, getString(R.string.reward_message), added))
                            .setPositiveButton("OK", null).show();
                } else if (status.equals("1") && result.getString("message").startsWith("SESSION_INVALID:")) {
                    // The shared sessionValid flag lets only the first invalid reply start
                    // CreateAccountTask; later ones do nothing while the flag stays false.
                    if (AppConstants.sessionValid) {
                        AppConstants.sessionValid = false;
                        new CreateAccountTask(getApplicationContext()).execute();
                    }
                } else {
                    new AlertDialog.Builder(MainActivity.this).setTitle(R.string.str_referral_tilte)
                            .setMessage(result.getString("message")).setPositiveButton("OK", null).show();
                }
            } catch (Exception e) {
                Log.e("MainActivity", e.toString());
            }
        }
    }
}
