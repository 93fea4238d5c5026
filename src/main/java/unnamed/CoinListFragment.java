/*
 * Lists stored apps that are due for another daily open, and reports such an open to the server.
 * onCreate builds the settings, database and account-prefs handles. onCreateView builds the list
 * over the static appCoins and calls loadCoins, which needs both of those steps done first.
 * loadCoins queries the local table, refills appCoins, toggles the empty view, posts the count on
 * EventBus and notifies the adapter, and pull-to-refresh repeats it. OpenAppTask sends the open
 * request in the background and, on success, stores the new balance, updates the row and drops the
 * item from the list.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordetra.freeapp2021.entity.AppCoin;
import com.dordetra.freeapp2021.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CoinListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so it outlives any one fragment instance; loadCoins clears and refills this same
     * object rather than replacing it, so the list handed to the adapter is the one that changes.
     */
    public static List<AppCoin> appCoins = new ArrayList<>();

    public EarnConfigPrefs settings;
    public NotificationDbHelper database;
    public CoinListAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public SwipeRefreshLayout swipeRefresh;
    public SharedPreferences accountPrefs;
    public ProgressDialog progressDialog;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView runs loadCoins, because loadCoins reads settings and
        // database.
        settings = new EarnConfigPrefs(requireContext());
        database = new NotificationDbHelper(requireActivity());
        accountPrefs = requireActivity().getSharedPreferences("accountInfo", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coin_list, container, false);

        emptyView = view.findViewById(R.id.empty_stats_view);
        recyclerView = view.findViewById(R.id.recycler_view);

        // The adapter gets the shared static list itself, so later changes to appCoins only need a
        // notify call.
        adapter = new CoinListAdapter(requireActivity(), appCoins);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new FadeItemAnimator());
        // reuse the click helper already bound to the list, if there is one
        RecyclerClickHelper recyclerClickHelper = (RecyclerClickHelper) recyclerView.getTag(R.id.item_click_support);
        if (recyclerClickHelper == null) {
            recyclerClickHelper = new RecyclerClickHelper(recyclerView);
        }
        // The click listener is replaced each time the view is created, whether the helper was
        // reused or just built.
        recyclerClickHelper.onItemClickListener = new OpenAppClickListener(this);

        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);

        recyclerView.setAdapter(adapter);

        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        // Must follow the assignment of emptyView and adapter, since loadCoins writes to both.
        loadCoins();

        return view;
    }

    /**
     * Rebuilds appCoins from rows with status 2. The three thresholds are stored settings passed
     * through CryptoUtil.decrypt, with "0" as the stored default. A value that does not parse throws
     * here, before the try, and nothing is loaded.
     */
    public final void loadCoins() {
        appCoins.clear();
        int systemMinHours = Integer.parseInt(CryptoUtil.decrypt(settings.prefs.getString("020", "0")));
        int systemMaxDays = Integer.parseInt(CryptoUtil.decrypt(settings.prefs.getString("013", "0")));
        // Parsed as a double, then truncated, so a stored "7.9" gives 7 days.
        int networkMaxDays = (int) Double.parseDouble(CryptoUtil.decrypt(settings.prefs.getString("021", "0")));
        ArrayList<AppCoin> list = new ArrayList<>();
        // An exception from the query, a decrypt or a date parse ends the loop and is logged; rows
        // finished before it stay in list and are still published below.
        try {
            // installed apps that are due to be opened again today
            Cursor cursor = database.getReadableDatabase()
                    .rawQuery("select * from tbl_app where status = 2 and date('now','-1 days') >= date(openDate) and (  (adsType = '"
                    + CryptoUtil.encrypt("system") + "' and datetime('now','-" + systemMinHours
                    + " Hour') > installDate and (datetime('now','-" + systemMaxDays
                    + " days') < installDate))  or (adsType = '" + CryptoUtil.encrypt(AppHelper.adsNetwork(""))
                    + "' and datetime('now','-24 Hour') > installDate and (datetime('now','-" + networkMaxDays
                    + " days') < installDate))) ", null);
            // A row gets here only if it has status 2, was last opened on or before yesterday, and
            // falls in an install-time window: for the system type, older than systemMinHours
            // hours but newer than systemMaxDays days; for the network type, older than 24 hours
            // but newer than networkMaxDays days. With 48 and 5, a system app installed 3 days ago
            // passes and one installed 1 day ago does not. adsType is compared against encrypted
            // names because the column is stored encrypted, as the decrypt below shows.
            while (cursor.moveToNext()) {
                AppCoin coin = new AppCoin();
                coin.id = cursor.getInt(cursor.getColumnIndex("id"));
                coin.thumb = CryptoUtil.decrypt(cursor.getString(cursor.getColumnIndex("appThumb")));
                coin.appCode = CryptoUtil.decrypt(cursor.getString(cursor.getColumnIndex("appCode")));
                coin.title = CryptoUtil.decrypt(cursor.getString(cursor.getColumnIndex("appTitle")));
                coin.description = CryptoUtil.decrypt(cursor.getString(cursor.getColumnIndex("appDesc")));
                coin.adsType = CryptoUtil.decrypt(cursor.getString(cursor.getColumnIndex("adsType")));
                // campaignId, coinOpen and coinRate are read as stored, without decrypt, unlike
                // the other text columns.
                coin.campaignId = cursor.getString(cursor.getColumnIndex("campaignId"));
                coin.coinOpen = cursor.getString(cursor.getColumnIndex("coinOpen"));
                coin.coinInstall = CryptoUtil.decrypt(cursor.getString(cursor.getColumnIndex("coinInstall")));
                coin.urlTracking = CryptoUtil.decrypt(cursor.getString(cursor.getColumnIndex("urlTracking")));
                coin.coinRate = cursor.getString(cursor.getColumnIndex("coinRate"));
                // Only a stored 1 counts as true; 0, any other value or NULL (read as 0) gives
                // false.
                coin.requireSearchApp = cursor.getInt(cursor.getColumnIndex("requireSearchApp")) == 1;
                coin.dialogGuide = CryptoUtil.decrypt(cursor.getString(cursor.getColumnIndex("dialogGuide")));
                coin.marketAppName = CryptoUtil.decrypt(cursor.getString(cursor.getColumnIndex("marketAppName")));
                coin.marketDeveloper = CryptoUtil.decrypt(cursor.getString(cursor.getColumnIndex("marketDeveloper")));
                coin.marketUrl = CryptoUtil.decrypt(cursor.getString(cursor.getColumnIndex("marketUrl")));
                coin.installLink = CryptoUtil.decrypt(cursor.getString(cursor.getColumnIndex("appneInstallLink")));
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // Parsed with the device's default locale; a malformed value throws and stops the
                // loop at this row.
                coin.installDate = format.parse(cursor.getString(cursor.getColumnIndex("installDate")));
                format.parse(cursor.getString(cursor.getColumnIndex("openDate")));
                coin.countOpen = cursor.getInt(cursor.getColumnIndex("countOpen"));
                list.add(coin);
            }
            cursor.close();
        } catch (Exception e) {
            Log.e(database.tag, e.toString());
        }
        // Runs after the try, so a load that stopped partway still shows what was read.
        appCoins.addAll(list);
        emptyView.setVisibility(appCoins.size() > 0 ? View.GONE : View.VISIBLE);
        // Subscribers on the default EventBus receive the new count, 0 included.
        EventBus.getDefault().post(new AppCoinCountEvent(1, appCoins.size()));
        // A full notify is used because the whole list was rebuilt.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // The spinner is set and cleared within this one call, since loadCoins runs synchronously
        // on this thread.
        swipeRefresh.setRefreshing(true);
        appCoins.clear();
        loadCoins();
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Reports one daily open for a coin in the background and applies the reply on the main
     * thread. onPostExecute dismisses progressDialog first, so that field must be set before the
     * task runs; a failure there is caught and skips the rest of the reply.
     */
    public class OpenAppTask extends AsyncTask<AppCoin, Void, JSONObject> {

        /**
         * Replaced by the coin passed to execute, so onPostExecute updates and removes that same
         * object.
         */
        public AppCoin coin = new AppCoin();

        @Override
        public JSONObject doInBackground(AppCoin... appCoins) {
            JSONObject jsonObject = new JSONObject(), eventData = new JSONObject(), parameters = new JSONObject();
            coin = appCoins[0];

            try {
                // With a VPN active nothing is sent and null is returned; onPostExecute then
                // throws on the null reply inside its try, logs it and leaves the list unchanged.
                if (AppHelper.isVpnConnected()) {
                    return null;
                } else {
                    JSONObject inputData = new JSONObject();
                    inputData.put("app_id", "");
                    inputData.put("app_code", coin.appCode);
                    inputData.put("app_name", coin.title);
                    inputData.put("os", "android");
                    inputData.put("package_name", requireContext().getPackageName());
                    inputData.put("from_ads_network", coin.adsType);
                    inputData.put("coin", coin.coinOpen);

                    // locale device
                    Locale current = Locale.getDefault();
                    // Language and country joined with an underscore, for example "en_US".
                    String locale = current.getLanguage() + "_" + current.getCountry();
                    inputData.put("language", locale);

                    inputData.put("device_id", accountPrefs.getString("deviceId", ""));
                    // A stored null makes put drop the key, so a missing country leaves "country"
                    // out of the request, while a missing deviceId is sent as "".
                    inputData.put("country", accountPrefs.getString("country", null));


                    // user_information object
                    JSONObject user_information = new JSONObject();
                    user_information.put("user_id", accountPrefs.getString("userId", null));
                    user_information.put("country", accountPrefs.getString("country", null));

                    parameters.put("userExecute", user_information);
                    parameters.put("inputData", inputData);

                    jsonObject.put("request", "api");
                    jsonObject.put("session_id", accountPrefs.getString("sessionId", null));
                    jsonObject.put("function", "App.OpenAppDaily");
                    jsonObject.put("parameters", parameters);

                    AppConstants.lastRequest = jsonObject.toString();

                    // send the request to the server
                    long startTime = System.currentTimeMillis();
                    // A reply that is not valid JSON throws at the next line, so null is returned
                    // and no event is logged.
                    String responseData = ApiClient.post(jsonObject.toString(), requireActivity());
                    jsonObject = new JSONObject(responseData);

                    // log the event
                    eventData.put("action", "ShowAppForOpen");
                    eventData.put("adsNetwork", coin.adsType);
                    eventData.put("appCode", coin.appCode);
                    eventData.put("appName", coin.title);
                    // Round-trip time in milliseconds, measured from just before the post to after
                    // the reply was parsed.
                    eventData.put("timeServer", System.currentTimeMillis() - startTime);
                    AppUtils.logEvent(requireContext(), "ShowAppForOpen", eventData);

                    return jsonObject;
                }
            } catch (Exception e) {
                Log.e("GetCoinFragment", e.toString());
            }
            return null;
        }

        @Override
        public void onPostExecute(JSONObject jsonObject) {
            try {
                progressDialog.dismiss();
                Log.e("GetCoinFragment", "OpenApp: " + jsonObject);
                // Status "0" is the success path: the server's balance replaces the stored one,
                // updateAppStatus gets status 2, the current date and countOpen + 1, and the coin
                // leaves the shown list without a reload.
                if (jsonObject.getString("status").equals("0")) {
                    SharedPreferences.Editor editor = accountPrefs.edit();
                    editor.putString("balance", jsonObject.getJSONObject("account").getString("balance"));
                    editor.apply();
                    database.updateAppStatus(coin, 2, null, new Date(), coin.countOpen + 1);
                    appCoins.remove(coin);
                    adapter.notifyDataSetChanged();
                } else if (jsonObject.getString("status").equals("1")) {
                    // The flag is cleared before CreateAccountTask starts, so repeated
                    // invalid-session replies start at most one task until something sets
                    // sessionValid back to true; other statuses and messages change nothing.
                    if (jsonObject.getString("message").startsWith("SESSION_INVALID:")) {
                        if (AppConstants.sessionValid) {
                            AppConstants.sessionValid = false;
                            try {
                                new CreateAccountTask(requireContext()).execute();
                            } catch (Exception e) {
                                Log.e("GetCoinFragment", e.toString());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("GetCoinFragment", e.toString());
            }
            super.onPostExecute(jsonObject);
        }
    }

}
