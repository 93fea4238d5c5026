package unnamed;

import android.content.DialogInterface;

import com.dordetra.freeapp2021.login.LoginActivity;

/**
 * "Try Again" on the no-network dialog: runs the login screen again.
 */
public class PositiveClickListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public PositiveClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.recreate();
    }
}
