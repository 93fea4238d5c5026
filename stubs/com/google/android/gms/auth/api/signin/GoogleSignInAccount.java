// Stand-in for Google Sign-In's GoogleSignInAccount, with the obfuscated field names callers read:
// c = id, e = email, f = display name, g = photo URL.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    public final String c;
    public final String e;
    public final String f;
    public final Uri g;

    public GoogleSignInAccount(String id, String email, String displayName, Uri photoUrl) {
        c = id;
        e = email;
        f = displayName;
        g = photoUrl;
    }
}
