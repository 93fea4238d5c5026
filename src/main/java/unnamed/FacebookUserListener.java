package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dordetra.freeapp2021.login.LoginActivity;
import com.facebook.GraphResponse;
import com.facebook.GraphRequest;

import org.json.JSONObject;

/**
 * Answer of the Graph "me" request after a Facebook login: signs the user in to the app's server
 * with the id, name, email, gender and avatar.
 */
public class FacebookUserListener implements GraphRequest.GraphJSONObjectCallback {
    public final LoginActivity activity;

    public FacebookUserListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject user, GraphResponse response) {
        if (user == null) {
            Toast.makeText(activity, "Login attempt failed.", Toast.LENGTH_LONG).show();
            activity.progressBar.setVisibility(View.GONE);
            activity.setLoadingState(false);
            return;
        }
        String id = user.optString("id");
        activity.loginWithFacebook(id, user.optString("name"), user.optString("email"),
                "https://graph.facebook.com/" + id + "/picture?type=large", user.optString("gender"));
    }
}
