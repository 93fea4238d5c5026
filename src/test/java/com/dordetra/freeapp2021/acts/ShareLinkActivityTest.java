/*
 * Checks that ShareLinkActivity builds its share link from the signed-in user's id, shows the
 * coins per invited friend, and puts the link on the clipboard. The 20 coins in the text come from
 * the app config that signIn stores in AppConstants.coinsForShare.
 */
package com.dordetra.freeapp2021.acts;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.dordetra.freeapp2021.WithServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareLinkActivityTest extends WithServer {

    @Test
    public void linkCarriesTheReferrerAndIsCopied() throws Exception {
        signIn("share-1");
        String userId = account().getString("userId", null);
        ShareLinkActivity activity = Robolectric.setupActivity(ShareLinkActivity.class);
        // The expected link must match character for character, including the %3D sequences and
        // the user id at the end.
        String link = "https://play.google.com/store/apps/details?id=com.dordetra.freeapp2021"
                + "&referrer=utm_source%3Dgoogle-play&utm_medium%3Dsharelink&user_id%3D" + userId;
        assertEquals(link, activity.linkField.getText().toString());
        assertEquals("Share this link: you get 20 coins for each friend who installs the app.", activity.coinsText.getText().toString());

        // The copy button puts the link in the first item of the primary clip.
        activity.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
