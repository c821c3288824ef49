/*
 * Main menu activity that asks for location access, starts GPS_Service once access is held, and
 * builds a Google Fit client through Clientcreator. When that client is ready, it subscribes the
 * Recording API to step count and distance deltas and creates a DatabaseManager on the client. The
 * buttons hand over to the walk test or survey screens and finish this one. When a Fit connection
 * resolution returns RESULT_OK, the first upload is scheduled by a one-minute broadcast to
 * AlarmReceiver, through the PendingIntent built at the end of onCreate.
 */
package com.dalrara.healthtracker;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.dalrara.healthtracker.utils.Utils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessStatusCodes;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

public class Setup extends AppCompatActivity {
    Clientcreator clientcreator;
    DatabaseManager databaseManager;
    private static final int REQUEST_LOCATION = 1505;
    private AlarmManager manager;
    private PendingIntent pendingIntent;
    WifiChecker wifiChecker = new WifiChecker();
    UploadWalkTest uploadWalkTest;
    localWalktestDB walkdbHandler;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TAG is an instance field declared further down, but field initializers run at
        // construction, so it is already set when onCreate logs.
        Log.e(TAG,"On Setup create successful");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        final Utils CurrentUtils = Utils.getInstance();
        CurrentUtils.enableLoc(this);

        SharedPreferences prefs = getSharedPreferences("walktest_button", Context.MODE_PRIVATE);
        // The value is only logged here; Upload reads the same key, acting on "yes" and "NO", and
        // resets it to "NA" after saving a walk.
        String prefValues = prefs.getString("walktest_button", "");
        Log.e(TAG,"the walk test is "+ prefValues);
        // Must run before Clientcreator is built, because subscribe() hands these callback fields
        // to the Fitness calls and would pass null otherwise.
        initCallbacks();
        final Setup context = this;
        clientcreator = new Clientcreator(this, this, new Clientcreator.Client_callback() {
            @Override
            public void onReady(GoogleApiClient client) {
                // mClient and databaseManager stay null until this callback runs, so any code that
                // uses them depends on the client having reported ready.
                mClient = client;
                subscribe();
                databaseManager = new DatabaseManager(mClient, context); //creating the database manager with reference to the context
            }
        });
        // runtime_permissions() returns true while access is missing. So the service starts here
        // only if access was already held or the device is below API 23. onResume repeats the
        // check after the permission dialog closes.
        if (!runtime_permissions()) { //checks if location permissions if not get new ones.
            start_gpsService();
        }

        SharedPreferences.Editor editor = getSharedPreferences("onresume", MODE_PRIVATE).edit();
        editor.putString("onresume","success");
        editor.apply();
        // Upload builds an equal broadcast with the same request code 100, so an alarm set with
        // either PendingIntent replaces one set with the other rather than adding a second.
        pendingIntent = PendingIntent.getBroadcast(this, 100, new Intent(this, AlarmReceiver.class), 0);   //broadcast to AlarmReceiver when the alarm fires
    }
    /**
     * Click handler that receives the tapped View; finishing this menu means Back from the walk
     * test does not return here.
     */
    public void onWalkTest(View v) {
        Intent walktest_Intent = new Intent(this, WalkTest.class);
        startActivity(walktest_Intent);
        finish();   //kill the activity
        Log.e(TAG, "Starting the other activity");
    }
    public void onSurvey(View v) {
        Intent Surveymenu = new Intent(this, Survey.class);
        startActivity(Surveymenu);
        finish();   //kill the activity
        Log.e(TAG, "Starting the survey activity");
    }
    private void start_gpsService() {
        Log.i(TAG,"starting gps service");
        Intent gpsService = new Intent(getApplicationContext(), GPS_Service.class);
        startService(gpsService);
    }
    /**
     * Called only from onActivityResult, which runs after onCreate, so pendingIntent is already
     * built: 60 * 1000 = 60000 ms ahead of the wall clock, waking the device if needed.
     */
    private void start_alarm(){
        manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Log.e("SETUP FILE","This is first time app get called. So starting the alarm from setup after 1 hours");
        manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60 * 1000), pendingIntent); //fires after 1 minute
    }
    private boolean permissionAsked;
    /**
     * Returns true when location access is missing: API 23 or newer and neither fine nor coarse
     * location granted. Holding either one is enough. The request is sent once per screen, so a
     * denial does not bring the dialog back on every resume.
     */
    private boolean runtime_permissions() { //runtime permissionfor Location monitoring
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (!permissionAsked)
                requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
            permissionAsked = true;
            return true;
        }
        return false;
    }
    private GoogleApiClient mClient = null;
    /**
     * Builds the two Fitness callbacks. They only log results and do not touch the client or the
     * database.
     */
    private void initCallbacks() {
        mSubscribeResultCallback = new ResultCallback<Status>() {
            @Override
            public void onResult(@NonNull Status status) {
                // A status that is not a success falls through with nothing logged.
                if (status.isSuccess()) {
                    if (status.getStatusCode() == FitnessStatusCodes.SUCCESS_ALREADY_SUBSCRIBED) {
                        Log.e("RecordingAPI", "Already subscribed to the Recording API");
                    } else {
                        Log.e("RecordingAPI", "Subscribed to the Recording API");
                    }
                }
            }
        };

        mListSubscriptionsResultCallback = new ResultCallback<ListSubscriptionsResult>() {
            @Override
            public void onResult(@NonNull ListSubscriptionsResult listSubscriptionsResult) {
                // For each subscription, the data type name is logged first, then every field of
                // that type.
                for (Subscription sc : listSubscriptionsResult.getSubscriptions()) {
                    DataType dt = sc.getDataType();
                    Log.e("RecordingAPI", dt.getName());
                    for (Field field : dt.getFields()) {
                        Log.e("RecordingAPI", field.toString());
                    }
                }
            }
        };
    }

    private void showSubscriptions() {
        Fitness.RecordingApi.listSubscriptions(mClient)
                .setResultCallback(mListSubscriptionsResultCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!runtime_permissions()) { //checks if location permissions if not get new ones.
            start_gpsService();
        }
    }

    private ResultCallback<Status> mSubscribeResultCallback;
    private ResultCallback<ListSubscriptionsResult> mListSubscriptionsResultCallback;

    /**
     * Each data type is subscribed separately, and both results go to the same callback.
     * Subscribing again when a subscription exists reports SUCCESS_ALREADY_SUBSCRIBED, which that
     * callback logs as a success.
     */
    public void subscribe() {
        Fitness.RecordingApi.subscribe(mClient, DataType.TYPE_STEP_COUNT_DELTA)
                .setResultCallback(mSubscribeResultCallback);
        Fitness.RecordingApi.subscribe(mClient, DataType.TYPE_DISTANCE_DELTA)
                .setResultCallback(mSubscribeResultCallback);
    }

    private String TAG = "MENU";

    /**
     * Disconnection is left to Utils; after this, mClient still holds the client reference handed
     * over in onReady.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Utils.disconnectGoogleApiClient();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // A cancelled location request closes the activity.
        switch (requestCode) {
            case REQUEST_LOCATION:
                if (resultCode == RESULT_CANCELED) {
                    finish();
                }
                break;
            // Reply to a Fit connection resolution: a connection is tried again whether the user
            // accepted or cancelled. Only RESULT_OK also schedules the one-minute alarm. Any other
            // result code leaves things as they are.
            case Clientcreator.REQUEST_CODE_CONNECTION:
                switch (resultCode) {
                    case RESULT_OK:
                        clientcreator.connectFitness();
                        start_alarm();
                        break;
                    case RESULT_CANCELED:
                        clientcreator.connectFitness();
                        break;
                }
        }
    }
}
