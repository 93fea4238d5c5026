// Stand-in for Google Play services' GoogleApiClient: the APIs (with their options) and scopes an
// app asks for, built by its Builder, auto-managed in an activity. There is no Play services
// process to connect to.
package com.google.android.gms.common.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleActivity;
import com.google.android.gms.common.internal.Preconditions;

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
        private final Set<Scope> scopes = new HashSet<>();
        private final Map<Api, Object> apis = new HashMap<>();
        private LifecycleActivity lifecycleActivity;
        private OnConnectionFailedListener connectionFailedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            connectionFailedListener = listener;
            lifecycleActivity = new LifecycleActivity(activity);
            return this;
        }

        public Builder addApi(Api api, Object options) {
            Preconditions.checkNotNull(api, "Api must not be null");
            Preconditions.checkNotNull(options, "Null options are not permitted for this Api");
            apis.put(api, options);
            scopes.addAll(api.clientBuilder.getImpliedScopes(options));
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
