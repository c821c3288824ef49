package com.dalrara.healthtracker;

import android.content.Context;

/**
 * Posts the steps and distance of one 5-minute bucket as JSON and returns the server's reply text, or null.
 */
public class UploadStep extends UploadSurvey {
    static String step_url = "https://www.survey-host.example/api/insert-step-data.php";

    UploadStep(Context ctx) {
        super(ctx, step_url, "uniqueId", "startTime", "endTime", "step", "distance");
    }
}
