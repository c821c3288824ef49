/*
 * Listens to GPS location updates while the service runs and queues each one in the local location
 * store through MyDBHandler. onCreate opens the store, builds the listener and registers it at a
 * minimum interval of 3000 ms and 0 m distance, but only if fine location permission is held at
 * that moment. onDestroy unregisters that same listener. Each row holds the saved user id, the
 * update's own time formatted to seconds, and latitude and longitude as strings.
 */
package com.dalrara.healthtracker;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.clinicalhealthtracker.healthtracker.MyDBHandler;

import java.text.SimpleDateFormat;

/**
 * Stores each location fix, with the study id and the fix time, in the local location queue
 * while it runs and location permission is held.
 */
public class GPS_Service extends Service {
    private static final String Tag = "GPS_Service";
    private LocationManager locationManager;
    private LocationListener listener;
    MyDBHandler dbHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        dbHandler = new MyDBHandler(this, null, null, 1);
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // The id is read on every update, so a later login is picked up; it is "" when
                // none is saved.
                String userid = getSharedPreferences("UserInfo", MODE_PRIVATE).getString("Userid", "");
                // The time comes from the Location object, not from the device clock at storage.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(location.getTime());
                Log.e(Tag, "location fix at " + time);
                dbHandler.addData(userid, time, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Without permission no updates are requested and nothing is stored.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, listener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        locationManager.removeUpdates(listener);
    }
}
