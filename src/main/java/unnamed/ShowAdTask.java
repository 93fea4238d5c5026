/*
 * Replaces the banner's content with the loaded MRAID view, sized from the ad configuration and
 * centred.
 */
package unnamed;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.dallero.mopub.mobileads.MraidView;

/** Puts the loaded ad into its banner in place of the previous one, at the ad's size. */
public class ShowAdTask implements Runnable {
    private final AdViewController controller;
    private final MraidView mraidView;

    public ShowAdTask(AdViewController controller, MraidView mraidView) {
        this.controller = controller;
        this.mraidView = mraidView;
    }

    @Override
    public void run() {
        // The old ad is removed first, so the banner only ever holds the new view.
        controller.view.removeAllViews();
        int width = controller.adConfiguration.getWidth();
        int height = controller.adConfiguration.getHeight();
        // Sizes given in dips are turned into pixels, and a width or height of zero or less fills
        // the parent, so 320×0 becomes 320 dips wide and as tall as the banner.
        controller.view.addView(mraidView, new FrameLayout.LayoutParams(
                width > 0 ? Dips.toPixels(width) : FrameLayout.LayoutParams.MATCH_PARENT,
                height > 0 ? Dips.toPixels(height) : FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }
}
