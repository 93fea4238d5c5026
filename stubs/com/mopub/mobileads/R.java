// Stand-in for the MoPub SDK's R class: its resource ids are those of the app's merged resources,
// as in an Android build (res/values/ids.xml declares them).
package com.mopub.mobileads;

public final class R {
    public static final class id {
        public static final int progress_bar = com.dordetra.freeapp2021.R.id.progress_bar;
    }
}
