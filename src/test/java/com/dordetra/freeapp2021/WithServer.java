package com.dordetra.freeapp2021;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;
import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.EarnConfigPrefs;

/**
 * The tests that extend it have the stand-in API server running on loopback for their class, and
 * sign a user in on it as LoginActivity keeps the account and the config.
 */
public abstract class WithServer {
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences account() {
        return context().getSharedPreferences("accountInfo", Context.MODE_PRIVATE);
    }

    /** A call to the server in the given session (null to sign in). */
    public static JSONObject post(String function, String session, JSONObject inputData) throws Exception {
        JSONObject request = new JSONObject().put("request", "api").put("function", function).put("session_id", session)
                .put("parameters", new JSONObject().put("userExecute", new JSONObject()).put("inputData", inputData));
        return new JSONObject(ApiClient.post(request.toString(), context()));
    }

    /** Signs in (Google id), stores the account and the config values the screens read; returns the account data. */
    public static JSONObject signIn(String googleId) throws Exception {
        JSONObject answer = post("User.createAccountUsingGoogle", null,
                new JSONObject().put("third_party_id", googleId).put("username", googleId));
        JSONObject data = answer.getJSONObject("data");
        account().edit().putString("sessionId", answer.getString("session_id")).putString("userId", data.getString("user_id"))
                .putString("country", "US").putString("referralCode", data.getString("referral_code"))
                .putString("balance", data.getJSONObject("account").getString("balance")).commit();
        // the offer wall's first-run arrow guide animates without end: this user has seen it
        context().getSharedPreferences("guide", Context.MODE_PRIVATE).edit().putBoolean("firstArrowGuide", true).commit();
        JSONObject app = data.getJSONObject("app_config");
        EarnConfigPrefs config = new EarnConfigPrefs(context());
        config.setTimeComeBackLuckyWheel(app.getInt("TIME_COME_BACK_LUCKY_WHEEL"));
        config.setCoinsOnLuckyWheel(app.getString("COINS_ON_LUCKY_WHEEL"));
        config.setExchangeRateUsdCoin(app.getDouble("exchange_rate_usd_coin"));
        config.setPaypalPaymentOptionValues(app.getString("paypal_payment_opion_values"));
        config.setRechargeMinAmount(app.getInt("recharge_min_amount"));
        config.setVisitWebsitesLinks(app.getString("visit_websites_links"));
        config.setVisitWebsitesGetCoins(app.getInt("visit_websites_get_coins"));
        config.setVisitWebsitesAgainAfterMinutes(app.getInt("visit_websites_again_after_minutes"));
        config.setVisitWebsitesMessage(app.getString("visit_websites_message"));
        AppConstants.coinsForShare = app.getInt("coin_for_share_app_link");
        AppConstants.sessionValid = true;
        return data;
    }

    /** Credits coins on the server and stores the new balance. */
    public static void earn(int coins) throws Exception {
        JSONObject answer = post("User.addMoreCoin", account().getString("sessionId", null), new JSONObject().put("add_coin", coins));
        account().edit().putString("balance", answer.getJSONObject("account").getString("balance")).commit();
    }
}
