// Stand-in for the emulator-detector library (renamed SdkInitializer): it looks at the device's
// build values and for the listed packages (emulator apps) and tells its listener whether the
// device is an emulator.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class SdkInitializer {
    public static SdkInitializer instance;
    public final Context context;
    public final List<String> packageNames = new ArrayList<>();
    public boolean debug;

    public interface SdkInitListener {
        default void onResult(boolean isEmulator) {
        }
    }

    public SdkInitializer(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean detect() {
        String fingerprint = Build.FINGERPRINT;
        boolean byBuild = fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.startsWith("sdk") || Build.PRODUCT.equals("google_sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
        if (byBuild) {
            return true;
        }
        PackageManager pm = context.getPackageManager();
        for (String packageName : packageNames) {
            try {
                pm.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed
            }
        }
        return false;
    }
}
