/*
 * Starts a phone top-up. It reads a country list from the country.txt asset and picks the entry
 * matching the stored country code, which sets dialCode and shows that country's flag in a small
 * WebView. It also shows the coin rate and balance, and hands country picking and the continue
 * action to CountryPickListener and ContinueListener. NumberLookupTask looks the number up off the
 * main thread. On success it opens ChoosePackageActivity with the lookup data as JSON and the
 * number prefixed by dialCode.
 */
package com.dordetra.freeapp2021.acts;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.entity.reward.CountryCommon;
import com.dordetra.freeapp2021.entity.reward.LookNumberResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.ContinueListener;
import unnamed.CountryPickListener;
import unnamed.CountryPicker;
import unnamed.EarnConfigPrefs;
import unnamed.NumberLookup;
import unnamed.StringUtils;

public class RechargeActivity extends AppCompatActivity {

    /**
     * Stays empty when the asset cannot be read or parsed. Otherwise it is the fixed-size list
     * view that Arrays.asList returns over the parsed array.
     */
    public List<CountryCommon> countries = new ArrayList<>();
    public WebView flagView;
    public CountryPicker countryPicker;
    public LinearLayout countryContainer;
    public SharedPreferences prefs;
    public EditText phoneInput;
    public TextView continueView;

    /**
     * The prefix joined to the typed number for ChoosePackageActivity. It stays "+84" unless a
     * country in the list matches the stored code.
     */
    public String dialCode;
    public EarnConfigPrefs rateHelper;

    public TextView coinsText;

    public TextView balanceText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rateHelper = new EarnConfigPrefs(this);

        setContentView(R.layout.activity_recharge_phone);

        ImageView backBtn = findViewById(R.id.back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        prefs = getSharedPreferences("accountInfo", MODE_PRIVATE);

        //put country from txt file into countries
        try {
            // The asset lines are joined without separators and parsed by Gson as one JSON array
            // of CountryCommon.
            String jsonLocation = "country.txt";
            BufferedReader reader =  new BufferedReader(new InputStreamReader(getAssets().open(jsonLocation)));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line);
            }
            reader.close();
            Gson gson = new GsonBuilder().create();
            CountryCommon[] countryArray = gson.fromJson(out.toString(), CountryCommon[].class);
            countries = Arrays.asList(countryArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        countryContainer = findViewById(R.id.country_container);
        flagView = findViewById(R.id.flag_view);
        phoneInput = findViewById(R.id.phone_number_input);
        continueView = findViewById(R.id.continue_btn);
        coinsText = findViewById(R.id.coins_text);
        double coinRate = rateHelper.getEncryptedDouble076();
        String formattedRate;
        try {
            formattedRate = new DecimalFormat("#,###,###").format(coinRate);
        } catch (Exception e) {
            e.printStackTrace();
            formattedRate = "";
        }
        // Unlike the balance label, this format uses the default locale.
        coinsText.setText(String.format(getString(R.string.coin_balance), formattedRate));

        balanceText = findViewById(R.id.balance_text);
        balanceText.setText(String.format(Locale.US, getString(R.string.xx_usd),
                prefs.getString("balance", null)));

        dialCode = "+84";
        try {
            // Falls back to "VN" when no country is stored; the first entry whose code equals it
            // is used.
            String defaultCountryCode = prefs.getString("country", "VN");

            for (CountryCommon country: countries) {
                // set init value and image
                if (defaultCountryCode.equals(country.getCode())) {
                    // The code is lowercased for the flag file name, so "US" loads
                    // ".../flags/x/us.gif".
                    String flagUrl = "http://www.geonames.org/flags/x/" + defaultCountryCode.toLowerCase() + ".gif";
                    Log.e("CountryFlag", flagUrl);
                    String image = "<img src=\"" + flagUrl + "\" alt=\"Smileyface\" width=\"150%\" height=\"150%\">";
                    // Loaded with no base URL, as an HTML page built by wrapHtml around the image
                    // tag.
                    flagView.loadDataWithBaseURL(null, wrapHtml(image), "text/html", "utf-8", null);

                    dialCode = country.getDial_code();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        flagView.getSettings().setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        flagView.getSettings().setDomStorageEnabled(true);
        flagView.getSettings().setAllowFileAccessFromFileURLs(true);
        flagView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        flagView.setBackgroundColor(getResources().getColor(R.color.backgroundColor));
        flagView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        // Both listeners receive this activity, which gives them access to its public fields such
        // as phoneInput, dialCode and countries.
        countryContainer.setOnClickListener(new CountryPickListener(this));
        continueView.setOnClickListener(new ContinueListener(this));
    }

    /**
     * Hands the fixed head and body tags, with content between them, to StringUtils.join in order.
     * The inline style caps images at the view width and keeps their aspect ratio.
     */
    public final String wrapHtml(String content) {
        return StringUtils.join(
                "<html>",
                "<head><style>img{max-width: 100%; width:auto; height: auto;}</style></head>",
                "<body>",
                content,
                "</body></html>"
        );
    }

    /**
     * context builds both the NumberLookup and the loading dialog; number is the string looked up.
     */
    public class NumberLookupTask extends AsyncTask<Void, Void, LookNumberResponse> {
        public Context context;
        public String number;
        public ProgressDialog loadingDialog;

        public NumberLookupTask(Context context, String number) {
            this.context = context;
            this.number = number;
        }

        @Override
        public LookNumberResponse doInBackground(Void... params) {
            // Runs off the main thread; whatever lookNumber returns, including null, goes straight
            // to onPostExecute.
            return new NumberLookup(context).lookNumber(number);
        }

        @Override
        public void onPostExecute(LookNumberResponse result) {
            try {
                loadingDialog.dismiss();
                if (result != null) {
                    // Status "0" with an alternative operator opens the next screen, and status
                    // "0" without one shows the no-operator toast. Any other status shows the
                    // server message. A null result shows the same no-operator toast.
                    if (result.getStatus().equals("0")) {
                        // continue to the package selection screen
                        if (result.getData().getAltOperator() != null) {
                            Intent i = new Intent(RechargeActivity.this, ChoosePackageActivity.class);
                            Gson gson = new Gson();
                            // The lookup data travels as a Gson JSON string under "lookNumber".
                            String myJson = gson.toJson(result.getData());
                            i.putExtra("lookNumber", myJson);
                            // Sends the full number, so dialCode "+84" and typed "123456" give
                            // "+84123456".
                            i.putExtra("number", dialCode + phoneInput.getText().toString());
                            startActivity(i);
                        } else {
                            Toast.makeText(RechargeActivity.this, getString(R.string.can_not_find_suitable_operator), Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(RechargeActivity.this, result.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(RechargeActivity.this, getString(R.string.can_not_find_suitable_operator), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute(){
            try {
                // A fresh indeterminate dialog is created for each run and dismissed at the start
                // of onPostExecute.
                loadingDialog = new ProgressDialog(context);
                loadingDialog.setMessage(getString(R.string.loading));
                loadingDialog.setIndeterminate(true);
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
