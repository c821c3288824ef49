package com.dalrara.healthtracker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Calendar;

/**
 * Run when started. On each start it gets a fitness client, saves pending walk-test data, uploads
 * when on wifi, and schedules the next alarm.
 */
public class Upload extends Service {
    private GoogleApiClient mClient;
    Calendar cal = Calendar.getInstance();
    Clientcreator clientcreator;
    UploadSurvey uploadSurvey;
    DatabaseManager databaseManager;
    UploadWalkTest uploadWalkTest;
    WifiChecker wifiChecker;
    private static final String Tag = "Upload";
    private AlarmManager manager ;
    private PendingIntent pendingIntent;
    UploadHeightnWeight uploadHeightnWeight;
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Upload","Trying to upload the data..");
        // Same request code 100 and receiver as in Setup. Every manager.set below replaces the
        // single pending alarm.
        pendingIntent = PendingIntent.getBroadcast(this, 100, new Intent(this, AlarmReceiver.class), 0);   //broadcast to AlarmReceiver when the alarm fires
    }
     public int onStartCommand(Intent intent, int flags, int startId){
        Log.e("Upload", "onStartCommand");
        super.onStartCommand(intent, flags, startId);
         Log.e("Upload", "--------In on start of Upload---------");
         final Context context = this;
         // A new Clientcreator is made per start, with no activity passed. All work happens in
         // onReady, after onStartCommand has returned.
         clientcreator = new Clientcreator(null, this, new Clientcreator.Client_callback() {
            @Override
            public void onReady(GoogleApiClient client) {
                mClient = client;
                databaseManager = new DatabaseManager(mClient, context); //creating the database manager with reference to the context
                manager = (AlarmManager) getSystemService(ALARM_SERVICE); //alarm manager used to schedule the pendingIntent
                SharedPreferences prefer = context.getSharedPreferences("Last_time", Context.MODE_PRIVATE);     //getting the Last_time from shared preferences
                String LastTime = prefer.getString("Last_time", "");
                SharedPreferences prefs = context.getSharedPreferences("walktest_button", Context.MODE_PRIVATE);
                String prefValues = prefs.getString("walktest_button", "");             //getting walktest button
                // Matching is case-sensitive. "yes" saves the walk data, "NO" takes the next
                // branch, and "NA" (written below) matches neither, so each walk-test press is
                // saved once.
                if(prefValues.equals("yes")) {
                    Log.e("Upload", "walk has been pressed must save the data");
                    SharedPreferences prf = context.getSharedPreferences("walktest_time", Context.MODE_PRIVATE);
                    String testWalkTime = prf.getString("walktest_time", "");           //getting walktest time
                    // walktest_time must hold a number; an empty or non-numeric value throws
                    // NumberFormatException.
                    long timeWalkTest = Long.parseLong(testWalkTime);
                    databaseManager.walk6min(timeWalkTest);
                    SharedPreferences.Editor editor = getSharedPreferences("walktest_button", MODE_PRIVATE).edit();
                    editor.putString("walktest_button","NA");
                    editor.apply();
                    Intent from_6min = new Intent(context, Main_menu.class);
                    from_6min.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(from_6min);
                    // The PendingIntent is shared, so the wifi or no-wifi branch below replaces
                    // this one-minute alarm; it is set again after them.
                    manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60 * 1000), pendingIntent); //fires after 1 minute
                    Log.e(Tag,"---come back after 1 min to upload!---");
                }
                else if(prefValues.equals("NO")){
                    SharedPreferences Prefs = context.getSharedPreferences("from_walk", Context.MODE_PRIVATE);
                    String fromPrefval = Prefs.getString("from_walk", "");
                    Log.e(Tag, "---It's not doing anythng here ---");
                   // Case-sensitive "Yes". Resetting it to "NO" opens Main_menu once per walk.
                   if(fromPrefval.equals("Yes")){
                       Intent from_6min = new Intent(context, Main_menu.class);
                       from_6min.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       startActivity(from_6min);
                       SharedPreferences.Editor Editors = getSharedPreferences("from_walk",MODE_PRIVATE).edit();
                       Editors.putString("from_walk","NO");
                       Editors.apply();
                    }
                    manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60 * 1000), pendingIntent); //fires after 1 minute
                }
                if(databaseManager.checkWifi(context)) {  //check for wifi connection
                    Log.e(Tag, "-------Wifi available-------");
                    // An empty Last_time means no initial time is saved yet. The first wifi run
                    // only saves it and uploads nothing. 90 * 60 * 1000 = 5,400,000 ms.
                    if ((LastTime != null) && (LastTime.equals(""))){     //if its the first time
                        Log.e(Tag,"Its first time, so saving the current time");
                        databaseManager.SaveInitialTime();    //store the current time as the initial time
                        manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (90*60*1000), pendingIntent); //set alarm 1.5 hrs from now
                        Log.e(Tag, "--------Set alarm for 1.5 hours!, its first time -----------");
                    }
                    else { //its not the first time, Upload the data
                        Log.e(Tag,"--------Running the functions-----------");
                        // Parsed before any upload, so a non-numeric value throws before data is
                        // sent.
                        long time = Long.parseLong(LastTime);
                        databaseManager.uploadLocation();           //upload the locations to the server
                        databaseManager.UploadwalkData();
                        databaseManager.UploadSurveyAnswer();
                        databaseManager.UploadHeightnWeight();
                        databaseManager.UploadDatabase(time);       //uploading the values to the server
                        SharedPreferences.Editor editor = getSharedPreferences("set_alarm", MODE_PRIVATE).edit();
                        editor.putString("set_alarm","no");
                        editor.apply();
                        // 60 * 60 * 12000 = 43,200,000 ms, i.e. 12 hours.
                        manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60 * 60 * 12000), pendingIntent);    //set alarm 12 hrs from now
                        Log.e(Tag, "--------Set alarm for 12 hours !----------");
                    }
                }
                else {  //if no wifi connection
                    // set_alarm records whether the last run lacked wifi: "yes" here, "no" after
                    // an upload pass.
                    SharedPreferences.Editor editor = getSharedPreferences("set_alarm", MODE_PRIVATE).edit();
                    editor.putString("set_alarm","yes");
                    editor.apply();
                    // 2 * 60 * 60 * 1000 = 7,200,000 ms.
                    manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (2*60*60*1000), pendingIntent); //retry after 2 hours
                    Log.e(Tag, "--------Set alarm for 2 hours!, no wifi keep trying!-----------");
                }
                if(prefValues.equals("yes"))    // the walk result, stored once its history read answers, goes up in a minute
                    manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60 * 1000), pendingIntent);
            }

            @Override
            public void onFailed(ConnectionResult result) {
                // no fitness client: try again in 2 hours, as without wifi
                ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (2*60*60*1000), pendingIntent);
            }
        });
        // The system may restart the service after killing it. The intent is never read, so a null
        // redelivery behaves the same.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
