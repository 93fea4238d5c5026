package android.support.v4.os;

import android.os.Handler;

/** Stand-in for the support library's ResultReceiver: the framework's android.os.ResultReceiver. */
public class ResultReceiver extends android.os.ResultReceiver {
    public ResultReceiver(Handler handler) {
        super(handler);
    }
}
