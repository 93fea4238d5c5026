// Stand-in for the HyprMX SDK's Offer (not served by any registry): the reward an offer gives.
package com.hyprmx.android.sdk.api.data;

public final class Offer {
    private final String rewardId;
    private final Integer rewardQuantity;

    public Offer(String rewardId, Integer rewardQuantity) {
        this.rewardId = rewardId;
        this.rewardQuantity = rewardQuantity;
    }

    public String getRewardId() {
        return rewardId;
    }

    public Integer getRewardQuantity() {
        return rewardQuantity;
    }
}
