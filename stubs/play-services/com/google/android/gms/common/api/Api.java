// Stand-in for a Google Play services API handle: only whether it needs the user's sign-in.
package com.google.android.gms.common.api;

public final class Api {
    final boolean needsSignIn;

    public Api(boolean needsSignIn) {
        this.needsSignIn = needsSignIn;
    }
}
