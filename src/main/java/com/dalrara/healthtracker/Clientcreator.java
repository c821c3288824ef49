package com.dalrara.healthtracker;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;

public class Clientcreator implements GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener{

    // Expose the Result Code
    public static final int REQUEST_CODE_CONNECTION = 35;


    private GoogleApiClient mClient = null;
    private Activity activity;
    Context context;
    // Use a TAG for Logging
    private static final String TAG = "Clientcreator";
    Client_callback call_me;

    public Clientcreator(Activity activity,Context context,Client_callback call_me) {
        this.activity = activity;
        this.context = context;
        this.call_me=call_me;
        connectFitness();

    }


    public interface Client_callback{
        void onReady(GoogleApiClient client);
        // the client will not connect and no sign-in screen is open for it
        default void onFailed(ConnectionResult result) {}
    }
        // When the GoogleClient is connected
        @Override
        public void onConnected(@Nullable Bundle bundle) {
            Log.i(TAG,"------------Connected--------");
            call_me.onReady(mClient);
        }

    // When the GoogleClient gets suspended
    @Override
    public void onConnectionSuspended(int i) {
        Log.i(TAG,"------------onConnectionSuspended--------");
    }

        //When the Google Connection fails
        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
         if (connectionResult.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED && activity != null) {
            // The user has not yet authorized access
            Log.i(TAG,"Bug update 1.3, Connection is Failing at 4 ");
            try {
                connectionResult.startResolutionForResult(activity, REQUEST_CODE_CONNECTION);
            } catch(IntentSender.SendIntentException e) {
                e.printStackTrace();
                call_me.onFailed(connectionResult);
            }
        } else call_me.onFailed(connectionResult);
            Log.i(TAG,"Connection fail and the Error code is:"+connectionResult.getErrorCode());

        }

        // Connect to the Fitness Client
    public void connectFitness(){
            Log.i(TAG,"Connecting...");
            //Creating the Fitness Client
            mClient = new GoogleApiClient.Builder(context)
                    .addApi(Fitness.HISTORY_API)
                    .addApi(Fitness.RECORDING_API)
                    .addApi(Fitness.SENSORS_API)
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.write"))
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();

            // Connect to the Fitness Client in order to make fitness Calls
            mClient.connect();
        }
}
