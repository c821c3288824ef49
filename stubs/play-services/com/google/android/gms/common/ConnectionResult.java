// Stand-in for Google Play services' ConnectionResult.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApiClient;

public final class ConnectionResult {
    public static final int SIGN_IN_REQUIRED = 4;
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** Opens the stand-in consent screen; allowing there grants fitness access. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        ResolutionActivity.start(activity, requestCode, GoogleApiClient.FITNESS_ACCESS);
    }
}
