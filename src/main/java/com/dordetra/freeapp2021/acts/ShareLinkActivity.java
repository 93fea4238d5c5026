/*
 * Shows a Play Store link for this app that carries the user's id in an encoded referrer, and
 * copies it to the clipboard on request. It also shows the share reward from
 * AppConstants.coinsForShare and a MoPub banner, which is loaded in onCreate and destroyed in
 * onDestroy.
 */
package com.dordetra.freeapp2021.acts;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dordetra.freeapp2021.R;
import com.mopub.mobileads.MoPubView;

import unnamed.AppConstants;
import unnamed.StringUtils;

public class ShareLinkActivity extends AppCompatActivity {
    public Button copyButton;
    public EditText linkField;
    public TextView coinsText;
    public MoPubView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_link);

        // Find the ad view and load a banner ad.
        adView = findViewById(R.id.adview);
        adView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
        adView.loadAd();

        coinsText = findViewById(R.id.share_coin_text);
        linkField = findViewById(R.id.link_field);
        copyButton = findViewById(R.id.copy_button);

        // The #coin_for_share_app_link# marker in the string resource is replaced with the reward
        // count.
        coinsText.setText(getString(R.string.share_link_coin).replace("#coin_for_share_app_link#", String.valueOf(AppConstants.coinsForShare)));
        SharedPreferences prefs = getSharedPreferences("accountInfo", MODE_PRIVATE);

        // The referrer value is URL-encoded, with %3D standing for "=". It decodes to
        // utm_source=google-play&utm_medium=sharelink&user_id= followed by the stored userId.
        String uri = StringUtils.newStringBuilder("https://play.google.com/store/apps/details?" +
                "id=")
                .append(getPackageName())
                .append("&referrer=utm_source" +
                        "%3Dgoogle-play&utm_medium" +
                        "%3Dsharelink&user_id%3D")
                .append(prefs.getString("userId", null))
                .toString();
        linkField.setText(uri);

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the field's current text, which the user may have edited, not the
                    // link as built.
                    ClipData clip = ClipData.newPlainText("label", linkField.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(ShareLinkActivity.this, "URI copied to Clipboard!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLinkActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroy the MoPub ad.
        adView.destroy();
    }
}
