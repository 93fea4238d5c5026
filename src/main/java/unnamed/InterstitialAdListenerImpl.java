/*
 * Ad listener whose only work happens on dismissal: it stores the current time in the activity's
 * preferences and reloads the activity's interstitial ad. The other callbacks do nothing.
 */
package unnamed;

import com.dordetra.freeapp2021.MainActivity;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class InterstitialAdListenerImpl implements MoPubInterstitial.InterstitialAdListener {

    public final MainActivity activity;

    public InterstitialAdListenerImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {

    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
        // The time is saved before the reload starts, and any exception from either step is
        // printed and swallowed, so it never escapes the callback.
        try {
            activity.appPrefs.setLastInterstitialTime(System.currentTimeMillis());
            activity.interstitialAd.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
