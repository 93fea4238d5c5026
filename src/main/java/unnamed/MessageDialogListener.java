package unnamed;

import android.content.DialogInterface;

import com.dordetra.freeapp2021.login.DailyLoginActivity;

/**
 * OK on the dialog that shows the server's message for a refused daily claim.
 */
public class MessageDialogListener implements DialogInterface.OnClickListener {
    public final DailyLoginActivity.ClaimTask task;

    public MessageDialogListener(DailyLoginActivity.ClaimTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
