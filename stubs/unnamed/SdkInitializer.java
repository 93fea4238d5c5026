// Stand-in for the emulator-detector library (renamed SdkInitializer): it keeps the settings the
// app gives it (the listed emulator packages, the debug switch). The app's listener takes no
// result, and the app checks the build values itself (AppHelper.isEmulator), so the background
// check (SdkInitRunnable) has nothing to do.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SdkInitializer {
    public static SdkInitializer instance;
    public final List<String> packageNames = new ArrayList<>();
    public boolean debug;

    public interface SdkInitListener {
    }

    public SdkInitializer(Context context) {
    }
}
