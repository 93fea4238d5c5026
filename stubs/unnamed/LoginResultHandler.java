package unnamed;

import android.content.Intent;
import android.os.Bundle;

/** Stand-in for the Facebook SDK's result processor: hands an activity result and its extras to the request. */
public class LoginResultHandler {
    public final PendingLoginRequest request;
    public final Bundle extras;

    public LoginResultHandler(PendingLoginRequest request, Object callback, Bundle extras) {
        this.request = request;
        this.extras = extras;
    }

    public void onResult(int resultCode, Intent data) {
        request.resultCode = resultCode;
        request.resultExtras = extras;
    }
}
