package com.dalrara.healthtracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for rows of text waiting for upload, used as a queue: add appends a row and
 * returntop reads the first row and then deletes it.
 */
public class localQueueDB extends SQLiteOpenHelper {
    public static final String COLUMN_ID = "_id";
    private final String table;
    private final String[] columns;

    public localQueueDB(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
                        String table, String... columns) {
        super(context, databaseName, factory, 1);
        this.table = table;
        this.columns = columns;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String query = "CREATE TABLE " + table + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT";
        for (String column : columns)
            query += ", " + column + " TEXT";
        db.execSQL(query + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + table);
        onCreate(db);
    }

    // one value for each column, in order
    protected void add(String... values) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < columns.length; i++)
            row.put(columns[i], values[i]);
        SQLiteDatabase db = getWritableDatabase();
        db.insert(table, null, row);
        db.close();
    }

    /**
     * Returns the first row, _id and then each column, and deletes it; null when the table is empty.
     */
    public String[] returntop() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(table, null, null, null, null, null, COLUMN_ID, "1");
        String[] row_data = null;
        if (cursor.moveToFirst()) {
            row_data = new String[cursor.getColumnCount()];
            for (int i = 0; i < row_data.length; i++)
                row_data[i] = cursor.getString(i);
            db.delete(table, COLUMN_ID + "=?", new String[]{row_data[0]});
        }
        cursor.close();
        db.close();
        return row_data;
    }
}
