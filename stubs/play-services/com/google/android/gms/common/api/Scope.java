// Stand-in for a Google Play services OAuth scope; the stand-in grants fitness access as a whole.
package com.google.android.gms.common.api;

public final class Scope {
    public Scope(String scopeUri) {
    }
}
