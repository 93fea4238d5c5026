/*
 * Shows a daily reward screen that lets the user claim once every 24 hours. onCreate reads the
 * last claim time from the daily_login preferences and either shows the claim label or starts a
 * CountdownTimer to the next allowed moment. A click re-checks that rule and the network, shows a
 * progress dialog and runs ClaimTask. ClaimTask posts a User.daily_check_in request built from the
 * accountInfo preferences, then dismisses the dialog, stores the new balance and claim time, and
 * restarts the countdown. onDestroy cancels the countdown and destroys the ad view.
 */
package com.dordetra.freeapp2021.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dordetra.freeapp2021.R;
import com.mopub.mobileads.MoPubView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.AppUtils;
import unnamed.BalanceDialogListener;
import unnamed.CreateAccountTask;
import unnamed.EarnConfigPrefs;
import unnamed.MessageDialogListener;

public class DailyLoginActivity extends AppCompatActivity {
    public ImageView closeButton;
    public Button claimButton;
    public TextView timerText, rewardText;
    /**
     * Holds timeDailyLogin, the device time in milliseconds of the last successful claim. The
     * default 0 means no claim has been recorded.
     */
    public SharedPreferences dailyLoginPrefs;
    public EarnConfigPrefs appSettings;
    /**
     * Created in the claim click handler and dismissed in ClaimTask.onPostExecute, so ClaimTask
     * must only run after that handler has shown it.
     */
    public ProgressDialog progressDialog;
    public MoPubView adView;
    /** The running countdown to the next claim, cancelled when the screen is destroyed. */
    public CountdownTimer countdown;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appSettings = new EarnConfigPrefs(this);
        setContentView(R.layout.dailylogin_layout);
        closeButton = findViewById(R.id.close_button);
        adView = findViewById(R.id.adView);
        adView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
        adView.loadAd();
        dailyLoginPrefs = getSharedPreferences("daily_login", Context.MODE_PRIVATE);
        timerText = findViewById(R.id.timer_text);
        rewardText = findViewById(R.id.reward_text);
        claimButton = findViewById(R.id.claim_button);

        rewardText.setText(String.format(getString(R.string.firstStats), appSettings.getEncryptedInt067()));
        // A stored time of 0 means the user has never claimed, so the claim label is shown at
        // once.
        if (dailyLoginPrefs.getLong("timeDailyLogin", 0) == 0){
            timerText.setText(String.format(Locale.US, getString(R.string.claimLabel), appSettings.getEncryptedInt067()));
        }else if ((dailyLoginPrefs.getLong("timeDailyLogin", 0)+DateUtils.DAY_IN_MILLIS) <= System.currentTimeMillis()) {
            timerText.setText(String.format(Locale.US, getString(R.string.claimLabel), appSettings.getEncryptedInt067()));
        } else {
            // Remaining time is last claim plus one day minus now. A claim at 10:00 seen at 16:00
            // leaves 18 hours, ticking once a second. This branch is reached only when that value
            // is positive.
            countdown = new CountdownTimer((dailyLoginPrefs.getLong("timeDailyLogin", 0)+DateUtils.DAY_IN_MILLIS) - System.currentTimeMillis(), 1000);
            countdown.start();
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 24-hour rule is checked again at click time, because the screen may stay
                // open past the deadline or a claim may have just been stored.
                if ((dailyLoginPrefs.getLong("timeDailyLogin", 0)+DateUtils.DAY_IN_MILLIS) <= System.currentTimeMillis()) {
                    // With no network the click does nothing at all: no dialog, no toast.
                    if (AppUtils.isNetworkAvailable(getApplicationContext())){
                        // The dialog is shown before the task starts so onPostExecute always has
                        // one to dismiss.
                        progressDialog = ProgressDialog.show(DailyLoginActivity.this, "Daily Rewards", "Please wait ...");
                        new ClaimTask().execute();
                    }
                }else {
                    Toast.makeText(getApplicationContext(), getString(R.string.already_claim), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Sends User.daily_check_in off the main thread. It returns null if the request or its reply
     * fails; a reply is kept even if the log event that runs after it fails.
     */
    public class ClaimTask extends AsyncTask<Void, Void, JSONObject>{
        @Override
        public JSONObject doInBackground(Void... voids) {
            JSONObject userExecuteObject = new JSONObject();
            JSONObject parametersObject = new JSONObject();
            JSONObject request = new JSONObject();
            // userId, country and sessionId are read from accountInfo. A missing key gives null,
            // and JSONObject.put with a null value drops that key from the request.
            SharedPreferences accountPrefs = getSharedPreferences("accountInfo", Context.MODE_PRIVATE);
            JSONObject response = null;

            try {
                JSONObject result;
                // When a VPN is detected, no request is sent. A local object with status "vpn" is
                // built instead, so onPostExecute takes its VPN branch.
                if(AppHelper.isVpnConnected()){
                    result = new JSONObject("{\"status\":\"vpn\"}");
                }else {
                    userExecuteObject.put("user_id", accountPrefs.getString("userId", null));
                    userExecuteObject.put("country", accountPrefs.getString("country", null));
                    parametersObject.put("userExecute", userExecuteObject);

                    request.put("request", "api");
                    request.put("function", "User.daily_check_in");
                    request.put("session_id", accountPrefs.getString("sessionId", null));
                    request.put("parameters", parametersObject);
                    request.put("package_name", getPackageName());
                    // The request text is stored before sending, so it is kept even if the post
                    // throws.
                    AppConstants.lastRequest = request.toString();


                    // Taken just before the post, so timeServer below roughly measures the post
                    // plus parsing the reply, in milliseconds.
                    long timeNow = System.currentTimeMillis();
                    // If the reply is not valid JSON, the constructor throws and the catch logs
                    // it. null is then returned, and onPostExecute reports it with a toast.
                    result = new JSONObject(ApiClient.post(request.toString(), DailyLoginActivity.this));
                    // Kept even if the logging below fails, since the server has answered.
                    response = result;

                    JSONObject eventParams = new JSONObject();
                    eventParams.put("action", "User.daily_check_in");
                    eventParams.put("timeServer", (System.currentTimeMillis() - timeNow));
                    AppUtils.logEvent(getApplicationContext(), "User.daily_check_in", eventParams);

                }
                response = result;

            }catch (Exception e){
                Log.e("DailyLoginActivity", e.toString());
            }

            return response;
        }

        @Override
        public void onPostExecute(JSONObject jsonObject) {
            try {
                SharedPreferences accountPrefs =
                        getSharedPreferences("accountInfo", Context.MODE_PRIVATE);
                // Dismissed first so the dialog closes on every outcome, including a JSONException
                // thrown further down this block.
                progressDialog.dismiss();
                // Null means the request failed. The dialog closes and the user is told.
                if (jsonObject != null) {
                    // getString throws if status is missing. The catch below only logs it, so the
                    // user sees nothing more.
                    if (jsonObject.getString("status").equals("vpn")){
                        AppHelper.showVpnWarning(DailyLoginActivity.this);
                        return;
                    }
                    if (jsonObject.getString("status").equals("0")){
                        AlertDialog.Builder builder = new AlertDialog.Builder(DailyLoginActivity.this);
                        builder.setTitle(getString(R.string.reward_claimed));
                        // The reward shown is the server balance minus the cached balance; a
                        // server balance of 1500 and a stored 1200 shows 300. With no stored
                        // balance, Integer.valueOf(null) throws NumberFormatException, which the
                        // catch logs, so no dialog appears and nothing is saved.
                        builder.setMessage(String.format(Locale.US, getString(R.string.reward_message), (Integer.valueOf(jsonObject.getJSONObject("account").getString("balance"))-Integer.valueOf(accountPrefs.getString("balance", null)))));
                        builder.setPositiveButton("OK", new BalanceDialogListener(this));
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // The balance is saved only after the message has used the old value.
                        // Saving it first would make the shown reward 0.
                        SharedPreferences.Editor editor = accountPrefs.edit();
                        editor.putString("balance", jsonObject.getJSONObject("account").getString("balance"));
                        editor.apply();
                        // The claim time is the device clock at the moment the reply is handled,
                        // and the new countdown runs a full day from then. The new timer is stored
                        // in countdown so onDestroy cancels it.
                        dailyLoginPrefs.edit().putLong("timeDailyLogin", System.currentTimeMillis()).apply();
                        countdown = new CountdownTimer(DateUtils.DAY_IN_MILLIS, 1000);
                        countdown.start();
                    }else if (jsonObject.getString("status").equals("1") && jsonObject.getString("message").startsWith("SESSION_INVALID:")){
                        if (AppConstants.sessionValid) {
                            AppConstants.sessionValid = false;
                            new CreateAccountTask(getApplicationContext()).execute();
                        }
                    }else {
                        // Any other status shows the server's message under the same
                        // reward_claimed title.
                        AlertDialog.Builder builder = new AlertDialog.Builder(DailyLoginActivity.this);
                        builder.setTitle(getString(R.string.reward_claimed));
                        builder.setMessage(jsonObject.getString("message"));
                        builder.setPositiveButton("OK", new MessageDialogListener(this));
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                } else {
                    Toast.makeText(DailyLoginActivity.this, getString(R.string.str_request_error), Toast.LENGTH_LONG).show();
                }
            }catch (Exception e){
                Log.e("DailyLoginActivity", e.toString());
            }
            super.onPostExecute(jsonObject);
        }
    }

    /**
     * An inner, non-static class, so onTick and onFinish can write this activity's timerText and
     * read its appSettings.
     */
    public class CountdownTimer extends CountDownTimer{

        public CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining milliseconds into hours, minutes and seconds: 3,723,000 ms
            // gives 1 h, 62 − 60 = 2 min and 3723 − 3720 = 3 s. Hours are not wrapped, so a fresh
            // day shows up to 24. This format uses the default locale, while the claim label uses
            // Locale.US.
            timerText.setText(String.format(getString(R.string.countLabel), TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)),
                    appSettings.getEncryptedInt067()));
        }

        @Override
        public void onFinish() {
            // When the day has passed, the claim label is shown again, and the click handler's
            // 24-hour check now lets a claim through.
            timerText.setText(String.format(Locale.US, getString(R.string.claimLabel), appSettings.getEncryptedInt067()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // countdown is null when the screen opened claimable and no claim was made here.
        // Cancelling stops onTick from writing to the views of a destroyed activity.
        if (countdown != null) {
            countdown.cancel();
        }
        if (adView != null){
            adView.destroy();
        }
    }
}
