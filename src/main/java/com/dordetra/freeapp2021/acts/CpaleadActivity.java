/*
 * Opens a web page in a WebView with JavaScript enabled. The page's query string carries the
 * publisher id, gate id and password from AppConstants and the user id saved in the "accountInfo"
 * preferences. The toolbar's up arrow returns to the previous screen.
 */
package com.dordetra.freeapp2021.acts;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dordetra.freeapp2021.R;

import unnamed.AppConstants;

public class CpaleadActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpalead);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // setStatusBarColor exists only from API 21 (Lollipop) on, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = CpaleadActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // The toolbar may be absent from the layout. In that case no action bar or up button is
        // set up.
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        webView = findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);
        // This lets scripts on the page open new windows without a user gesture.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        SharedPreferences accountPrefs = getSharedPreferences("accountInfo", Context.MODE_PRIVATE);
        // If no userId has been stored, getString returns null and string concatenation writes the
        // text "null" as the subid.
        webView.loadUrl("https://cpalead.com/mobile/locker/?pub=" + AppConstants.publisherId + "&gateid=" + AppConstants.gateId + "&subid=" + accountPrefs.getString("userId", null) + "&password=" + AppConstants.password);
    }
}
