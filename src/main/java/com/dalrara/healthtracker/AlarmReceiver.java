/*
 * Handles any broadcast it receives by logging an error-level message and starting the Upload
 * service; the incoming intent is never read.
 */
package com.dalrara.healthtracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.e(Tag,"-----hi, Its Alarm Receiver class-----");

        Intent i = new Intent(context, Upload.class);
        context.startService(i);

    }
    private static final  String Tag="AlarmReceiver";
}
