// Stand-in for the Facebook SDK's login callback registration (renamed LoginCallbackRegistrar): the
// CallbackManagerImpl callback that hands a login result to the login manager and the app's
// callback; register() puts one under the login request code.
package unnamed;

import android.content.Intent;

public class LoginCallbackRegistrar implements CallbackManagerImpl.Callback {
    public final FacebookLoginManager loginManager;
    public final FacebookLoginCallback<FacebookLoginResult> callback;

    @SuppressWarnings("unchecked")
    public LoginCallbackRegistrar(FacebookLoginManager loginManager, FacebookLoginCallback callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    public static void register(FacebookLoginManager loginManager, CallbackManagerImpl callbackManager,
                                FacebookLoginCallback<FacebookLoginResult> callback) {
        callbackManager.registerCallback(FacebookLoginManager.LOGIN_REQUEST_CODE,
                new LoginCallbackRegistrar(loginManager, callback));
    }

    @Override
    public boolean onActivityResult(int resultCode, Intent data) {
        return loginManager.onActivityResult(resultCode, data, callback);
    }
}
