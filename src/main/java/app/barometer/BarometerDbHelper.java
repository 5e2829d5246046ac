/*
 * Opens a SQLite database with one table of chart points. Each row has an auto-numbered id, a time
 * and a pressure, and both of the last two are stored as text. Any version change drops the table
 * and recreates it empty, so every stored point is lost.
 */
package app.barometer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class BarometerDbHelper extends SQLiteOpenHelper
{

    public BarometerDbHelper(final Context context)
    {
        // Version 1 with the default cursor factory. Raising this number makes onUpgrade run on
        // the next open.
        super(context, "barometer_in_sb.db", null, 1);
    }

    @Override
    public final void onCreate(final SQLiteDatabase sqlitedatabase)
    {
        sqlitedatabase.execSQL("CREATE TABLE values_for_chart (_id INTEGER PRIMARY KEY AUTOINCREMENT,time TEXT, press TEXT);");
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase sqlitedatabase, final int oldVersion, final int newVersion)
    {
        Log.w("LOG_TAG", "Обновление базы данных с версии " + oldVersion + " до версии " + newVersion + ", которое удалит все старые данные");
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS values_for_chart");
        // Uses the same statement as onCreate, so the schema after an upgrade matches a fresh
        // install.
        sqlitedatabase.execSQL("CREATE TABLE values_for_chart (_id INTEGER PRIMARY KEY AUTOINCREMENT,time TEXT, press TEXT);");
    }
}
