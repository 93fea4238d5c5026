/*
 * Shows one notification's HTML in a WebView, taking the HTML from the "contentNotify" intent
 * extra. It also sets an orange status bar on Lollipop and later, and makes the toolbar's up
 * button go back.
 */
package com.dordetra.freeapp2021.acts;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dordetra.freeapp2021.R;

public class NotificationDetailActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.orange));
        }
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        WebView webView = findViewById(R.id.webView);

        // An empty base URL and history URL are passed, and the HTML is loaded as UTF-8.
        webView.loadDataWithBaseURL("", getIntent().getStringExtra("contentNotify"), "text/html", "UTF-8", "");

    }
}
