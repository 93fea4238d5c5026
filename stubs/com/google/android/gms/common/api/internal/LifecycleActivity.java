// Stand-in for Google Play services' LifecycleActivity: the activity an auto-managed client lives in.
package com.google.android.gms.common.api.internal;

import android.app.Activity;

public class LifecycleActivity {
    public final Activity activity;

    public LifecycleActivity(Activity activity) {
        this.activity = activity;
    }
}
