package unnamed;

import android.content.DialogInterface;

import com.dordetra.freeapp2021.login.DailyLoginActivity;

/**
 * OK on the "reward claimed" dialog of the daily login.
 */
public class BalanceDialogListener implements DialogInterface.OnClickListener {
    public final DailyLoginActivity.ClaimTask task;

    public BalanceDialogListener(DailyLoginActivity.ClaimTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
