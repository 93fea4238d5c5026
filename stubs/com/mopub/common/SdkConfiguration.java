// Stand-in for the MoPub SDK's SdkConfiguration: the ad unit the SDK is started with.
package com.mopub.common;

public class SdkConfiguration {
    public final String adUnitId;
    public final boolean legitimateInterestAllowed;

    SdkConfiguration(String adUnitId, boolean legitimateInterestAllowed) {
        this.adUnitId = adUnitId;
        this.legitimateInterestAllowed = legitimateInterestAllowed;
    }

    public static class Builder {
        private final String adUnitId;
        private boolean legitimateInterestAllowed;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withLegitimateInterestAllowed(boolean allowed) {
            legitimateInterestAllowed = allowed;
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId, legitimateInterestAllowed);
        }
    }
}
