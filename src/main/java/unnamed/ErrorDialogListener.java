/*
 * Dismisses the dialog it is set on, whatever button index arrives. It holds a reference to the
 * notification-setting task given at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.dordetra.freeapp2021.acts.SettingsActivity;

/**
 * OK on the settings error dialog: closes it.
 */
public class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final SettingsActivity.NotificationSettingTask task;

    public ErrorDialogListener(SettingsActivity.NotificationSettingTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
