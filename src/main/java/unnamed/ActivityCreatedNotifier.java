/*
 * Keeps an activity and its saved-state bundle from construction. When a is called, it replays
 * them as one onActivityCreated call on the lifecycle callbacks object passed in, so the event can
 * be delivered later.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzeu;

public final class ActivityCreatedNotifier implements zzeu {
    public final Activity activity;
    public final Bundle savedState;

    public ActivityCreatedNotifier(Activity activity, Bundle bundle) {
        this.activity = activity;
        this.savedState = bundle;
    }

    @Override
    public final void a(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityCreated(this.activity, this.savedState);
    }
}
