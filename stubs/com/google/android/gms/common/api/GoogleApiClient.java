// Stand-in for Google Play services' GoogleApiClient: its Builder takes the activity that manages
// it and the APIs with their options (which must not be null). There is no Play services process to
// connect to, so nothing else of them is kept.
package com.google.android.gms.common.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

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

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Api api, Object options) {
            Preconditions.checkNotNull(api, "Api must not be null");
            Preconditions.checkNotNull(options, "Null options are not permitted for this Api");
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
