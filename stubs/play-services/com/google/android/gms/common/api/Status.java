// Stand-in for Google Play services' Status: codes of 0 and below are successes.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.ResolutionActivity;

public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * This stub always opens ResolutionActivity, whereas Play services launches the status's own
     * resolution intent.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        ResolutionActivity.start(activity, requestCode, null);
    }
}
