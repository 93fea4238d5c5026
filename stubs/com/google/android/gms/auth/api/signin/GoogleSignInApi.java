// Stand-in for Google Sign-In's GoogleSignInApi: the sign-in intent (the stand-in sign-in screen,
// SignInHubActivity) and the account read from that screen's result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Builds the account from the sign-in screen's extras and keeps the email even without
 * requestEmail, where Play services gives null.
 */
public class GoogleSignInApi {
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.context, SignInHubActivity.class);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(SignInHubActivity.EXTRA_ID) == null) {
            return new GoogleSignInResult(null);
        }
        String photo = data.getStringExtra(SignInHubActivity.EXTRA_PHOTO);
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(SignInHubActivity.EXTRA_ID),
                data.getStringExtra(SignInHubActivity.EXTRA_EMAIL), data.getStringExtra(SignInHubActivity.EXTRA_NAME),
                photo == null ? null : Uri.parse(photo));
        return new GoogleSignInResult(account);
    }
}
