/*
 * Runs a prize-wheel screen. Prize labels come from a comma-separated stored setting, and each one
 * gets a colour by its position and a coin image before going to the wheel's view. A tap spins the
 * wheel only when the saved last-spin time is older than a cooldown, which another stored setting
 * gives in hours. The spin time is saved at once, and the landing is passed to
 * WheelAnimationListener and then to LuckyWheelSpinHandler. refreshCountdown shows the time left
 * under the same cooldown rule, and GetCoinsTask posts a coin award in the background, shows the
 * server's answer and keeps the stored balance in step.
 */
package com.dordetra.freeapp2021.acts;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.widget.wheel.LuckyWheel;
import com.dordetra.freeapp2021.widget.wheel.WheelItem;
import com.dordetra.freeapp2021.widget.wheel.WheelView;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.CryptoUtil;
import unnamed.AppUtils;
import unnamed.BalanceOkListener;
import unnamed.BannerAdListener;
import unnamed.CreateAccountTask;
import unnamed.EarnConfigPrefs;
import unnamed.MessageOkListener;
import unnamed.LuckyWheelSpinHandler;
import unnamed.WheelAnimationListener;

public class LuckyWheelActivity extends AppCompatActivity {

    public final String logTag = LuckyWheelActivity.class.getSimpleName();

    public EarnConfigPrefs settings;
    /**
     * Default for a missing "timeLucky" entry, so a first-ever tap sees the whole epoch time as
     * elapsed and the cooldown check passes.
     */
    public static final int ZERO = 0;
    /**
     * Private preference file that holds only the last spin time under "timeLucky".
     */
    public SharedPreferences prefs;
    public ProgressDialog progressDialog;
    public LuckyWheel wheel;
    public TextView timerText;
    /** The running cooldown, cancelled when the screen is destroyed. */
    public CountDownTimer countdown;
    public MoPubView adView;

    /**
     * The same list object is handed to the wheel view, so its order fixes both segment colours
     * and which item index r picks.
     */
    public List<WheelItem> prizes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_wheel);

        adView = findViewById(R.id.adView);
        adView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
        adView.setBannerAdListener(new BannerAdListener(this));
        adView.loadAd();
        settings = new EarnConfigPrefs(this);
        prefs = getSharedPreferences("lucky_wheel", MODE_PRIVATE);
        timerText = findViewById(R.id.timerText);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.orange));
        }
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }

        wheel = findViewById(R.id.wheel);
        wheel.setOnClickListener(view -> {
            // Both this check and refreshCountdown read the same key and setting, so the dialog
            // and the timer text follow one rule.
            long lastTime = prefs.getLong("timeLucky", ZERO);
            long elapsed = System.currentTimeMillis() - lastTime;
            // The stored setting is a number of hours, turned into milliseconds, e.g. "2" gives 2
            // * 3,600,000 = 7,200,000 ms.
            long interval = Integer.parseInt(CryptoUtil.decrypt(settings.prefs.getString("003", ""))) * 60 * 60 * 1000;
            if (elapsed > interval) {
                // Disabling the wheel stops further taps from starting a second animation while
                // this one runs.
                wheel.setEnabled(false);
                Random random = new Random();
                // r runs from 1 to the item count, and the (r - 0.5) term below relies on that
                // 1-based range to aim at a segment's centre.
                int r = random.nextInt(prizes.size()) + 1;

                WheelView wheelView = wheel.wheelView;
                ViewPropertyAnimator animator = wheelView.animate();

                // Five turns, then segment r (clockwise from three o'clock) stops at the top.
                long duration = 3000;
                float sweep = 360f / prizes.size();
                // With 8 items the sweep is 45; from rotation 100, the base becomes 0, and r = 1
                // gives 1800 + 270 - 22.5 = 2047.5 degrees, so the spin always turns forward from
                // a whole-turn base.
                float rotation = wheelView.getRotation() - wheelView.getRotation() % 360 + 360 * 5 + 270 - (r - 0.5f) * sweep;

                animator.setDuration(duration)
                        .rotation(rotation)
                        .setListener(new WheelAnimationListener(wheelView, r));

                // The time is saved when the spin starts, not when it lands, so leaving during the
                // animation still starts the cooldown.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong("timeLucky", System.currentTimeMillis());
                editor.apply();
            } else {
                // Reached while the cooldown is still running, and no spin or time update happens.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.mipmap.wheel_diag_icon);
                builder.setTitle(getString(R.string.wheel_wait));
                builder.setMessage(getString(R.string.lucky_warning));
                builder.create().show();
            }
        });

        prizes = new ArrayList<>();
        // Each comma-separated piece becomes one segment in the same order, and its text becomes
        // the item's label.
        String[] list = CryptoUtil.decrypt(settings.prefs.getString("102", "")).split(",");
        for (int i = 0; i < list.length; i++) {
            int color = Color.parseColor("#ffffff");
            // The index sets in these checks do not overlap, so at most one branch replaces the
            // default colour, and indexes above 15 keep it.
            if (i == 0 || i == 2 || i == 5 || i == 8 || i == 10 || i == 13) {
                color = Color.parseColor("#ebd80f");
            }
            if (i == 1 || i == 7) {
                color = Color.parseColor("#0067d3");
            }
            if (i == 4) {
                color = Color.parseColor("#8f1607");
            }
            if (i == 14) {
                color = Color.parseColor("#6d0aa2");
            }
            if (i == 11) {
                color = Color.parseColor("#ec4a3e");
            }
            if (i == 3 || i == 6 || i == 9 || i == 12 || i == 15) {
                color = Color.parseColor("#429900");
            }
            // The coin bitmap is decoded again for every item rather than shared.
            WheelItem prize = new WheelItem(color, BitmapFactory.decodeResource(getResources(), R.drawable.coin), list[i]);
            prizes.add(prize);
        }

        WheelView wheelView = wheel.wheelView;
        // The items are assigned directly, so invalidate is needed for the view to redraw with the
        // new segments.
        wheelView.items = prizes;
        wheelView.invalidate();
        wheel.setLuckyWheelReachTheTarget(new LuckyWheelSpinHandler(this));

        // Runs after the wheel is set up, so the timer text shows the current cooldown state as
        // soon as the screen opens.
        refreshCountdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to timerText after the screen is gone.
        if (countdown != null) {
            countdown.cancel();
        }
        if (adView != null) {
            adView.destroy();
        }
    }

    public final void refreshCountdown() {
        long lastTime = prefs.getLong("timeLucky", ZERO);
        long elapsed = System.currentTimeMillis() - lastTime;
        long interval = Integer.parseInt(CryptoUtil.decrypt(settings.prefs.getString("003", ""))) * 60 * 60 * 1000;

        if (elapsed < interval) {
            // Counts down only the remaining part of the cooldown and ticks once per second.
            countdown = new CountDownTimer(interval - elapsed, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Hours, then minutes and seconds left over after whole larger units, e.g.
                    // 3,725,000 ms gives 1 h, 62 - 60 = 2 min, 3725 - 3720 = 5 s.
                    String hms = String.format(getString(R.string.time_left), TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    timerText.setText(hms);
                }

                public void onFinish() {
                    timerText.setText(getString(R.string.click_to_spin));
                }
            }.start();
        } else {
            timerText.setText(getString(R.string.click_to_spin));
        }
    }

    /**
     * Takes the number of coins to add as its first argument and returns the server reply, a local
     * "vpn" status, or null when building or sending the request fails.
     */
    public class GetCoinsTask extends AsyncTask<Integer, Void, JSONObject> {

        @Override
        public JSONObject doInBackground(Integer... params) {

            JSONObject responseObj = null;
            JSONObject requestObj = new JSONObject();
            JSONObject paramsObj = new JSONObject();
            SharedPreferences accountInfo = getSharedPreferences("accountInfo", MODE_PRIVATE);

            try {

                // The VPN case never contacts the server, and onPostExecute matches this "vpn"
                // status to show a warning.
                if (AppHelper.isVpnConnected()) {
                    /*
                    If user has a VPN active, we don't let him do anything and we return this object.
                     */
                    responseObj = new JSONObject("{\"status\":\"vpn\"}");
                } else {

                    // The request nests the user and country under userExecute, and the coin
                    // amount and package name under inputData, both inside parameters.
                    JSONObject userExecuteObj = new JSONObject();
                    userExecuteObj.put("user_id", accountInfo.getString("userId", null));
                    userExecuteObj.put("country", accountInfo.getString("country", null));

                    JSONObject inputDataObj = new JSONObject();
                    inputDataObj.put("country", accountInfo.getString("country", null));
                    inputDataObj.put("add_coin", params[0]);
                    inputDataObj.put("package_name", getBaseContext().getPackageName());

                    paramsObj.put("userExecute", userExecuteObj);
                    paramsObj.put("inputData", inputDataObj);

                    requestObj.put("request", "api");
                    requestObj.put("function", "User.getCoinsByLuckyWheel");
                    requestObj.put("session_id", accountInfo.getString("sessionId", null));
                    requestObj.put("parameters", paramsObj);

                    // Keeps the serialized request in a shared static field.
                    AppConstants.lastRequest = requestObj.toString();

                    // The time around the post is logged below as timeServer in milliseconds.
                    long startTime = System.currentTimeMillis();
                    String response = ApiClient.post(requestObj.toString(), LuckyWheelActivity.this);
                    responseObj = new JSONObject(response);

                    JSONObject eventParams = new JSONObject();
                    eventParams.put("action", "User.getCoinsByLuckyWheel");
                    eventParams.put("timeServer", System.currentTimeMillis() - startTime);
                    AppUtils.logEvent(LuckyWheelActivity.this.getApplicationContext(), "User.getCoinsByLuckyWheel", eventParams);
                }

            } catch (Exception ex) {
                // A failure before the reply is parsed leaves null, while a failure during event
                // logging still returns the parsed reply.
                Log.e(logTag, ex.toString());
            }
            return responseObj;
        }

        @Override
        public void onPostExecute(JSONObject result) {

            try {

                SharedPreferences accountInfo = getSharedPreferences("accountInfo", MODE_PRIVATE);
                // progressDialog must be assigned before the task runs, or this line throws and
                // the catch below skips every branch.
                progressDialog.dismiss();

                if (result != null) {

                    if (result.getString("status").equals("vpn")) {

                        /*
                        If user has a VPN active, we don't let him play get coins.
                         */
                        AppHelper.showVpnWarning(LuckyWheelActivity.this);

                    } else if (result.getString("status").equals("0")) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(LuckyWheelActivity.this);
                        builder.setTitle(getString(R.string.error));
                        // The gain is the server balance minus the stored one, e.g. 1500 - 1200 =
                        // 300, so it must be read before the stored balance is overwritten below.
                        int coinsWon = Integer.valueOf(result.getJSONObject("account").getString("balance"))
                                - Integer.valueOf(accountInfo.getString("balance", null));
                        builder.setMessage(String.format(Locale.US, getString(R.string.balance_changed_message), coinsWon));
                        // Here this is the task, not the activity, so the listener receives the
                        // GetCoinsTask instance.
                        builder.setPositiveButton("OK", new BalanceOkListener(this));
                        builder.create().show();
                        SharedPreferences.Editor editor = accountInfo.edit();
                        editor.putString("balance", result.getJSONObject("account").getString("balance"));
                        editor.apply();

                    } else if (result.getString("status").equals("1")
                            && result.getString("message").startsWith("SESSION_INVALID:")) {
                        /*
                        Session is no longer valid: start the account task once.
                         */
                        if (AppConstants.sessionValid) {
                            // Clearing the flag before starting the task means later
                            // invalid-session replies start nothing while it stays false.
                            AppConstants.sessionValid = false;
                            CreateAccountTask createAccountTask = new CreateAccountTask(getApplicationContext());
                            createAccountTask.execute();
                        }
                    } else {
                        // Any other status shows the server's own message text.
                        AlertDialog.Builder builder = new AlertDialog.Builder(LuckyWheelActivity.this);
                        builder.setTitle(getString(R.string.error));
                        builder.setMessage(result.getString("message"));
                        builder.setPositiveButton("OK", new MessageOkListener(this));
                        builder.create().show();
                    }

                } else {
                    // The request or its reply failed, so no coins were added.
                    Toast.makeText(LuckyWheelActivity.this, getString(R.string.str_request_error), Toast.LENGTH_LONG).show();
                }

            } catch (Exception ex) {
                Log.e(logTag, ex.toString());
            }

            // Runs even after a caught exception, since the catch only logs.
            super.onPostExecute(result);
        }
    }

}
