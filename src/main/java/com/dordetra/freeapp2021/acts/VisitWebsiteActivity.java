/*
 * Pays coins for opening a configured website and staying away from the screen for at least a
 * minute. Tapping the button picks one URL from a decrypted config list, opens it with ACTION_VIEW
 * and stamps timeWaiteVisitWebsite. When the user returns, onResume checks that a pause happened
 * and that the configured cooldown since the last reward has passed. It then checks that the visit
 * began after that reward and lasted at least 60 s. If so, CoinRewardTask posts
 * "User.addMoreCoin"; on success it shows the coins gained and stores the new balance and
 * timeVisitWebsite, which starts the next cooldown. Config values are read from EarnConfigPrefs by
 * key and passed through CryptoUtil.decrypt.
 */
package com.dordetra.freeapp2021.acts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dordetra.freeapp2021.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.CryptoUtil;
import unnamed.AppUtils;
import unnamed.CreateAccountTask;
import unnamed.EarnConfigPrefs;
import unnamed.ErrorDialogClickListener;
import unnamed.RewardDialogClickListener;

public class VisitWebsiteActivity extends AppCompatActivity {
    /**
     * Counts the pauses since the last check. It starts at 0, so the onResume that follows
     * onCreate never tries to pay.
     */
    public int pauseCount = 0;
    public EarnConfigPrefs remoteConfig;
    public TextView messageView;
    public TextView visitButton;
    public SharedPreferences prefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visit_website_activity);

        remoteConfig = new EarnConfigPrefs(this);
        prefs = getSharedPreferences("accountInfo", Context.MODE_PRIVATE);

        Toolbar toolbar = findViewById(R.id.toolbar);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        messageView = findViewById(R.id.message_view);
        visitButton = findViewById(R.id.visit_button);

        // Config key "029" holds the instruction text, which is also shown as the toast when a
        // visit does not qualify.
        messageView.setText(CryptoUtil.decrypt(remoteConfig.prefs.getString("029","")));
        visitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Configured sites are separated by ';', one is picked at random
                String listWebsite =  CryptoUtil.decrypt(remoteConfig.prefs.getString("026",""));
                // For example, "a;b;c" splits into three entries, and nextInt(3) picks index 0, 1
                // or 2 with equal chance.
                String[] websites = listWebsite.split(";");
                Random random = new Random();
                listWebsite = websites[random.nextInt(websites.length)];
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(listWebsite));
                startActivity(intent);
                SharedPreferences.Editor editor = prefs.edit();
                // The visit start is stamped after the viewer is launched. onResume measures the
                // 60 s from this moment.
                editor.putLong("timeWaiteVisitWebsite", System.currentTimeMillis());
                editor.apply();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("FFFF","FFFF");
        // Leaving for the external viewer pauses this activity, which is what lets the next
        // onResume evaluate a reward.
        pauseCount ++;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Minutes since the last reward for visiting a website
        int timeVisit = (int) ((System.currentTimeMillis() - prefs.getLong("timeVisitWebsite", 0)) / (1000 * 60));

        // Key "028" is the cooldown in minutes. pauseCount is reset only when the cooldown has
        // passed, so an early return leaves it set for the next resume.
        if(pauseCount != 0 && timeVisit >= Integer.parseInt(CryptoUtil.decrypt(remoteConfig.prefs.getString("028","0")))){
            pauseCount = 0;

            // Pays only for a visit started after the last reward and lasting 60 s
            long visitStart = prefs.getLong("timeWaiteVisitWebsite", 0);
            long timeWaite = System.currentTimeMillis() - visitStart;
            // Example: visit stamped at 1,000,000, last reward at 900,000, now 1,065,000. The gap
            // of 65,000 ms is at least 60,000, so the reward is requested.
            if(visitStart > prefs.getLong("timeVisitWebsite", 0) && timeWaite >= 60000){
                new CoinRewardTask().execute();
            }else{
                Toast.makeText(this, CryptoUtil.decrypt(remoteConfig.prefs.getString("029", "")), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The task is started with execute() and no arguments. All input comes from prefs and
     * remoteConfig.
     */
    public class CoinRewardTask extends AsyncTask<List<HashMap<String, String>>, Void, Object> {

        @Override
        public Object doInBackground(List<HashMap<String, String>>... arg0) {
            JSONObject root = new JSONObject();
            JSONObject parameters = new JSONObject();
            JSONObject result = null;
            try {
                JSONObject obDataInput = new JSONObject();
                JSONObject obUserExecute = new JSONObject();
                obUserExecute.put("user_id",prefs.getString("userId",null));
                obUserExecute.put("country", prefs.getString("country", null));
                parameters.put("userExecute",obUserExecute);

                obDataInput.put("country", prefs.getString("country", null));
                // Key "027" is the coin amount. A value that does not parse as an integer throws,
                // is caught, and leaves result null, which shows the error toast.
                obDataInput.put("add_coin",Integer.parseInt(CryptoUtil.decrypt(remoteConfig.prefs.getString("027","0"))));
                obDataInput.put("work_type","REWARD_VISIT_WEBSITE");
                obDataInput.put("trans_type","REWARD_VISIT_WEBSITE");
                obDataInput.put("data", "REWARD_VISIT_WEBSITE");
                obDataInput.put("package_name",getBaseContext().getPackageName());

                parameters.put("inputData",obDataInput);
                root.put("request", "api");
                root.put("function","User.addMoreCoin");
                root.put("session_id", prefs.getString("sessionId", null));
                root.put("parameters", parameters);

                // The request JSON is kept in shared AppConstants.lastRequest before it is sent.
                AppConstants.lastRequest = root.toString();

                long timeRequest = System.currentTimeMillis();
                JSONObject response = new JSONObject(ApiClient.post(root.toString(), VisitWebsiteActivity.this));
                JSONObject obTrackRequest = new JSONObject();
                obTrackRequest.put("action","addMoreCoin");
                obTrackRequest.put("work_type","REWARD_VISIT_WEBSITE");
                obTrackRequest.put("timeServer", System.currentTimeMillis()-timeRequest);
                AppUtils.logEvent(VisitWebsiteActivity.this, "addMoreCoin", obTrackRequest);
                // The result is only set after the reply parses and the event is logged, so any
                // earlier exception leaves it null.
                result = response;
            } catch (Exception e) {
                Log.e("VisitWebsiteAcitivity", e.toString());
            }

            return result;
        }

        @Override
        public void onPostExecute(Object resultQuery) {

            JSONObject result = (JSONObject) resultQuery;

            if (result != null) {
                try {
                    // Status "0" means coins were added, and the reply carries the updated
                    // account.
                    if (result.getString("status").equals("0")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(VisitWebsiteActivity.this);
                        builder.setTitle(getString(R.string.app_name));
                        String message = getString(R.string.receive_coin);
                        // Shows the coins gained: new balance minus the stored one
                        builder.setMessage(String.format(Locale.US, message, Integer.valueOf(result.getJSONObject("account").getString("balance")) - Integer.valueOf(prefs.getString("balance", null))));
                        builder.setPositiveButton("OK", new RewardDialogClickListener(this));
                        builder.create().show();

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("balance", result.getJSONObject("account").getString("balance"));
                        // This restarts the cooldown. It also disqualifies older visit stamps,
                        // because onResume requires the visit to start after this time.
                        editor.putLong("timeVisitWebsite", System.currentTimeMillis());
                        editor.apply();

                    }else if(result.getString("status").equals("1") && result.getString("message").startsWith("SESSION_INVALID:")){
                        // The shared flag lets only the first screen that sees an invalid session
                        // start CreateAccountTask.
                        if(AppConstants.sessionValid){
                            AppConstants.sessionValid = false;
                            new CreateAccountTask(getBaseContext()).execute();
                        }
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(VisitWebsiteActivity.this);
                        builder.setTitle(getString(R.string.error_text));
                        // Any other outcome shows the server's own message in an error dialog.
                        builder.setMessage(result.getString("message"));
                        builder.setPositiveButton("OK", new ErrorDialogClickListener(this));
                        builder.create().show();
                    }
                } catch (Exception e) {
                    Log.e("VisitWebsiteAcitivity", e.toString());
                }
            } else {
                // The request or its reply failed, so no coins were added.
                Toast.makeText(VisitWebsiteActivity.this, getString(R.string.str_request_error), Toast.LENGTH_LONG).show();
            }

            super.onPostExecute(resultQuery);
        }
    }
}
