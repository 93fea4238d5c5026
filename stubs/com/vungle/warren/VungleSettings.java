// Stand-in for the Vungle SDK's VungleSettings: the free disk space the SDK asks for.
package com.vungle.warren;

public class VungleSettings {
    public final long minimumSpaceForAd;
    public final long minimumSpaceForInit;

    VungleSettings(long minimumSpaceForAd, long minimumSpaceForInit) {
        this.minimumSpaceForAd = minimumSpaceForAd;
        this.minimumSpaceForInit = minimumSpaceForInit;
    }

    public static class Builder {
        private long minimumSpaceForAd;
        private long minimumSpaceForInit;

        public Builder setMinimumSpaceForAd(long bytes) {
            minimumSpaceForAd = bytes;
            return this;
        }

        public Builder setMinimumSpaceForInit(long bytes) {
            minimumSpaceForInit = bytes;
            return this;
        }

        public VungleSettings build() {
            return new VungleSettings(minimumSpaceForAd, minimumSpaceForInit);
        }
    }
}
