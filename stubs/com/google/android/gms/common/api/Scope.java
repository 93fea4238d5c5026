// Stand-in for Google Play services' Scope: one OAuth scope, by name.
package com.google.android.gms.common.api;

public final class Scope {
    public final String name;

    public Scope(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && ((Scope) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
