package com.dalrara.healthtracker;

import android.content.Context;

/**
 * Posts one height and weight answer as JSON and returns the server's reply text, or null.
 */
public class UploadHeightnWeight extends UploadSurvey {
    static String heightnweight_url = "https://www.survey-host.example/api/insert-heightnweight-data.php";

    UploadHeightnWeight(Context ctx) {
        super(ctx, heightnweight_url, "uniqueId", "time", "height", "weight");
    }
}
