// Stand-in for Google Play services' Api: a named API whose client builder tells which scopes the
// API's options ask for.
package com.google.android.gms.common.api;

import java.util.List;

public final class Api {
    public interface ClientBuilder {
        List<Scope> getImpliedScopes(Object options);
    }

    public final String name;
    final ClientBuilder clientBuilder;

    public Api(String name, ClientBuilder clientBuilder) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }
}
