package com.dalrara.healthtracker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Height and weight answers waiting for upload; returntop gives [_id, unique_id, time, height, weight].
 */
public class localHeightnWeight extends localQueueDB {
    public localHeightnWeight(Context context, String name, SQLiteDatabase.CursorFactory factory,
                              int version) {
        // The name and version arguments are not used, as in the other local stores.
        super(context, "HeightnWeightDB.db", factory, "height_weight_data", "unique_id", "_time", "height", "weight");
    }

    public void addData(String unique, String time, String height, String weight) {
        add(unique, time, height, weight);
    }
}
