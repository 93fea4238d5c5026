package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/** Stand-in for the Play services internal helper the ad SDK borrows: intent and permission checks. */
public final class zzabm {
    private zzabm() {
    }

    /** Whether some activity answers the intent. */
    public static boolean x(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** Whether some activity answers a VIEW of the URI; onlyDefault counts only default handlers. */
    public static boolean p(Context context, String uri, boolean onlyDefault) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        return !context.getPackageManager()
                .queryIntentActivities(intent, onlyDefault ? PackageManager.MATCH_DEFAULT_ONLY : 0).isEmpty();
    }

    /** Whether the app may write external storage. */
    public static boolean b0(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED;
    }
}
