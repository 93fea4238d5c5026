/*
 * Lists payment history rows from a JSON array, one object per row, each with a Report button. A
 * tap goes through ReportClickListener and ReportDialogListener to collect a message, and
 * SubmitReportTask posts the report and, on success, appends the transaction id to a JSON array
 * string stored under "trans_id" in the "payment_report" preferences. getView reads that same
 * array to show already reported rows as disabled "Reported" buttons. The adapter's context,
 * activity, inflater and progressDialog fields are shared with the listeners and the task.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dordetra.freeapp2021.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentsHistoryAdapter extends BaseAdapter {
	public static final int NONE;
	public Activity activity;
	public Context context;
	public LayoutInflater inflater;
	/**
	 * Each element is expected to be an object with trans_id, payment_type, date, received_acc and
	 * minus_coin string fields.
	 */
	public JSONArray payments;
	/**
	 * Holds the button of the row bound most recently; each getView call replaces it.
	 */
	public Button reportButton;
	public ProgressDialog progressDialog;
	
	static {
		NONE = 0;
	}
	
	public PaymentsHistoryAdapter(Context context, JSONArray payments, Activity activity) {
		this.context = context;
		this.payments = payments;
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return this.payments.length();
	}
	
	@Override
	public Object getItem(int position) {
		try {
			// A non-object element makes getJSONObject throw, and the item is then reported as
			// null.
			return this.payments.getJSONObject(position);
		}
		catch(JSONException e) {
			return null;
		}
	}		
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflater is created on first bind; ReportDialogListener also uses it, which works
		// because its dialog is only reached from a row that has already been bound.
		if(this.inflater == null) {
			this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		if(convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_payment_history, null);
		}

		TextView infoTextView = convertView.findViewById(R.id.txt_payment_info);
		TextView date = convertView.findViewById(R.id.txt_payment_date);
		this.reportButton = convertView.findViewById(R.id.btn_report);
		// a recycled row may come from a reported transaction
		this.reportButton.setEnabled(true);
		this.reportButton.setText("Report");
		
		JSONObject detailJSONObject;
		try {
			// Any missing field throws here and the catch below ends the bind quietly, leaving the
			// texts set so far and no new click listener.
			detailJSONObject = this.payments.getJSONObject(position);
			String trans_id = detailJSONObject.getString("trans_id");
			String paymentType = detailJSONObject.getString("payment_type").toLowerCase();
			String dateString = detailJSONObject.getString("date");
			String receivedAcc = detailJSONObject.getString("received_acc");
			String spentCoin = detailJSONObject.getString("minus_coin");
			date.setText(dateString);
			// For payment_type "Recharge", received_acc "0123" and minus_coin "5" this shows
			// "recharge", "Received number: 0123" and "Coin minus: -5" on three lines; any other
			// type uses "Received Account: ".
			infoTextView.setText(paymentType + "\n" + (paymentType.equals("recharge") ? "Received number: " : "Received Account: ") + receivedAcc + "\nCoin minus: -" + spentCoin);

			// The report list holds trans_id at index 0 and the lowercased type at index 1;
			// SubmitReportTask also reads a message at index 2.
			ArrayList<String> report = new ArrayList<>();
			report.add(trans_id);
			report.add(paymentType);

			SharedPreferences pref = this.context.getSharedPreferences("payment_report", Context.MODE_PRIVATE);

			// Disable the button for transactions that were already reported
			if(pref.getString("trans_id", null) != null) {
				// The stored value is a JSON array string of reported ids, for example
				// ["a1","b2"].
				JSONArray reportList = new JSONArray(pref.getString("trans_id", null));
				int i;
				// The loop does not stop at a match, so an unreadable entry later in the array is
				// still only logged.
				for(i = 0; i < reportList.length(); ++i) {
					try {
						if(reportList.getString(i).equals(trans_id)) {
							this.reportButton.setEnabled(false);
							this.reportButton.setText("Reported");
						}
					}
					catch(JSONException jse) {
						Log.e("PaymentsHistoryAdapter", jse.toString());
					}
				}
			}

			this.reportButton.setOnClickListener(new ReportClickListener(this, paymentType, report));
		}
		catch(Exception e) {
		}

		return convertView;
	}

	/**
	 * Takes one list of strings: transaction id, payment type and message, in that order.
	 */
	public class SubmitReportTask extends AsyncTask<List<String>, Boolean, Boolean> {
		@Override
		public Boolean doInBackground(List<String>... params) {
			JSONObject request = new JSONObject();
			JSONObject parameters = new JSONObject();
			try {
				JSONObject inputData = new JSONObject();
				JSONObject userExecuteData = new JSONObject();

				// User id, country and session id are all read from the "accountInfo" preferences.
				SharedPreferences pref = context.getSharedPreferences("accountInfo", Context.MODE_PRIVATE);
				userExecuteData.put("user_id", pref.getString("userId", null));
				userExecuteData.put("country", pref.getString("country", null));

				parameters.put("userExecute", userExecuteData);

				inputData.put("country", pref.getString("country", null));
				inputData.put("trans_id", params[0].get(0));
				inputData.put("message", params[0].get(2));
				inputData.put("package_name", context.getPackageName());

				parameters.put("inputData", inputData);

				request.put("request", "api");
				request.put("session_id", pref.getString("sessionId", null));

				// Only "recharge" and "paypal_payment" set a function name; for any other type the
				// request goes out with no function key.
				if((params[0].get(1)).toLowerCase().equals("recharge")) {
					request.put("function", "User.reportErrorRecharge");
				}
				else if((params[0].get(1)).toLowerCase().equals("paypal_payment")) {
					request.put("function", "User.reportErrorPaypalPayment");
				}

				request.put("parameters", parameters);
			
				// The elapsed time around the post is logged as timeServer in milliseconds, for
				// example 1200 when the call takes 1.2 seconds.
				long time = System.currentTimeMillis();
				JSONObject reportResult = new JSONObject(ApiClient.post(request.toString(), context));
				JSONObject analyticData = new JSONObject();
				analyticData.put("action", "Recharge");
				analyticData.put("timeServer", System.currentTimeMillis() - time);
				AppUtils.logEvent(context, "report error payment", analyticData);

				// Only a status of "0" counts as success and marks the id as reported.
				if(reportResult.getString("status").equals("0")) {
					SharedPreferences reportList = context.getSharedPreferences("payment_report", Context.MODE_PRIVATE);
					SharedPreferences.Editor reportListEdit = reportList.edit();
					// The first report creates a new array; later ones parse the stored array and
					// append, so ["a1"] becomes ["a1","b2"].
					if(reportList.getString("trans_id", null) == null) {
						JSONArray reportedIds = new JSONArray();
						reportedIds.put(params[0].get(0));
						reportListEdit.putString("trans_id", reportedIds.toString());
					}
					else {
						JSONArray reportedIds = new JSONArray(reportList.getString("trans_id", null));
						reportedIds.put(params[0].get(0));
						reportListEdit.putString("trans_id", reportedIds.toString());
					}
					// apply writes the preference asynchronously, but the in-memory value is
					// already visible to the next getView.
					reportListEdit.apply();
					return Boolean.valueOf(true);
				}
				else {
					return Boolean.valueOf(false);
				}
			}
			catch(Exception e) {
				// Network, parsing and missing-status failures all end here and show the error
				// message.
				Log.e("PaymentsHistoryAdapter", e.toString());
				return Boolean.valueOf(false);
			}
		}

		@Override
		public void onPostExecute(Boolean result) {
			try {
				// Runs on the UI thread after the post; if dismissing or showing throws, the
				// failure is only logged.
				progressDialog.dismiss();
				AlertDialog.Builder reportResultDialog = new AlertDialog.Builder(activity);
				reportResultDialog.setTitle("Report Result");
				if(result.booleanValue()) {
					reportResultDialog.setMessage(context.getString(R.string.str_report_result_success));
				}
				else {
					reportResultDialog.setMessage(context.getString(R.string.str_report_result_error));
				}
				reportResultDialog.setPositiveButton("OK", new ReportResultListener(this));
				reportResultDialog.create().show();
			}
			catch(Exception e) {
				Log.e("PaymentsHistoryAdapter", e.toString());
			}
		}
	}
}
