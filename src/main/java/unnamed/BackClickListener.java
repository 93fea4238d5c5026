package unnamed;

import android.view.View;

import com.dordetra.freeapp2021.acts.ChoosePackageActivity;

/**
 * The back icon of the refill screen: leaves it.
 */
public class BackClickListener implements View.OnClickListener {
    public final ChoosePackageActivity activity;

    public BackClickListener(ChoosePackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
