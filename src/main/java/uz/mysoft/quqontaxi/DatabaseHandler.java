/*
 * Holds one app-wide SQLite helper for "idealClient.db" with a regions table and a tariffs table,
 * and offers insert and clear operations on them.
 */
package uz.mysoft.quqontaxi;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import uz.mysoft.quqontaxi.dbmodel.Region;

public class DatabaseHandler extends SQLiteOpenHelper {
    private static DatabaseHandler instance;

    private DatabaseHandler(Context context) {
        super(context, "idealClient.db", null, 1);
    }

    /**
     * This is a synchronized lazy singleton, and it keeps the application context so the helper
     * never holds on to an Activity.
     */
    public static synchronized DatabaseHandler getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHandler(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created at version 1; onUpgrade does nothing.
        db.execSQL("CREATE TABLE regions (id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE tariffs (id INTEGER PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertRegion(Region region) {
        ContentValues values = new ContentValues();
        values.put("id", region.getId());
        values.put("name", region.getName());
        // A duplicate id breaks the primary key, and SQLiteDatabase.insert then returns -1 instead
        // of throwing.
        getWritableDatabase().insert("regions", null, values);
    }

    public void deleteAllRegions() {
        getWritableDatabase().delete("regions", null, null);
    }

    public void deleteAllTariff() {
        getWritableDatabase().delete("tariffs", null, null);
    }
}
