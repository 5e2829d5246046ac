/*
 * Creates and opens the app's SQLite database file, which holds one table whose rows are an
 * auto-increment id plus a time and a pressure, both stored as TEXT. SQLiteOpenHelper calls
 * onCreate when the file is first made and onUpgrade when DATABASE_VERSION is above the stored
 * version; the upgrade drops the table and recreates it, so every stored row is lost.
 */
package com.melbetec.barometerinsblight;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

// класс, реализующий БД
public class DataBase extends SQLiteOpenHelper {

    /**
     * Raising this number makes the helper run onUpgrade on the next open, which empties the
     * table.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "barometer_in_sb.db";

    public static final String TABLE_NAME = "values_for_chart";
    public static final String UID = "_id";
    public static final String TIME = "time";
    public static final String PRESSURE = "press";

    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    UID +" INTEGER PRIMARY KEY AUTOINCREMENT," +
                    TIME +" TEXT, " +
                    PRESSURE + " TEXT);";
    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + TABLE_NAME;

    public DataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("LOG_TAG", "Обновление базы данных с версии " + oldVersion
                + " до версии " + newVersion + ", которое удалит все старые данные");
        db.execSQL(SQL_DELETE_ENTRIES);
        onCreate(db);
    }
}
