/*
 * Drives one banner's ad requests. loadAd sets the loading flag and runs an AdRequestTask on the
 * TaskRunner, with a callback around the AdLoader that was built with this controller as its
 * listener. The answer comes back through onAdLoaded, which stores the response in adConfiguration
 * and passes its markup to the view. A failure comes back through onAdFailed, which clears loading
 * and reports the error code to the view.
 */
package unnamed;

import com.dallero.mobileads.InstalAdView;
import com.dallero.mopub.common.AdResponse;

/** Requests ads for a banner and hands the markup to it. */
public class AdViewController implements AdLoadListener {
    public final InstalAdView view;
    public final InstalSettings settings;
    public final HandlerWrapper handlerWrapper;
    public final TaskRunner taskRunner;
    public final ImpressionTracker impressionTracker;
    public final AdRequest adRequest;
    public final AdLoader loader;
    public final AdConfiguration adConfiguration = new AdConfiguration();
    public boolean active = true;
    public boolean savedActive = true;
    public boolean loading;

    public AdViewController(InstalAdView view, InstalSettings settings, HandlerWrapper handlerWrapper,
            TaskRunner taskRunner, ImpressionTracker impressionTracker) {
        this.view = view;
        this.settings = settings;
        this.handlerWrapper = handlerWrapper;
        this.taskRunner = taskRunner;
        this.impressionTracker = impressionTracker;
        // The request shares this controller's settings, and its device info is built from the
        // settings' context.
        this.adRequest = new AdRequest(settings, new DeviceInfo(settings.context));
        // Passing this controller as the listener routes the loader's results to onAdLoaded and
        // onAdFailed below.
        this.loader = new AdLoader(adRequest, this);
    }

    /** Builds and sends the ad request in the background; the answer comes to onAdLoaded or onAdFailed. */
    public void loadAd() {
        loading = true;
        // Each call builds a fresh callback and task, but both wrap the same loader.
        taskRunner.execute(new AdRequestTask(new AdLoadCallback(loader)));
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * onAdLoaded leaves the loading flag set, so loading clears only when this is called.
     */
    public void adDidLoad() {
        loading = false;
    }

    public void loadFailed(InstalErrorCode errorCode) {
        loading = false;
        view.dispatchError(errorCode);
    }

    @Override
    public void onAdLoaded(AdResponse response) {
        adConfiguration.adResponse = response;
        view.loadCustomEvent(response.html);
    }

    @Override
    public void onAdFailed(InstalErrorCode errorCode) {
        loadFailed(errorCode);
    }
}
