/*
 * Holds one activity result (request code, result code and Intent) and passes it on once its
 * PendingLoginRequest reports back with no exception.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashSet;

public final class ActivityResultListener implements PendingLoginRequest.Callback {
    public final Intent data;
    public final int requestCode;
    public final int resultCode;

    public ActivityResultListener(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void onResult(PendingLoginRequest request, FacebookLoginException exception) {
        if (exception == null) {
            // The extras are read before dispatch and cleared after it, with the current request
            // reset, so this result uses them up and the request no longer counts as current.
            Bundle extras = request.pendingExtras;
            ActivityResultDispatcher.handleActivityResult(requestCode, resultCode, data, new LoginResultHandler(request, null, extras));
            request.pendingExtras = null;
            PendingLoginRequest.setCurrent(null);
            return;
        }
        String str = PendingLoginRequest.TAG;
        HashSet<ConfigFlag> hashSet = FbSdkConfig.enabledFlags;
    }
}
