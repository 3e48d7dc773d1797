/*
 * Opens the "localdata" database file, whose only table is the common key/value table.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** The database of LocalDataStore: one key/value table (CommonTableModel). */
public class DatabaseHelper extends DataTable {

    private static final String DB_NAME = "localdata";
    /**
     * Raising this makes onUpgrade run on existing installs.
     */
    private static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CommonTableModel.TABLE_CREATE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and recreates it, so every stored key is lost whenever
        // DB_VERSION rises.
        db.execSQL(CommonTableModel.TABLE_DROP_SQL);
        onCreate(db);
    }
}
