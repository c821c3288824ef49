// Stand-in for the screens that Google Play services shows to resolve a failed connection or
// location-settings check: the user allows (RESULT_OK) or denies (RESULT_CANCELED). Allowing a
// fitness sign-in records the grant in the stand-in's state.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public class ResolutionActivity extends Activity {
    private static final String GRANT = "grant";

    public static void start(Activity activity, int requestCode, String grant) {
        activity.startActivityForResult(new Intent(activity, ResolutionActivity.class).putExtra(GRANT, grant), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String grant = getIntent().getStringExtra(GRANT);
        new AlertDialog.Builder(this)
                .setMessage(grant == null ? "Turn on device location?" : "Allow this app to read and record your fitness data?")
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike Google Play services, which keeps the user's consent with
                        // Google's own services, this stub records the grant in the app's own
                        // SharedPreferences, so clearing app data withdraws it.
                        if (grant != null)
                            GoogleApiClient.state(ResolutionActivity.this).edit().putBoolean(grant, true).commit();
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
