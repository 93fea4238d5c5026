/*
 * Checks the refill form, builds a Purchase.PurchasePackage request and starts
 * ChoosePackageActivity.PurchaseTask with it as JSON. The request uses the session id, user id and
 * country from the activity's account preferences, the activity's phone number and operator slug,
 * and the value of the package chosen in the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.acts.ChoosePackageActivity;
import com.dordetra.freeapp2021.entity.reward.InputModel;
import com.google.gson.Gson;

/**
 * Submit on the refill screen: once a package is chosen and the confirmation ticked, sends the
 * purchase for the number, operator and package value.
 */
public class SubmitClickListener implements View.OnClickListener {
    public final ChoosePackageActivity activity;

    public SubmitClickListener(ChoosePackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order, and each failure shows a toast and sends nothing: first that a
        // package is chosen, then that the confirmation box is ticked.
        if (activity.customAdapter == null || activity.customAdapter.selectedOption == null) {
            Toast.makeText(activity, activity.getString(R.string.str_not_choose_package), Toast.LENGTH_SHORT).show();
        } else if (!activity.customCheckBox.isChecked()) {
            Toast.makeText(activity, activity.getString(R.string.str_not_confirm), Toast.LENGTH_SHORT).show();
        } else {
            InputModel inputModel = new InputModel();
            inputModel.setRequest("api");
            // A missing session id, country or user id in the preferences goes into the request as
            // null.
            inputModel.setSession_id(activity.accountPrefs.getString("sessionId", null));
            inputModel.setFunction("Purchase.PurchasePackage");

            InputModel.InputData inputData = new InputModel.InputData();
            inputData.setNumber(activity.mPhoneNumber);
            inputData.setOperatorSlug(activity.mOperatorSlug);
            inputData.setValuePackage(activity.customAdapter.selectedOption.getValue());
            inputData.setCountry(activity.accountPrefs.getString("country", null));
            inputData.setPackage_name(activity.getPackageName());

            InputModel.Parameters parameters = new InputModel.Parameters();
            parameters.setInputData(inputData);
            parameters.setUserExecute(new InputModel.UserExecute(activity.accountPrefs.getString("userId", null)));
            inputModel.setParameters(parameters);

            // Gson leaves null fields out of the JSON by default.
            activity.new PurchaseTask(activity, new Gson().toJson(inputModel)).execute();
        }
    }
}
