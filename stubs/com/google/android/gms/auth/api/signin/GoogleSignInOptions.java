// Stand-in for Google Sign-In's GoogleSignInOptions: the scopes a sign-in asks for.
// DEFAULT_SIGN_IN asks for the profile; the Builder's requestEmail adds the email scope.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    private static final Scope EMAIL = new Scope("email");
    public static final GoogleSignInOptions DEFAULT_SIGN_IN =
            new GoogleSignInOptions(Collections.singleton(new Scope("profile")));

    public final Set<Scope> scopes;

    GoogleSignInOptions(Set<Scope> scopes) {
        this.scopes = Collections.unmodifiableSet(new HashSet<>(scopes));
    }

    public static final class Builder {
        private final Set<Scope> scopes = new HashSet<>();

        public Builder(GoogleSignInOptions options) {
            scopes.addAll(options.scopes);
        }

        public Builder requestEmail() {
            scopes.add(EMAIL);
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes);
        }
    }
}
