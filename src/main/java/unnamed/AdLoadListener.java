package unnamed;

import com.dallero.mopub.common.AdResponse;

/** Told the outcome of an ad request, on the main thread. */
public interface AdLoadListener {
    void onAdLoaded(AdResponse response);

    void onAdFailed(InstalErrorCode errorCode);
}
