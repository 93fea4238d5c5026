package com.dordetra.freeapp2021.acts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dordetra.freeapp2021.WithServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.EarnConfigPrefs;

/**
 * A user signed in on the stand-in server, kept as LoginActivity keeps it (account and config); the
 * tests that extend it have the server running.
 */
public abstract class SignedIn extends WithServer {
    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences account() {
        return context().getSharedPreferences("accountInfo", Context.MODE_PRIVATE);
    }

    static JSONObject post(String function, String session, JSONObject inputData) throws Exception {
        JSONObject request = new JSONObject().put("request", "api").put("function", function).put("session_id", session)
                .put("parameters", new JSONObject().put("userExecute", new JSONObject()).put("inputData", inputData));
        return new JSONObject(ApiClient.post(request.toString(), context()));
    }

    /** Signs in (Google id), stores the account and the config values the screens read; returns the config. */
    static JSONObject signIn(String googleId) throws Exception {
        JSONObject answer = post("User.createAccountUsingGoogle", null,
                new JSONObject().put("third_party_id", googleId).put("username", googleId));
        JSONObject data = answer.getJSONObject("data");
        account().edit().putString("sessionId", answer.getString("session_id")).putString("userId", data.getString("user_id"))
                .putString("country", "VN").putString("balance", data.getJSONObject("account").getString("balance")).commit();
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
        return app;
    }

    /** Credits coins on the server and stores the new balance. */
    static void earn(int coins) throws Exception {
        JSONObject answer = post("User.addMoreCoin", account().getString("sessionId", null), new JSONObject().put("add_coin", coins));
        account().edit().putString("balance", answer.getJSONObject("account").getString("balance")).commit();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
