package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.entity.reward.LookNumberResponse;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    static ApiServer server;
    final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signs in as LoginActivity does and returns the answer. */
    JSONObject login(String thirdPartyId) throws Exception {
        JSONObject in = new JSONObject().put("third_party_id", thirdPartyId).put("username", "Ann");
        JSONObject req = new JSONObject().put("request", "api").put("function", "User.createAccountUsingGoogle")
                .put("parameters", new JSONObject().put("userExecute", new JSONObject()).put("inputData", in));
        return new JSONObject(ApiClient.post(req.toString(), context));
    }

    static String checkIn(String session) throws Exception {
        return new JSONObject().put("request", "api").put("function", "User.daily_check_in").put("session_id", session)
                .put("parameters", new JSONObject().put("userExecute", new JSONObject())).toString();
    }

    @Test
    public void callIsAnsweredAndAnErrorStatusIsHandedBack() throws Exception {
        JSONObject first = login("g-1");
        assertEquals("0", first.getString("status"));
        assertEquals(50, first.getJSONObject("data").getJSONObject("app_config").getInt("daily_checkin_reward_coin"));
        JSONObject again = login("g-1");
        assertEquals(first.getJSONObject("data").getString("user_id"), again.getJSONObject("data").getString("user_id"));

        String session = again.getString("session_id");
        JSONObject claimed = new JSONObject(ApiClient.post(checkIn(session), context));
        assertEquals(50, claimed.getJSONObject("account").getInt("balance"));
        JSONObject twice = new JSONObject(ApiClient.post(checkIn(session), context));
        assertEquals("1", twice.getString("status"));
        JSONObject stale = new JSONObject(ApiClient.post(checkIn(first.getString("session_id")), context));
        assertTrue(stale.getString("message").startsWith("SESSION_INVALID:"));
    }

    @Test
    public void expiredSessionIsRenewedAndTheRequestReplayedOnce() throws Exception {
        login("g-2");
        SharedPreferences account = context.getSharedPreferences("accountInfo", Context.MODE_PRIVATE);
        account.edit().putString("userId", "1").putString("googleId", "g-2").putString("sessionId", "expired").commit();
        AppConstants.lastRequest = checkIn("expired");

        JSONObject result = new CreateAccountTask(context).doInBackground();

        String session = account.getString("sessionId", null);
        assertEquals(result.getString("session_id"), session);
        assertEquals("50", account.getString("balance", null));
        assertEquals("", AppConstants.lastRequest);
        assertEquals("1", new JSONObject(ApiClient.post(checkIn(session), context)).getString("status"));
    }

    @Test
    public void geoIpAnswersThroughTheRequestQueue() throws Exception {
        final String[] body = new String[1];
        AppUtils.newRequestQueue(context).add(new HttpGetRequest(0, context.getString(R.string.geoip_url),
                o -> body[0] = (String) o, e -> body[0] = "error"));
        for (int i = 0; i < 100 && body[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONObject ip = new JSONObject(body[0]);
        assertEquals("US", ip.getString("countryCode"));
        assertEquals("127.0.0.1", ip.getString("query"));
    }

    @Test
    public void numberLookupAndPurchaseGoThroughRetrofit() throws Exception {
        String session = login("g-3").getString("session_id");
        LookNumberResponse found = new NumberLookup(context).lookNumber(
                "{\"request\":\"api\",\"function\":\"Purchase.LookNumber\",\"session_id\":\"" + session
                        + "\",\"parameters\":{\"inputData\":{\"number\":\"+84961234567\"}}}");
        assertEquals("viettel-vietnam", found.getData().getOperator().getSlug());
        assertEquals(2, found.getData().getAltOperator().size());

        String purchase = "{\"request\":\"api\",\"function\":\"Purchase.PurchasePackage\",\"session_id\":\"" + session
                + "\",\"parameters\":{\"inputData\":{\"number\":\"84961234567\",\"operatorSlug\":\"viettel-vietnam\",\"valuePackage\":\"10000\"}}}";
        String encoded = android.util.Base64.encodeToString(purchase.getBytes("UTF-8"), 0);
        assertNotEquals("0", new NumberLookup(context).api.purchasePackage(encoded).execute().body().getStatus());
    }
}
