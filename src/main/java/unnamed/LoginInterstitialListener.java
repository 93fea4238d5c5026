/*
 * Interstitial ad callbacks for the login screen, where only failure and dismissal do anything. A
 * failure is just logged and leaves the user on the login screen. A dismissal records the time and
 * then moves on to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.dordetra.freeapp2021.MainActivity;
import com.dordetra.freeapp2021.login.LoginActivity;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class LoginInterstitialListener implements MoPubInterstitial.InterstitialAdListener{
    public final LoginActivity activity;

    public LoginInterstitialListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        Log.e("onInterstitialFailed", "onInterstitialFailed");
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // Stores the dismissal time as wall-clock milliseconds before the activity is finished.
        activity.appSettings.setLastInterstitialTime(System.currentTimeMillis());
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing takes the login screen off the back stack, so pressing back from the main
        // activity does not return to it.
        activity.finish();
    }
}
