package com.dalrara.healthtracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * The 6-minute walk test. Start saves the start time and counts down; at the end the Upload
 * service reads the walk's steps and distance from the fitness history and opens the main menu.
 * Back ends the walk early, with no result.
 */
public class WalkTest extends Activity {
    static final long WALK_MILLIS = 6 * 60 * 1000;
    private CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.walktest);
    }

    public void onStartWalk(View view) {
        view.setEnabled(false);
        // Upload reads this with Long.parseLong
        getSharedPreferences("walktest_time", MODE_PRIVATE).edit()
                .putString("walktest_time", String.valueOf(System.currentTimeMillis())).apply();
        final TextView timeLeft = findViewById(R.id.time_left);
        timer = new CountDownTimer(WALK_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                timeLeft.setText(getString(R.string.time_left, seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                endWalk("yes");
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        if (timer != null)
            timer.cancel();
        // Upload's "NO" branch opens the main menu once for this
        getSharedPreferences("from_walk", MODE_PRIVATE).edit().putString("from_walk", "Yes").apply();
        endWalk("NO");
    }

    // "yes" has Upload store the walk result; "NO" stores none
    private void endWalk(String walktest_button) {
        getSharedPreferences("walktest_button", MODE_PRIVATE).edit().putString("walktest_button", walktest_button).apply();
        startService(new Intent(this, Upload.class));
        finish();
    }
}
