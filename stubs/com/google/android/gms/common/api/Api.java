// Stand-in for Google Play services' Api: a named API whose client builder (field a; its method a
// is getImpliedScopes) tells which scopes the API's options ask for.
package com.google.android.gms.common.api;

import java.util.List;

public final class Api {
    public interface ClientBuilder {
        List<Scope> a(Object options);
    }

    public final String name;
    public final ClientBuilder a;

    public Api(String name, ClientBuilder clientBuilder) {
        this.name = name;
        this.a = clientBuilder;
    }
}
