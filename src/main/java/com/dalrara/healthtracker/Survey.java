package com.dalrara.healthtracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Survey chooser. Each handler opens one questionnaire and finishes this menu.
 */
public class Survey extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_menu);
    }

    /**
     * Because the menu finishes, Back from the questionnaire leaves the app's task rather than
     * returning to this list.
     */
    public void onLSA(View v){
        Intent Survey = new Intent(this,LsaSurvey.class);
        startActivity(Survey);
        finish();   //kill the activity
        Log.e("SURVEY class", "Starting the LSAsurvey activity");
    }
    public void onEQ(View v){
        Intent Survey = new Intent(this,EQ5d.class);
        startActivity(Survey);
        finish();   //kill the activity
        Log.e("SURVEY class", "Starting the EQ5d activity");
    }
    public void onIESR(View v){
        Intent Survey = new Intent(this,IesR.class);
        startActivity(Survey);
        finish();   //kill the activity
        Log.e("SURVEY class", "Starting the IESR activity");
    }
    public void onHADS(View v){
        Intent Survey = new Intent(this,HadsSurvey.class);
        startActivity(Survey);
        finish();   //kill the activity
        Log.e("SURVEY class", "Starting the HADS activity");
    }
    public void Onaap(View v){
        Intent Survey = new Intent(this,AdlActivityProfile.class);
        startActivity(Survey);
        finish();   //kill the activity
        Log.e("SURVEY class", "Starting the EQ5d activity");
    }
    public void onWho(View v){
        Intent Survey = new Intent(this,Whodas.class);
        startActivity(Survey);
        finish();   //kill the activity
        Log.e("SURVEY class", "Starting the Whodas activity");
    }
    public void onHNW(View v){
        Intent Survey = new Intent(this,HeightnWeight.class);
        startActivity(Survey);
        finish();   //kill the activity
        Log.e("SURVEY class", "Starting the heightnweight activity");
    }
}
