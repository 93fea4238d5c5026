/*
 * On a dialog click, rebuilds the DeviceAuthDialog's view with K0(false) and installs it as q0's
 * content. It then calls Q0 with t0.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.facebook.login.DeviceAuthDialog;

public class DeviceAuthDialogClickListener implements DialogInterface.OnClickListener {
    public final DeviceAuthDialog dialog;

    public DeviceAuthDialogClickListener(DeviceAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The new view is set on q0 before Q0 runs, so Q0 acts on the dialog after its content has
        // been replaced.
        View view = dialog.K0(false);
        dialog.q0.setContentView(view);
        dialog.Q0(dialog.t0);
    }
}
