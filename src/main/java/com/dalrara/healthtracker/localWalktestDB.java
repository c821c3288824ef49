/*
 * Queues walk test results locally in SQLite: addData appends one row per result, and returntop
 * reads the first row the table yields, closes, then calls deleteFirstRow to remove it, returning
 * null once the table is empty. databaseToString and getTableAsString build text dumps of the rows
 * for logging. Time, step count, distance and laps are all stored as TEXT. Connections are opened
 * and closed per call, except that getTableAsString works on a handle the caller owns.
 */
package com.dalrara.healthtracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class localWalktestDB extends SQLiteOpenHelper {
    public static final String TABLE_WalkDATA = "walk_test_data";
    //table constanat for each columns
    public static final String COLUMN_ID ="_id";
    public static final String COLUMN_UNIQUEID = "unique_id";
    public static final String COLUMN_TIME = "_time";
    public static final String COLUMN_STEP ="_Step";
    public static final String COLUMN_DISTANCE = "_Dist";
    public static final String  COLUMN_LAPS="laps";

    //information about databse

    private static final String DATABASE_NAME = "WalktestDB.db";
    private static final int DATABASE_VERSION = 1;

    //provide tag for debugging
    public static final String Tag="WALK_DATABASE";

    /**
     * Only context and factory are used; the file name and version come from the constants, so
     * every instance opens WalktestDB.db.
     */
    public localWalktestDB(Context context, String name, SQLiteDatabase.CursorFactory factory,
                             int version) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

        Log.e(Tag, "LOCAL STEP DATABASE GET CALLED");
        // The creation order sets returntop's indexes: 0 _id, 1 unique_id, 2 _time, 3 _Step, 4
        // _Dist, 5 laps, unlike the survey table, where title sits at index 2.
        String query="CREATE TABLE " + TABLE_WalkDATA + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
               +COLUMN_UNIQUEID+" TEXT, "
                + COLUMN_TIME + " TEXT, "
                +COLUMN_STEP+" TEXT, "
                +COLUMN_DISTANCE+" TEXT, "
                +COLUMN_LAPS+" TEXT"
        +" );";
        db.execSQL(query);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newversion) {
        // Any version change discards all queued walk results by dropping and recreating the
        // table.
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_WalkDATA);
        onCreate(db);
    }
    // add a walk test result to the databse
    public void addData( String unique, String time, String step,String dis,String laps) {
        Log.e("LocalWalktest","Saving the time in local walktest is:"+ time);
        // The order of the puts does not matter, because ContentValues maps each value to its
        // column by name.
        ContentValues values = new ContentValues();
        values.put(COLUMN_TIME, time);
        values.put(COLUMN_UNIQUEID,unique);
        values.put(COLUMN_STEP, step);
        values.put(COLUMN_DISTANCE,dis);
        values.put(COLUMN_LAPS,laps);


        SQLiteDatabase db = getWritableDatabase();
        Log.e(Tag, "walktest database is saved");
        db.insert(TABLE_WalkDATA, null, values);
        db.close();
    }

    /**
     * Returns one line per row with values separated by three spaces, for example 3   u7   10:15
     * 420   300   5 for the row with _id 3; an empty table gives an empty string.
     */
    public String databaseToString() {
        String dbString = "";
        SQLiteDatabase db = getWritableDatabase();
        Log.i("databse", "passed the query");
        String query = "SELECT * FROM " + TABLE_WalkDATA + " WHERE 1";
        Cursor cursor = db.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            if (cursor.getString(cursor.getColumnIndex(COLUMN_ID)) != null) {
                dbString += cursor.getString(cursor.getColumnIndex(COLUMN_ID));
                dbString += "   ";
                dbString += cursor.getString(cursor.getColumnIndex(COLUMN_UNIQUEID));
                dbString += "   ";
                dbString += cursor.getString(cursor.getColumnIndex(COLUMN_TIME));
                dbString += "   ";
                dbString += cursor.getString(cursor.getColumnIndex(COLUMN_STEP));
                dbString += "   ";
                dbString += cursor.getString(cursor.getColumnIndex(COLUMN_DISTANCE));
                dbString += "   ";
                dbString += cursor.getString(cursor.getColumnIndex(COLUMN_LAPS));

                dbString += "\n";
            }
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        Log.i("databse","----------------------------");
        Log.i("databse", dbString);
        Log.i("databse","+----------------------------");

        return dbString;
    }
    /**
     * Works on any table name given and on the caller's db, which is left open; each row becomes
     * name: value lines followed by a blank line.
     */
    public String getTableAsString(SQLiteDatabase db, String tableName) {
        Log.d("STEPDATABSE", "getTableAsString called");
        String tableString = String.format("Table %s:\n", tableName);
        Cursor allRows  = db.rawQuery("SELECT * FROM " + tableName, null);
        if (allRows.moveToFirst() ){
            String[] columnNames = allRows.getColumnNames();
            do {
                for (String name: columnNames) {
                    tableString += String.format("%s: %s\n", name,
                            allRows.getString(allRows.getColumnIndex(name)));
                }
                tableString += "\n";

            } while (allRows.moveToNext());
        }
        allRows.close();

        return tableString;
    }
    public String[] returntop() {
        SQLiteDatabase db = getWritableDatabase();
        String[] row_data = null;

        // Get the first row from the database
        Cursor cursor = db.query( TABLE_WalkDATA, new String[]{"*"}, null, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {

            // Six slots match the six columns; a value stored as NULL comes back as null in its
            // slot.
            row_data = new String[cursor.getColumnCount()];
            row_data[0]=cursor.getString(0);
            row_data[1]=cursor.getString(1);
            row_data[2]=cursor.getString(2);
            row_data[3]=cursor.getString(3);
            row_data[4]=cursor.getString(4);
            row_data[5]=cursor.getString(5);
        }

        // Close the cursor and database
        cursor.close();
        db.close();
        // Deletion happens only after the read cursor and connection are closed; deleteFirstRow
        // reopens the database and removes the first row its own query finds.
        deleteFirstRow();

        return row_data;
    }
    public void deleteFirstRow() {
        SQLiteDatabase db = getReadableDatabase();
        // Delete the first row from the table

        Cursor cursor = db.query(TABLE_WalkDATA, null, null, null, null, null, null);

        if (cursor.moveToFirst()) {
            // The row is matched by its _id string, so exactly one row is removed; nothing happens
            // when the table is empty.
            db.delete(TABLE_WalkDATA, COLUMN_ID+"=?", new String[]{cursor.getString(cursor.getColumnIndex(COLUMN_ID))});
        }

        cursor.close();
        // Close the database
        db.close();
    }

}
