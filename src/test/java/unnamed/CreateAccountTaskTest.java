/*
 * Checks that CreateAccountTask, given an expired stored session, obtains a new session from the
 * server and stores it with the balance. The last request saved in AppConstants is then cleared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.dordetra.freeapp2021.WithServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateAccountTaskTest extends WithServer {

    @Test
    public void expiredSessionIsRenewedAndTheRequestReplayedOnce() throws Exception {
        signIn("g-2");
        account().edit().putString("userId", "1").putString("googleId", "g-2").putString("sessionId", "expired").commit();
        // lastRequest holds the full JSON text of a daily check-in that was sent with the expired
        // session.
        AppConstants.lastRequest = new JSONObject().put("request", "api").put("function", "User.daily_check_in")
                .put("session_id", "expired").put("parameters", new JSONObject()).toString();

        // doInBackground is called directly on the test thread, so its result is available at
        // once.
        JSONObject result = new CreateAccountTask(context()).doInBackground();

        String session = account().getString("sessionId", null);
        assertEquals(result.getString("session_id"), session);
        assertEquals("50", account().getString("balance", null));
        assertEquals("", AppConstants.lastRequest);
        // A further call with the stored session is accepted by the server, so the renewed session
        // is valid.
        assertEquals("1", post("User.daily_check_in", session, new JSONObject()).getString("status"));
    }
}
