package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dallero.mobileads.InstalAdView;

/** Deactivates a banner while the screen is off, and restores it when the user unlocks. */
public class ScreenStateReceiver extends BroadcastReceiver {
    private final InstalAdView view;

    public ScreenStateReceiver(InstalAdView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!view.visible)
            return;
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
            InstalAdView.changeAdVisibility(view, false);
        else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()))
            InstalAdView.changeAdVisibility(view, true);
    }
}
