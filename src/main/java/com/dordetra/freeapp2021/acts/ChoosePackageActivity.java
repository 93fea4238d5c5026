/*
 * Lets the user pick a refill package for a phone number. onCreate restores a LookNumber passed as
 * JSON in the "lookNumber" extra, with the number in "number". If it names an operator, that
 * operator's packages fill a three-column grid; otherwise an alternative-operator spinner is
 * shown. LookNumberTask reruns the lookup through NumberLookup and rebuilds the grid, and
 * PurchaseTask sends the Base64 phone to the purchase API, shows the outcome in a dialog and saves
 * the new balance to the "accountInfo" preferences on success. Click and selection handling goes
 * to listener classes that receive this activity.
 */
package com.dordetra.freeapp2021.acts;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.entity.reward.LookNumber;
import com.dordetra.freeapp2021.entity.reward.LookNumberResponse;
import com.dordetra.freeapp2021.entity.reward.PurchasePaymentResponse;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

import retrofit2.Call;

import unnamed.AltOperatorAdapter;
import unnamed.AppConstants;
import unnamed.BackClickListener;
import unnamed.CreateAccountTask;
import unnamed.EarnConfigPrefs;
import unnamed.HelpClickListener;
import unnamed.ImageLoader;
import unnamed.NumberLookup;
import unnamed.OkClickListener;
import unnamed.OperatorSpinnerListener;
import unnamed.RefillOptionAdapter;
import unnamed.SubmitClickListener;

public class ChoosePackageActivity extends AppCompatActivity {
    public TextView refillNumberText;
    public TextView txtOperatorName;
    public TextView txtSupportRefill;
    public Button btnSubmit;
    public SharedPreferences accountPrefs;
    /**
     * Starts at -1, which no spinner index can equal. Nothing in this file changes it.
     */
    public int currentSpinnerPosition = -1;
    public CheckBox customCheckBox;
    public GridLayoutManager customGridLayoutManager;
    public RecyclerView customRecyclerView;
    public Spinner spinnerOperator;
    public LookNumber lookNumber;
    public AltOperatorAdapter altOperatorAdapter;
    public RefillOptionAdapter customAdapter;
    public LinearLayout ll;
    public RelativeLayout rl;
    public RelativeLayout rlNotDetect;
    public ImageView imgOperator;
    public ImageView iconBack;
    public EarnConfigPrefs prefs;
    public String mPhoneNumber = "";
    /**
     * Stays "" in this file. It is only passed as a fallback operator name.
     */
    public String mOperatorName = "";
    /**
     * Set only in onCreate, and only when the passed LookNumber has an operator.
     */
    public String mOperatorSlug = "";

    /**
     * Purchases for one phone number off the main thread. onPreExecute shows a progress dialog,
     * doInBackground sends the request, and onPostExecute closes the dialog and reports the
     * result.
     */
    public class PurchaseTask extends AsyncTask<Void, Void, PurchasePaymentResponse> {
        public Context mContext;
        public ProgressDialog mDialog;
        public String mPhone;

        public PurchaseTask(Context context, String phone) {
            this.mContext = context;
            this.mPhone = phone;
        }

        @Override
        public PurchasePaymentResponse doInBackground(Void... voidArr) {
            NumberLookup numberLookup = new NumberLookup(this.mContext);
            String encodedPhone;
            try {
                // Base64.DEFAULT adds a trailing newline, so "123" becomes "MTIz\n". UTF-8 is
                // always supported, so the empty fallback is not reached.
                encodedPhone = Base64.encodeToString(this.mPhone.getBytes("UTF-8"), Base64.DEFAULT);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                encodedPhone = "";
            }
            // The api field returns a Retrofit Call, which is built here but not run until
            // execute() below.
            Call<PurchasePaymentResponse> purchasePackage = numberLookup.api.purchasePackage(encodedPhone);
            try {
                // The policy change applies to the worker thread that runs the blocking execute().
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                // execute() runs synchronously. body() is null for a non-successful HTTP response,
                // and onPostExecute treats that the same as an error.
                return purchasePackage.execute().body();
            } catch (Exception e2) {
                // Any failure, such as a network error or a parse error, returns null, so the user
                // sees the "Error Connect Server!" toast.
                e2.getMessage();
                return null;
            }
        }

        @Override
        public void onPostExecute(PurchasePaymentResponse response) {
            // mDialog is always set, because AsyncTask runs onPreExecute before onPostExecute.
            this.mDialog.dismiss();
            try {
                if (response != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ChoosePackageActivity.this);
                    builder.setTitle(ChoosePackageActivity.this.getString(R.string.dialog_thong_bao));
                    Log.e("tag", "message: " + response.getMessage());
                    // A null status or message throws into the catch below, which only prints the
                    // error, so the user sees neither a dialog nor a toast.
                    if (response.getStatus().equals("0")) {
                        builder.setMessage(response.getMessage());
                        FirebaseMessaging.getInstance().subscribeToTopic("user_recharged");
                        SharedPreferences.Editor edit = ChoosePackageActivity.this.accountPrefs.edit();
                        // The balance is read from data.account.balance as a string. If any part
                        // of that path is missing, the exception skips the dialog even though its
                        // message was already set.
                        edit.putString("balance", response.getData().getAsJsonObject("account").get("balance").getAsString());
                        edit.apply();
                    } else if (response.getStatus().equals("1") && response.getMessage().startsWith("SESSION_INVALID:")) {
                        builder.setMessage(ChoosePackageActivity.this.getString(R.string.session_expired));
                        // Recreate the account once and skip the dialog
                        if (AppConstants.sessionValid) {
                            AppConstants.sessionValid = false;
                            new CreateAccountTask(ChoosePackageActivity.this.getApplicationContext()).execute();
                            return;
                        }
                    } else {
                        builder.setMessage(response.getMessage());
                    }
                    // The dialog can only be closed through its OK button, whose listener receives
                    // this task.
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new OkClickListener(this));
                    builder.create().show();
                    return;
                }
                Toast.makeText(ChoosePackageActivity.this, "Error Connect Server!", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            this.mDialog = new ProgressDialog(this.mContext);
            this.mDialog.setMessage(ChoosePackageActivity.this.getString(R.string.please_wait));
            this.mDialog.setIndeterminate(true);
            this.mDialog.show();
        }
    }

    /**
     * Repeats the number lookup for mPhone. On a non-null reply it replaces the grid adapter, the
     * header text and the logo with the operator in that reply.
     */
    public class LookNumberTask extends AsyncTask<Void, Void, LookNumberResponse> {
        public Context mContext;
        public ProgressDialog mDialog;
        public String mPhone;

        public LookNumberTask(Context context, String phone) {
            this.mContext = context;
            this.mPhone = phone;
        }

        @Override
        public LookNumberResponse doInBackground(Void... voidArr) {
            return new NumberLookup(this.mContext).lookNumber(this.mPhone);
        }

        @Override
        public void onPostExecute(LookNumberResponse response) {
            try {
                if (response != null) {
                    // Applies the same visibility that onCreate uses when no operator is detected:
                    // ll and rlNotDetect are shown and rl is hidden.
                    ChoosePackageActivity.this.ll.setVisibility(View.VISIBLE);
                    ChoosePackageActivity.this.rl.setVisibility(View.GONE);
                    ChoosePackageActivity.this.rlNotDetect.setVisibility(View.VISIBLE);
                    // A null anywhere in getData().getOperator() throws. The views may be left half
                    // updated, and the same message as for a failed lookup is shown.
                    ChoosePackageActivity.this.customAdapter = new RefillOptionAdapter(ChoosePackageActivity.this, response.getData().getOperator().getPackages(), response.getData().getOperator().getCurrency(), ChoosePackageActivity.this.customCheckBox, ChoosePackageActivity.this.mPhoneNumber, response.getData().getOperator().getName());
                    ChoosePackageActivity.this.customRecyclerView.setAdapter(ChoosePackageActivity.this.customAdapter);
                    // For example, an operator number of "123" gives "Refill +123".
                    ChoosePackageActivity.this.refillNumberText.setText("Refill +" + response.getData().getOperator().getNumber());
                    ChoosePackageActivity.this.txtOperatorName.setText(response.getData().getOperator().getName());
                    ImageLoader.with(ChoosePackageActivity.this.getBaseContext()).load(response.getData().getOperator().getLogoImage()).into(ChoosePackageActivity.this.imgOperator);
                } else {
                    Toast.makeText(ChoosePackageActivity.this, getString(R.string.dialog_refill_exception), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.getMessage();
                Toast.makeText(ChoosePackageActivity.this, getString(R.string.dialog_refill_exception), Toast.LENGTH_LONG).show();
            }
            // The dialog is dismissed after the try/catch, so it closes on success, on a null
            // reply and on an exception alike.
            this.mDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            this.mDialog = new ProgressDialog(this.mContext);
            this.mDialog.setMessage(ChoosePackageActivity.this.getString(R.string.please_wait));
            this.mDialog.setIndeterminate(true);
            this.mDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.choose_activity);
        this.accountPrefs = getSharedPreferences("accountInfo", Context.MODE_PRIVATE);
        this.prefs = new EarnConfigPrefs(this);
        Gson gson = new Gson();
        // If the extra is absent, Gson returns null and the getOperator() call below throws.
        // Malformed JSON makes fromJson itself throw.
        this.lookNumber = gson.fromJson(getIntent().getStringExtra("lookNumber"), LookNumber.class);
        this.mPhoneNumber = getIntent().getStringExtra("number");
        this.btnSubmit = findViewById(R.id.btnSubmit);
        this.customCheckBox = findViewById(R.id.customCheckBox);
        this.refillNumberText = findViewById(R.id.tv);
        this.txtOperatorName = findViewById(R.id.txtOperatorName);
        this.txtSupportRefill = findViewById(R.id.txtSupportRefill);
        this.imgOperator = findViewById(R.id.imgOperator);
        this.iconBack = findViewById(R.id.icon_back);
        this.rl = findViewById(R.id.rl);
        this.ll = findViewById(R.id.ll);
        this.rlNotDetect = findViewById(R.id.rl_not_detect);
        this.spinnerOperator = findViewById(R.id.spinner_operator);
        // The package grid has three columns.
        this.customGridLayoutManager = new GridLayoutManager(this, 3);
        this.customRecyclerView = findViewById(R.id.rec_price);
        this.customRecyclerView.setLayoutManager(this.customGridLayoutManager);
        // When no operator is detected, only the alternative-operator list is set up, and no
        // package grid adapter exists yet.
        if (this.lookNumber.getOperator() == null) {
            this.ll.setVisibility(View.VISIBLE);
            this.rl.setVisibility(View.GONE);
            this.rlNotDetect.setVisibility(View.VISIBLE);
            this.altOperatorAdapter = new AltOperatorAdapter(this, this.lookNumber.getAltOperator());
            this.spinnerOperator.setAdapter(this.altOperatorAdapter);
        } else {
            this.mOperatorSlug = this.lookNumber.getOperator().getSlug();
            this.refillNumberText.setText("Refill +" + this.lookNumber.getOperator().getNumber());
            this.txtOperatorName.setText(this.lookNumber.getOperator().getName());
            ImageLoader.with(this).load(this.lookNumber.getOperator().getLogoImage()).into(this.imgOperator);
            this.customAdapter = new RefillOptionAdapter(this, this.lookNumber.getOperator().getPackages(), this.lookNumber.getOperator().getCurrency(), this.customCheckBox, this.mPhoneNumber, this.lookNumber.getOperator() != null ? this.lookNumber.getOperator().getName() : this.mOperatorName);
            this.customRecyclerView.setAdapter(this.customAdapter);
        }
        this.iconBack.setOnClickListener(new BackClickListener(this));
        this.spinnerOperator.setOnItemSelectedListener(new OperatorSpinnerListener(this));
        this.txtSupportRefill.setOnClickListener(new HelpClickListener(this));
        this.btnSubmit.setOnClickListener(new SubmitClickListener(this));
    }
}
