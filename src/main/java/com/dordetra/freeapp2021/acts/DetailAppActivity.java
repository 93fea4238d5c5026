/*
 * Shows one offer taken from the intent and, on Install, records the offer locally before opening
 * its link. The "appCoin" extra is required, because onCreate reads its fields directly. The
 * record is saved before the link opens, so it is kept even when no app can handle the link.
 */
package com.dordetra.freeapp2021.acts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.entity.AppCoin;

import unnamed.ImageLoader;
import unnamed.NotificationDbHelper;

/**
 * One offer of the offer wall ("appCoin" extra): its icon, title, description, coins and guide.
 * Install records the app in tbl_app (the wall credits it once the package is installed) and
 * opens the offer's store page.
 */
public class DetailAppActivity extends AppCompatActivity {
    public AppCoin appCoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_app);
        appCoin = getIntent().getParcelableExtra("appCoin");
        ((TextView) findViewById(R.id.txt_detail_title)).setText(appCoin.title);
        ((TextView) findViewById(R.id.txt_detail_description)).setText(appCoin.description);
        ((TextView) findViewById(R.id.txt_detail_coin)).setText(getString(R.string.str_earn) + " +" + appCoin.coinInstall);
        ((TextView) findViewById(R.id.txt_detail_guide)).setText(appCoin.dialogGuide);
        // The error image matches the placeholder, so a thumb that is missing or fails to load
        // looks the same as one still loading.
        ImageLoader.with(this).loadUrl(appCoin.thumb).placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder).into((ImageView) findViewById(R.id.img_detail_icon));
        findViewById(R.id.btn_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NotificationDbHelper(DetailAppActivity.this).saveCoinApp(appCoin);
                // The store URL wins when it is set; installLink is used when marketUrl is null or
                // empty.
                String url = TextUtils.isEmpty(appCoin.marketUrl) ? appCoin.installLink : appCoin.marketUrl;
                try {
                    // Any failure to start the link, such as a bad URL or no app to handle it, is
                    // only logged and the screen stays open.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception ex) {
                    Log.e("DetailAppActivity", ex.toString());
                }
            }
        });
    }
}
