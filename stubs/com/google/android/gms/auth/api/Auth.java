// Stand-in for Google Play services' Auth entry point: GOOGLE_SIGN_IN_API (its options ask for
// their own scopes) and GoogleSignInApi.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

import java.util.ArrayList;

public final class Auth {
    public static final Api GOOGLE_SIGN_IN_API = new Api("Auth.GOOGLE_SIGN_IN_API",
            options -> new ArrayList<>(((GoogleSignInOptions) options).scopes));
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
