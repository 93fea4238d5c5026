// Stand-in for Google Sign-In's sign-in screen: it signs in the device's Google account (the first
// account of type com.google in AccountManager) and returns it as its result, or "canceled" when
// the device has none. The id is derived from the account name; the display name is the account's
// "name" user data, or else the part of the address before the @.
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_ID = "googleSignInAccount.id";
    public static final String EXTRA_EMAIL = "googleSignInAccount.email";
    public static final String EXTRA_NAME = "googleSignInAccount.displayName";
    public static final String EXTRA_PHOTO = "googleSignInAccount.photoUrl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountManager manager = AccountManager.get(this);
        Account[] accounts = manager.getAccountsByType("com.google");
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED);
        } else {
            Account account = accounts[0];
            String name = manager.getUserData(account, "name");
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_ID, idOf(account.name))
                    .putExtra(EXTRA_EMAIL, account.name)
                    .putExtra(EXTRA_NAME, name != null ? name : account.name.split("@")[0])
                    .putExtra(EXTRA_PHOTO, manager.getUserData(account, "photoUrl")));
        }
        finish();
    }

    static String idOf(String accountName) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(accountName.getBytes(StandardCharsets.UTF_8));
            return new BigInteger(1, digest).toString().substring(0, 21);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
