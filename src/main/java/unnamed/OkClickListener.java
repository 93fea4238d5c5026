/*
 * Closes the refill result dialog when OK is pressed; the PurchaseTask it holds is only stored,
 * not used by the click.
 */
package unnamed;

import android.content.DialogInterface;

import com.dordetra.freeapp2021.acts.ChoosePackageActivity;

/**
 * OK on the refill result dialog: closes it.
 */
public class OkClickListener implements DialogInterface.OnClickListener {
    public final ChoosePackageActivity.PurchaseTask task;

    public OkClickListener(ChoosePackageActivity.PurchaseTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
