/*
 * Logs a finished ping as sent when its status is 200 to 299, otherwise as failed with that
 * status.
 */
package unnamed;

/** Logs how a tracking ping ended. */
public class TrackingCallback {
    public void onComplete(TrackingRequest request) {
        if (request.statusCode >= 200 && request.statusCode < 300)
            InstalLog.debug("Tracking ping sent to " + request.url);
        else
            InstalLog.debug("Tracking ping to " + request.url + " failed: " + request.statusCode);
    }
}
