// Stand-in for the R class of Appnext's MoPub adapter: its resource ids are those of the app's
// merged resources, as in an Android build (res/values/ids.xml declares them).
package com.appnext.ads.mediation.mopub;

public final class R {
    public static final class id {
        public static final int description = com.dordetra.freeapp2021.R.id.description;
    }
}
