// Stand-in for the Facebook SDK's LoginResult (renamed FacebookLoginResult): the access token of a
// successful login.
package unnamed;

import com.facebook.AccessToken;

public class FacebookLoginResult {
    public final AccessToken accessToken;

    public FacebookLoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
