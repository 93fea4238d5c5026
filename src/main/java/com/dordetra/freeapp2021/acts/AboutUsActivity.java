/*
 * Shows an about screen. The app version comes from the package manager. Company name, phone,
 * email and website are read from EarnConfigPrefs under numbered keys and shown after
 * CryptoUtil.decrypt. Tapping the website starts the intent that AppHelper.getLaunchIntent builds
 * from the decrypted "095" value.
 */
package com.dordetra.freeapp2021.acts;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordetra.freeapp2021.R;

import unnamed.AppHelper;
import unnamed.CryptoUtil;
import unnamed.EarnConfigPrefs;

public class AboutUsActivity extends AppCompatActivity {

    /**
     * Wraps the stored app configuration. Its inner prefs field is read directly for each key
     * below.
     */
    public EarnConfigPrefs prefs;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about_us);
        this.prefs = new EarnConfigPrefs(this);
        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutUsActivity.this.onBackPressed();
            }
        });
        TextView versionText = findViewById(R.id.txt_version);
        TextView companyNameText = findViewById(R.id.txt_company_name);
        TextView phoneNumberText = findViewById(R.id.txt_phone_number);
        TextView emailText = findViewById(R.id.txt_email);
        TextView websiteText = findViewById(R.id.txt_website);
        try {
            // The version name comes from this app's own package info. If the lookup fails, the
            // error is only logged and the text view keeps its layout default.
            versionText.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AboutUsActivity", e.toString());
        }
        // Each value goes through CryptoUtil.decrypt before display. A missing key passes the empty
        // string.
        companyNameText.setText(CryptoUtil.decrypt(this.prefs.prefs.getString("091", "")));
        phoneNumberText.setText(CryptoUtil.decrypt(this.prefs.prefs.getString("094", "")));
        emailText.setText(CryptoUtil.decrypt(this.prefs.prefs.getString("092", "")));
        websiteText.setText(CryptoUtil.decrypt(this.prefs.prefs.getString("093", "")));
        websiteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "095" value is read and decrypted on each tap rather than when the screen is
                // built, so a value stored later is picked up. startActivity receives whatever
                // intent getLaunchIntent returns.
                AboutUsActivity.this.startActivity(AppHelper.getLaunchIntent(AboutUsActivity.this.getPackageManager(), CryptoUtil.decrypt(AboutUsActivity.this.prefs.prefs.getString("095", ""))));
            }
        });
    }
}
