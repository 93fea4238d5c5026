// Stand-in for Google Sign-In's GoogleSignInOptions: the scopes a sign-in asks for. f is
// DEFAULT_SIGN_IN (the profile), b the email scope; the Builder's set a and build method a() carry
// the obfuscated names callers use.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    public static final Scope b = new Scope("email");
    public static final GoogleSignInOptions f =
            new GoogleSignInOptions(Collections.singleton(new Scope("profile")));

    public final Set<Scope> scopes;

    GoogleSignInOptions(Set<Scope> scopes) {
        this.scopes = Collections.unmodifiableSet(new HashSet<>(scopes));
    }

    public static final class Builder {
        public final Set<Scope> a = new HashSet<>();

        public Builder(GoogleSignInOptions options) {
            a.addAll(options.scopes);
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(a);
        }
    }
}
