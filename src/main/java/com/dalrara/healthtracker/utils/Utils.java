/*
 * Holds one shared Utils object for the progress dialog state and static helpers for location
 * checks and toasts. enableLoc builds a Play services client, keeps it in a static field, connects
 * it and asks the settings API to check an empty settings request. When that needs user action,
 * enableLoc shows the system prompt. disconnectGoogleApiClient releases the stored client.
 * showCustomDialog and cancelCustomDialog share the dialog field, so cancelCustomDialog can only
 * dismiss the dialog most recently shown.
 */
package com.dalrara.healthtracker.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * Location checks, messages and the progress dialog shared by the screens.
 */
public class Utils {
    private static final int REQUEST_LOCATION = 1505;
    /**
     * Created eagerly; getInstance hands out this one object, so every screen shares the dialog
     * field.
     */
    private static final Utils instance = new Utils();
    private static GoogleApiClient googleApiClient;
    private ProgressDialog dialog;

    public static Utils getInstance() {
        return instance;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS or the network provider is enabled.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * When location is off, asks the user to turn it on. The answer reaches the activity's
     * onActivityResult with request code 1505 (REQUEST_LOCATION).
     */
    public void enableLoc(final Activity activity) {
        // Each call builds a new client and overwrites the static field.
        googleApiClient = new GoogleApiClient.Builder(activity).addApi(LocationServices.API).build();
        googleApiClient.connect();
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, new LocationSettingsRequest.Builder().build())
                .setResultCallback(new ResultCallback<LocationSettingsResult>() {
                    @Override
                    public void onResult(LocationSettingsResult result) {
                        Status status = result.getStatus();
                        // Any other status code, success included, leads to no prompt and no
                        // activity result.
                        if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                            try {
                                status.startResolutionForResult(activity, REQUEST_LOCATION);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    public static void disconnectGoogleApiClient() {
        if (googleApiClient != null) {
            googleApiClient.disconnect();
            googleApiClient = null;
        }
    }

    public static void showErrorMessage(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void showCustomDialog(Context context) {
        // A second call replaces the field, so only the newest dialog is reachable for dismissal.
        dialog = ProgressDialog.show(context, null, "Please wait...");
    }

    public void cancelCustomDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field turns a repeated cancel into a no-op.
            dialog = null;
        }
    }
}
