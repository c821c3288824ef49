package com.dalrara.healthtracker.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.dalrara.healthtracker.Login;
import com.dalrara.healthtracker.R;
import com.dalrara.healthtracker.Setup;
import com.dalrara.healthtracker.WifiChecker;
import com.dalrara.healthtracker.utils.PreferenceConnector;
import com.dalrara.healthtracker.utils.Utils;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;

import io.fabric.sdk.android.Fabric;

/**
 * Entry screen. A saved login skips to Setup. Otherwise login waits for the location permission
 * and for location to be on.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    EditText Unique_Id;
    private String TAG = "MainActivity";
    WifiChecker wifiChecker=new WifiChecker();
    private GoogleApiClient googleApiClient;
    private static final int REQUEST_LOCATION = 1505;
    public static final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    boolean isPermissionGranted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);

        Unique_Id=findViewById(R.id.Unique_Id);
        // Check if user is already logged in or not
        boolean isLoggedIn = PreferenceConnector.getInstance(this).loadSavedPreferences("IS_LOGGED_IN", false);
        if (isLoggedIn) {
            startActivity(new Intent(MainActivity.this, Setup.class));
            // Finishing here means Back from Setup does not return to the login screen.
            finish();
        } else if (Build.VERSION.SDK_INT >= 23) {
            checkLocationPermission();// call the function for permission check as mobile is of Android version 6 or above
        } else {
            isPermissionGranted = true;
            boolean isGPSEnabled = Utils.isLocationEnabled(this);
            if (!isGPSEnabled)
                Utils.getInstance().enableLoc(this);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    protected void onStop() {

        super.onStop();
        // Disconnects on every stop, including when the activity only goes into the background.
        Utils.disconnectGoogleApiClient();
    }
    @Override
    public void onClick(View view) {

    }

    public void onLogin(View view) {
        Log.e(TAG, "on login click");
        // Checks run in order: permission, then location enabled, then network. A failed step
        // prompts the user instead of logging in.
        if (isPermissionGranted) {
            boolean isGPSEnabled = Utils.isLocationEnabled(this);
            if (!isGPSEnabled)
                Utils.getInstance().enableLoc(this);
            else
            {
                if(wifiChecker.isOnline(MainActivity.this)) {
                    Log.e(TAG, "Wifi is connect");
                     SharedPreferences sh = getSharedPreferences("UserInfo",
                            MODE_PRIVATE);//getting the preferences
                    SharedPreferences.Editor editor = sh.edit();// saving the username in a shared preference
                    // The typed id is stored before the blank check, so an empty entry still
                    // overwrites the saved Userid.
                    editor.putString("Userid",Unique_Id.getText().toString());
                    editor.apply();
                    String uniqueid = sh.getString("Userid", "");//getting shared preferences
                     // A blank id does nothing and shows no message.
                     if(!uniqueid.equals(""))//running the login task in the background
                    {
                        Log.e(TAG, "Connecting to backgorund");
                        Login log=new Login(MainActivity.this);
                        log.execute("login", uniqueid);
                    }
                }
                else
                {
                    Utils.showErrorMessage(getString(R.string.unable_to_connect), this);
                }


            }

        } else {
            checkLocationPermission();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result for REQUEST_LOCATION closes this screen.
        if (requestCode == REQUEST_LOCATION) {
            if (resultCode == RESULT_CANCELED) {
                finish(); // this will exit the app in case user doesn't turns on location
            }
        }
    }

    /*
       Function call to show the popup in order to allow the user to grant the Location permission.
       */
    public void checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Denied once before: ask again, the dialog now also offers "don't ask again"
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
            } else {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
            }
            // Stays false until onRequestPermissionsResult reports a grant.
            isPermissionGranted = false;
        } else
        {
            isPermissionGranted = true;
            Utils.getInstance().enableLoc(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, turn on location
                    isPermissionGranted = true;
                    Utils.getInstance().enableLoc(this);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // permission denied, ask for it again unless the user chose "don't ask again"
                    ActivityCompat.requestPermissions(this,
                            new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION},
                            MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
                }
                return;
            }
        }
    }

}
