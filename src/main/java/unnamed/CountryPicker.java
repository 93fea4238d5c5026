/*
 * Lists the recharge screen's countries in a dialog. On a tap, it stores the chosen dial code on
 * that screen and loads the country's flag into the screen's web view.
 */
package unnamed;

import android.app.AlertDialog;

import com.dordetra.freeapp2021.acts.RechargeActivity;
import com.dordetra.freeapp2021.entity.reward.CountryCommon;

/**
 * A list of the countries from the app's country file; a pick sets the dial code and the flag of
 * the recharge screen.
 */
public class CountryPicker {
    public final RechargeActivity activity;

    public CountryPicker(RechargeActivity activity) {
        this.activity = activity;
    }

    public void show() {
        String[] names = new String[activity.countries.size()];
        for (int i = 0; i < names.length; i++) {
            CountryCommon country = activity.countries.get(i);
            names[i] = country.getCode() + " " + country.getDial_code();
        }
        // The labels were built in list order, so which indexes the same country in
        // activity.countries.
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> pick(activity.countries.get(which))).show();
    }

    public void pick(CountryCommon country) {
        activity.dialCode = country.getDial_code();
        // The flag file name is the lower-cased country code, so a code of US yields us.gif.
        String flagUrl = "http://www.geonames.org/flags/x/" + country.getCode().toLowerCase() + ".gif";
        String image = "<img src=\"" + flagUrl + "\" width=\"150%\" height=\"150%\">";
        activity.flagView.loadDataWithBaseURL(null, activity.wrapHtml(image), "text/html", "utf-8", null);
    }
}
