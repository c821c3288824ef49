/*
 * Keeps survey answers in a local SQLite table that works as a queue: addData appends one row, and
 * returntop reads the first row the query yields and then removes it through deleteFirstRow, so
 * repeated calls drain the table row by row until null comes back. databaseToString and
 * getTableAsString turn rows into text for logging. Every column except the autoincrement key is
 * TEXT, so callers pass in and get back strings. Most methods open and close their own connection,
 * but getTableAsString works on one the caller passes in.
 */
package com.dalrara.healthtracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class localSurveyDB extends SQLiteOpenHelper {
    public static final String TABLE_SurveyDATA = "survey_data"; // variable to store the table name in databse

    // constants for each columns
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_UNIQUEID = "unique_id";
    public static final String COLUMN_TIME = "_time";
    public static final String COLUMN_TITLE="title";
    public static final String  COLUMN_QUESTION="question";
    public static final String  COLUMN_ANSWER="answer";
    private static final String DATABASE_NAME = "SurveyDB.db"; // provide databse name
    private static final int DATABASE_VERSION = 1; // provide databse version

    public static final String Tag = "localSurveyDB"; // provide tag for all debug

    /**
     * The name and version arguments are ignored; the file is always SurveyDB.db at
     * DATABASE_VERSION, whatever the caller passes.
     */
    public localSurveyDB(Context context, String name, SQLiteDatabase.CursorFactory factory,
                                int version) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e(Tag, "LOCAL Survey DATABASE GET CALLED");
        // The column order here fixes the indexes returntop reads: 0 _id, 1 unique_id, 2 title, 3
        // _time, 4 question, 5 answer.
        String query="CREATE TABLE " + TABLE_SurveyDATA + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_UNIQUEID+" TEXT, "
                +COLUMN_TITLE+" TEXT, "
                + COLUMN_TIME + " TEXT, "
                +COLUMN_QUESTION+" TEXT, "
                +COLUMN_ANSWER+" TEXT"
                +" );";
        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newversion) {
        // Raising DATABASE_VERSION leads here, which drops the table with every stored answer
        // before recreating it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SurveyDATA);
        onCreate(db);
    }
    // add a survey answer to the databse
    public void addData(String unique, String title,String time, String question, String answer) {
        Log.e("LocalSurvey","Saving the time in local Survey is:"+ time);

            Log.e("UploadSurvey","Data which is getting send is : ");

        ContentValues values = new ContentValues();
        values.put(COLUMN_UNIQUEID,unique);
        values.put(COLUMN_TITLE,title);
        values.put(COLUMN_TIME, time);
        values.put(COLUMN_QUESTION, question);
        values.put(COLUMN_ANSWER, answer);

        // Each call opens a connection, inserts one row and closes it, so each saved answer gets a
        // new, larger _id.
        SQLiteDatabase db = getWritableDatabase();
        Log.e(Tag, "survey database is saved");
        db.insert(TABLE_SurveyDATA, null, values);
        db.close();
    }

    public String databaseToString() {
        String dbString = "";
        SQLiteDatabase db = getWritableDatabase();
        Log.i("databse", "passed the query");
        // WHERE 1 is always true, so every row is read.
        String query = "SELECT * FROM " + TABLE_SurveyDATA + " WHERE 1";
        Cursor cursor = db.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Each row becomes one line of six values separated by three spaces, for example 1
            // u7   Mood   09:00   Q1   Yes; an empty table yields an empty string.
            if (cursor.getString(cursor.getColumnIndex(COLUMN_ID)) != null) {
                dbString += cursor.getString(cursor.getColumnIndex(COLUMN_ID));
                dbString += "   ";
                dbString += cursor.getString(cursor.getColumnIndex(COLUMN_UNIQUEID));
                dbString += "   ";
                dbString += cursor.getString(cursor.getColumnIndex(COLUMN_TITLE));
                dbString += "   ";
                dbString += cursor.getString(cursor.getColumnIndex(COLUMN_TIME));
                dbString += "   ";
                dbString += cursor.getString(cursor.getColumnIndex(COLUMN_QUESTION));
                dbString += "   ";
                dbString += cursor.getString(cursor.getColumnIndex(COLUMN_ANSWER));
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
     * Writes each column as name: value on its own line, with a blank line after each row; an
     * empty table yields only the Table header line. The db passed in is not closed, so the caller
     * keeps ownership of it.
     */
    public String getTableAsString(SQLiteDatabase db, String tableName) {
        Log.d("SurveyDatabase", "getTableAsString called");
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
        Cursor cursor = db.query( TABLE_SurveyDATA, new String[]{"*"}, null, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {

            // The table has six columns, so the array has six slots, filled by index in creation
            // order; each value is a string or null.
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
        // Runs after this connection is closed and opens its own, deleting the first row its own
        // query returns. On an empty table nothing is deleted and null is returned.
        deleteFirstRow();

        return row_data;
    }
    public void deleteFirstRow() {
        SQLiteDatabase db = getReadableDatabase();

        // Delete the first row from the table
        Cursor cursor = db.query(TABLE_SurveyDATA, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            // Deletes by the _id read from that row, so only one row goes even if other columns
            // repeat. getReadableDatabase normally returns the same writable handle, which delete
            // needs.
            db.delete(TABLE_SurveyDATA, COLUMN_ID+"=?", new String[]{cursor.getString(cursor.getColumnIndex(COLUMN_ID))});
        }

        cursor.close();
        // Close the database
        db.close();
    }
}
