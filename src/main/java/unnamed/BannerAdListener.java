/*
 * Shows or hides the lucky wheel's MoPub banner by the load outcome: it becomes visible once an ad
 * loads and gone on failure, and the failure's error code is logged under the activity's logTag.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.dordetra.freeapp2021.acts.LuckyWheelActivity;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

/**
 * The lucky wheel's banner: shown once loaded, hidden when no ad comes.
 */
public class BannerAdListener implements MoPubView.BannerAdListener {
    public final LuckyWheelActivity activity;

    public BannerAdListener(LuckyWheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        banner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        Log.e(activity.logTag, "banner: " + errorCode);
        // GONE, unlike INVISIBLE, also gives up the banner's space in the layout.
        banner.setVisibility(View.GONE);
    }
}
