package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzeu;

//Reports the held activity as started to the given lifecycle callbacks
public final class ActivityLifecycleRegistrar implements zzeu {
    public final Activity activity;

    public ActivityLifecycleRegistrar(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only onActivityStarted is reported for the held activity; no created or resumed events are
     * sent.
     */
    @Override
    public final void a(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityStarted(activity);
    }
}
