/*
 * Starts the Upload service for every broadcast this receiver gets, without reading the incoming
 * intent.
 */
package com.dalrara.healthtracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompletedReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, Upload.class);
        context.startService(i);
    }
}
