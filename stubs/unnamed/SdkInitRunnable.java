// Stand-in for the emulator-detector library's background check (renamed SdkInitRunnable): the
// app's listener takes no result, so there is nothing to check or hand on.
package unnamed;

public class SdkInitRunnable implements Runnable {
    public SdkInitRunnable(SdkInitializer detector, SdkInitializer.SdkInitListener listener) {
    }

    @Override
    public void run() {
    }
}
