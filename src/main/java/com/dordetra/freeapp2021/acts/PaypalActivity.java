package com.dordetra.freeapp2021.acts;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dordetra.freeapp2021.R;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.AmountAdapter;
import unnamed.AppConstants;
import unnamed.CryptoUtil;
import unnamed.AppUtils;
import unnamed.ApiClient;
import unnamed.CreateAccountTask;
import unnamed.EarnConfigPrefs;
import unnamed.PaymentResultListener;

/**
 * Screen that trades coin balance for a payout. The user picks an amount and enters an id, then
 * confirms. PaypalPaymentTask posts the request and stores the returned balance.
 */
public class PaypalActivity extends AppCompatActivity {



    public SharedPreferences prefs;
    public TextView balanceText;

    public ImageView backButton;

    public Spinner amountSpinner;
    public TextView deductionText;
    public String[] amounts;

    public EditText numberInput;

    public Button payButton;

    public TextView coinsText;
    public ProgressDialog progressDialog;
    public EarnConfigPrefs rateHelper;

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            rateHelper = new EarnConfigPrefs(this);

            setContentView(R.layout.activity_rechargecard);

            prefs = getSharedPreferences("accountInfo", MODE_PRIVATE);

            payButton = findViewById(R.id.pay_button);

            numberInput = findViewById(R.id.number_input);

            amountSpinner = findViewById(R.id.amount_spinner);

            backButton = findViewById(R.id.back);

            coinsText = findViewById(R.id.coins_text);
            // The rate is shown grouped with no decimals, so 1234567.8 displays as "1,234,568".
            double coinRate = rateHelper.getEncryptedDouble076();
            String formattedRate;
            try {
                formattedRate = new DecimalFormat("#,###,###").format(coinRate);
            } catch (Exception e) {
                e.printStackTrace();
                // If formatting fails, the label is still set, with an empty value.
                formattedRate = "";
            }
            coinsText.setText(String.format(Locale.US, getString(R.string.coin_balance), formattedRate));


            balanceText = findViewById(R.id.balance_text);
            balanceText.setText(String.format(Locale.US, getString(R.string.xx_usd),
                    prefs.getString("balance", null)));

            deductionText = findViewById(R.id.deduct_text);

            try {
                // The stored "075" value passes through CryptoUtil.decrypt and is split on commas.
                // Each entry becomes an "N USD" label, so "1,5,10" gives "1 USD", "5 USD" and "10
                // USD".
                String[] words = CryptoUtil.decrypt(rateHelper.prefs.getString("075", "")).split(",");
                amounts = new String[words.length];

                int i = 0;
                for (String word : words) {
                    amounts[i++] = String.format("%s USD", word);
                }

                // The spinner starts with only the "Amount:" placeholder. The parsed amounts
                // replace it only once the spinner is touched.
                AmountAdapter adapter = new AmountAdapter(this,
                        new String[]{"Amount:"});
                amountSpinner.setAdapter(adapter);

                amountSpinner.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // A fresh adapter is set on every touch. Returning false lets the spinner
                        // still handle the touch and open its list.
                        AmountAdapter adapter = new AmountAdapter(getApplicationContext(), amounts);
                        amountSpinner.setAdapter(adapter);
                        return false;
                    }
                });
            } catch (Exception e) {
                Log.e("PaypalActivity", e.toString());
            }

            amountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The placeholder is skipped. A real entry reads "N USD", so the first
                    // space-separated token is the integer amount.
                    if (!amountSpinner.getSelectedItem().toString().equals("Amount:")) {
                        DecimalFormat format = new DecimalFormat("#,###,###");
                        double amount = Integer.valueOf(amountSpinner.getSelectedItem().toString().split(" ")[0]);
                        // Coins deducted are rate × amount, truncated to int and then grouped. A
                        // rate of 1000 with 5 USD shows "-5,000 Coins".
                        deductionText.setText("-" + format.format((int) (rateHelper.getEncryptedDouble076() * amount))
                                + " Coins");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: id entered, then amount chosen, then affordability.
                    // Only when all three pass is the confirm dialog shown.
                    if (numberInput.getText().toString().isEmpty()) {
                        Toast.makeText(PaypalActivity.this,
                                getString(R.string.you_didn_t_enter_phone_number), Toast.LENGTH_SHORT).show();
                    } else if (amountSpinner.getSelectedItem().toString().equals("Amount:")) {
                        Toast.makeText(PaypalActivity.this,
                                "you not choose Amount!", Toast.LENGTH_SHORT).show();
                    } else if (Integer.valueOf(amountSpinner.getSelectedItem().toString().split(" ")[0]) >
                            Integer.valueOf(prefs.getString("balance", null))/
                                    rateHelper.getEncryptedDouble076()) {
                        // Reached when the chosen amount exceeds balance divided by the rate. A
                        // balance of 20000 at rate 1000 allows at most 20.
                        Toast.makeText(PaypalActivity.this,
                                "Coin is not enough!", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(PaypalActivity.this);
                            builder.setTitle("Confirm Paypal");

                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View layout = inflater.inflate(R.layout.confirm_recharge_card, null);

                            TextView numberInputConfirm = layout.findViewById(R.id.number_input_confirm);
                            TextView packageInputConfirm = layout.findViewById(R.id.package_input_confirm);

                            numberInputConfirm.setText(numberInput.getText().toString());
                            packageInputConfirm.setText(amountSpinner.getSelectedItem().toString());

                            builder.setView(layout);
                            // The dialog closes only through Ok or Cancel, not by tapping outside
                            // or pressing back.
                            builder.setCancelable(false);
                            builder.setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // The list holds two entries in a fixed order: index 0
                                            // is the entered id and index 1 is the numeric amount.
                                            // PaypalPaymentTask reads them by these positions.
                                            List<String> recharge = new ArrayList<>();
                                            recharge.add(numberInput.getText().toString());
                                            recharge.add(amountSpinner.getSelectedItem().toString().split(" ")[0]);

                                            // The request is sent only when AppUtils.isNetworkAvailable
                                            // reports a connection. Otherwise the dialog just
                                            // closes.
                                            if (AppUtils.isNetworkAvailable(PaypalActivity.this)) {
                                                // Set here, right before execute, and dismissed in
                                                // onPostExecute.
                                                progressDialog = ProgressDialog.show(PaypalActivity.this,
                                                        "Paypal Payment",
                                                        "Paying...");
                                                new PaypalPaymentTask().execute(recharge);
                                            }


                                            dialog.dismiss();
                                        }
                                    });

                            builder.setNegativeButton("Cancel",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                        } catch (Exception e) {
                            Log.e("PaypalActivity", e.toString());
                        }
                    }
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts an "Account.PaypalPayment" API call off the main thread. Returns the parsed reply, or
     * null if building, sending or parsing fails.
     */
    public class PaypalPaymentTask extends AsyncTask<List<String>, Void, JSONObject> {

        @Override
        public JSONObject doInBackground(List<String>... lists) {
            List<String> recharge = lists[0];
            JSONObject mainObject = new JSONObject();

            try {
                // Params object
                JSONObject params = new JSONObject();

                JSONObject userExecuteObject = new JSONObject();
                // Both userExecute and inputData carry the stored country.
                userExecuteObject.put("user_id", prefs.getString("userId", null));
                userExecuteObject.put("country", prefs.getString("country", null));

                params.put("userExecute", userExecuteObject);

                JSONObject inputData = new JSONObject();
                inputData.put("country", prefs.getString("country", null));
                inputData.put("paypal_id", recharge.get(0));
                inputData.put("amount", recharge.get(1));
                inputData.put("package_name", getBaseContext().getPackageName());
                params.put("inputData", inputData);

                mainObject.put("request", "api");
                mainObject.put("function", "Account.PaypalPayment");
                mainObject.put("session_id", prefs.getString("sessionId", null));
                mainObject.put("parameters", params);

                // The measured time covers the post and the JSON parse and is logged as timeServer
                // in milliseconds.
                long startTime = System.currentTimeMillis();
                String response = ApiClient.post(mainObject.toString(), PaypalActivity.this);
                JSONObject json = new JSONObject(response);

                JSONObject infoTiming = new JSONObject();
                infoTiming.put("action", "PaypalPayment");
                infoTiming.put("timeServer", (System.currentTimeMillis() - startTime));
                AppUtils.logEvent(PaypalActivity.this, "PaypalPayment", infoTiming);

                // Success
                if (json.getString("status").equals("0")) {
                    // Status "0" means success. The returned account balance is stored before
                    // onPostExecute runs, so later screens read the server's value. apply() writes
                    // asynchronously.
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    prefsEditor.putString("balance", json.getJSONObject("account").getString("balance"));
                    prefsEditor.apply();
                }

                return json;
            } catch (Exception e) {
                Log.e("PaypalActivity", e.toString());
            }

            return null;
        }

        @Override
        public void onPostExecute(JSONObject result) {
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(PaypalActivity.this);
            builder.setTitle(getString(R.string.result));

            try {
                // A null result throws here and ends up as the "Error connect server!" message.
                if (result.getString("status").equals("0")) {
                    // Only a successful payment subscribes the device to the "user_paypal_payment"
                    // topic.
                    FirebaseMessaging.getInstance().subscribeToTopic("user_paypal_payment");
                    // The message is filled from the current screen state (entered id, selected
                    // label, deduction text) and the returned balance.
                    builder.setMessage(String.format(getString(R.string.message_success_payment_paypal),
                            numberInput.getText().toString(),
                            amountSpinner.getSelectedItem().toString(),
                            deductionText.getText(),
                            result.getJSONObject("account").getString("balance")));


                } else if (result.getString("status").equals("1")
                        && result.getString("message").startsWith("SESSION_INVALID:")) {
                    // An invalid session starts one CreateAccountTask and shows no dialog. The
                    // shared flag is cleared first, so a later invalid session skips the refresh
                    // and shows a dialog with a title but no message.
                    if (AppConstants.sessionValid) {
                        AppConstants.sessionValid = false;
                        new CreateAccountTask(getApplicationContext()).execute();
                        return;
                    }
                } else {
                    builder.setMessage(result.getString("message"));
                }
            } catch (Exception e) {
                builder.setMessage("Error connect server!");
            }

            // The listener receives the raw result, which may be null.
            builder.setPositiveButton("OK", new PaymentResultListener(this, result));

            AlertDialog alert = builder.create();
            alert.show();

            super.onPostExecute(result);
        }
    }

}
