// Stand-in for the emulator-detector library's background check (renamed SdkInitRunnable): runs
// the detection and hands the result to the listener.
package unnamed;

public class SdkInitRunnable implements Runnable {
    public final SdkInitializer detector;
    public final SdkInitializer.SdkInitListener listener;

    public SdkInitRunnable(SdkInitializer detector, SdkInitializer.SdkInitListener listener) {
        this.detector = detector;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onResult(detector.detect());
    }
}
