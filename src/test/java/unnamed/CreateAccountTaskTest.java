package unnamed;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateAccountTaskTest extends ScreenTestSupport {

    @Test
    public void expiredSessionIsRenewedAndTheRequestReplayedOnce() throws Exception {
        signIn("g-2");
        account.edit().putString("userId", "1").putString("googleId", "g-2").putString("sessionId", "expired").commit();
        AppConstants.lastRequest = envelope("User.daily_check_in", "expired", new JSONObject());

        JSONObject result = new CreateAccountTask(context).doInBackground();

        String session = account.getString("sessionId", null);
        assertEquals(result.getString("session_id"), session);
        assertEquals("50", account.getString("balance", null));
        assertEquals("", AppConstants.lastRequest);
        assertEquals("1", call("User.daily_check_in", new JSONObject()).getString("status"));
    }
}
