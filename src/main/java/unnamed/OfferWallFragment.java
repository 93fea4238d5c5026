/*
 * Builds a scrollable list of install offers for earning coins and wires the tiles around it
 * (reward video, daily login, lucky wheel, referral, sharing, website, ad networks). onResume and
 * onRefresh call loadAppCoins, which reads pending offers from the local tbl_app table and starts
 * InstallFinishedTask for installs kept long enough. With a network it also starts SystemAdsTask
 * and sometimes AdUrlFetchTask; AdUrlFetchTask's result reaches responseHandler, which starts
 * FilterPartnerAdsTask. Every path merges into the static appCoins list, which the adapter shows,
 * and posts an AppCoinCountEvent with its size. onCreate must run before onCreateView and
 * onResume, because it builds the prefs, dbHelper and appCoins that the adapter and loadAppCoins
 * use.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordetra.freeapp2021.EMG3R1V5Application;
import com.dordetra.freeapp2021.MainActivity;
import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.acts.DetailAppActivity;
import com.dordetra.freeapp2021.acts.LuckyWheelActivity;
import com.dordetra.freeapp2021.acts.PolicyPrivacyWeb;
import com.dordetra.freeapp2021.acts.ShareLinkActivity;
import com.dordetra.freeapp2021.acts.VisitWebsiteActivity;
import com.dordetra.freeapp2021.entity.AppCoin;
import com.dordetra.freeapp2021.login.DailyLoginActivity;
import com.dordetra.freeapp2021.login.LoginActivity;
import com.mopub.mobileads.MoPubInterstitial;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleSettings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the SwipeRefreshLayout listener in onCreateView, so a pull-to-refresh gesture
 * calls onRefresh, which clears the list and reloads it.
 */
public class OfferWallFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout swipeRefresh;

    public static final String TAG = OfferWallFragment.class.getSimpleName();
    /**
     * Created in onCreateView over appCoins. Each change to appCoins in this class is followed by
     * notifyDataSetChanged on this adapter, so rows and list stay in step.
     */
    public CoinListAdapter appCoinAdapter;
    public RecyclerView recyclerView;
    public EarnConfigPrefs configStore;
    public ProgressBar progressBar;
    /**
     * Static list shared by every instance of the fragment and read by the adapter. onCreate
     * replaces it with a fresh list, and containsCoin treats two entries as the same offer when
     * adsType and appCode both match.
     */
    public static List<AppCoin> appCoins = new ArrayList<>();
    /**
     * Set in onCreate and consumed once in onCreateView, so the progress bar is forced visible
     * only on the first view after the fragment is created.
     */
    public boolean firstLoad = false;
    /**
     * accountPrefs ("accountInfo") supplies country, city, userId, sessionId, deviceId, balance
     * and referralCode for requests. guidePrefs remembers that the arrow guide was shown.
     * installedPrefs keys are app codes that filtering skips. configPrefs holds the per-day video
     * counters.
     */
    public SharedPreferences accountPrefs, configPrefs, guidePrefs, installedPrefs;
    /**
     * Access to tbl_app: loadAppCoins reads rows with status 0 or 1, and InstallFinishedTask moves
     * a paid row to status 2.
     */
    public NotificationDbHelper dbHelper;
    public LoginCallbackManager callbackManager;
    public FacebookLoginHelper facebookLoginHelper;
    /**
     * Static, and grows across filter responses; nothing in this file clears it.
     * FilterPartnerAdsTask rebuilds its filtered output from all entries in it, not just the
     * latest response.
     */
    public static List<AppCoin> partnerAppCoins = new ArrayList<>();
    /**
     * Rebuilt in onCreate from config key "122" and appended to appCoins by SystemAdsTask, or used
     * alone when loadAppCoins runs in system-only mode.
     */
    public static List<AppCoin> systemAppCoins = new ArrayList<>();
    public TextView totalCoinsText, referralText, shareText, infoText, rewardText, helpText;

    /**
     * Bound to the looper of the thread that constructs the fragment. It runs arrowGuideRunnable
     * repeatedly until onRefresh or onDestroyView removes its callbacks.
     */
    public Handler handler = new Handler();
    public ImageView arrowGuideImage, policyImage;
    public MoPubInterstitial interstitialAd;
    public RewardAdController rewardAdController;
    public RewardAdListener rewardAdCallback;

    public RelativeLayout rewardVideoLayout, referralLayout, shareLayout, shareAppLayout, adColonyLayout, vungleLayout, websiteLayout, dailyLoginLayout, luckyWheelLayout;
    /**
     * Written on AdUrlFetchTask's worker thread and read by responseHandler. It is never reset, so
     * after a failed fetch it still holds the previous response, if there was one.
     */
    public JSONObject remoteJson = null;
    /**
     * The cpi offers last sent for filtering. FilterPartnerAdsTask looks up the server's approved
     * app codes here to recover titles, icons, links and revenue rates. onRefresh sets it to null.
     */
    public JSONArray partnerAppsJson = null;
    // Builds the filterPartnerAds request from the partner apps fetched by AdUrlFetchTask
    public Handler responseHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            // The message content is ignored; any message triggers one pass over remoteJson. Every
            // path returns false, and exceptions are only printed.
            try {
                // Null means no fetch has succeeded yet, so there is nothing to filter and no
                // request is sent.
                if (remoteJson == null) return false;
                JSONArray apps = remoteJson.getJSONArray("apps");
                JSONArray inputData = new JSONArray();
                JSONObject request = new JSONObject();
                JSONObject parameters = new JSONObject();
                JSONObject userExecute = new JSONObject();
                JSONObject networkApps = new JSONObject();
                // Tags the whole batch with the current ad network so the server response can be
                // checked against it later.
                networkApps.put("from_ads_network", AppHelper.adsNetwork(""));
                JSONArray listApps = new JSONArray();
                // Each field is read by a cast to String. A missing key throws JSONException and a
                // non-string value throws ClassCastException. Either way the catch at 165 skips
                // that item and the loop continues.
                for (int i = 0; i < apps.length(); i++) {
                    try {
                        JSONObject appItem = (JSONObject) apps.get(i);

                        String title = (String) appItem.get("title");
                        String desc = (String) appItem.get("desc");
                        String urlImg = (String) appItem.get("urlImg");
                        // The icon download thread starts for every item that gets this far,
                        // before the country and revenue checks decide whether the item is kept.
                        new Thread(new AppIconLoader(OfferWallFragment.this, urlImg)).start();
                        String urlApp = (String) appItem.get("urlApp");
                        String appCode = (String) appItem.get("androidPackage");
                        String revenueType = (String) appItem.get("revenueType");

                        String revenueRate = (String) appItem.get("revenueRate");
                        String category = (String) appItem.get("categories");
                        String targetedOSver = (String) appItem.get("targetedOSver");
                        String campaignID = (String) appItem.get("campaignId");
                        String country = (String) appItem.get("country");
                        String compareCountry = accountPrefs.getString("country", null);
                        // With no stored country every item passes. Otherwise the item's country
                        // must match exactly: a stored "VN" accepts "VN" but sends "US" to the
                        // else branch.
                        if (compareCountry == null || country.equals(compareCountry)) {
                            String supportedVersion = (String) appItem.get("supportedVersion");
                            String campaignType = (String) appItem.get("campaignType");

                            // Only revenueType "cpi" items are forwarded. Other types, such as
                            // "cpc", are dropped silently without ending the loop.
                            if (revenueType.equals("cpi")) {
                                JSONObject coin = new JSONObject();
                                coin.put("app_url", urlApp);
                                coin.put("app_urlImg", urlImg);
                                coin.put("app_code", appCode);
                                coin.put("app_title", title);
                                coin.put("app_description", desc);
                                coin.put("revenue_rate", revenueRate);
                                coin.put("categories", category);
                                coin.put("targetedOSver", targetedOSver);
                                coin.put("campaignId", campaignID);
                                coin.put("country", country);
                                coin.put("supportedVersion", supportedVersion);
                                coin.put("campaignType", campaignType);
                                listApps.put(coin);
                            }
                        } else {
                            try {
                                JSONObject saveLog = new JSONObject();
                                // The key joins "country" with the network name, so each network
                                // logs the mismatch under its own field.
                                saveLog.put("country" + AppHelper.adsNetwork(""), country);
                                saveLog.put("countryUser", compareCountry);
                                AppUtils.logEvent(getActivity(), "userVpn" + AppHelper.adsNetwork(""), saveLog);
                            } catch (JSONException e) {
                                Log.e(TAG, e.toString());
                            }
                            // Returning here ends the whole handler. The remaining items are not
                            // examined, partnerAppsJson keeps its old value and no filter request
                            // is sent, so a single country mismatch cancels the batch.
                            return false;
                        }
                    } catch (Exception ex) {
                        Log.e("Error ", ex.toString());
                    }
                }
                // Saved before the request is sent so FilterPartnerAdsTask can match its response
                // against exactly these entries.
                partnerAppsJson = listApps;
                networkApps.put("lstApps", listApps);
                inputData.put(networkApps);
                userExecute.put("os", "android");
                userExecute.put("user_id", AppConstants.userId);
                userExecute.put("package_name", getContext().getPackageName());
                userExecute.put("country", accountPrefs.getString("country", null));
                parameters.put("userExecute", userExecute);
                parameters.put("inputData", inputData);
                request.put("request", "api");
                request.put("session_id", accountPrefs.getString("sessionId", null));
                request.put("function", "App.filterPartnerAds");
                request.put("parameters", parameters);
                // When the session has been marked invalid the request is built but never sent.
                // This avoids calls with a stale session_id while CreateAccountTask or the login
                // screen is renewing it.
                if (AppConstants.sessionValid) {
                    new FilterPartnerAdsTask().execute(request.toString());
                }
                return false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return false;
        }
    });

    public Runnable arrowGuideRunnable = new Runnable() {
        @Override
        public void run() {
            // Moves the arrow 200 pixels down from its start while fading it from 0.6 to 0.3 alpha
            // over one second. The runnable then posts itself again after 1000 ms, so the
            // animation restarts every second.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 200f);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 0.3f);
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setDuration(1000);
            arrowGuideImage.startAnimation(animationSet);
            // This self-repost is what keeps the loop alive. Only removeCallbacks in onRefresh or
            // onDestroyView stops it.
            handler.postDelayed(arrowGuideRunnable, 1000);
        }
    };

    /**
     * Fetches the partner offer feed on a worker thread into remoteJson, then always signals
     * responseHandler, which turns the feed into a filter request on the handler's thread.
     */
    public class AdUrlFetchTask extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... urls) {
            // configStore holds the encrypted remote config. Key "008" decrypts to a ';'-separated
            // list of URL parts.
            SharedPreferences prefs = configStore.prefs;
            String url = "";
            String[] urlParts = CryptoUtil.decrypt(prefs.getString("008", "")).split(";");
            // One part is picked uniformly at random on each fetch. A list of three parts gives an
            // index of 0, 1 or 2.
            String urlPart = urlParts[(new Random()).nextInt(urlParts.length)];

            try {
                // The chosen part is appended to a prefix decoded from Base64 as UTF-8.
                url = (new String(Base64.decode("", 0), "UTF-8")) + urlPart;
            } catch (UnsupportedEncodingException ex) {
                Log.e(TAG, ex.toString());
            }
            HttpsURLConnection httpsURLConnection = null;
            try {
                // The extra parameters start with '&', so the chosen URL must already contain a
                // query string. The advertising id is sent as did, with a fixed subid.
                URL url1 = new URL(url + "&did=" + EMG3R1V5Application.advertisingId + "&subid=12345");
                // The cast requires an https URL. Any other scheme throws ClassCastException,
                // which the catch at 242 logs, leaving remoteJson as it was.
                httpsURLConnection = (HttpsURLConnection) url1.openConnection();
                httpsURLConnection.setRequestMethod("GET");
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(httpsURLConnection.getInputStream()));
                StringBuilder result = new StringBuilder();
                String line;
                // Line breaks are added back between lines. The JSON parser ignores them, so the
                // parsed object is unchanged.
                while ((line = bufferedReader.readLine()) != null) {
                    result.append(line).append("\n");

                }
                bufferedReader.close();
                // Assigned before the finally block sends the message, so responseHandler sees
                // this response. A read or parse failure skips the assignment, and the old value
                // stays.
                remoteJson = new JSONObject(result.toString());

            } catch (MalformedURLException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Disconnecting also closes the reader's stream when the read or parse failed.
                if (httpsURLConnection != null) {
                    httpsURLConnection.disconnect();
                }
                // Sent in finally, so the handler runs after success and failure alike. It then
                // decides from remoteJson alone whether to act.
                responseHandler.sendEmptyMessage(0);
            }
            // The return value is unused; results travel only through remoteJson and the message.
            return null;
        }
    }

    /**
     * Credits coins for a completed task. The single list argument holds, in order, the work type,
     * the coin amount as a decimal string and the transaction type, which is sent as both
     * trans_type and data.
     */
    public class AddCoinTask extends AsyncTask<List<String>, Integer, JSONObject> {
        protected JSONObject doInBackground(List<String>... coinInfo) {
            JSONObject request = new JSONObject();
            JSONObject parameters = new JSONObject();

            try {
                // On a VPN, a synthetic status "vpn" is returned without contacting the server, so
                // onPostExecute shows the warning instead of a result.
                if (AppHelper.isVpnConnected()) {
                    return new JSONObject("{\"status\":\"vpn\"}");
                } else {
                    JSONObject inputData = new JSONObject();
                    JSONObject userExecute = new JSONObject();
                    userExecute.put("user_id", accountPrefs.getString("userId", null));
                    userExecute.put("country", accountPrefs.getString("country", null));
                    parameters.put("userExecute", userExecute);
                    inputData.put("country", accountPrefs.getString("country", null));
                    // With the list ["video", "50", "reward"], add_coin is 50 and work_type is
                    // "video". A non-numeric amount throws NumberFormatException, so null is
                    // returned and onPostExecute does nothing.
                    int addCoin = Integer.valueOf(coinInfo[0].get(1));
                    inputData.put("add_coin", addCoin);
                    inputData.put("work_type", coinInfo[0].get(0));
                    inputData.put("package_name", getContext().getPackageName());
                    inputData.put("trans_type", coinInfo[0].get(2));
                    inputData.put("data", coinInfo[0].get(2));
                    inputData.put("package_name", getContext().getPackageName());
                    parameters.put("inputData", inputData);
                    request.put("request", "api");
                    request.put("function", "User.addMoreCoin");
                    request.put("session_id", accountPrefs.getString("sessionId", null));
                    request.put("parameters", parameters);
                    // Keeps a copy of the request in shared state before sending it.
                    AppConstants.lastRequest = request.toString();

                    // timeServer in the log is the milliseconds taken by the post plus response
                    // parsing.
                    long start = System.currentTimeMillis();
                    JSONObject response =
                            new JSONObject(ApiClient.post(request.toString(), getActivity()));

                    JSONObject saveLog = new JSONObject();
                    saveLog.put("action", "addMoreCoin");
                    saveLog.put("work_type", coinInfo[0].get(0));
                    saveLog.put("timeServer", System.currentTimeMillis() - start);
                    AppUtils.logEvent(getContext(), "addMoreCoin", saveLog);
                    return response;
                }

            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
            }
            return null;
        }

        /**
         * Handles four cases: "vpn" shows the warning, "0" shows the reward and stores the new
         * balance, "1" with a SESSION_INVALID: message starts account recreation, and anything
         * else shows the server message.
         */
        protected void onPostExecute(JSONObject result) {
            if (result != null) {
                try {
                    if (result.getString("status").equals("vpn")) {
                        AppHelper.showVpnWarning(getActivity());
                        return;
                    } else {
                        if (result.getString("status").equals("0")) {
                            JSONObject account = result.getJSONObject("account");

                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                            alertDialog.setTitle(getString(R.string.msg_title));
                            // The reward shown is the new server balance minus the stored one. A
                            // stored "120" and a server "170" show 50. This must run before the
                            // editor overwrites the stored balance. A missing stored balance
                            // throws, so no dialog appears and the balance is not saved.
                            int addCoin = Integer.valueOf(account.getString("balance")) - Integer.valueOf(accountPrefs.getString("balance", null));
                            alertDialog.setMessage(String.format(Locale.US, getString(R.string.reward_coin), addCoin));
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int arg1) {
                                    dialog.cancel();
                                }
                            });

                            alertDialog.create().show();
                            SharedPreferences.Editor editor = accountPrefs.edit();
                            editor.putString("balance", account.getString("balance"));
                            editor.apply();

                        } else if (result.getString("status").equals("1") &&
                                result.getString("message").startsWith("SESSION_INVALID:")) {
                            // The shared flag lets only the first invalid-session response start
                            // CreateAccountTask. Later responses find it already false.
                            if (AppConstants.sessionValid) {
                                AppConstants.sessionValid = false;
                                new CreateAccountTask(getContext()).execute();
                            }

                        } else {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                            alertDialog.setTitle(getString(R.string.msg_title));
                            alertDialog.setMessage(result.getString("message"));
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int arg1) {
                                    dialog.cancel();
                                }
                            });

                            alertDialog.create().show();
                        }
                    }
                } catch (Exception ex) {
                    Log.e(TAG, ex.toString());
                }
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Reports that one offer's app stayed installed long enough. On success it stores the new
     * balance, marks the tbl_app row status 2 and removes the offer from the visible list.
     */
    public class InstallFinishedTask extends AsyncTask<AppCoin, String, JSONObject> {
        /**
         * Replaced by the task's argument in doInBackground and read in onPostExecute to find the
         * row and list entries to update.
         */
        public AppCoin appCoin = new AppCoin();

        @Override
        protected JSONObject doInBackground(AppCoin... coins) {
            JSONObject request = new JSONObject();
            JSONObject parameters = new JSONObject();
            appCoin = coins[0];
            try {
                JSONObject inputData = new JSONObject();
                inputData.put("app_id", "");
                inputData.put("app_code", coins[0].appCode);
                inputData.put("app_name", coins[0].title);
                inputData.put("os", "android");
                inputData.put("country", accountPrefs.getString("country", null));
                inputData.put("city", accountPrefs.getString("city", null));
                inputData.put("from_ads_network", coins[0].adsType);
                inputData.put("coin", coins[0].coinInstall);
                // revenue_rate is always sent as 1. The offer's coinInstall string goes in the
                // coin field.
                inputData.put("revenue_rate", 1);
                Locale locale = Locale.getDefault();
                inputData.put("language", locale.getLanguage() + "_" + locale.getCountry());
                inputData.put("device_id", accountPrefs.getString("deviceId", ""));
                // Offers built from server data may have no campaign id, so an empty string is
                // sent instead of null.
                inputData.put("campaign_id", coins[0].campaignId != null ? coins[0].campaignId : "");
                inputData.put("package_name", getContext().getPackageName());
                inputData.put("country", accountPrefs.getString("country", null));
                JSONObject userExecute = new JSONObject();
                userExecute.put("user_id", accountPrefs.getString("userId", null));
                userExecute.put("country", accountPrefs.getString("country", null));

                parameters.put("userExecute", userExecute);
                parameters.put("inputData", inputData);
                request.put("request", "api");
                request.put("session_id", accountPrefs.getString("sessionId", null));
                request.put("function", "App.InstallFinished");
                request.put("parameters", parameters);
                AppConstants.lastRequest = request.toString();
                long start = System.currentTimeMillis();
                JSONObject response =
                        new JSONObject(ApiClient.post(request.toString(), getActivity()));
                JSONObject saveLog = new JSONObject();
                saveLog.put("action", "InstallFinished");
                saveLog.put("timeServer", System.currentTimeMillis() - start);
                AppUtils.logEvent(getContext(), "InstallFinished", saveLog);
                return response;

            } catch (Exception ex) {
                Log.e(TAG, "InstallFinished: " + ex);
            }

            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            try {
                if (result.getString("status").equals("0")) {
                    JSONObject account = result.getJSONObject("account");
                    SharedPreferences.Editor editor = accountPrefs.edit();
                    editor.putString("balance", account.getString("balance"));
                    editor.apply();

                    // Status 2 falls outside both queries in loadAppCoins (status 0 or 1), so a
                    // paid offer is not listed or reported again.
                    dbHelper.updateAppStatus(appCoin, 2, null, null, 0);
                    // The iterator's remove avoids ConcurrentModificationException. It drops every
                    // entry whose appCode and adsType both match the paid offer.
                    for (Iterator<AppCoin> iterator = appCoins.iterator(); iterator.hasNext(); ) {
                        AppCoin coin = iterator.next();
                        if (coin.appCode.equals(appCoin.appCode) && coin.adsType.equals(appCoin.adsType)) {
                            iterator.remove();
                        }
                    }

                    appCoinAdapter.notifyDataSetChanged();

                    try {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        alertDialog.setTitle(getActivity().getString(R.string.app_name));
                        // Shown with setCancelable(false), so only the OK button closes the
                        // dialog.
                        alertDialog.setMessage("You were add coin when installed app " + appCoin.title);
                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.cancel();
                            }
                        });

                        alertDialog.create().show();
                    } catch (Exception ex) {
                        Log.e(TAG, ex.toString());
                    }
                } else if (result.getString("status").equals("1") &&
                        result.getString("message").startsWith("SESSION_INVALID:")) {
                    if (AppConstants.sessionValid) {
                        AppConstants.sessionValid = false;
                        try {
                            // Wrapped separately so a failure to start account recreation cannot
                            // skip the onPostExecute call below.
                            new CreateAccountTask(getActivity()).execute();
                        } catch (Exception ex) {
                            Log.e(TAG, ex.toString());
                        }
                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Fetches the server's system offers and merges them into appCoins. It also stops the spinners
     * and starts the one-time arrow guide.
     */
    public class SystemAdsTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the spinner before the request. onPostExecute hides it first, whatever the
            // result.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected JSONObject doInBackground(Void... unused) {
            JSONObject response = null;
            try {
                JSONObject inputData = new JSONObject();
                JSONObject parameters = new JSONObject();
                JSONObject request = new JSONObject();

                try {
                    // As in AddCoinTask, a VPN short-circuits to a synthetic "vpn" status without
                    // a network call.
                    if (AppHelper.isVpnConnected()) {
                        return new JSONObject("{\"status\":\"vpn\"}");
                    } else {
                        Locale locale = Locale.getDefault();
                        inputData.put("language", locale.getLanguage() + "_" + locale.getCountry());
                        inputData.put("country", accountPrefs.getString("country", null));
                        inputData.put("city", accountPrefs.getString("city", null));
                        inputData.put("os", "android");
                        inputData.put("package_name", getContext().getPackageName());
                        inputData.put("country", accountPrefs.getString("country", null));
                        JSONObject userExecute = new JSONObject();
                        userExecute.put("user_id", accountPrefs.getString("userId", null));
                        userExecute.put("country", accountPrefs.getString("country", null));
                        parameters.put("userExecute", userExecute);

                        parameters.put("inputData", inputData);
                        request.put("request", "api");
                        request.put("function", "App.getSystemAds");
                        request.put("session_id", accountPrefs.getString("sessionId", null));
                        request.put("parameters", parameters);

                        long start = System.currentTimeMillis();
                        response =
                                new JSONObject(ApiClient.post(request.toString(), getActivity()));
                        JSONObject saveLog = new JSONObject();
                        saveLog.put("action", "getSystemAds");
                        saveLog.put("timeServer", System.currentTimeMillis() - start);
                        // The logged event name differs from the action string recorded inside it.
                        AppUtils.logEvent(getActivity(), "getSystemApps", saveLog);
                    }

                } catch (Exception ex) {
                    Log.e(TAG, ex.toString());
                }
            } catch (Exception ignored) {
            }
            // Null unless the post succeeded and parsed. onPostExecute treats null as a failure.
            return response;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            try {
                // If the progress bar is unavailable, returning here ends the whole callback
                // before the list is touched.
                progressBar.setVisibility(View.GONE);
            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
                return;
            }

            try {
                // The flag is stored before the arrow is shown, so the guide animation starts at
                // most once per install, on the first completed fetch.
                boolean arrowGuideShown = guidePrefs.getBoolean("firstArrowGuide", false);

                if (!arrowGuideShown) {
                    SharedPreferences.Editor editor = guidePrefs.edit();
                    editor.putBoolean("firstArrowGuide", true);
                    editor.apply();
                    arrowGuideImage.setVisibility(View.VISIBLE);
                    handler.post(arrowGuideRunnable);
                }
            } catch (Exception ex) {
                try {
                    Log.e(TAG, ex.toString());
                } catch (Exception e1) {
                    Log.e(TAG, e1.toString());
                    return;
                }
            }

            try {
                swipeRefresh.setRefreshing(false);

                // A null result throws here and the catch returns, so a failed fetch leaves the
                // current list unchanged. The refresh spinner has already been stopped at this
                // point.
                if (result.getString("status").equals("vpn")) {
                    AppHelper.showVpnWarning(getActivity());
                    return;
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
                return;
            }

            try {
                // Status "0" merges the data array. Status "1" with a SESSION_INVALID: message
                // sends the user to login. Any other status changes nothing.
                if (result.getString("status").equals("0")) {
                    JSONArray jsonDatas = result.getJSONArray("data");
                    for (int i = 0; i < jsonDatas.length(); i++) {
                        try {
                            JSONObject apps = jsonDatas.getJSONObject(i);
                            AppCoin coin = new AppCoin();
                            coin.coinInstall = apps.getString("coin");
                            // Server offers are tagged with the current network name, so
                            // containsCoin compares them with entries from the same network.
                            coin.adsType = AppHelper.adsNetwork("");
                            coin.campaignId = apps.getString("campaign_id");
                            coin.description = apps.getString("app_description");
                            coin.thumb = apps.getString("app_icon_url");
                            coin.title = apps.getString("app_title");
                            coin.appCode = apps.getString("app_code");
                            coin.marketUrl = apps.getString("app_url");
                            coin.requireSearchApp = apps.getInt("require_search_app") == 1;
                            coin.dialogGuide = apps.getString("message_on_dialog_guide");
                            coin.marketAppName = apps.getString("market_app_name");
                            coin.marketDeveloper = apps.getString("market_developer_name");

                            // A new offer is added only when no entry has the same adsType and
                            // appCode and the app is not installed. An installed app that is not
                            // in the list is ignored.
                            if (!containsCoin(appCoins, coin) && !AppHelper.isAppInstalled(getContext(), coin.appCode)) {
                                appCoins.add(coin);
                            } else {
                                // An offer already in the list is refreshed in place. The entry is
                                // found by campaignId, unlike the adsType and appCode key used by
                                // containsCoin, and if no campaignId matches nothing is updated.
                                if (containsCoin(appCoins, coin)) {
                                    for (int j = 0; j < appCoins.size(); j++) {
                                        if (appCoins.get(j).campaignId.equals(coin.campaignId)) {
                                            appCoins.get(j).coinInstall = apps.getString("coin");
                                            appCoins.get(j).adsType = AppHelper.adsNetwork("");
                                            appCoins.get(j).campaignId = apps.getString("campaign_id");
                                            appCoins.get(j).description = apps.getString("app_description");
                                            appCoins.get(j).thumb = apps.getString("app_icon_url");
                                            appCoins.get(j).title = apps.getString("app_title");
                                            appCoins.get(j).appCode = apps.getString("app_code");
                                            appCoins.get(j).marketUrl = apps.getString("app_url");
                                            appCoins.get(j).requireSearchApp = apps.getInt("require_search_app") == 1;
                                            appCoins.get(j).dialogGuide = apps.getString("message_on_dialog_guide");
                                            appCoins.get(j).marketAppName = apps.getString("market_app_name");
                                            appCoins.get(j).marketDeveloper = apps.getString("market_developer_name");
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // Failure on one server item, such as a missing key, skips that item
                            // only; the loop continues with the rest.
                            Log.e(TAG, ex.toString());
                        }
                    }

                    // System apps from config are appended after each successful fetch, after the
                    // server offers.
                    if (systemAppCoins != null && systemAppCoins.size() > 0) {
                        appCoins.addAll(systemAppCoins);
                    }
                } else if (result.getString("status").equals("1") &&
                        result.getString("message").startsWith("SESSION_INVALID:")) {
                    redirectToLogin();
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
            }

            try {
                appCoinAdapter.notifyDataSetChanged();
                // Subscribers receive the new list size, for example 7 after seven offers are
                // merged.
                EventBus.getDefault().post(new AppCoinCountEvent(0, appCoins.size()));
            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
                return;
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Rebuilds appCoins. Config key "120" chooses between the full mode (local rows, install
     * reporting, server and partner fetches) and a system-only mode that shows just the
     * config-defined apps.
     */
    public final void loadAppCoins() {
        // A value of 7 or less, including the default 0, selects system-only mode. For example 5
        // shows only system apps and 8 runs the full load.
        boolean showSystemAppsOnly = configStore.prefs.getInt("120", 0) <= 7;
        if (!showSystemAppsOnly) {
            // Cleared first, so the full load starts from the database rows and stale server
            // entries do not survive.
            appCoins.clear();
            List<AppCoin> pendingCoins = new ArrayList<>();

            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                // Reads status 1 rows, meaning installed and waiting, for the current network
                // only. adsType is stored encrypted, so the query compares encrypted text. This
                // matches only if encrypt returns the same text for the same input each time.
                Cursor rs = db.rawQuery("select * from tbl_app where(status = 1) and " +
                        "adsType = '" + CryptoUtil.encrypt(AppHelper.adsNetwork("")) + "'", null);
                while (rs.moveToNext()) {
                    AppCoin coin = new AppCoin();
                    // Most columns are stored encrypted and decrypted here. campaignId and
                    // coinRate are stored as plain text.
                    coin.id = rs.getInt(rs.getColumnIndex("id"));
                    coin.thumb = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("appThumb")));
                    coin.appCode = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("appCode")));
                    coin.title = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("appTitle")));
                    coin.description = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("appDesc")));
                    coin.adsType = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("adsType")));
                    coin.campaignId = rs.getString(rs.getColumnIndex("campaignId"));
                    coin.coinInstall = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("coinInstall")));
                    coin.urlTracking = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("urlTracking")));
                    coin.coinRate = rs.getString(rs.getColumnIndex("coinRate"));
                    coin.requireSearchApp = rs.getInt(rs.getColumnIndex("requireSearchApp")) == 1;
                    coin.dialogGuide = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("dialogGuide")));
                    coin.marketAppName = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("marketAppName")));
                    coin.marketDeveloper = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("marketDeveloper")));
                    coin.marketUrl = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("marketUrl")));
                    coin.installLink = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("appneInstallLink")));
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    // installDate is parsed in the local-time format "yyyy-MM-dd HH:mm:ss" because
                    // the hour check below measures elapsed time from it.
                    coin.installDate = format.parse(rs.getString(rs.getColumnIndex("installDate")));
                    // The openDate result is not kept. A value that cannot be parsed still throws,
                    // and the catch then stops reading the remaining rows.
                    format.parse(rs.getString(rs.getColumnIndex("openDate")));
                    pendingCoins.add(coin);
                }
                rs.close();
            } catch (Exception ex) {
                Log.e(dbHelper.tag, ex.toString());
            }
            // Report installs that have been kept longer than the configured number of hours
            for (AppCoin installed : pendingCoins) {
                // The threshold in hours from key "007" is converted to milliseconds. A value of
                // "24" gives 86,400,000 ms, so an install recorded 25 hours ago qualifies and one
                // from 23 hours ago waits.
                if ((System.currentTimeMillis() - installed.installDate.getTime()) > (Double.parseDouble(CryptoUtil.decrypt(configStore.prefs.getString("007", "0"))) * 60 * 60 * 1000f)) {
                    // An offer is reported only if its app is still installed; one already removed
                    // is left at status 1 and is not reported.
                    if (AppHelper.isAppInstalled(getActivity(), installed.appCode))
                        new InstallFinishedTask().execute(installed);
                }
            }
            List<AppCoin> pendingApps = new ArrayList<>();
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                // Lists recent offers (status 0, created within the last 12 hours) together with
                // every waiting offer (status 1). Unlike the first query, this one does not filter
                // by network.
                Cursor rs = db.rawQuery("select * from tbl_app where (status = 0 and createDate >=datetime('now', '-" + 12 +
                        " Hour') )  or (status = 1)", null);
                while (rs.moveToNext()) {
                    AppCoin coin = new AppCoin();
                    coin.id = rs.getInt(rs.getColumnIndex("id"));
                    coin.thumb = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("appThumb")));
                    coin.appCode = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("appCode")));
                    coin.title = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("appTitle")));
                    coin.description = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("appDesc")));
                    coin.adsType = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("adsType")));
                    coin.campaignId = rs.getString(rs.getColumnIndex("campaignId"));
                    coin.coinInstall = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("coinInstall")));
                    coin.urlTracking = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("urlTracking")));
                    coin.coinRate = rs.getString(rs.getColumnIndex("coinRate"));
                    coin.requireSearchApp = rs.getInt(rs.getColumnIndex("requireSearchApp")) == 1;
                    coin.dialogGuide = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("dialogGuide")));
                    coin.marketAppName = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("marketAppName")));
                    coin.marketDeveloper = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("marketDeveloper")));
                    coin.marketUrl = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("marketUrl")));
                    coin.installLink = CryptoUtil.decrypt(rs.getString(rs.getColumnIndex("appneInstallLink")));
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    // an offer recorded from its detail screen and now installed waits "007" hours for its coins
                    if (rs.getInt(rs.getColumnIndex("status")) == 0 && AppHelper.isAppInstalled(getActivity(), coin.appCode))
                        dbHelper.updateAppStatus(coin, 1, new Date(), null, 0);
                    // Each row is listed whether or not its status was just moved to 1, so the
                    // in-memory entry does not show that change.
                    pendingApps.add(coin);
                }
                rs.close();
            } catch (Exception ex) {
                Log.e(dbHelper.tag, ex.toString());
            }
            // Local rows are shown before any network call, so the list is filled even when
            // offline.
            appCoins.addAll(pendingApps);
            appCoinAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new AppCoinCountEvent(0, appCoins.size()));

            // Server and partner fetches need a network. Without one, only the database rows above
            // are shown.
            if (AppUtils.isNetworkAvailable(getActivity())) {
                new SystemAdsTask().execute();

                // Partner offers are fetched only when flag "004" is set, and then with a
                // percentage chance from "005". A value of "30" passes when nextInt(100) returns 0
                // to 29, about 30% of the time.
                if (configStore.prefs.getBoolean("004", false) &&
                        (new Random()).nextInt(100) < Integer.parseInt(CryptoUtil.decrypt(configStore.prefs.getString("005", "0")))) {
                    // A thread-pool executor lets this run alongside SystemAdsTask instead of
                    // waiting for it on the default serial executor.
                    new AdUrlFetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
                }
            }
        } else {
            // System-only mode: the spinners stop, because no fetch will stop them, and the list
            // is replaced by the config-defined apps alone.
            try {
                progressBar.setVisibility(View.GONE);
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                if (appCoins != null && appCoins.size() > 0) {
                    appCoins.clear();
                }
                if (appCoins != null && systemAppCoins != null && systemAppCoins.size() > 0) {
                    appCoins.addAll(systemAppCoins);
                }
                appCoinAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Called from the main thread and from FilterPartnerAdsTask's worker thread. The method lock
     * plus the sessionValid flag let only the first caller open LoginActivity and finish the host
     * activity.
     */
    public synchronized void redirectToLogin() {
        if (AppConstants.sessionValid) {
            AppConstants.sessionValid = false;
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Sends the partner filter request, maps the approved app codes back to the entries in
     * partnerAppsJson, and adds offers that are neither recorded nor installed to appCoins on the
     * main thread.
     */
    public class FilterPartnerAdsTask extends AsyncTask<String, Void, Void> {
        // Filled on the worker thread; the list bound to the adapter changes only in onPostExecute.
        private final List<AppCoin> filtered = new ArrayList<>();

        @Override
        protected Void doInBackground(String... requests) {
            try {
                String appList = "";
                long start = System.currentTimeMillis();
                JSONObject response = new JSONObject(ApiClient.post(requests[0], getActivity()));
                // The request is parsed again only to log which app codes and which network were
                // submitted.
                JSONObject request = new JSONObject(requests[0]);
                JSONObject logs = new JSONObject();
                try {
                    JSONArray listApps = request.getJSONObject("parameters").getJSONArray("inputData").getJSONObject(0).getJSONArray("lstApps");
                    for (int m = 0; m < listApps.length(); m++) {
                        final JSONObject jsApps = listApps.getJSONObject(m);
                        // Builds a ';'-terminated list such as "a.b;c.d;" for the log.
                        appList += jsApps.getString("app_code") + ";";
                    }
                } catch (Exception ignore) {
                }
                logs.put("listApps", appList);
                logs.put("action", "Filter" + request.getJSONObject("parameters").getJSONArray("inputData").getJSONObject(0).getString("from_ads_network"));
                logs.put("timeServer", System.currentTimeMillis() - start);
                AppUtils.logEvent(getActivity(), "Filter" + request.getJSONObject("parameters").getJSONArray("inputData").getJSONObject(0).getString("from_ads_network"), logs);

                if (response.getString("status").equals("0")) {
                    // The data field is a string that holds a JSON array; only its first element,
                    // one network's batch, is used.
                    JSONObject data = new JSONArray(response.getString("data")).getJSONObject(0);
                    String fromAdsNetwork = data.getString("from_ads_network");
                    // A response for a different network than the current one is ignored entirely.
                    if (fromAdsNetwork.equals(AppHelper.adsNetwork(""))) {
                        JSONArray lstApps = data.getJSONArray("lstApps");
                        for (int i = 0; i < lstApps.length(); i++) {
                            JSONObject app = lstApps.getJSONObject(i);
                            // Each approved code is matched against every submitted entry. Codes
                            // listed in installedPrefs are skipped. If onRefresh has set
                            // partnerAppsJson to null, this throws, the catch at 814 logs it and
                            // nothing is added.
                            for (int j = 0; j < partnerAppsJson.length(); j++) {
                                JSONObject filterApp = partnerAppsJson.getJSONObject(j);
                                if (filterApp.getString("app_code").equals(app.getString("app_code")) && !installedPrefs.contains(app.getString("app_code"))) {
                                    AppCoin coin = new AppCoin();
                                    try {
                                        // Coins equal the rate from key "009" times the offer's
                                        // revenue rate, truncated. A rate of 100 with "0.357"
                                        // gives 35.7, stored as "35".
                                        int coinRate = Integer.parseInt(CryptoUtil.decrypt(configStore.prefs.getString("009", "0")));
                                        Double rate = Double.valueOf(filterApp.getString("revenue_rate"));
                                        coin.coinInstall = String.valueOf((int) (coinRate * rate));
                                        coin.adsType = fromAdsNetwork;
                                        coin.description = filterApp.getString("app_description");
                                        coin.thumb = filterApp.getString("app_urlImg");
                                        coin.title = filterApp.getString("app_title");
                                        coin.appCode = filterApp.getString("app_code");
                                        coin.installLink = filterApp.getString("app_url");
                                        partnerAppCoins.add(coin);
                                        // Scans only the entries before the one just added (k
                                        // stops at size - 1). When an earlier entry has the same
                                        // appCode, remove(coin) is called on the list.
                                        for (int k = 0; k < partnerAppCoins.size() - 1; k++) {
                                            if (partnerAppCoins.get(k).appCode.equals(coin.appCode)) {
                                                partnerAppCoins.remove(coin);
                                            }
                                        }
                                    } catch (Exception ex) {
                                        Log.e("FilterPartnerAds", ex.toString());
                                    }
                                }
                            }
                        }
                        // Filtering runs over all accumulated partner offers, not only this
                        // response. Offers already in tbl_app or installed on the device are left
                        // out.
                        for (AppCoin coin : partnerAppCoins) {
                            if (!dbHelper.isAppRecorded(coin) && !AppHelper.isAppInstalled(getContext(), coin.appCode)) {
                                filtered.add(coin);
                            }
                        }
                    }
                } else if (response.getString("status").equals("1") &&
                        response.getString("message").startsWith("SESSION_INVALID:")) {
                    // Called from the worker thread. The method's lock and flag allow only one
                    // login redirect.
                    redirectToLogin();
                }
            } catch (Exception e) {
                Log.e(TAG, "FilterPartnerAds: Exception: " + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Merged on the main thread with the same adsType and appCode key, so an offer
                // already shown is not added twice.
                for (AppCoin coin : filtered) {
                    if (!containsCoin(appCoins, coin)) {
                        appCoins.add(coin);
                    }
                }
                appCoinAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new AppCoinCountEvent(0, appCoins.size()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Two offers match only when both adsType and appCode are equal. For example, the same app
     * code under "system" and under a network name counts as two offers. campaignId plays no part.
     */
    public boolean containsCoin(List<AppCoin> objects, AppCoin candidate) {
        for (AppCoin coin : objects) {
            if (coin.adsType.equals(candidate.adsType) && coin.appCode.equals(candidate.appCode))
                return true;
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The cast depends on onCreate having assigned a LoginCallbackManagerImpl. Results are
        // forwarded after the list is redrawn.
        appCoinAdapter.notifyDataSetChanged();
        ((LoginCallbackManagerImpl) callbackManager).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Reads of the remote config go through configStore in every later method, so it is
        // created first.
        configStore = new EarnConfigPrefs(getContext());

        firstLoad = true;
        // A new fragment instance starts with an empty list. The adapter made in onCreateView
        // binds to this new list object.
        appCoins = new ArrayList<>();
        dbHelper = new NotificationDbHelper(getActivity());

        callbackManager = new LoginCallbackManagerImpl();
        FacebookLoginHelper loginHelper = facebookLoginHelper = new FacebookLoginHelper(this);
        LoginCallbackManager manager = callbackManager;
        FacebookLoginCallback<FacebookLoginResult> loginCallback = new FacebookLoginCallback<FacebookLoginResult>() {
            @Override
            public void onSuccess(FacebookLoginResult result) {
            }

            @Override
            public void onError(FacebookLoginException exception) {
            }

            @Override
            public void onCancel() {
            }

        };
        // callbackManager was assigned a LoginCallbackManagerImpl above, so the check passes
        // before the empty login callback is registered with the helper's login manager.
        if (!(manager instanceof LoginCallbackManagerImpl)) {
            throw new FacebookLoginException("Unexpected CallbackManager, please use the provided Factory.");
        }
        LoginCallbackRegistrar.register(loginHelper.loginManager, (LoginCallbackManagerImpl) manager, loginCallback);

        // These prefs are created here, before onCreateView and onResume read them for requests,
        // labels and the referral check.
        accountPrefs = getActivity().getSharedPreferences("accountInfo", Context.MODE_PRIVATE);
        guidePrefs = getActivity().getSharedPreferences("guide", Context.MODE_PRIVATE);
        installedPrefs = getActivity().getSharedPreferences("appNextInstalled", Context.MODE_PRIVATE);
        getActivity().getSharedPreferences("listAppInstalled", Context.MODE_PRIVATE);

        try {
            // Cleared before parsing, so repeated onCreate calls do not duplicate entries. A
            // missing or malformed value in key "122" throws, and only the entries parsed before
            // the failure remain.
            systemAppCoins.clear();
            JSONArray systemApps = new JSONArray(configStore.prefs.getString("122", ""));
            for (int i = 0; i < systemApps.length(); i++) {
                AppCoin systemApp = new AppCoin();
                JSONObject app = systemApps.getJSONObject(i);
                systemApp.coinInstall = app.getString("coin");
                systemApp.description = app.getString("app_description");
                systemApp.thumb = app.getString("app_icon");
                systemApp.appCode = app.getString("app_code");
                systemApp.title = app.getString("app_name");
                // The fixed type "system" keeps these entries distinct, in containsCoin, from
                // offers that carry a network's name.
                systemApp.adsType = "system";
                systemApp.requireSearchApp = false;
                systemAppCoins.add(systemApp);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Loaded early so the reward video tile can show it immediately when it is ready.
        interstitialAd = new MoPubInterstitial(getActivity(), "");
        interstitialAd.setInterstitialAdListener(new InterstitialCallback(this));
        interstitialAd.load();
    }

    @Override
    public void onDestroyView() {
        // The guide arrow stops animating with the view it moves.
        handler.removeCallbacks(arrowGuideRunnable);
        // Callbacks are removed before the superclass tears the view down.
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Nulling the partner entries means a filter task still in flight finds nothing to match
        // and adds nothing.
        partnerAppsJson = null;
        appCoins.clear();
        appCoinAdapter.notifyDataSetChanged();
        try {
            // Stops the arrow loop and hides the arrow, so a refresh ends the guide even if it is
            // still animating.
            handler.removeCallbacks(arrowGuideRunnable);
            arrowGuideImage.setVisibility(View.GONE);
        } catch (Exception ex) {
            Log.e(TAG, "hideArrowGuide: " + ex.toString());
        }
        if (AppUtils.isNetworkAvailable(getActivity())) {
            loadAppCoins();
        } else {
            // Offline, the list stays empty and only the refresh spinner is stopped.
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment rebuilds the list, so an install made from the detail screen
        // is picked up here.
        loadAppCoins();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offer_wall_fragment, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        arrowGuideImage = (ImageView) view.findViewById(R.id.imgArrowGuide);
        policyImage = (ImageView) view.findViewById(R.id.image_policy);
        rewardVideoLayout = (RelativeLayout) view.findViewById(R.id.layout_reward_video);

        dailyLoginLayout = view.findViewById(R.id.layout_daily_login);

        luckyWheelLayout = view.findViewById(R.id.layout_lucky_wheel);

        referralLayout = (RelativeLayout) view.findViewById(R.id.layous_referral);
        shareLayout = (RelativeLayout) view.findViewById(R.id.layout_share);
        shareAppLayout = (RelativeLayout) view.findViewById(R.id.sharelayout);
        adColonyLayout = (RelativeLayout) view.findViewById(R.id.layout_ad_colony);
        vungleLayout = (RelativeLayout) view.findViewById(R.id.layout_vungle);
        websiteLayout = (RelativeLayout) view.findViewById(R.id.layout_website);
        totalCoinsText = (TextView) view.findViewById(R.id.txt_total_coins);
        referralText = (TextView) view.findViewById(R.id.txt_referral);
        shareText = (TextView) view.findViewById(R.id.txt_share);
        infoText = (TextView) view.findViewById(R.id.txt_info);
        rewardText = (TextView) view.findViewById(R.id.txt_reward);
        helpText = (TextView) view.findViewById(R.id.txt_help);
        // The total shown comes from config key "100" decrypted to an integer and inserted into an
        // HTML label.
        totalCoinsText.setText(Html.fromHtml(String.format(getString(R.string.label_total_coins),
                Integer.valueOf(CryptoUtil.decrypt(configStore.prefs.getString("100", "0"))))));
        infoText.setText(Html.fromHtml(getString(R.string.label_info)));
        rewardText.setText(Html.fromHtml(getString(R.string.label_reward_video)));
        helpText.setText(Html.fromHtml(getString(R.string.label_help)));
        // The referral label is an HTML prefix from key "082" followed by the formatted referral
        // code.
        referralText.setText(Html.fromHtml(CryptoUtil.decrypt(configStore.prefs.getString("082", ""))
                + String.format(getString(R.string.label_referral), accountPrefs.getString("referralCode", null))));
        shareText.setText(Html.fromHtml(getString(R.string.label_share)));
        configPrefs = getActivity().getSharedPreferences("configApp", Context.MODE_PRIVATE);

        vungleLayout.setVisibility(configStore.prefs.getBoolean("116", false) ? View.VISIBLE : View.GONE);
        adColonyLayout.setVisibility(configStore.prefs.getBoolean("037", false) ? View.VISIBLE : View.GONE);
        // The website tile needs flag "025" and a non-empty country found in key "123" by
        // substring match. With "VN,TH" a country of "VN" shows it; an empty country hides it.
        if (configStore.prefs.getBoolean("025", false)) {
            String country = accountPrefs.getString("country", "");
            websiteLayout.setVisibility(View.VISIBLE);
            if (configStore.prefs.getString("123", "").contains(country) && !TextUtils.isEmpty(country)) {

                websiteLayout.setVisibility(View.VISIBLE);
            } else {
                websiteLayout.setVisibility(View.GONE);
            }

        } else {
            websiteLayout.setVisibility(View.GONE);
        }
        rewardVideoLayout.setVisibility(configStore.prefs.getBoolean("033", false) ? View.VISIBLE : View.GONE);
        luckyWheelLayout.setVisibility(configStore.prefs.getBoolean("110", false) ? View.VISIBLE : View.GONE);
        rewardVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The interstitial is shown only if more than 60 seconds have passed since the
                // last one and it has loaded. Thirty seconds after the last one, the fallback runs
                // instead.
                long lastInterstitialTime = configStore.getLastInterstitialTime();
                long currentTime = System.currentTimeMillis();

                if (currentTime - lastInterstitialTime > 60 * 1000) {
                    if (interstitialAd != null && interstitialAd.isReady()) {
                        interstitialAd.show();
                    } else {
                        showRewardAdOrFallback();
                    }
                } else {
                    showRewardAdOrFallback();
                }

            }
        });

        luckyWheelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), LuckyWheelActivity.class));
            }
        });

        adColonyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter key includes the calendar day, so each day starts a new count from
                // 0.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyy");
                int countAdColony = configPrefs.getInt("countAdcolony_" + simpleDateFormat.format(new Date()), 0);
                // The daily cap comes from key "042". When the counter has reached it, only the
                // no-ads toast is shown.
                if (countAdColony < Integer.parseInt(CryptoUtil.decrypt(configStore.prefs.getString("042", "0")))) {
                    // The count rises only when an ad is actually shown. Otherwise a new ad is
                    // requested and the user is told there is none yet.
                    if (rewardAdController != null && !rewardAdController.isExpired()) {
                        rewardAdController.show();
                        SharedPreferences.Editor editor = configPrefs.edit();
                        editor.putInt("countAdcolony_" + simpleDateFormat.format(new Date()), countAdColony + 1);
                        editor.apply();
                    } else {
                        AdManager2.requestInterstitial(CryptoUtil.decrypt(configStore.prefs.getString("039", "")), rewardAdCallback, null);
                        Toast.makeText(getActivity(), getString(R.string.noads), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.noads), Toast.LENGTH_SHORT).show();
                }
            }
        });

        websiteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), VisitWebsiteActivity.class));
            }
        });

        vungleLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyy");
                int countVungle = configPrefs.getInt("countVungle_" + simpleDateFormat.format(new Date()), 0);
                // The daily cap comes from int key "118", default 10. The formatter and current
                // count go to the callback, which receives the playback result.
                if (countVungle < configStore.prefs.getInt("118", 10)) {

                    try {
                        if (Vungle.canPlayAd("VUNGLE_PLACEMENT_ID")) {
                            Vungle.playAd("VUNGLE_PLACEMENT_ID", null, new VungleRewardCallback(OfferWallFragment.this, simpleDateFormat, countVungle));
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.noads), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getActivity(), getString(R.string.noads), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.noads), Toast.LENGTH_SHORT).show();
                }

            }
        });

        dailyLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DailyLoginActivity.class);
                startActivity(intent);
            }
        });

        referralLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipped once the fragment is detached. The host must be a MainActivity for the
                // cast to succeed.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showReferralCodeDialog();
                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ShareLinkActivity.class));

            }
        });

        shareAppLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_SUBJECT, CryptoUtil.decrypt(configStore.prefs.getString("077", "")));
                    // The message text replaces the placeholder #referal_code# with the user's
                    // code, then adds a newline and the text from key "081".
                    i.putExtra(Intent.EXTRA_TEXT, CryptoUtil.decrypt(configStore.prefs.getString("078", "")).replace("#referal_code#", accountPrefs.getString("referralCode", null)) + "\n" + CryptoUtil.decrypt(configStore.prefs.getString("081", "")));
                    i.setType("text/plain");

                    startActivity(i);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        });

        policyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PolicyPrivacyWeb.class);
                intent.putExtra("POLICY_PRIVACY", getString(R.string.url_policy_privacy));
                startActivity(intent);
            }
        });

        try {
            // The referral tile is hidden when hideReferral says so, when it is already flagged,
            // or when more than referralDays days have passed since the first install; that last
            // case sets the flag so later checks skip the arithmetic.
            if (!AppHelper.hideReferral()) {
                boolean isReferralCode = accountPrefs.getBoolean("isReferralCode", false);
                // With no stored install time the default 0 makes the elapsed time huge, so the
                // tile is hidden and flagged at once.
                long installTime = accountPrefs.getLong("installFirstTime", 0);
                if (!isReferralCode) {
                    if (System.currentTimeMillis() - installTime > AppConstants.referralDays * 24 * 60 * 60 * 1000) {
                        SharedPreferences.Editor editor = accountPrefs.edit();
                        editor.putBoolean("isReferralCode", true);
                        editor.apply();
                        referralLayout.setVisibility(View.GONE);
                    }
                } else {
                    referralLayout.setVisibility(View.GONE);
                }
            } else {
                referralLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }

        // Bound to the current appCoins object. Code that replaces the list rather than changing
        // it must rebind the adapter.
        appCoinAdapter = new CoinListAdapter(getActivity(), appCoins);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new FadeItemAnimator());

        // Reuse the click helper already attached to the list, if any
        RecyclerClickHelper clickHelper = (RecyclerClickHelper) recyclerView.getTag(R.id.item_click_support);
        (clickHelper == null ? new RecyclerClickHelper(recyclerView) : clickHelper).onItemClickListener = new RecyclerClickHelper.ItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView parent, int position, View v) {
                try {
                    // A tap opens the detail screen only when online and when the position is
                    // still inside the list, which may have shrunk since the row was drawn.
                    if (AppUtils.isNetworkAvailable(getActivity()) && appCoins.size() > position) {
                        Intent intent = new Intent(getActivity(), DetailAppActivity.class);
                        intent.putExtra("appCoin", (Parcelable) appCoins.get(position));
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                    Log.e(TAG, ex.toString());
                }
            }
        };

        // Needed by the ad-colony tile to request a new ad when none is ready.
        rewardAdCallback = new RewardAdCallback(this);
        // Storage thresholds in bytes required before ads are loaded and before the SDK
        // initializes.
        VungleSettings settings = new VungleSettings.Builder()
                .setMinimumSpaceForAd(20971520L)
                .setMinimumSpaceForInit(22020096L)
                .build();
        Vungle.init("", getActivity().getApplicationContext(), new VungleInitListener(this), settings);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(this);

        recyclerView.setAdapter(appCoinAdapter);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // Only the first view after onCreate forces the spinner visible. SystemAdsTask or
        // system-only mode hides it again.
        if (firstLoad) {
            progressBar.setVisibility(View.VISIBLE);
            firstLoad = false;
        }
        return view;
    }

    /**
     * Launches the app whose package name comes from config key "095". A missing launch intent or
     * a start failure is only logged.
     */
    public void showRewardAdOrFallback() {
        try {
            startActivity(AppHelper.getLaunchIntent(getActivity().getPackageManager(),
                    CryptoUtil.decrypt(configStore.prefs.getString("095", ""))));
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
    }
}
