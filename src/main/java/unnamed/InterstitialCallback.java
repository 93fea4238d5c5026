package unnamed;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * The offer wall's interstitial: a dismissal records the time (the wall waits 60 s before the next
 * one) and loads the next ad.
 */
public class InterstitialCallback implements MoPubInterstitial.InterstitialAdListener {
    public final OfferWallFragment fragment;

    public InterstitialCallback(OfferWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        fragment.configStore.setLastInterstitialTime(System.currentTimeMillis());
        interstitial.load();
    }
}
