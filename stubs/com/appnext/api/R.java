// Stand-in for the Appnext SDK's R class: its resource ids are those of the app's merged resources,
// as in an Android build (res/values/ids.xml declares them).
package com.appnext.api;

public final class R {
    public static final class id {
        public static final int title = com.dordetra.freeapp2021.R.id.title;
    }
}
