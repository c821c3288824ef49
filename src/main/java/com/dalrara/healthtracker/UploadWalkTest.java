package com.dalrara.healthtracker;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Posts one walk test result as JSON and returns the server's reply text, or null.
 */
public class UploadWalkTest extends UploadSurvey {
    static String walktest_url = "https://www.survey-host.example/api/insert-walktest-data.php";

    UploadWalkTest(Context ctx, AlertDialog alertDialog) {
        super(ctx, walktest_url, "uniqueId", "time", "step", "distance", "walkscore");
        this.alertDialog = alertDialog;
    }
}
