package unnamed;

import com.dordetra.freeapp2021.acts.LuckyWheelActivity;

/**
 * The lucky wheel's owner, set on the WheelView; WheelAnimationListener reaches the screen
 * through it when a spin ends.
 */
public class LuckyWheelSpinHandler {
    public final LuckyWheelActivity activity;

    public LuckyWheelSpinHandler(LuckyWheelActivity activity) {
        this.activity = activity;
    }
}
