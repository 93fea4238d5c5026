// Stand-in for Google Sign-In's GoogleSignInResult: a() tells whether the sign-in succeeded, b is
// the signed-in account (obfuscated names callers use).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    public final GoogleSignInAccount b;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.b = account;
    }

    public boolean a() {
        return b != null;
    }
}
