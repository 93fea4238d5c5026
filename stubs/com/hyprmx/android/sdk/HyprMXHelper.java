// Stand-in for the HyprMX SDK's HyprMXHelper (the HyprMX ad service, not served by any registry).
// It keeps the one SDK instance and turns the result of a shown offer into listener calls.
package com.hyprmx.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyprmx.android.sdk.api.data.Offer;

public final class HyprMXHelper {
    public interface HyprMXListener {
        void onOfferCompleted(Offer offer);

        void onOfferCancelled(Offer offer);

        void onNoContentAvailable();

        void onUserOptedOut();
    }

    private static HyprMXHelper instance;
    final String distributorId;
    final String propertyId;
    final String userId;

    private HyprMXHelper(String distributorId, String propertyId, String userId) {
        this.distributorId = distributorId;
        this.propertyId = propertyId;
        this.userId = userId;
    }

    public static synchronized HyprMXHelper getInstance(Context context, String distributorId, String propertyId, String userId) {
        if (instance == null) {
            instance = new HyprMXHelper(distributorId, propertyId, userId);
        }
        return instance;
    }

    public static synchronized HyprMXHelper getInstance() {
        return instance;
    }

    public static synchronized void resetInstance() {
        instance = null;
    }

    public static void handleOnCreate(Activity activity, Bundle savedInstanceState) {
    }

    public static void handleOnBackPressed() {
    }

    /** The offer shown for HyprMXPresentation.REQUEST_CODE: RESULT_OK completes it, else it is cancelled. */
    public static void processActivityResult(Activity activity, int requestCode, int resultCode, Intent data, HyprMXListener listener) {
        if (requestCode != HyprMXPresentation.REQUEST_CODE) {
            return;
        }
        Offer offer = HyprMXPresentation.shown;
        if (offer == null) {
            listener.onNoContentAvailable();
        } else if (resultCode == Activity.RESULT_OK) {
            listener.onOfferCompleted(offer);
        } else {
            listener.onOfferCancelled(offer);
        }
    }
}
