package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

/** The device services an ad request reads. */
public class DeviceInfo {
    /** Whether a Twitter app answers twitter:// links; looked up once per process. */
    public static Boolean twitterInstalled;
    public final Context context;
    public final TelephonyManager telephonyManager;
    public final ConnectivityManager connectivityManager;

    public DeviceInfo(Context context) {
        this.context = context.getApplicationContext();
        this.telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
