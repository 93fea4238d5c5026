package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordetra.freeapp2021.WithServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The stand-in server, a signed-in account as LoginActivity keeps it, and waiting for the screens' tasks. */
public abstract class ScreenTestSupport extends WithServer {
    final Context context = RuntimeEnvironment.getApplication();
    SharedPreferences account;

    /** Signs in on the server and stores the account as LoginActivity does. */
    void signIn(String thirdPartyId) throws Exception {
        JSONObject in = new JSONObject().put("third_party_id", thirdPartyId).put("username", "Ann");
        JSONObject data = new JSONObject(ApiClient.post(envelope("User.createAccountUsingGoogle", null, in), context));
        String session = data.getString("session_id");
        data = data.getJSONObject("data");
        account = context.getSharedPreferences("accountInfo", Context.MODE_PRIVATE);
        account.edit().putString("userId", data.getString("user_id")).putString("sessionId", session)
                .putString("country", "US").putString("referralCode", data.getString("referral_code"))
                .putString("balance", data.getJSONObject("account").getString("balance")).commit();
        // the offer wall's first-run arrow guide animates without end: this user has seen it
        context.getSharedPreferences("guide", Context.MODE_PRIVATE).edit().putBoolean("firstArrowGuide", true).commit();
    }

    /** A call to the server in the signed-in session. */
    JSONObject call(String function, JSONObject inputData) throws Exception {
        return new JSONObject(ApiClient.post(envelope(function, account.getString("sessionId", null), inputData), context));
    }

    static String envelope(String function, String session, JSONObject inputData) throws Exception {
        return new JSONObject().put("request", "api").put("function", function).put("session_id", session)
                .put("parameters", new JSONObject().put("userExecute", new JSONObject()).put("inputData", inputData)).toString();
    }

    /** A finger pulls the list down, as to refresh it (once the last refresh is over). */
    static void pullDown(SwipeRefreshLayout swipe) throws InterruptedException {
        waitUntil(() -> !swipe.isRefreshing());
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 5}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 5, e[1], 0));
        }
    }

    /** Runs the main looper until the screens' background tasks have brought the state about. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
