// Stand-in for the HyprMX SDK's OfferHolder (not served by any registry): only its listener type.
package com.hyprmx.android.sdk.utility;

import com.hyprmx.android.sdk.api.data.OffersAvailableResponse;

public final class OfferHolder {
    public interface OnOffersAvailableResponseReceivedListener {
        void onOffersAvailable(OffersAvailableResponse response);

        void onNoOffersAvailable(OffersAvailableResponse response);

        void onError(int code);
    }
}
