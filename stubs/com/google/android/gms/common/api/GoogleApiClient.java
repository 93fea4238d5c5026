// Stand-in for Google Play services' GoogleApiClient: the APIs (with their options) and scopes an
// app asks for, built by a Builder whose fields and build method carry the obfuscated names callers
// use (a, b = scopes, g = APIs with options, h = lifecycle activity, i = client id, j = failure
// listener, a() = build). There is no Play services process to connect to.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public final Context context;

    GoogleApiClient(Builder builder) {
        context = builder.context;
    }

    public static final class Builder {
        final Context context;
        public final Set<Scope> a = new HashSet<>();
        public final Set<Scope> b = new HashSet<>();
        public final Map<Api, Object> g = new HashMap<>();
        public LifecycleActivity h;
        public int i = -1;
        public OnConnectionFailedListener j;

        public Builder(Context context) {
            this.context = context;
        }

        public GoogleApiClient a() {
            return new GoogleApiClient(this);
        }
    }
}
