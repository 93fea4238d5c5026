/*
 * Lets the user turn server-side notifications on or off. The switch starts from the shared
 * AppConstants.notificationEnabled flag. A flip made while no request is pending starts
 * NotificationSettingTask, which posts User.changeNotificationSetting with 1 or 0 along with the
 * user id, country and session from "accountInfo". On the main thread, onPostExecute updates the
 * flag only on status "0", resets the switch to the flag, and reopens the switch for requests.
 */
package com.dordetra.freeapp2021.acts;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dordetra.freeapp2021.R;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ErrorDialogListener;

public class SettingsActivity extends AppCompatActivity {

    public Switch notificationSwitch;
    /**
     * Only one request runs at a time. Flips made while one is in flight send nothing and are
     * undone when it ends.
     */
    public boolean canToggle = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.onBackPressed();
            }
        });

        notificationSwitch = findViewById(R.id.notification_switch);
        // Set before the listener is attached, so restoring the initial state sends no request.
        notificationSwitch.setChecked(AppConstants.notificationEnabled);

        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // If the switch starts on, flipping it off and back on during one request sends
                // only 0. On status "0" the switch then ends off.
                if (canToggle) {
                    new NotificationSettingTask().execute(isChecked ? 1 : 0);
                    canToggle = false;
                }
            }
        });
    }

    public class NotificationSettingTask extends AsyncTask<Integer, Void, JSONObject> {
        /** The value sent, which the server stores when it answers status "0". */
        private boolean sent;

        @Override
        public JSONObject doInBackground(Integer... integers) {
            // Recorded before any network work, so it is already set if the request fails.
            sent = integers[0] == 1;
            JSONObject userExecute = new JSONObject();
            JSONObject inputData = new JSONObject();
            JSONObject result = null;
            try {
                SharedPreferences prefs = getSharedPreferences("accountInfo", MODE_PRIVATE);
                userExecute.put("user_id", prefs.getString("userId", null));
                userExecute.put("country", prefs.getString("country", null));
                // The 0 or 1 from the listener is sent as a number, unchanged.
                inputData.put("notification_setting", integers[0]);
                inputData.put("package_name", getBaseContext().getPackageName());
                inputData.put("country", prefs.getString("country", null));

                JSONObject parameters = new JSONObject();
                parameters.put("userExecute", userExecute);
                parameters.put("inputData", inputData);
                JSONObject request = new JSONObject();
                request.put("request", "api");
                request.put("function", "User.changeNotificationSetting");
                request.put("session_id", prefs.getString("sessionId", null));

                request.put("parameters", parameters);

                //Send Post request and get result
                long startTime = System.currentTimeMillis();
                String response = ApiClient.post(request.toString(), SettingsActivity.this);
                result = new JSONObject(response);

                JSONObject infoTiming = new JSONObject();
                infoTiming.put("action", "changeNotificationSetting");
                infoTiming.put("timeServer", (System.currentTimeMillis() - startTime));
                AppUtils.logEvent(SettingsActivity.this, "changeNotificationSetting", infoTiming);

                return result;
            } catch (final Exception e) {
                Log.e("SettingsActivity", e.toString());
            }

            return null;
        }

        @Override
        public void onPostExecute(final JSONObject result) {
            try {
                if (result == null) {
                    // Nothing was saved; the switch goes back below.
                    Toast.makeText(SettingsActivity.this, getString(R.string.str_request_error), Toast.LENGTH_LONG).show();
                } else if (result.getString("status").equals("0")) {
                    // Stores the value sent, which is what the server saved.
                    AppConstants.notificationEnabled = sent;
                } else if (result.getString("status").equals("1")){
                    // Status "1" shows the server message in an error dialog handled by
                    // ErrorDialogListener. It and any other non-"0" status leave the flag
                    // unchanged, so the switch reverts.
                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                    builder.setTitle(getString(R.string.error));
                    builder.setMessage(result.getString("message"));
                    builder.setPositiveButton("OK", new ErrorDialogListener(this));

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } catch (Exception e) {
                Log.e("SettingsActivity", e.toString());
            }
            // The switch shows the saved value; a flip made during the request is undone. The
            // switch is usable again only afterwards, so this sends nothing.
            notificationSwitch.setChecked(AppConstants.notificationEnabled);
            // Cleared only after the switch is reset, so a reset that changes the switch does not
            // start a new request.
            canToggle = true;

            super.onPostExecute(result);
        }

    }
}
