/*
 * Reacts to the end of a wheel spin. It takes the item the wheel stopped on and re-enables the
 * activity's wheel. It then starts GetCoinsTask with the item's value as a number behind a
 * progress dialog, and refreshes the countdown. The start, cancel and repeat callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.app.ProgressDialog;
import android.util.Log;

import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.acts.LuckyWheelActivity;
import com.dordetra.freeapp2021.widget.wheel.WheelItem;
import com.dordetra.freeapp2021.widget.wheel.WheelView;

/**
 * Handle animation event
 *
 */
public class WheelAnimationListener implements Animator.AnimatorListener {

    public final WheelView wheelView;
    /**
     * index counts from 1, so an index of 3 reads items.get(2).
     */
    public final int index;

    public WheelAnimationListener(final WheelView wheelView, final int index) {
        this.wheelView = wheelView;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (wheelView.listener != null) {
            final WheelItem item = wheelView.items.get(index - 1);

            // The listener must be a LuckyWheelSpinHandler. This cast and the item lookup sit
            // outside the try, so their exceptions propagate.
            LuckyWheelSpinHandler spinHandler = (LuckyWheelSpinHandler)wheelView.listener;

            try {
                spinHandler.activity.wheel.setEnabled(true);
                // The wheel is enabled before parsing, so a non-numeric value leaves it usable but
                // starts no task, and the NumberFormatException is logged.
                int prizeValue = Integer.parseInt(item.value);

                spinHandler.activity.progressDialog = ProgressDialog.show(spinHandler.activity,
                        spinHandler.activity.getString(R.string.app_name), "Please wait ...");
                spinHandler.activity.new GetCoinsTask().execute(prizeValue);
                spinHandler.activity.refreshCountdown();
            } catch (Exception ex) {
                Log.e(spinHandler.activity.logTag, ex.toString());
            }
        }

        // Runs whether or not a listener is set.
        wheelView.clearAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
