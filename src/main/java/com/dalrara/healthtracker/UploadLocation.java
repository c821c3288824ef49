package com.dalrara.healthtracker;

import android.content.Context;

/**
 * Posts one location fix as JSON and returns the server's reply text, or null.
 */
public class UploadLocation extends UploadSurvey {
    static String location_url = "https://www.survey-host.example/api/insert-location-data.php";

    UploadLocation(Context ctx) {
        super(ctx, location_url, "uniqueId", "time", "latitude", "longitude");
    }
}
