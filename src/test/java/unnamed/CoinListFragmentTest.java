/*
 * Runs against the test server from WithServer. It signs in a new account, records an install on
 * the server, and stores a matching AppCoin row marked with status 2 and dated two days ago. It
 * then opens MainActivity's open-app tab and clicks the row. The expected 220 is 200 plus 20,
 * which is 10 percent of coinInstall 200. After the click the row leaves the list and stays gone
 * after a pull-down refresh. A second test binds one open_app row in CoinListAdapter directly and
 * checks its action label.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordetra.freeapp2021.Async;
import com.dordetra.freeapp2021.MainActivity;
import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.WithServer;
import com.dordetra.freeapp2021.entity.AppCoin;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CoinListFragmentTest extends WithServer {

    @Test
    public void anInstalledAppIsCreditedForItsDailyOpen() throws Exception {
        // The nanoTime suffix gives each run its own account, so no credit from an earlier run
        // carries over.
        signIn("open-" + System.nanoTime());
        JSONObject installed = post("App.InstallFinished", account().getString("sessionId", null),
                new JSONObject().put("app_code", "com.example.wordpuzzle").put("app_name", "Word Puzzle").put("coin", 200));
        // Copies the balance the server reports after the install into local prefs, which the
        // open-app credit then updates.
        account().edit().putString("balance", installed.getJSONObject("account").getString("balance")).commit();
        EarnConfigPrefs config = new EarnConfigPrefs(context());
        config.setAppnextOpenAppGetPercentCoins(10);
        // Opens are allowed within 7 days of the install, and the row is dated two days back,
        // inside that window.
        config.setAppnextAllowOpenAppGetCoinsDaysTime(7);
        AppCoin coin = new AppCoin();
        coin.appCode = "com.example.wordpuzzle";
        coin.title = "Word Puzzle";
        coin.adsType = AppHelper.adsNetwork("");
        coin.coinInstall = "200";
        coin.campaignId = "c1";
        NotificationDbHelper db = new NotificationDbHelper(context());
        db.saveCoinApp(coin);
        // The id is set after saving so updateAppStatus targets the row just saved; this relies on
        // it being the first row in the fresh database.
        coin.id = 1;
        // The date is two days earlier: 2 * 24 * 3600000 ms before now.
        db.updateAppStatus(coin, 2, new Date(System.currentTimeMillis() - 2 * 24 * 3600_000L), null, 0);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_open_app).performClick();
        TextView tab = activity.findViewById(R.id.tab_open_app);
        // The tab label gains its count once the list loads asynchronously, so the test waits for
        // "(1)" before reading rows.
        Async.until(() -> tab.getText().toString().endsWith("(1)"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("Word Puzzle", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        list.getChildAt(0).performClick();
        // The credit arrives asynchronously, so the test waits for the stored balance before
        // checking the list.
        Async.until(() -> "220".equals(account().getString("balance", null)));
        assertEquals(0, list.getChildCount());
        // A pull-down refresh must not bring the credited row back, and the tab count drops to
        // "(0)".
        ScreenTestSupport.pullDown(activity.findViewById(R.id.swipeRefresh));
        assertEquals(0, list.getChildCount());
        assertEquals(activity.getString(R.string.str_open_app_tab) + " (0)", tab.getText().toString());
    }

    @Test
    public void anOpenAppRowIsLabelledOpen() {
        AppCoin coin = new AppCoin();
        coin.adsType = "open_app";
        coin.title = "Word Puzzle";
        coin.coinInstall = "200";
        CoinListAdapter adapter = new CoinListAdapter(context(), java.util.List.of(coin));
        // View type 0 and a bare FrameLayout parent are enough to inflate one row for the bind.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(context()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Open App", ((TextView) holder.itemView.findViewById(R.id.txt_action)).getText().toString());
    }
}
