/*
 * Signs a user in with Google or Facebook, or silently with ids saved from an earlier sign-in,
 * then registers the account with the backend and caches the reply before opening MainActivity.
 * Each sign-in path ends in a geo-IP lookup whose country and city feed postLoginRequest, which
 * builds the JSON request and runs it on ConfigLoadTask. That task's onPostExecute writes the
 * profile to the "accountInfo" preferences and app_config to EarnConfigPrefs, then navigates.
 * onCreate must run first, since it assigns prefs, appSettings, deviceId and callbackManager,
 * which every later step reads.
 */
package com.dordetra.freeapp2021.login;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dordetra.freeapp2021.MainActivity;
import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.acts.PolicyPrivacyWeb;
import com.dordetra.freeapp2021.notify.NotificationService;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginClient;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.mopub.mobileads.MoPubInterstitial;

import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.evlara.android.AdManager;
import net.evlara.android.os.OffersManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExitDialogListener;
import unnamed.FacebookLoginCallback;
import unnamed.FacebookLoginManager;
import unnamed.SdkInitRunnable;
import unnamed.ApiClient;
import unnamed.LoginInterstitialListener;
import unnamed.CallbackManagerImpl;
import unnamed.FacebookLoginResult;
import unnamed.SdkInitializer;
import unnamed.FacebookUserListener;
import unnamed.FacebookLoginException;
import unnamed.NetworkError;
import unnamed.AdManager2;
import unnamed.EarnConfigPrefs;
import unnamed.AppConstants;
import unnamed.FacebookSdkCore;
import unnamed.SdkStateFlags;
import unnamed.ApplicationIdProvider;
import unnamed.ActivateAppTask;
import unnamed.LogEventTask;
import unnamed.GraphJsonCallback;
import unnamed.AppUtils;
import unnamed.AppEventsLogger;
import unnamed.HttpGetRequest;
import unnamed.AppHelper;
import unnamed.RequestCodeFactory;
import unnamed.PreferenceUtils;
import unnamed.SdkSettings;
import unnamed.CallbackManager;
import unnamed.RequestQueue;
import unnamed.ThreadPoolInitializer;
import unnamed.LoginCallbackRegistrar;
import unnamed.Response;
import unnamed.PositiveClickListener;

public class LoginActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Server-driven settings store. It is created first in onCreate because the emulator check
     * reads its prefs, and ConfigLoadTask fills it from app_config.
     */
    public EarnConfigPrefs appSettings;
    /**
     * Created in onCreate only on the networked, non-emulator path, before the Facebook button is
     * wired. onActivityResult casts it to CallbackManagerImpl and forwards each result to it.
     */
    public CallbackManager callbackManager;
    /**
     * Both sign-in buttons are hidden together while a login is in progress.
     * setLoadingState(false) shows them again after a failed Google sign-in.
     */
    public TextView facebookLoginButton, googleSignInButton;
    public ProgressBar progressBar;
    public TextView policyLink;
    /**
     * The "accountInfo" preferences, assigned in onCreate. They hold provider ids, device details,
     * geo data and the profile written after a successful config response. A saved userId here is
     * what triggers automatic sign-in on the next launch.
     */
    public SharedPreferences prefs;
    /**
     * Built with enableAutoManage, so its connection follows this activity's lifecycle and
     * connection failures reach onConnectionFailed.
     */
    public GoogleApiClient googleApiClient;
    /**
     * Starts empty. onCreate fills it from preferences, or from the advertising id on a background
     * thread. Whatever value it holds when a login request is built is what gets sent and saved.
     */
    public String deviceId = "";
    /**
     * False until the successful config branch sets it. onDestroy logs a UserNotLogin event while
     * it is still false.
     */
    public boolean loggedIn = false;
    /**
     * Loaded in onCreate so it can be ready when the config response arrives. When ads are enabled
     * and it is ready, it is shown in place of starting MainActivity. onDestroy destroys it.
     */
    public MoPubInterstitial interstitialAd;
    /**
     * This id and adColonyAppId are passed to AdManager2.configure in onCreate, before any server
     * config is read.
     */
    public String vungleAppId = "YOUR_VUNGLE_APP_ID";
    public String adColonyAppId = "YOUR_ADCOLONY_APP_ID";

    /**
     * Sends the JSON login request built by postLoginRequest off the UI thread and applies the
     * server's answer on the UI thread. The result is null on failure, a synthetic
     * {"status":"vpn"} object when a VPN is detected, or the parsed server reply. In that last
     * case the reply's "status" field selects the branch in onPostExecute.
     */
    public class ConfigLoadTask extends AsyncTask<String, Void, JSONObject> {

        /**
         * args[0] is the whole request body as a JSON string. The VPN check comes before any
         * network call, so nothing is posted while a VPN is connected. The time around
         * ApiClient.post is logged: a start at 1000 ms and a finish at 1350 ms sends timeServer
         * 350. A null reply, a timeout or a reply that is not valid JSON all return null.
         */
        @Override
        public JSONObject doInBackground(String... args) {
            JSONObject getConfigData = null;
            try {
                if (AppHelper.isVpnConnected()) {
                    getConfigData = new JSONObject("{\"status\":\"vpn\"}");
                } else {
                    long start = System.currentTimeMillis();
                    String getConfig = ApiClient.post(args[0], LoginActivity.this);
                    if (getConfig != null) {
                        JSONObject configData = new JSONObject(getConfig);
                        JSONObject eventParams = new JSONObject();
                        eventParams.put("action", "startMainActivity");
                        eventParams.put("timeServer", System.currentTimeMillis() - start);
                        AppUtils.logEvent(LoginActivity.this, "startMainActivity", eventParams);
                        getConfigData = configData;
                    }
                }
            } catch (SocketTimeoutException e2) {
                Log.e("LoginActivity", e2.toString());
            } catch (TimeoutException e3) {
                Log.e("LoginActivity", e3.toString());
            } catch (Exception e4) {
                // any other failure leaves the result null
            }
            return getConfigData;
        }

        /**
         * There are four outcomes. Null shows a non-cancelable error dialog whose OK finishes the
         * activity, and "vpn" shows the VPN warning. "0" stores the session and settings and moves
         * on. Any other status shows the server's "message" in the same kind of dialog. A missing
         * "status", or a missing required field in the success branch, raises a JSONException.
         * That exception is caught at the end, shown as a toast, and leaves this screen as it is.
         */
        @Override
        public void onPostExecute(JSONObject getConfigData) {
            try {
                if (getConfigData == null) {
                    try {
                        JSONObject eventParams = new JSONObject();
                        eventParams.put("action", "login_get_config");
                        eventParams.put("resultLogin", "error_get_config_return_null");
                        // This is the user id saved by an earlier successful login, or an empty
                        // string on a first login.
                        eventParams.put("userIdLogin", LoginActivity.getPreferences(LoginActivity.this).getString("userId", ""));
                        AppUtils.logEvent(LoginActivity.this, "LoginServerError", eventParams);
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(LoginActivity.this);
                        alertDialog.setTitle(LoginActivity.this.getString(R.string.text_view_warning));
                        alertDialog.setMessage("Error connect Server!");
                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                LoginActivity.this.finish();
                            }
                        });
                        alertDialog.create().show();
                    } catch (Exception e) {
                        Log.e("LoginActivity", e.toString());
                    }
                } else if (getConfigData.getString("status").equals("vpn")) {
                    AppHelper.showVpnWarning(LoginActivity.this);
                } else if (getConfigData.getString("status").equals("0")) {
                    // Every profile field below is read with getString, so a reply missing any of
                    // them throws before apply. None of these values is then saved, and control
                    // jumps past navigation to the toast at the end.
                    SharedPreferences.Editor spEditor = LoginActivity.getPreferences(LoginActivity.this).edit();
                    spEditor.putString("sessionId", getConfigData.getString("session_id"));
                    spEditor.putString("userName", getConfigData.getJSONObject("data").getString("username"));
                    spEditor.putString("urlAvatar", getConfigData.getJSONObject("data").getString("avatar_url"));
                    spEditor.putString("email", getConfigData.getJSONObject("data").getString("email"));
                    spEditor.putString("sex", getConfigData.getJSONObject("data").getString("sex"));
                    spEditor.putString("userId", getConfigData.getJSONObject("data").getString("user_id"));
                    spEditor.putString("referralCode", getConfigData.getJSONObject("data").getString("referral_code"));
                    spEditor.putString("deviceId", getConfigData.getJSONObject("data").getString("device_id"));
                    // This static id is set before balance is read. It is therefore updated even
                    // if the balance lookup then fails and the editor is never applied.
                    AppConstants.userId = getConfigData.getJSONObject("data").getString("user_id");
                    spEditor.putString("balance", getConfigData.getJSONObject("data").getJSONObject("account").getString("balance"));
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background. This lets saveUserId further down read the new userId from the
                    // same preferences object.
                    spEditor.apply();
                    try {
                        // Any nonzero value enables notifications, so 1 gives true and 2 also
                        // gives true. If the key is missing or not a number, the previous static
                        // value is kept.
                        AppConstants.notificationEnabled = getConfigData.getJSONObject("data").getInt("notification_setting") != 0; // its value 0, 1
                    } catch (Exception e2) {
                        Log.e("LoginActivity", e2.toString());
                    }
                    try {
                        // Everything up to the matching outer catch needs data.app_config to
                        // exist. If it is absent, every setting below is skipped, yet login still
                        // continues with whatever EarnConfigPrefs and AppConstants already held.
                        JSONObject app_config = getConfigData.getJSONObject("data").getJSONObject("app_config");
                        // Keys checked with has() are optional and leave the stored setting
                        // untouched when absent.
                        if (app_config.has("MIN_COINS_SHOW_REWARD")) {
                            LoginActivity.getAppSettings(LoginActivity.this).setMinCoinsShowReward(app_config.getInt("MIN_COINS_SHOW_REWARD"));
                        }
                        // Each try block is an independent group. The first missing or mistyped
                        // key stops the rest of its own group, but values set earlier in that
                        // group stay set and later groups still run. For example, if
                        // appnext_fill_rate is missing, appnext_enable is already saved and the
                        // remaining appnext settings keep their stored values.
                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setAppnextEnable(app_config.getBoolean("appnext_enable"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAppnextFillRate(app_config.getInt("appnext_fill_rate"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAppnextId(app_config.getString("appnext_id"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAppnextCoinInstallRate(app_config.getInt("appnext_coin_install_rate"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAppnextGuideMessageHtml(app_config.getString("appnext_guide_message_html"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAppnextEnableRequireWaitingAfterInstall(app_config.getBoolean("appnext_enable_require_waiting_after_install"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAppnextGuideMessageRequireWaitingHtml(app_config.getString("appnext_guide_message_require_waiting_html"));
                            // The key includes the literal text "(hours)". Lookups match the exact
                            // string, so the server reply must use it in this form.
                            LoginActivity.getAppSettings(LoginActivity.this).setAppnextTimeRequireWaitingAfterInstall(app_config.getDouble("appnext_time_require_waiting_after_install(hours)"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAppnextShowTextMessageAppWaiting(app_config.getString("appnext_show_text_message_app_waiting"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAppnextAutoLoadAppImageTimes(app_config.getInt("appnext_auto_load_app_image_times"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAppnextAutoLoadAppImageSleep(app_config.getInt("appnext_auto_load_app_image_sleep"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAppnextClickUsingWebview(app_config.getBoolean("appnext_click_using_webview"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAppnextAllowOpenAppGetCoinsDaysTime(app_config.getInt("appnext_allow_open_app_get_coins_days_time"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAppnextOpenAppGetPercentCoins(app_config.getDouble("appnext_open_app_get_percent_coins"));
                        } catch (Exception e3) {
                            Log.e("LoginActivity", e3.toString());
                        }
                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setObrorioEnable(app_config.getBoolean("obrorio_enable"));
                            LoginActivity.getAppSettings(LoginActivity.this).setObrorioFillRate(app_config.getInt("obrorio_fill_rate"));
                            LoginActivity.getAppSettings(LoginActivity.this).setObrorioId(app_config.getString("obrorio_id"));
                            LoginActivity.getAppSettings(LoginActivity.this).setObrorioCoinRate(app_config.getDouble("obrorio_coin_rate"));
                            LoginActivity.getAppSettings(LoginActivity.this).setObrorioMessageDoneJob(app_config.getString("obrorio_message_done_job"));
                            LoginActivity.getAppSettings(LoginActivity.this).setObrorioGuideTextScreen(app_config.getString("obrorio_guide_text_screen"));
                        } catch (Exception e4) {
                            Log.e("LoginActivity", e4.toString());
                        }

                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setAdcolonyEnable(app_config.getBoolean("adcolony_enable"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAdcolonyAppId(app_config.getString("adcolony_app_id"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAdcolonyZoneId(app_config.getString("adcolony_zone_id"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAdcolonyReceivedVideoCoin(app_config.getInt("adcolony_received_video_coin"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAdcolonyLimitedVideoDaily(app_config.getInt("adcolony_limited_video_daily"));
                        } catch (Exception e4) {
                            Log.e("LoginActivity", e4.toString());
                        }

                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setPaypalPaymentEnable(app_config.getBoolean("paypal_payment_enable"));
                            // Keys are matched exactly as written here. Any change in spelling on
                            // either side leaves the setting at its stored value and ends this
                            // group early.
                            LoginActivity.getAppSettings(LoginActivity.this).setPaypalPaymentOptionValues(app_config.getString("paypal_payment_opion_values"));
                            LoginActivity.getAppSettings(LoginActivity.this).setExchangeRateUsdCoin(app_config.getDouble("exchange_rate_usd_coin"));
                        } catch (Exception e5) {
                            Log.e("LoginActivity", e5.toString());
                        }
                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setRechargeOptionValues(app_config.getString("recharge_option_values"));
                            LoginActivity.getAppSettings(LoginActivity.this).setRechargeOptionValuesFirstTime(app_config.getString("recharge_option_values_first_time"));
                            LoginActivity.getAppSettings(LoginActivity.this).setRechargeEnable(app_config.getBoolean("recharge_enable"));
                            LoginActivity.getAppSettings(LoginActivity.this).setRechargeMinAmount(app_config.getInt("recharge_min_amount"));
                        } catch (Exception e6) {
                            Log.e("LoginActivity", e6.toString());
                        }
                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setEnterReferralCoinReceived(app_config.getInt("enter_referral_coin_received"));
                            // This value is held in a static AppConstants field, not in
                            // EarnConfigPrefs.
                            AppConstants.referralDays = app_config.getInt("referral_menu_visible_days");
                        } catch (Exception e7) {
                            Log.e("LoginActivity", e7.toString());
                        }
                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setAboutAppEmail(app_config.getString("about_app_email"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAboutAppHotlineNumber(app_config.getString("about_app_hotline_number"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAboutAppWebsite(app_config.getString("about_app_website"));
                            LoginActivity.getAppSettings(LoginActivity.this).setAboutAppFacebook(app_config.getString("about_app_facebook"));
                        } catch (Exception e8) {
                            Log.e("LoginActivity", e8.toString());
                        }
                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setUpdateAppEnable(app_config.getBoolean("update_app_enable"));
                            LoginActivity.getAppSettings(LoginActivity.this).setUpdateAppPackageName(app_config.getString("update_app_package_name"));
                            LoginActivity.getAppSettings(LoginActivity.this).setUpdateAppVersionCode(app_config.getInt("update_app_version_code"));
                            LoginActivity.getAppSettings(LoginActivity.this).setUpdateAppTitle(app_config.getString("update_app_title"));
                            LoginActivity.getAppSettings(LoginActivity.this).setUpdateAppMessage(app_config.getString("update_app_message"));
                            LoginActivity.getAppSettings(LoginActivity.this).setUpdateAppOptionOk(app_config.getString("update_app_option_ok"));
                            LoginActivity.getAppSettings(LoginActivity.this).setUpdateAppOptionCancel(app_config.getString("update_app_option_cancel"));
                        } catch (Exception e9) {
                            Log.e("LoginActivity", e9.toString());
                        }

                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setInviteTitle(app_config.getString("invite_title"));

                            // Occurrences of that package name in the invite text are replaced
                            // with this app's own package name before saving, so the saved invite
                            // text names the running app.
                            String invite_content = app_config.getString("invite_content");
                            if (invite_content.contains("moneyapp.com.getmoneyapp")) {
                                invite_content = invite_content.replaceAll("moneyapp.com.getmoneyapp", LoginActivity.this.getPackageName());
                            }
                            LoginActivity.getAppSettings(LoginActivity.this).setInviteContent(invite_content);
                            LoginActivity.getAppSettings(LoginActivity.this).setInviteFacebookLink(app_config.getString("invite_facebook_link"));
                            LoginActivity.getAppSettings(LoginActivity.this).setInviteMailLink(app_config.getString("invite_mail_link"));
                            LoginActivity.getAppSettings(LoginActivity.this).setInviteFacebookMessageLink(app_config.getString("invite_facebookmessage_link"));
                            LoginActivity.getAppSettings(LoginActivity.this).setInviteScreenTextIntroduce(app_config.getString("invite_screen_text_introduce"));
                            LoginActivity.getAppSettings(LoginActivity.this).setInviteScreenCoinReceived(app_config.getInt("invite_screen_coin_received"));
                        } catch (Exception e10) {
                            Log.e("LoginActivity", e10.toString());
                        }

                        try {
                            // These two static ids are what AdManager.init receives after this
                            // whole block. If the group fails before reaching them, init uses the
                            // values the fields already held.
                            AppConstants.evlaraAppId = app_config.getString("evlara_AppID");
                            int evlara_fill_rate = app_config.getInt("evlara_fill_rate"); // not use
                            AppConstants.evlaraAppSecret = app_config.getString("evlara_AppSecret");
                            String evlara_message_done_job = app_config.getString("evlara_message_done_job");
                            boolean evlara_enable = app_config.getBoolean("evlara_enable");
                        } catch (Exception e11) {
                            Log.e("LoginActivity", e11.toString());
                        }

                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setNativexEnable(app_config.getBoolean("nativex_enable"));
                            LoginActivity.getAppSettings(LoginActivity.this).setNativexFillRate(app_config.getInt("nativex_fill_rate"));
                            LoginActivity.getAppSettings(LoginActivity.this).setNativexAppId(app_config.getString("nativex_AppID"));
                            LoginActivity.getAppSettings(LoginActivity.this).setNativexMessageDoneJob(app_config.getString("nativex_message_done_job"));
                            LoginActivity.getAppSettings(LoginActivity.this).setNativexAdPlacement(app_config.getString("nativex_ad_placement"));
                        } catch (Exception e12) {
                            Log.e("LoginActivity", e12.toString());
                        }
                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setSupersonicEnable(app_config.getBoolean("supersonic_enable"));
                            LoginActivity.getAppSettings(LoginActivity.this).setSupersonicFillRate(app_config.getInt("supersonic_fill_rate"));
                            LoginActivity.getAppSettings(LoginActivity.this).setSupersonicAppKey(app_config.getString("supersonic_AppKey"));
                            // The next group uses this same setter. When both message keys are
                            // present, the superrewards text is the one kept.
                            LoginActivity.getAppSettings(LoginActivity.this).setMessageDoneJob(app_config.getString("supersonic_message_done_job"));
                        } catch (Exception e12) {
                            Log.e("LoginActivity", e12.toString());
                        }

                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setSuperrewardsEnable(app_config.getBoolean("superrewards_enable"));
                            LoginActivity.getAppSettings(LoginActivity.this).setSuperrewardsFillRate(app_config.getInt("superrewards_fill_rate"));
                            LoginActivity.getAppSettings(LoginActivity.this).setSuperrewardsAppSecret(app_config.getString("superrewards_AppSecret"));
                            LoginActivity.getAppSettings(LoginActivity.this).setSuperrewardsAppHash(app_config.getString("superrewards_AppHash"));
                            LoginActivity.getAppSettings(LoginActivity.this).setMessageDoneJob(app_config.getString("superrewards_message_done_job"));
                        } catch (Exception e12) {
                            Log.e("LoginActivity", e12.toString());
                        }
                        try {
                            boolean cpalead_enable = app_config.getBoolean("cpalead_enable"); // not use
                            int cpalead_fill_rate = app_config.getInt("cpalead_fill_rate"); // not use
                            // These three values go into static AppConstants fields rather than
                            // into EarnConfigPrefs.
                            AppConstants.publisherId = app_config.getString("cpalead_pub");
                            AppConstants.gateId = app_config.getString("cpalead_gateid");
                            AppConstants.password = app_config.getString("cpalead_password");
                            String cpalead_message_done_job = app_config.getString("cpalead_message_done_job"); // not use
                        } catch (Exception e12) {
                            Log.e("LoginActivity", e12.toString());
                        }

                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setDailyCheckinEnable(app_config.getBoolean("daily_checkin_enable"));
                            LoginActivity.getAppSettings(LoginActivity.this).setDailyCheckinRewardCoin(app_config.getInt("daily_checkin_reward_coin"));
                        } catch (Exception e13) {
                            Log.e("LoginActivity", e13.toString());
                        }
                        try {
                            int time_interval_show_reload_guide = app_config.getInt("time_interval_show_reload_guide");
                        } catch (Exception e14) {
                            Log.e("LoginActivity", e14.toString());
                        }

                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setSystemadsGuideMessageHtml(app_config.getString("systemads_guide_message_html"));
                        } catch (Exception e15) {
                            Log.e("LoginActivity", e15.toString());
                        }

                        try {
                            boolean applovin_enable = app_config.getBoolean("applovin_enable");
                            boolean applovin_enable_cpi = app_config.getBoolean("applovin_enable_cpi");
                            int applovin_fill_rate = app_config.getInt("applovin_fill_rate");
                            int applovin_coin_click = app_config.getInt("applovin_coin_click");
                            int applovin_reset_clicked_apps_after = app_config.getInt("applovin_reset_clicked_apps_after(hours)");
                            String applovin_guide_message_html = app_config.getString("applovin_guide_message_html");
                            boolean show_welcome_ads_enable = app_config.getBoolean("applovin_show_welcome_ads_enable");
                        } catch (Exception e16) {
                            Log.e("LoginActivity", e16.toString());
                        }
                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setVisitWebsitesEnable(app_config.getBoolean("visit_websites_enable"));
                            // This is the only optional key in the group. The rest must be
                            // present, or the group stops at the first missing one.
                            if (app_config.has("visit_websites_enable_at_countries")) {
                                LoginActivity.getAppSettings(LoginActivity.this).setVisitWebsitesEnableAtCountries(app_config.getString("visit_websites_enable_at_countries"));
                            }


                            LoginActivity.getAppSettings(LoginActivity.this).setVisitWebsitesLinks(app_config.getString("visit_websites_links"));
                            LoginActivity.getAppSettings(LoginActivity.this).setVisitWebsitesGetCoins(app_config.getInt("visit_websites_get_coins"));
                            LoginActivity.getAppSettings(LoginActivity.this).setVisitWebsitesAgainAfterMinutes(app_config.getInt("visit_websites_again_after_minutes"));
                            LoginActivity.getAppSettings(LoginActivity.this).setVisitWebsitesMessage(app_config.getString("visit_websites_message"));
                        } catch (Exception e17) {
                            Log.e("LoginActivity", e17.toString());
                        }

                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setVisitWebsitesAutoEnable(app_config.getBoolean("visit_websites_auto_enable"));
                            LoginActivity.getAppSettings(LoginActivity.this).setVisitWebsitesAutoLinks(app_config.getString("visit_websites_auto_links"));
                            LoginActivity.getAppSettings(LoginActivity.this).setVisitWebsitesAutoAgainAfterMinutes(app_config.getInt("visit_websites_auto_again_after_minutes"));
                        } catch (Exception e18) {
                            Log.e("LoginActivity", e18.toString());
                        }

                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setLikeFacebookEnable(app_config.getBoolean("like_facebook_enable"));
                            LoginActivity.getAppSettings(LoginActivity.this).setLikeFacebookLinks(app_config.getString("like_facebook_links"));
                            LoginActivity.getAppSettings(LoginActivity.this).setLikeFacebookGetCoins(app_config.getInt("like_facebook_get_coins"));
                            LoginActivity.getAppSettings(LoginActivity.this).setLikeFacebookMessage(app_config.getString("like_facebook_message"));
                            LoginActivity.getAppSettings(LoginActivity.this).setFacebookFanpageId(app_config.getString("facebook_fanpage_id"));
                        } catch (Exception e20) {
                            Log.e("LoginActivity", e20.toString());
                        }
                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setSystemAdsAllowOpenAppGetCoinsDaysTime(app_config.getInt("system_ads_allow_open_app_get_coins_days_time"));
                            LoginActivity.getAppSettings(LoginActivity.this).setSystemAdsAllowOpenInstalledAppAfterHours(app_config.getInt("system_ads_allow_open_installed_app_after_hours"));
                            LoginActivity.getAppSettings(LoginActivity.this).setSystemAdsOpenAppGetPercentCoins(app_config.getDouble("system_ads_open_app_get_percent_coins"));
                            LoginActivity.getAppSettings(LoginActivity.this).setMessageOpenAppDailyDialog(app_config.getString("message_open_app_daily_dialog"));
                            LoginActivity.getAppSettings(LoginActivity.this).setMessageNotificationRemindOpenInstalledApp(app_config.getString("message_notification_remind_open_installed_app"));
                        } catch (Exception e20) {
                            Log.e("LoginActivity", e20.toString());
                        }
                        try {
                            LoginActivity.getAppSettings(LoginActivity.this).setRechargeBitcoinCoinRate(app_config.getDouble("RECHANGE_BITCOIN_COIN_RATE"));
                        } catch (Exception e20) {
                            Log.e("LoginActivity", e20.toString());
                        }
                        // From here on, the has() checks stand outside any inner try. A present
                        // key whose value cannot be converted to the requested type throws to the
                        // outer catch. That skips every remaining setting, including the game and
                        // update flags below.
                        if (app_config.has("COINS_ON_LUCKY_WHEEL")) {
                            LoginActivity.getAppSettings(LoginActivity.this).setCoinsOnLuckyWheel(app_config.getString("COINS_ON_LUCKY_WHEEL"));
                        }
                        if (app_config.has("TIME_COME_BACK_LUCKY_WHEEL")) {
                            LoginActivity.getAppSettings(LoginActivity.this).setTimeComeBackLuckyWheel(app_config.getInt("TIME_COME_BACK_LUCKY_WHEEL"));
                        }
                        if (app_config.has("COINS_ON_CLICK_EEG")) {
                            LoginActivity.getAppSettings(LoginActivity.this).setCoinsOnClickEgg(app_config.getString("COINS_ON_CLICK_EEG"));
                        }
                        try {
                            // GAME_MINI_CONFIG and its two point strings are required for this
                            // group. The enable flags and score bounds after them are optional.
                            JSONObject GAME_MINI_CONFIG = app_config.getJSONObject("GAME_MINI_CONFIG");
                            LoginActivity.getAppSettings(LoginActivity.this).setGamePointMinesSweeper(GAME_MINI_CONFIG.getString("GAME_POINT_MINES_SWEPPER"));
                            LoginActivity.getAppSettings(LoginActivity.this).setGamePoint2048(GAME_MINI_CONFIG.getString("GAME_POINT_2048"));

                            if (GAME_MINI_CONFIG.has("GAME_MINES_SWEPPER_ENABLE")) {
                                LoginActivity.getAppSettings(LoginActivity.this).setGameMinesSweeperEnable(GAME_MINI_CONFIG.getBoolean("GAME_MINES_SWEPPER_ENABLE"));
                            }

                            if (GAME_MINI_CONFIG.has("GAME_2048_ENABLE")) {
                                LoginActivity.getAppSettings(LoginActivity.this).setGame2048Enable(GAME_MINI_CONFIG.getBoolean("GAME_2048_ENABLE"));
                            }
                            if (GAME_MINI_CONFIG.has("GAME_FREAKINGMATH_ENABLE")) {
                                LoginActivity.getAppSettings(LoginActivity.this).setGameFreakingMathEnable(GAME_MINI_CONFIG.getBoolean("GAME_FREAKINGMATH_ENABLE"));
                            }
                            if (GAME_MINI_CONFIG.has("GAME_FREAKINGMATH_MINSCORE")) {
                                LoginActivity.getAppSettings(LoginActivity.this).setGameFreakingMathMinScore(GAME_MINI_CONFIG.getInt("GAME_FREAKINGMATH_MINSCORE"));
                            }

                            if (GAME_MINI_CONFIG.has("GAME_FREAKINGMATH_MAXSCORE")) {
                                LoginActivity.getAppSettings(LoginActivity.this).setGameFreakingMathMaxScore(GAME_MINI_CONFIG.getInt("GAME_FREAKINGMATH_MAXSCORE"));
                            }

                            if (GAME_MINI_CONFIG.has("GAME_CLICK_EGG_ENABLE")) {
                                LoginActivity.getAppSettings(LoginActivity.this).setGameClickEggEnable(GAME_MINI_CONFIG.getBoolean("GAME_CLICK_EGG_ENABLE"));
                            }
                            if (GAME_MINI_CONFIG.has("GAME_LUCKY_WHEEL_ENABLE")) {
                                LoginActivity.getAppSettings(LoginActivity.this).setGameLuckyWheelEnable(GAME_MINI_CONFIG.getBoolean("GAME_LUCKY_WHEEL_ENABLE"));
                            }

                        } catch (Exception e21) {
                            Log.e("LoginActivity", e21.toString());
                        }

                        if (app_config.has("update_app_force_update")){
                            LoginActivity.getAppSettings(LoginActivity.this).setUpdateAppForceUpdate( app_config.getBoolean("update_app_force_update"));
                        }
                        if (app_config.has("enable_check_vpn_proxy")){
                            LoginActivity.getAppSettings(LoginActivity.this).setEnableCheckVpnProxy(app_config.getBoolean("enable_check_vpn_proxy"));
                        }

                        if (app_config.has("enable_show_support_chat")){
                            LoginActivity.getAppSettings(LoginActivity.this).setEnableShowSupportChat(app_config.getBoolean("enable_show_support_chat"));
                        }

                        if (app_config.has("coin_for_share_app_link")){
                            AppConstants.coinsForShare = app_config.getInt("coin_for_share_app_link");
                        }

                        if (app_config.has("show_admob_on_backPressed")){
                            LoginActivity.getAppSettings(LoginActivity.this).setShowAdmobOnBackPressed(app_config.getBoolean("show_admob_on_backPressed"));
                        }

                        if (app_config.has("ennecy.media_enable")){
                            LoginActivity.getAppSettings(LoginActivity.this).setEnnecyMediaEnable(app_config.getBoolean("ennecy.media_enable"));
                        }
                        if (app_config.has("ennecy.media_token")){
                            LoginActivity.getAppSettings(LoginActivity.this).setEnnecyMediaToken(app_config.getString("ennecy.media_token"));
                        }
                        if (app_config.has("vungle_enable")) {
                            LoginActivity.getAppSettings(LoginActivity.this).setVungleEnable(app_config.getBoolean("vungle_enable"));
                        }
                        if (app_config.has("vungle_received_video_coin")) {
                            LoginActivity.getAppSettings(LoginActivity.this).setVungleReceivedVideoCoin(app_config.getInt("vungle_received_video_coin"));
                        }
                        if (app_config.has("vungle_limited_video_daily")) {
                            LoginActivity.getAppSettings(LoginActivity.this).setVungleLimitedVideoDaily(app_config.getInt("vungle_limited_video_daily"));
                        }

                        if (app_config.has("show_install_internal_app_with_version_less_than")){
                            LoginActivity.getAppSettings(LoginActivity.this).setShowInstallInternalAppWithVersionLessThan(app_config.getInt("show_install_internal_app_with_version_less_than"));
                        }
                        if (app_config.has("fake_campaigns")){
                            LoginActivity.getAppSettings(LoginActivity.this).setFakeCampaigns(app_config.getString("fake_campaigns"));
                        }
                    } catch (Exception e22) {
                        Log.e("LoginActivity", e22.toString());
                    }

                    // Runs after the config block whatever its outcome. The ad SDK therefore
                    // starts with ids from this reply when they were present, and otherwise with
                    // the static values already held.
                    AdManager.getInstance(LoginActivity.this).init(AppConstants.evlaraAppId, AppConstants.evlaraAppSecret);
                    OffersManager.getInstance(LoginActivity.this).onAppLaunch();

                    LoginActivity.getProgressBar(LoginActivity.this).setVisibility(View.GONE);
                    LoginActivity.setLoggedIn(LoginActivity.this, true); // skip the UserNotLogin event on exit
                    AppConstants.sessionValid = true; // a fresh session may be renewed once
                    // This works because apply above already updated the in-memory userId, which
                    // is copied to PreferenceUtils under "user_id".
                    LoginActivity.saveUserId(LoginActivity.this);
                    // When ads are on but the interstitial has not loaded yet, the user goes
                    // straight to MainActivity without waiting. When it is ready, this branch
                    // shows the ad and starts no activity itself. The listener set in onCreate
                    // receives the ad's events.
                    if (LoginActivity.getAppSettings(LoginActivity.this).isShowAds()) {
                        // show the interstitial first when it is ready
                        if (interstitialAd != null && interstitialAd.isReady()) {
                            interstitialAd.show();
                        } else {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            LoginActivity.this.startActivity(intent);
                            LoginActivity.this.finish();
                        }
                    } else {
                        // Records that ads were skipped before opening MainActivity. finish
                        // removes this screen, so Back does not return to login.
                        LoginActivity.this.appSettings.setAdsSkipped(true);
                        // khong hien thi quang cao
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        LoginActivity.this.startActivity(intent);
                        LoginActivity.this.finish();
                    }
                } else {
                    try {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(LoginActivity.this);
                        alertDialog.setTitle(LoginActivity.this.getString(R.string.text_view_warning));
                        // A reply without a "message" field throws here. The JSONException handler
                        // below then shows a toast instead of this dialog.
                        alertDialog.setMessage(getConfigData.getString("message"));
                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                LoginActivity.this.finish();
                            }
                        });
                        alertDialog.create().show();
                    } catch (Exception e23) {
                        Log.e("LoginActivity", e23.toString());
                    }
                }
            } catch (JSONException e24) {
                Log.e("LoginActivity", e24.toString());
                Toast.makeText(LoginActivity.this, e24.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Static accessors that take the activity explicitly. ConfigLoadTask and the other static
     * helpers reach the activity's fields through them.
     */
    public static EarnConfigPrefs getAppSettings(LoginActivity activity) {
        return activity.appSettings;
    }

    public static ProgressBar getProgressBar(LoginActivity activity) {
        return activity.progressBar;
    }

    /**
     * Builds the account request and starts a ConfigLoadTask with it, so every sign-in path ends
     * in onPostExecute. The body has the shape
     * {"request":"api","function":function,"parameters":{"userExecute":{},"inputData":{...}}}.
     * Here function names the server call, such as User.createAccountUsingGoogle, and user_id is
     * the provider's id, sent as third_party_id. Any exception while building it, such as a
     * package lookup failure, is logged and no request is sent.
     */
    public static void postLoginRequest(LoginActivity activity, String userName, String countryCode, String city, String urlAvatar, String email, String sex, String user_id, String function) {
        JSONObject userInfo = new JSONObject();
        JSONObject request = new JSONObject();
        JSONObject parameters = new JSONObject();
        try {
            // The install referrer comes from a separate "referrer_content" preferences file. It
            // is sent as an empty string when none was saved.
            SharedPreferences referrerSp = activity.getSharedPreferences("referrer_content", Context.MODE_PRIVATE);
            String install_referrer = referrerSp.getString("install_referrer", "");
            String appVersion = String.valueOf(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode);
            userInfo.put("install_refferer", install_referrer);
            userInfo.put("app_version", appVersion);
            userInfo.put("user_id", null);
            userInfo.put("username", userName);
            userInfo.put("package_name", activity.getBaseContext().getPackageName());
            userInfo.put("fullname", userName);

            // The raw offset in milliseconds becomes whole hours, ignoring daylight saving. For
            // example, 25200000 ms gives "GMT+7". -18000000 ms gives "GMT-5", because the minus
            // comes from the number itself. 19800000 ms (5.5 h) is truncated to "GMT+5".
            TimeZone tz = new GregorianCalendar().getTimeZone();
            int rawOffset = tz.getRawOffset();
            userInfo.put("timezone", "GMT" + (rawOffset >= 0 ? "+" : "") + TimeUnit.HOURS.convert(rawOffset, TimeUnit.MILLISECONDS));

            Locale locale = Locale.getDefault();
            // The language and country codes are joined with an underscore, giving "en_US". A
            // locale without a country yields "en_".
            String language = locale.getLanguage() + "_" + locale.getCountry();

            userInfo.put("language", language);
            userInfo.put("country", countryCode);
            userInfo.put("city", city);
            // The city is sent as both city and region. Both are the string "null" when the geo
            // lookup failed.
            userInfo.put("region", city);
            userInfo.put("avatar_url", urlAvatar);
            userInfo.put("email", email);
            userInfo.put("os", "android");
            userInfo.put("devices_type_using", Build.MODEL);
            // deviceId is sent as it stands now. It may still be empty if the background
            // advertising-id lookup has not finished.
            userInfo.put("device_id", activity.deviceId);
            userInfo.put("mac_address", AppHelper.getMacAddress());
            userInfo.put("sex", sex);
            userInfo.put("third_party_id", user_id);

            parameters.put("userExecute", new JSONObject());
            parameters.put("inputData", userInfo);

            request.put("request", "api");
            request.put("function", function);
            request.put("parameters", parameters);

            // execute
            ConfigLoadTask task = activity.new ConfigLoadTask();
            // A new task is created for each request, because an AsyncTask instance can be
            // executed only once.
            task.execute(new String[]{request.toString()});
        } catch (Exception e) {
            Log.e("LoginActivity", e.toString());
        }
    }

    /**
     * Returns the field set in onCreate. It is null if called before onCreate assigns it.
     */
    public static SharedPreferences getPreferences(LoginActivity activity) {
        return activity.prefs;
    }

    /**
     * Returns the value it was given, so callers can use it inline.
     */
    public static boolean setLoggedIn(LoginActivity activity, boolean loggedIn) {
        activity.loggedIn = loggedIn;
        return loggedIn;
    }

    /**
     * Reads userId from the "accountInfo" preferences, with a null default, and hands it to
     * PreferenceUtils under the key "user_id". It is called after the profile has been applied.
     */
    public static void saveUserId(LoginActivity activity) {
        PreferenceUtils.saveString("user_id", activity.prefs.getString("userId", null));
    }

    /**
     * Puts the Facebook id and device details into an editor that is applied only once the geo-IP
     * lookup answers. It then calls postLoginRequest with function
     * User.createAccountUsingFacebook. A failed lookup still posts, with country and city as
     * "null". A response that is not valid JSON is only logged, so the editor is not applied and
     * the login is not posted.
     */
    public void loginWithFacebook(String userId, final String userName, final String email, final String urlAvatar, final String sex) {
        RequestQueue queue = AppUtils.newRequestQueue(this);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("facebookId", userId);
        editor.putString("deviceModel", Build.MODEL);
        editor.putString("deviceId", deviceId);

        // Request a string response from the provided URL.
        HttpGetRequest getMyIP = new HttpGetRequest(0, getString(R.string.geoip_url), new Response.ResponseListener() {
            @Override
            public void onResponse(Object o) {
                String response = (String) o;
                try {
                    JSONObject getDataIP = new JSONObject(response);
                    // A failed lookup has no country or city; they go as "null", as when it errs.
                    editor.putString("country", getDataIP.optString("countryCode", "null"));
                    editor.putString("city", getDataIP.optString("city", "null"));
                    editor.putString("ipUser", getDataIP.optString("query")); // ip client
                    editor.apply();

                    postLoginRequest(LoginActivity.this, userName, getDataIP.optString("countryCode", "null"), getDataIP.optString("city", "null"), urlAvatar, email, sex, userId, "User.createAccountUsingFacebook");
                } catch (JSONException e) {
                    Log.e("LoginActivity", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            // On a network error, the device details and a "null" location are still saved and the
            // login still goes ahead. A blocked lookup therefore does not stop sign-in.
            @Override
            public void onErrorResponse(NetworkError error) {
                try {
                    editor.putString("country", "null");
                    editor.putString("city", "null");
                    editor.apply();
                    postLoginRequest(LoginActivity.this, userName, "null", "null", urlAvatar, email, sex, userId, "User.createAccountUsingFacebook");
                } catch (Exception e2) {
                    Log.e("LoginActivity", e2.toString());
                }
            }
        });

// Add the request to the RequestQueue.
        queue.add(getMyIP);

    }

    /**
     * Same flow as loginWithFacebook, but it stores googleId and calls
     * User.createAccountUsingGoogle. On a later launch, onCreate chooses between the two by
     * whether facebookId is saved, so a stored facebookId sends the user down the Facebook path.
     */
    public void loginWithGoogle(String userId, final String userName, final String email, final String urlAvatar, final String sex) {
        RequestQueue queue = AppUtils.newRequestQueue(this);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("googleId", userId);
        editor.putString("deviceModel", Build.MODEL);
        editor.putString("deviceId", deviceId);

        // Request a string response from the provided URL.
        HttpGetRequest getMyIP = new HttpGetRequest(0, getString(R.string.geoip_url), new Response.ResponseListener() {
            @Override
            public void onResponse(Object o) {
                String response = (String) o;
                try {
                    JSONObject getDataIP = new JSONObject(response);
                    // A failed lookup has no country or city; they go as "null", as when it errs.
                    editor.putString("country", getDataIP.optString("countryCode", "null"));
                    editor.putString("city", getDataIP.optString("city", "null"));
                    editor.putString("ipUser", getDataIP.optString("query")); // ip client
                    editor.apply();
                    postLoginRequest(LoginActivity.this, userName, getDataIP.optString("countryCode", "null"), getDataIP.optString("city", "null"), urlAvatar, email, sex, userId, "User.createAccountUsingGoogle");
                } catch (JSONException e) {
                    Log.e("LoginActivity", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(NetworkError error) {
                try {
                    editor.putString("country", "null");
                    editor.putString("city", "null");
                    editor.apply();
                    postLoginRequest(LoginActivity.this, userName, "null", "null", urlAvatar, email, sex, userId, "User.createAccountUsingGoogle");
                } catch (Exception e2) {
                    Log.e("LoginActivity", e2.toString());
                }
            }
        });

// Add the request to the RequestQueue.
        queue.add(getMyIP);


    }


    /**
     * Called from onActivityResult for request code 9001, and the success flag is logged either
     * way. On success, the buttons are hidden and loginWithGoogle is called with the account's id,
     * name, email, photo URL and an empty sex. On failure, a toast is shown and the buttons come
     * back.
     */
    public final void handleSignInResult(GoogleSignInResult result) {
        Log.d("LoginActivity", "handleSignInResult:" + result.isSuccess());

        // log event google login
        JSONObject data = new JSONObject();
        try {
            data.put("resultLoginGoogle", result.isSuccess());
            AppUtils.logEvent(LoginActivity.this, "LoginGoogle", data);
        } catch (JSONException e) {
            Log.e("LoginActivity", e.toString());
        }

        if (result.isSuccess()) {
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = result.getSignInAccount();
            setLoadingState(true);
            // getPhotoUrl returns null for accounts without a profile photo, hence the
            // empty-string fallback.
            Uri url = acct.getPhotoUrl();
            loginWithGoogle(acct.getId(), acct.getDisplayName(), acct.getEmail(), url == null ? "" : url.toString(), "");
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // Signed out, show unauthenticated UI.
            Toast noti = Toast.makeText(getBaseContext(), "Login Google error!", Toast.LENGTH_SHORT);
            noti.show();
            setLoadingState(false);
        }
    }

    /**
     * Hides both sign-in buttons while a login runs, or shows them again. Callers handle the
     * progress bar separately.
     */
    public final void setLoadingState(boolean isLoading) {
        if (isLoading) {
            googleSignInButton.setVisibility(View.GONE);
            this.facebookLoginButton.setVisibility(View.GONE);
        } else {
            googleSignInButton.setVisibility(View.VISIBLE);
            this.facebookLoginButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 9001 is the code the Google button passes to startActivityForResult. Each result, including
     * that one, is then also handed to the Facebook callback manager, which acts on the request
     * code it registered. The cast and both calls sit in one try, so a failure in either, such as
     * a null callbackManager, is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 9001) {
                GoogleSignInResult res = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(res);
            }

            ((CallbackManagerImpl) callbackManager).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            Log.e("LoginActivity", e.toString());
        }
    }

    /**
     * Sets up SDKs, the interstitial, preferences, the device id and Google Sign-In, then branches
     * on connectivity. Without a network, it shows a retry dialog and builds no layout. On an
     * emulator, or when a stored flag in appSettings is true, it logs, finishes and returns.
     * Otherwise it logs the app activation and builds the layout and buttons. It then either signs
     * in automatically from saved ids or registers the Facebook login callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created first because the emulator check further down reads appSettings.prefs.
        appSettings = new EarnConfigPrefs(this);
        // One shared SdkInitializer is created on first use and reused by later launches of this
        // activity.
        if (SdkInitializer.instance == null) {
            SdkInitializer.instance = new SdkInitializer(this);
        }

        SdkInitializer sdkInitializer = SdkInitializer.instance;

        sdkInitializer.packageNames.add("com.bluestacks");
        sdkInitializer.debug = false;
        SdkInitializer.SdkInitListener listener = new SdkInitializer.SdkInitListener() {
        };

        // run it in the background
        Thread thread = new Thread(new SdkInitRunnable(sdkInitializer, listener));
        // Initialization runs on its own thread, so onCreate does not wait for it.
        thread.start();

        AdManager2.configure(this, null, adColonyAppId, vungleAppId);

        // Loading starts here so the ad may already be ready when the config response reaches
        // onPostExecute, which checks isReady before showing it.
        interstitialAd = new MoPubInterstitial(this, "YOUR_MOPUB_AD_UNIT_ID");
        interstitialAd.setInterstitialAdListener(new LoginInterstitialListener(this));
        interstitialAd.load();

        // log event opening LoginActivity
        try {
            JSONObject eventParams = new JSONObject();
            eventParams.put("action", "Open LoginActivity");
            AppUtils.logEvent(LoginActivity.this, "Open LoginActivity", eventParams);
        } catch (Exception e) {
            Log.e("LoginActivity", e.toString());
        }

        // Assigned before any login or task code runs, since getPreferences and both login methods
        // read this field.
        prefs = getSharedPreferences("accountInfo", MODE_PRIVATE);
        // A stored, non-empty device id is reused. An empty string counts as missing and triggers
        // a fresh lookup.
        if (prefs.getString("deviceId", null) != null && !prefs.getString("deviceId", "").isEmpty()) {
            deviceId = prefs.getString("deviceId", "");
        } else {
            // get GAID in first time install
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        deviceId = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext()).getId();
                        Log.d("LoginActivity", "GAID: " + deviceId);
                    } catch (Exception e) {
                        Log.e("LoginActivity", e.toString());
                        try {
                            JSONObject eventParams = new JSONObject();
                            eventParams.put("error", "get deviceId");
                            eventParams.put("exception", e.toString());
                            AppUtils.logEvent(LoginActivity.this, "ErrorGetGAID", eventParams);
                        } catch (JSONException e2) {
                            Log.e("LoginActivity", e2.toString());
                        }
                    }
                }
            }).start();
        }

        // start login with google
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Build GoogleApiClient with access to the Google Sign-In API and the options specified by signInOptions.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();

        // check network connection
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which takes the no-internet
        // branch at the end.
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            // The activity finishes and returns before setContentView, so no layout or buttons are
            // built on this path and loggedIn stays false.
            if (AppHelper.isEmulator() || this.appSettings.prefs.getBoolean("121", false)) {
                // run on Emulator, exit ! -
                try {
                    JSONObject eventParams = new JSONObject();
                    eventParams.put("action", "runEmulator");
                    AppUtils.logEvent(LoginActivity.this, "runEmulator", eventParams);
                } catch (JSONException e) {
                    Log.e("LoginActivity", e.toString());
                }

                Toast.makeText(this, "App not run on emulator device!",Toast.LENGTH_SHORT).show();
                finish();
                return;
            } else {

                // log the app activation for app events
                if (SdkStateFlags.autoLoggingEnabled.get()) {
                    Log.w(AppEventsLogger.TAG,
                            "activateApp events are being logged automatically. There's no need to call activateApp explicitly, this is safe to remove.");
                } else {
                    FacebookSdkCore.initialize(this);
                    String applicationId = ApplicationIdProvider.getApplicationId(this);
                    if (SdkStateFlags.autoLoggingEnabled.get()) {
                        Log.w(AppEventsLogger.TAG,
                                "activateApp events are being logged automatically. There's no need to call activateApp explicitly, this is safe to remove.");
                    } else {
                        // This exception is not caught here, so it propagates out of onCreate.
                        if (applicationId == null) {
                            throw new IllegalArgumentException("Both context and applicationId must be non-null");
                        }
                        ThreadPoolInitializer.initialize();
                        if (!SdkSettings.initialized.get()) {
                            SdkSettings.initialize();
                        }
                        // Works out which app launched this one. A caller in this same package
                        // resets the source and skips the intent checks through the labeled break.
                        // A caller from another package is recorded, but the intent checks below
                        // still run and may reset or replace that name.
                        ComponentName callingActivity = getCallingActivity();
                        sourceApplicationCheck: {
                            if (callingActivity != null) {
                                String packageName = callingActivity.getPackageName();
                                if (packageName.equals(getPackageName())) {
                                    AppEventsLogger.resetSourceApplication();
                                    break sourceApplicationCheck;
                                }
                                AppEventsLogger.sourceApplication = packageName;
                            }
                            Intent intent = getIntent();
                            // An intent already marked with _fbSourceApplicationHasBeenSet resets
                            // the source instead of reading its app-link data again. The mark is
                            // set only after a referer package has been read.
                            if (intent != null && !intent.getBooleanExtra("_fbSourceApplicationHasBeenSet", false)) {
                                Bundle appLinkData = intent.getBundleExtra("al_applink_data");
                                // Without app-link data, the source is reset. With it,
                                // openedByAppLink is set, and the referer's package becomes the
                                // source, or null when there is no referer bundle.
                                if (appLinkData == null) {
                                    AppEventsLogger.resetSourceApplication();
                                } else {
                                    AppEventsLogger.openedByAppLink = true;
                                    Bundle refererAppLink = appLinkData.getBundle("referer_app_link");
                                    if (refererAppLink == null) {
                                        AppEventsLogger.sourceApplication = null;
                                    } else {
                                        AppEventsLogger.sourceApplication = refererAppLink.getString("package");
                                        intent.putExtra("_fbSourceApplicationHasBeenSet", true);
                                    }
                                }
                            } else {
                                AppEventsLogger.resetSourceApplication();
                            }
                        }
                        Context applicationContext = getApplicationContext();
                        FacebookSdkCore.getExecutor().execute(new ActivateAppTask(applicationContext, applicationId));
                        AppEventsLogger logger = new AppEventsLogger(this, applicationId, null);
                        long currentTimeMillis = System.currentTimeMillis();
                        String source;
                        // Builds the source label. It is "Applink(com.example.app)" when opened
                        // through an app link from a known package, "Applink" without a package,
                        // and "Unclassified" otherwise.
                        if (AppEventsLogger.openedByAppLink) {
                            source = "Applink";
                        } else {
                            source = "Unclassified";
                        }
                        String sourceDescription = AppEventsLogger.sourceApplication != null
                                ? source + "(" + AppEventsLogger.sourceApplication + ")" : source;
                        AppEventsLogger.backgroundExecutor.execute(new LogEventTask(logger, currentTimeMillis, sourceDescription));
                    }
                }

                // Must come before the findViewById calls below.
                setContentView(R.layout.activity_login);


                // Called on every networked launch, including when the activation block above
                // skipped its own initialize call.
                FacebookSdkCore.initialize(getApplicationContext());


                googleSignInButton = findViewById(R.id.ok_google_sign_in_button);
                googleSignInButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result comes back through onActivityResult with request code 9001,
                        // which hands it to handleSignInResult.
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                        startActivityForResult(signInIntent, 9001);
                    }
                });

                // Created before the Facebook button is wired and before the callback registration
                // at the end, both of which depend on it.
                callbackManager = new CallbackManagerImpl();

                facebookLoginButton = findViewById(R.id.login_button);
                facebookLoginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //login with facebook
                        FacebookLoginManager.getInstance().logOut();
                        // Any current Facebook session is logged out first. A login asking only
                        // for public_profile is then started from this activity, and its outcome
                        // returns through onActivityResult to the callback registered below.
                        FacebookLoginManager loginManager = FacebookLoginManager.getInstance();
                        List permissions = Arrays.asList(new String[]{"public_profile"});
                        loginManager.validateReadPermissions(permissions);
                        LoginClient.Request request = loginManager.createLoginRequest(permissions);
                        loginManager.startLogin(new FacebookLoginManager.ActivityStarter(LoginActivity.this), request);
                    }
                });

                this.progressBar = findViewById(R.id.progress_bar);

                this.policyLink = findViewById(R.id.policyLink);
                // The policy label is HTML text. Tapping it opens PolicyPrivacyWeb with the policy
                // URL in the POLICY_PRIVACY extra.
                policyLink.setText(Html.fromHtml(getResources().getString(R.string.policy_label)));
                this.policyLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LoginActivity.this, PolicyPrivacyWeb.class);
                        intent.putExtra("POLICY_PRIVACY", getString(R.string.policy_url));
                        LoginActivity.this.startActivity(intent);
                    }
                });

                // This local shadows the field but refers to the same object. A saved userId means
                // an earlier login succeeded. In that case the buttons are hidden and the saved
                // provider id and profile are replayed through the matching login method. A saved
                // facebookId chooses Facebook; otherwise Google is used with the saved googleId.
                SharedPreferences prefs = getPreferences(this);
                if (prefs.getString("userId", null) != null) {
                    this.facebookLoginButton.setVisibility(View.GONE);
                    googleSignInButton.setVisibility(View.GONE);
                    this.progressBar.setVisibility(View.VISIBLE);
                    if (prefs.getString("facebookId", null) == null) {
                        // login with google
                        this.loginWithGoogle(prefs.getString("googleId", null),
                                prefs.getString("userName", null),
                                prefs.getString("email", null),
                                prefs.getString("urlAvatar", null),
                                prefs.getString("sex", null));

                    } else {
                        // login with facebook
                        this.loginWithFacebook(prefs.getString("facebookId", null),
                                prefs.getString("userName", null),
                                prefs.getString("email", null),
                                prefs.getString("urlAvatar", null),
                                prefs.getString("sex", null));
                    }
                    // Returning here means the Facebook callback below is not registered on the
                    // automatic sign-in path.
                    return;
                }

                FacebookLoginManager loginManager = FacebookLoginManager.getInstance();
                // onError logs the error and shows a toast, and onCancel only shows a toast; the
                // buttons stay visible in both cases because they were never hidden. onSuccess
                // hides them, shows progress and asks the Graph API for the user's profile. That
                // profile's JSON goes to FacebookUserListener, built with this activity.
                FacebookLoginCallback loginCallback = new FacebookLoginCallback() {
                    @Override
                    public void onError(FacebookLoginException loginError) {
                        try {
                            JSONObject eventParams = new JSONObject();
                            eventParams.put("errorDetail", loginError.toString());
                            AppUtils.logEvent(LoginActivity.this, "ErrorLoginFacebook", eventParams);
                        } catch (JSONException e) {
                            Log.e("LoginActivity", e.toString());
                        }

                        Toast toast = Toast.makeText(LoginActivity.this, "Login attempt failed.", Toast.LENGTH_LONG);
                        toast.show();
                    }

                    @Override
                    public void onCancel() {
                        Toast toast = Toast.makeText(LoginActivity.this, "Login attempt canceled.", Toast.LENGTH_LONG);
                        toast.show();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        FacebookLoginResult facebookLoginResult = (FacebookLoginResult) o;
                        try {
                            JSONObject eventParams = new JSONObject();
                            eventParams.put("action", "loginFacebook");
                            AppUtils.logEvent(LoginActivity.this, "loginFacebook", eventParams);
                        } catch (JSONException e) {
                            Log.e("LoginActivity", e.toString());
                        }
                        facebookLoginButton.setVisibility(View.GONE);
                        googleSignInButton.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);

                        AccessToken accessToken = facebookLoginResult.accessToken;
                        // Get the user's name and gender
                        FacebookUserListener accessTokenListener = new FacebookUserListener(LoginActivity.this);
                        GraphJsonCallback callback = new GraphJsonCallback(accessTokenListener);
                        // A request for "me" with the fields parameter set below; executeAsync
                        // runs it asynchronously.
                        GraphRequest request = new GraphRequest(accessToken, "me", null, null, callback);

                        // set fields name, email and gender
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,email,gender, birthday,friends");

                        request.setParameters(parameters);
                        request.executeAsync();
                    }
                };
                Objects.requireNonNull(loginManager);
                // The callback is registered under the request code RequestCodeFactory gives for
                // 1, which is how onActivityResult reaches loginCallback through callbackManager.
                // Any other CallbackManager type throws.
                if (this.callbackManager instanceof CallbackManagerImpl) {
                    ((CallbackManagerImpl) this.callbackManager).registerCallback(RequestCodeFactory.toRequestCode(1), new LoginCallbackRegistrar(loginManager, loginCallback));
                } else {
                    throw new FacebookLoginException("Unexpected CallbackManager, please use the provided Factory.");
                }
            }
        } else {
            try {
                // The dialog is non-cancelable, so the user must choose Try Again or Exit.
                // PositiveClickListener and ExitDialogListener handle those choices.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(getString(R.string.app_name));
                alertDialog.setMessage(getString(R.string.text_no_internet_dialog_message));
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("Try Again", new PositiveClickListener(this));
                alertDialog.setNegativeButton("Exit", new ExitDialogListener(this));
                alertDialog.create().show();
            } catch (Exception e33) {
                Log.e("LoginActivity", e33.toString());
            }
        }
    }

    /**
     * Tells OffersManager the app is exiting. It logs UserNotLogin when no config response
     * succeeded, including the emulator and no-network exits. It then releases the interstitial
     * and calls super last.
     */
    @Override
    public void onDestroy() {
        OffersManager.getInstance(this).onAppExit();
        if (!this.loggedIn) {
            JSONObject eventParams = new JSONObject();
            try {
                eventParams.put("action", "ExitApp");
                AppUtils.logEvent(getApplicationContext(), "UserNotLogin", eventParams);
            } catch (JSONException e) {
                Log.e("LoginActivity", e.toString());
            }
        }

        // release the interstitial ad
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        super.onDestroy();
    }

    /**
     * Starts NotificationService on every resume. startService can throw, for example when the
     * platform refuses to start a service for an app in the background, so failures are only
     * printed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            startService(new Intent(this, NotificationService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by the OnConnectionFailedListener passed to enableAutoManage. Connection failures
     * are only logged, and the Google button stays enabled.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("LoginActivity", "onConnectionFailed:" + connectionResult);
    }
}
