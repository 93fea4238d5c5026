package unnamed;

import android.content.DialogInterface;

import com.dordetra.freeapp2021.acts.LuckyWheelActivity;

/**
 * OK on the lucky wheel's "coins received" dialog: closes it.
 */
public class BalanceOkListener implements DialogInterface.OnClickListener {
    public final LuckyWheelActivity.GetCoinsTask task;

    public BalanceOkListener(LuckyWheelActivity.GetCoinsTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
