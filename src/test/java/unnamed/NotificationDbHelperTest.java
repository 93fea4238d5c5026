/*
 * Checks NotificationDbHelper against the app database. An offered app is stored once however
 * often it is saved, and its open-app coins are derived from the configured percent. Its text
 * columns are encoded, and once its status is set to 2 with an install date two days back, it
 * matches the query the offer screens use.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.dordetra.freeapp2021.entity.AppCoin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NotificationDbHelperTest {

    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a fresh AppCoin with the same content, so matches below rest on stored
     * content, not on object identity.
     */
    static AppCoin coin(String code) {
        AppCoin c = new AppCoin();
        c.appCode = code;
        c.title = "Word Puzzle";
        c.adsType = "system";
        c.campaignId = "c1";
        c.coinInstall = "250";
        return c;
    }

    @Test
    public void offeredAppIsStoredOnceAndFoundByTheOpenAppQuery() {
        new EarnConfigPrefs(context).setSystemAdsOpenAppGetPercentCoins(40);
        NotificationDbHelper db = new NotificationDbHelper(context);
        assertFalse(db.isAppRecorded(coin("com.example.a")));
        db.saveCoinApp(coin("com.example.a"));
        db.saveCoinApp(coin("com.example.a"));
        assertTrue(db.isAppRecorded(coin("com.example.a")));

        Cursor rows = db.getReadableDatabase().rawQuery("select id, coinOpen, appTitle from tbl_app", null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        AppCoin stored = coin("com.example.a");
        stored.id = rows.getInt(0);
        // coinOpen is 40 percent of the 250 install coins: 250 × 40 / 100 = 100.
        assertEquals(100, rows.getInt(1));
        assertEquals("Word Puzzle", CryptoUtil.decrypt(rows.getString(2)));
        rows.close();

        // installed two days ago, as OfferWallFragment/CoinListFragment mark and query it
        db.updateAppStatus(stored, 2, new Date(System.currentTimeMillis() - 2 * 86400000L), null, 0);
        // adsType is matched against CryptoUtil.encrypt("system"), so the row is found only
        // because encrypting the same text gives the same stored value each time.
        Cursor due = db.getReadableDatabase().rawQuery("select appCode from tbl_app where status = 2 and adsType = '"
                + CryptoUtil.encrypt("system") + "' and datetime('now','-24 Hour') > installDate", null);
        assertTrue(due.moveToFirst());
        assertEquals("com.example.a", CryptoUtil.decrypt(due.getString(0)));
        due.close();
    }
}
