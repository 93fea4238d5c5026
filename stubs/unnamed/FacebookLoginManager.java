// Stand-in for the Facebook SDK's LoginManager (renamed FacebookLoginManager): a login opens the
// stand-in login screen (com.facebook.FacebookActivity) for a result, under the login request code;
// that result, handed back through a CallbackManagerImpl, becomes a success (with the issued access
// token), a cancel or an error for the app's callback. logOut() has nothing to forget: the stand-in
// keeps no current token, as each login issues a new one.
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;

import java.util.Collection;
import java.util.HashSet;

public class FacebookLoginManager {
    public static final int LOGIN_REQUEST_CODE = RequestCodeFactory.toRequestCode(1);
    private static FacebookLoginManager instance;

    /** Starts the login screen from an activity. */
    public static class ActivityStarter {
        public final Activity activity;

        public ActivityStarter(Activity activity) {
            this.activity = activity;
        }

        public void startActivityForResult(Intent intent, int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static synchronized FacebookLoginManager getInstance() {
        if (instance == null) {
            instance = new FacebookLoginManager();
        }
        return instance;
    }

    public void logOut() {
    }

    public void validateReadPermissions(Collection<String> permissions) {
    }

    public LoginClient.Request createLoginRequest(Collection<String> permissions) {
        return new LoginClient.Request(new HashSet<>(permissions));
    }

    public void startLogin(ActivityStarter starter, LoginClient.Request request) {
        Intent intent = new Intent(starter.activity, FacebookActivity.class);
        intent.putExtra("permissions", request.permissions.toArray(new String[0]));
        starter.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    boolean onActivityResult(int resultCode, Intent data, FacebookLoginCallback<FacebookLoginResult> callback) {
        String token = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_TOKEN);
        if (resultCode == Activity.RESULT_OK && token != null) {
            callback.onSuccess(new FacebookLoginResult(new AccessToken(token)));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookLoginException(data == null ? "Unexpected call to onActivityResult"
                    : String.valueOf(data.getStringExtra("error"))));
        }
        return true;
    }
}
