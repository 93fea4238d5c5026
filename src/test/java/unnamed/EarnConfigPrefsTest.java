/*
 * Checks that values written through EarnConfigPrefs' named setters can be read back by a second
 * instance on the same application context, each under the key and in the form its screen reads
 * it. Text values go through CryptoUtil.encrypt on write and are read with CryptoUtil.decrypt. The
 * boolean, int and plain string at keys 116, 118 and 123 are stored as they are.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EarnConfigPrefsTest {

    @Test
    public void namedSettersAreReadBackWhereTheScreensReadThem() {
        Context context = RuntimeEnvironment.getApplication();
        EarnConfigPrefs config = new EarnConfigPrefs(context);
        config.setDailyCheckinRewardCoin(50);
        config.setTimeComeBackLuckyWheel(2);
        config.setCoinsOnLuckyWheel("10,20,50");
        config.setExchangeRateUsdCoin(1000);
        config.setVisitWebsitesLinks("https://example.com");
        config.setSystemAdsOpenAppGetPercentCoins(40);
        config.setVungleEnable(true);
        config.setVungleLimitedVideoDaily(7);
        config.setVisitWebsitesEnableAtCountries("US,VN");
        config.setLastInterstitialTime(1234L);

        // A second instance sees every write, so the setters must have saved to the shared
        // preferences and not to fields of the first object.
        EarnConfigPrefs reader = new EarnConfigPrefs(context);
        assertEquals(50, reader.getEncryptedInt067());                                         // DailyLoginActivity
        assertEquals(2, Integer.parseInt(CryptoUtil.decrypt(reader.prefs.getString("003", "")))); // LuckyWheelActivity
        assertEquals("10,20,50", CryptoUtil.decrypt(reader.prefs.getString("102", "")));
        // The int 1000 comes back as a double, and a delta of 0 demands the exact value.
        assertEquals(1000, reader.getEncryptedDouble076(), 0);                                  // Paypal/Recharge
        assertEquals("https://example.com", CryptoUtil.decrypt(reader.prefs.getString("026", ""))); // VisitWebsite
        assertEquals(40, Double.parseDouble(CryptoUtil.decrypt(reader.prefs.getString("022", ""))), 0); // CoinListAdapter
        assertTrue(reader.prefs.getBoolean("116", false));                                      // OfferWallFragment
        // The default 10 differs from the 7 that was set, so the assertion fails if nothing was
        // saved under this key.
        assertEquals(7, reader.prefs.getInt("118", 10));
        assertEquals("US,VN", reader.prefs.getString("123", ""));
        assertEquals(1234L, reader.getLastInterstitialTime());
        // stored encoded at rest
        assertNotEquals("https://example.com", reader.prefs.getString("026", ""));
    }
}
