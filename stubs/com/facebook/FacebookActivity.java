// Stand-in for the Facebook SDK's login screen: it logs in the device's Facebook account (the first
// account of type com.facebook.auth.login in AccountManager), issues it a new access token that the
// stand-in Graph API answers for, and returns the token as its result; "canceled" when the device
// has none. The account name is the user's email; the user's name is the account's "name" user data,
// or else the part of the address before the @; the id is derived from the account name.
package com.facebook;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import org.json.JSONObject;

public class FacebookActivity extends Activity {
    public static final String EXTRA_TOKEN = "com.facebook.token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountManager manager = AccountManager.get(this);
        Account[] accounts = manager.getAccountsByType("com.facebook.auth.login");
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                Account account = accounts[0];
                String name = manager.getUserData(account, "name");
                String id = new BigInteger(1, MessageDigest.getInstance("SHA-256")
                        .digest(account.name.getBytes(StandardCharsets.UTF_8))).toString().substring(0, 16);
                String token = UUID.randomUUID().toString();
                GraphRequest.USERS.put(token, new JSONObject()
                        .put("id", id)
                        .put("name", name != null ? name : account.name.split("@")[0])
                        .put("email", account.name));
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, token));
            } catch (Exception e) {
                setResult(RESULT_FIRST_USER, new Intent().putExtra("error", e.toString()));
            }
        }
        finish();
    }
}
