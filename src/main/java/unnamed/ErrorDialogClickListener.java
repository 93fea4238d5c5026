/*
 * Dismisses the dialog it is set on, whichever button index is passed. It keeps a reference to the
 * coin-reward task given at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.dordetra.freeapp2021.acts.VisitWebsiteActivity;

/**
 * OK on the visit-website error dialog: closes it.
 */
public class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    public final VisitWebsiteActivity.CoinRewardTask task;

    public ErrorDialogClickListener(VisitWebsiteActivity.CoinRewardTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
