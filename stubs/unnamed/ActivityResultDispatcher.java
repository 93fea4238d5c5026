package unnamed;

import android.content.Intent;

/** Stand-in for the Facebook SDK's share/login activity-result dispatch: a result with data goes to the handler. */
public final class ActivityResultDispatcher {
    private ActivityResultDispatcher() {
    }

    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data, LoginResultHandler handler) {
        if (data == null) {
            return false;
        }
        handler.onResult(resultCode, data);
        return true;
    }
}
