/*
 * Shows the user's pending payments in a list. onCreateView opens a progress dialog and starts a
 * PendingPaymentTask, but only when the network is available. The task posts a JSON API request
 * built from the "accountInfo" preferences and stores the returned array in pendingPayments.
 * onPostExecute then binds that field to the list through PaymentsHistoryAdapter and dismisses the
 * dialog. pendingPayments is written on the background thread and read on the main thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.login.LoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class PendingPaymentFragment extends Fragment{
    public final String TAG = PendingPaymentFragment.class.getSimpleName();
    public ListView listView;
    /**
     * Starts empty, so the adapter built in onPostExecute has an array even when the request
     * fails; only a status "0" response replaces it.
     */
    public JSONArray pendingPayments = new JSONArray();
    public ProgressDialog progressDialog;
    public PaymentsHistoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pending_payment, container, false);

        listView = (ListView) rootView.findViewById(R.id.listView);

        // Without a network no dialog or task is started, and the list gets no adapter.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), getString(R.string.title_loading), getString(R.string.msg_process));
            new PendingPaymentTask().execute();
        }

        return rootView;
    }

    public class PendingPaymentTask extends AsyncTask<Void, Void, JSONArray> {
        @Override
        public JSONArray doInBackground(Void... arg0) {
            JSONObject request   = new JSONObject();
            JSONObject parameters = new JSONObject();
            JSONArray  paymentHistories  = null;

            try {
                JSONObject inputData = new JSONObject();
                JSONObject userExecute = new JSONObject();
                SharedPreferences prefs = getContext().getSharedPreferences("accountInfo", Context.MODE_PRIVATE);

                // A missing preference gives null, and org.json's put with a null value leaves
                // that key out of the request.
                userExecute.put("user_id", prefs.getString("userId", null));
                userExecute.put("country", prefs.getString("country", null));

                inputData.put("country", prefs.getString("country", null));
                inputData.put("package_name", getContext().getPackageName());

                parameters.put("userExecute", userExecute);
                parameters.put("inputData", inputData);

                // The request body has the shape
                // {"request":"api","function":"User.getPendingPayment","session_id":...,"parameters":{"userExecute":{"user_id","country"},"inputData":{"country","package_name"}}}.
                request.put("request", "api");
                request.put("function", "User.getPendingPayment");
                request.put("session_id", prefs.getString("sessionId", null));
                request.put("parameters", parameters);

                // Send request to server
                long timeStart = System.currentTimeMillis();
                String response = ApiClient.post(request.toString(), getActivity());
                JSONObject json = new JSONObject(response);

                JSONObject eventData = new JSONObject();
                eventData.put("action", "getPendingPayment");
                // timeServer is the milliseconds spent posting the request and parsing its
                // response.
                eventData.put("timeServer", System.currentTimeMillis() - timeStart);
                AppUtils.logEvent(getContext(), "getPendingPayment", eventData);

                // Only status "0" gives a non-null result. Status "1" and any other status return
                // null, so even a session-invalid response ends in the error toast.
                if (json.getString("status").equals("0")) {
                    JSONObject userWallet = json.getJSONObject("data");
                    pendingPayments = userWallet.getJSONArray("pending_payment");
                    paymentHistories = pendingPayments;
                } else if (json.getString("status").equals("1")) {
                    if (json.getString("message").startsWith("SESSION_INVALID:")) {
                        // Session invalid, need to log in again
                        if (AppConstants.sessionValid) {
                            AppConstants.sessionValid = false;
                            Intent iLogin = new Intent(getActivity(), LoginActivity.class);
                            iLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().startActivity(iLogin);
                        }
                    }
                }
            } catch (Exception ex) {
                // A malformed response or a missing field is logged, and the task then returns
                // null, which onPostExecute reports.
                Log.e(TAG, ex.toString());
            }

            return paymentHistories;
        }

        @Override
        public void onPostExecute(JSONArray paymentHistories) {
            try {
                // The adapter reads the pendingPayments field, not the argument. After a failure
                // it shows the array held before, which is empty on the first load.
                adapter = new PaymentsHistoryAdapter(getContext(), pendingPayments, getActivity());
                // The dialog was opened in onCreateView before the task started, so it exists
                // here.
                progressDialog.dismiss();
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                if (paymentHistories == null) {
                    // The list could not be read, so the user is told rather than shown no payments.
                    Toast.makeText(getContext(), getString(R.string.str_request_error), Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
            }

            super.onPostExecute(paymentHistories);
        }
    }
}
