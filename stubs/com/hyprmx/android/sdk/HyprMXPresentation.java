// Stand-in for the HyprMX SDK's HyprMXPresentation (the HyprMX ad service, not served by any
// registry). An SDK instance with a distributor and property id has an offer; showing it starts
// the offer screen for a result, which HyprMXHelper.processActivityResult reports.
package com.hyprmx.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.api.data.OffersAvailableResponse;
import com.hyprmx.android.sdk.utility.OfferHolder;

import java.util.List;

public class HyprMXPresentation {
    public static final int REQUEST_CODE = 0x4d58;
    public static final String ACTION_SHOW_OFFER = "com.hyprmx.android.sdk.SHOW_OFFER";
    static Offer shown;
    private List<HyprMXReward> rewards;
    private boolean enabled;

    public void prepare(OfferHolder.OnOffersAvailableResponseReceivedListener listener) {
        HyprMXHelper helper = HyprMXHelper.getInstance();
        if (helper == null) {
            listener.onError(1);
            return;
        }
        enabled = !helper.distributorId.isEmpty() && !helper.propertyId.isEmpty();
        if (enabled) {
            listener.onOffersAvailable(new OffersAvailableResponse());
        } else {
            listener.onNoOffersAvailable(new OffersAvailableResponse());
        }
    }

    public void setRewards(List rewards) {
        this.rewards = rewards;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Starts the offer screen; its reward is the first reward's value, capped at its maximum. */
    public void show(Context context) {
        HyprMXReward reward = rewards == null || rewards.isEmpty() ? null : rewards.get(0);
        shown = reward == null ? null
                : new Offer(reward.title, Math.min(Math.round(reward.value), reward.max));
        Intent intent = new Intent(ACTION_SHOW_OFFER);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
