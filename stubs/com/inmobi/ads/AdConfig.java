package com.inmobi.ads;

/** Stand-in for the InMobi ad config: only the viewability part. */
public class AdConfig {
    public final ViewabilityConfig viewabilityConfig = new ViewabilityConfig();

    public static class ViewabilityConfig {
        public boolean videoTrackingEnabled;
    }
}
