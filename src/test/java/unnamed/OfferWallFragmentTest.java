/*
 * Drives the offer wall of MainActivity against the test server from WithServer. Before each test
 * a new account signs in, the reward-video options are set and the screen opens, waiting until its
 * list shows two offers. One test follows an offer to DetailAppActivity, marks its package
 * installed, and pulls the list until the offer is credited once and dropped. Another credits a
 * reward video until the daily limit of one stops it. App status is read straight from the
 * database with the encoded appCode.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordetra.freeapp2021.Async;
import com.dordetra.freeapp2021.MainActivity;
import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.WithServer;
import com.dordetra.freeapp2021.acts.DetailAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfferWallFragmentTest extends WithServer {
    MainActivity activity;
    RecyclerView list;

    @Before
    public void showWall() throws Exception {
        // System.nanoTime makes each account name new, so every test starts from its own account.
        signIn("wall-" + System.nanoTime());
        EarnConfigPrefs config = new EarnConfigPrefs(context());
        config.setShowInstallInternalAppWithVersionLessThan(8);
        config.setVungleEnable(true);
        // Each video is worth 20 coins and only one is allowed a day, which the video test relies
        // on.
        config.setVungleReceivedVideoCoin(20);
        config.setVungleLimitedVideoDaily(1);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so the test waits until both offers are laid out before
        // any row is read.
        Async.until(() -> list.getChildCount() == 2);
    }

    String title(int row) {
        // Rows are read by child position, which matches offer order only while every row is laid
        // out.
        return ((TextView) list.getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void offersOfTheUsersCountryAreListed() {
        assertEquals("Word Puzzle", title(0));
        assertEquals("Daily Notes", title(1));
        // The tab label counts the listed offers, (2) here.
        assertEquals(activity.getString(R.string.str_earn_coin) + " (2)",
                ((TextView) activity.findViewById(R.id.tab_offers)).getText().toString());
    }

    @Test
    public void anInstalledOfferIsCreditedOnce() throws Exception {
        list.getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching it, so the detail screen is
        // built here from that intent.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailAppActivity.class.getName(), detail.getComponent().getClassName());
        DetailAppActivity screen = Robolectric.buildActivity(DetailAppActivity.class, detail).setup().get();
        assertEquals("Word Puzzle", ((TextView) screen.findViewById(R.id.txt_detail_title)).getText().toString());
        screen.findViewById(R.id.btn_install).performClick();
        assertEquals("market://details?id=com.example.wordpuzzle", shadowOf(screen).getNextStartedActivity().getDataString());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.wordpuzzle";
        // Registering the package with the shadow package manager makes it appear installed to the
        // app.
        shadowOf(context().getPackageManager()).installPackage(installed);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        ScreenTestSupport.pullDown(swipe); // seen installed: waits "007" hours (0 here)
        Async.until(() -> status("com.example.wordpuzzle") == 1);
        ScreenTestSupport.pullDown(swipe); // credited
        Async.until(() -> "200".equals(account().getString("balance", null)));
        assertEquals(2, status("com.example.wordpuzzle"));
        // A third refresh after crediting drops the offer and leaves the balance at 200, so the
        // install is not paid twice.
        ScreenTestSupport.pullDown(swipe);
        Async.until(() -> list.getChildCount() == 1);
        assertEquals("200", account().getString("balance", null));
        assertEquals("Daily Notes", title(0));
    }

    int status(String appCode) {
        try (Cursor c = new NotificationDbHelper(context()).getReadableDatabase().query("tbl_app", new String[]{"status"},
                "appCode = ?", new String[]{CryptoUtil.encrypt(appCode)}, null, null, null)) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    @Test
    public void aRewardVideoIsCreditedUpToTheDailyLimit() throws Exception {
        activity.findViewById(R.id.layout_vungle).performClick();
        Async.until(() -> "20".equals(account().getString("balance", null)));
        assertEquals("You got 20 coins.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        activity.findViewById(R.id.layout_vungle).performClick();
        // The second click passes the daily limit of one set in showWall, so the noads toast
        // appears and the balance stays at 20.
        Async.until(() -> activity.getString(R.string.noads).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("20", account().getString("balance", null));
    }
}
