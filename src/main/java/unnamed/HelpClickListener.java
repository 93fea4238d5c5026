package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.acts.ChoosePackageActivity;

/**
 * The support text of the refill screen: shows how a refill is made.
 */
public class HelpClickListener implements View.OnClickListener {
    public final ChoosePackageActivity activity;

    public HelpClickListener(ChoosePackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setTitle(R.string.str_supportText).setMessage(R.string.refill_help)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
