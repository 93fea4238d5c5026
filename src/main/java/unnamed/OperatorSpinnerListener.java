/*
 * Reacts to a new operator chosen in the spinner by building a Purchase.LookNumber API request,
 * serializing it with Gson and starting the activity's LookNumberTask with it. It then records the
 * chosen operator's name and spinner position back on the activity. The spinner position is used
 * as an index into lookNumber.getAltOperator(), so the spinner entries must be in the same order
 * as that list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dordetra.freeapp2021.acts.ChoosePackageActivity;
import com.dordetra.freeapp2021.entity.reward.InputModel;
import com.google.gson.Gson;

public class OperatorSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ChoosePackageActivity activity;

    public OperatorSpinnerListener(ChoosePackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selecting the position already recorded, including a repeated callback for the same
        // item, sends no request.
        if (activity.currentSpinnerPosition != position) {
            activity.mOperatorSlug = activity.lookNumber.getAltOperator().get(position).getSlug();

            InputModel inputModel = new InputModel();
            inputModel.setRequest("api");
            // Session and user ids come from the activity's account preferences and are null when
            // those keys were never stored.
            inputModel.setSession_id(activity.accountPrefs.getString("sessionId", null));
            inputModel.setFunction("Purchase.LookNumber");

            InputModel.InputData inputData = new InputModel.InputData();
            inputData.setNumber(activity.mPhoneNumber);
            inputData.setPackage_name(activity.getPackageName());
            // The same slug stored in mOperatorSlug above is sent as the operator to look up.
            inputData.setOperatorSlug(activity.lookNumber.getAltOperator().get(position).getSlug());

            InputModel.UserExecute userExecute = new InputModel.UserExecute();
            userExecute.setUser_id(activity.accountPrefs.getString("userId", null));

            InputModel.Parameters parameters = new InputModel.Parameters();
            parameters.setInputData(inputData);
            parameters.setUserExecute(userExecute);

            inputModel.setParameters(parameters);

            String data = new Gson().toJson(inputModel);
            activity.new LookNumberTask(activity, data).execute();

            // Name and position are updated only after the task is started, and the stored
            // position is what the check above compares against on the next selection.
            activity.mOperatorName = activity.lookNumber.getAltOperator().get(position).getName();
            activity.currentSpinnerPosition = position;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
