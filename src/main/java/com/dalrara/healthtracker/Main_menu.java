/*
 * Shows the second_menu layout and offers two paths, a walk test or a survey. Each handler starts
 * the chosen activity and finishes this menu. They take a View so that the layout can bind them as
 * click handlers.
 */
package com.dalrara.healthtracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class Main_menu extends Activity {
    private static final String Tag="Main_menu";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("Main menu"," here n the second menu");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_menu);
    }
    /* Function to start second test (Walk test) */
    public void onSecondTest (View view)   {
        Intent walkTestNow = new Intent(Main_menu.this, WalkTest.class);
        startActivity(walkTestNow);
        // Finishing here keeps the menu off the back stack.
        finish();
    }

    /* Function to start the second survey */
    public void onSeconSurvey (View view)   {
        Intent surveyMenu = new Intent(Main_menu.this, Survey.class);
        startActivity(surveyMenu);
        finish();
    }

}
