/*
 * Registers the stored user with the backend off the main thread, building an API request from
 * values saved in the "accountInfo" preferences and sending it through ApiClient.post. Whether a
 * Facebook id is stored decides both the third-party id sent and the function called, otherwise
 * the Google variant is used. The session_id from the reply is saved to preferences, then any
 * request held in AppConstants.lastRequest is resent with that session and the balance from its
 * reply is stored. The parsed account reply is the task's result, or null when no userId is stored
 * or any step throws.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import org.json.JSONObject;

public class CreateAccountTask extends AsyncTask<Void, Integer, JSONObject> {

    public CreateAccountTask(Context context) {
        this.context = context;
    }

    /**
     * Used for preferences, package info and ApiClient calls, and held for the whole life of the
     * task.
     */
    public Context context;

    @Override
    public JSONObject doInBackground(Void... voids) {

        // Set before any work so other code reading the shared flag sees an account creation in
        // progress; this method never sets it back.
        AppConstants.createAccountRunning = true;

        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("accountInfo", Context.MODE_PRIVATE);
            // Without a stored userId no request is sent and the task yields null.
            if(sharedPreferences.getString("userId", null) == null) return null;
            JSONObject result = null;
            JSONObject userInput = new JSONObject();
            JSONObject req = new JSONObject();
            JSONObject params = new JSONObject();
            try {
                // The versionCode is sent as a string; if the package lookup throws, the inner
                // catch turns it into a null result.
                userInput.put("app_version", String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode));
                userInput.put("user_id", null);
                userInput.put("username", sharedPreferences.getString("userName", null));
                userInput.put("fullname", sharedPreferences.getString("userName", null));
                userInput.put("country", sharedPreferences.getString("country", null));
                userInput.put("city", sharedPreferences.getString("city", null));
                userInput.put("avatar_url", sharedPreferences.getString("urlAvatar", null));
                userInput.put("email", sharedPreferences.getString("email", null));
                userInput.put("os", "android");
                userInput.put("devices_type_using", Build.MODEL);
                userInput.put("device_id", sharedPreferences.getString("deviceId", null));
                userInput.put("sex", sharedPreferences.getString("sex", null));
                userInput.put("package_name", context.getPackageName());
                // A Facebook id wins when present, otherwise the Google id is used; if both are
                // null, JSONObject.put with null drops the key.
                userInput.put("third_party_id", (sharedPreferences.getString("facebookId", null) == null) ? sharedPreferences.getString("googleId", null) : sharedPreferences.getString("facebookId", null));

                JSONObject userExecute = new JSONObject();
                userExecute.put("country", sharedPreferences.getString("country", null));

                params.put("userExecute", userExecute);
                params.put("inputData", userInput);

                req.put("request", "api");
                // Uses the same test as third_party_id so the function called matches the kind of
                // id sent.
                if (sharedPreferences.getString("facebookId", null) == null) {
                    req.put("function", "User.createAccountUsingGoogle");
                } else {
                    req.put("function", "User.createAccountUsingFacebook");
                }
                req.put("parameters", params);

                // A reply without session_id makes getString throw, so nothing is saved and the
                // task yields null.
                result = new JSONObject(ApiClient.post(req.toString(), context));
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("sessionId", result.getString("session_id"));
                editor.apply();

                // Replay the request that was waiting for a fresh session
                if(!AppConstants.lastRequest.equals("")){
                    // Cleared before the resend, so a replay that fails afterwards is not tried
                    // again on a later run.
                    JSONObject reqJson = new JSONObject(AppConstants.lastRequest);
                    AppConstants.lastRequest = "";
                    reqJson.put("session_id", result.getString("session_id"));
                    JSONObject replayResult = new JSONObject(ApiClient.post(reqJson.toString(), context));
                    try{
                        // The balance may sit under data or under account; each lookup is tried on
                        // its own, and when both exist the second one is what gets stored.
                        editor.putString("balance", replayResult.getJSONObject("data").getString("balance"));
                    }catch (Exception e) {
                        Log.e("LoginRepeat", e.toString());
                    }
                    try{
                        editor.putString("balance", replayResult.getJSONObject("account").getString("balance"));
                    }catch (Exception e) {
                        Log.e("LoginRepeat", e.toString());
                    }
                    // This second apply persists the balance; sessionId was already applied above.
                    editor.apply();
                }

            } catch (Exception e) {
                // Any failure here, including one from the replay, discards the account result
                // even if sessionId has already been saved.
                Log.e("LoginRepeat", e.toString());
                return null;
            }

            return result;
        }catch (Exception e){
            Log.e("LoginRepeat", e.toString());
            return null;
        }
    }
}
