// Stand-in for the Facebook SDK's LoginClient: its Request is one login asking for permissions.
package com.facebook.login;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LoginClient {
    public static class Request {
        public final Set<String> permissions;

        public Request(Set<String> permissions) {
            this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
        }
    }
}
