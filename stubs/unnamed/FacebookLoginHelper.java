// Stand-in for the Facebook SDK's fragment-side login helper (renamed FacebookLoginHelper): the
// fragment a login would be started from, and the login manager.
package unnamed;

import androidx.fragment.app.Fragment;

public class FacebookLoginHelper {
    public final Fragment fragment;
    public final FacebookLoginManager loginManager = FacebookLoginManager.getInstance();

    public FacebookLoginHelper(Fragment fragment) {
        this.fragment = fragment;
    }
}
