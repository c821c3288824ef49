package com.dalrara.healthtracker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Step and distance counts of each 5-minute bucket waiting for upload; returntop gives
 * [_id, unique_id, start, end, step, distance].
 */
public class localStepandDistDB extends localQueueDB {
    public localStepandDistDB(Context context, String name, SQLiteDatabase.CursorFactory factory,
                              int version) {
        // The name and version arguments are not used, as in the other local stores.
        super(context, "StepDB.db", factory, "step_data", "unique_id", "start_time", "end_time", "_Step", "_Dist");
    }

    public void addData(String unique, String startTime, String endTime, String step, String distance) {
        add(unique, startTime, endTime, step, distance);
    }
}
