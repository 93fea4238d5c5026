package unnamed;

import android.view.View;

import com.dordetra.freeapp2021.acts.RechargeActivity;

/**
 * The country row of the recharge screen: opens the country picker.
 */
public class CountryPickListener implements View.OnClickListener {
    public final RechargeActivity activity;

    public CountryPickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.countryPicker = new CountryPicker(activity);
        activity.countryPicker.show();
    }
}
