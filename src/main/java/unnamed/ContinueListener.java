/*
 * Checks the recharge screen's phone field, then builds a Purchase.LookNumber API envelope holding
 * the stored session and user ids. The envelope is sent as JSON by starting the activity's
 * NumberLookupTask. The number sent is the activity's dial code followed by the raw, untrimmed
 * input.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.acts.RechargeActivity;
import com.dordetra.freeapp2021.entity.reward.InputModel;
import com.google.gson.Gson;

/**
 * Continue on the recharge screen: looks up the operator of the dial code and number entered.
 */
public class ContinueListener implements View.OnClickListener {
    public final RechargeActivity activity;

    public ContinueListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneInput.getText().toString();
        // Empty or whitespace-only input shows a toast and sends nothing.
        if (phone.trim().isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.you_didn_t_enter_phone_number), Toast.LENGTH_SHORT).show();
            return;
        }
        InputModel inputModel = new InputModel();
        inputModel.setRequest("api");
        // Both ids come from the activity's prefs and are null if never stored, in which case Gson
        // by default leaves those fields out.
        inputModel.setSession_id(activity.prefs.getString("sessionId", null));
        inputModel.setFunction("Purchase.LookNumber");

        InputModel.InputData inputData = new InputModel.InputData();
        // Plain concatenation, so dial code 44 and input 7700900123 give 447700900123, and any
        // spaces typed are kept.
        inputData.setNumber(activity.dialCode + phone);
        inputData.setPackage_name(activity.getPackageName());

        InputModel.Parameters parameters = new InputModel.Parameters();
        parameters.setInputData(inputData);
        parameters.setUserExecute(new InputModel.UserExecute(activity.prefs.getString("userId", null)));
        inputModel.setParameters(parameters);

        // NumberLookupTask is an inner class, so it is created through the activity instance.
        activity.new NumberLookupTask(activity, new Gson().toJson(inputModel)).execute();
    }
}
