package unnamed;

import android.util.Log;

import com.vungle.warren.InitCallback;

/** Told when the offer wall's Vungle.init is done; the placement is then cached by the SDK. */
public class VungleInitListener implements InitCallback {
    public final OfferWallFragment fragment;

    public VungleInitListener(OfferWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        Log.d(OfferWallFragment.TAG, "Vungle ready");
    }
}
