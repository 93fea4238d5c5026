/*
 * Dismisses the dialog before finishing the login activity, so the dialog is not left attached to
 * a window that is going away.
 */
package unnamed;

import android.content.DialogInterface;

import com.dordetra.freeapp2021.login.LoginActivity;

/**
 * "Exit" on the no-network dialog: closes the login screen.
 */
public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public ExitDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
