package com.clinicalhealthtracker.healthtracker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalrara.healthtracker.localQueueDB;

/**
 * Location fixes waiting for upload; returntop gives [_id, unique_id, time, latitude, longitude].
 */
public class MyDBHandler extends localQueueDB {
    public MyDBHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The name and version arguments are not used, as in the other local stores.
        super(context, "LocationDB.db", factory, "locations", "unique_id", "_time", "latitude", "longitude");
    }

    public void addData(String unique, String time, String latitude, String longitude) {
        add(unique, time, latitude, longitude);
    }
}
