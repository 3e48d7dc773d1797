/*
 * A two-column SQLite table mapping text keys to text values in the DatabaseHelper database. Reads
 * go through DataTable.queryInfo, which turns failures into a null cursor and so into "". Writes
 * use the writable database directly.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

/** The key/value table of LocalDataStore; a missing key reads as "". */
public class CommonTableModel extends BaseTableModel {

    static final String TABLE_NAME = "common";
    private static final String COLUMN_KEY = "key";
    private static final String COLUMN_VALUE = "value";
    /**
     * The key is the primary key, so there is at most one row per key; setData relies on this to
     * overwrite.
     */
    static final String TABLE_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
            + " (" + COLUMN_KEY + " TEXT PRIMARY KEY, " + COLUMN_VALUE + " TEXT)";
    static final String TABLE_DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public static String getData(DataTable database, String key) {
        Cursor c = database.queryInfo(TABLE_NAME, new String[]{COLUMN_VALUE}, COLUMN_KEY + "=?",
                new String[]{key}, null, null, null, null);
        if (c == null) {
            return "";
        }
        try {
            // An absent key and a failed query both read as "", so a stored empty value cannot be
            // told apart from no value.
            return c.moveToFirst() ? getStringByName(c, COLUMN_VALUE) : "";
        } finally {
            // The cursor is closed in finally, even when reading the column throws.
            c.close();
        }
    }

    public static boolean setData(DataTable database, String key, String value) {
        ContentValues values = new ContentValues();
        putValues(values, COLUMN_KEY, key);
        putValues(values, COLUMN_VALUE, value);
        // replace is INSERT OR REPLACE: an existing row for the key is overwritten, and -1 means
        // the write failed.
        return database.getWritableDatabase().replace(TABLE_NAME, null, values) != -1;
    }

    public static boolean removeData(DataTable database, String key) {
        // Returns true only if a row was removed; an unknown key gives false.
        return database.getWritableDatabase().delete(TABLE_NAME, COLUMN_KEY + "=?", new String[]{key}) > 0;
    }

    public static int getCount(DataTable database) {
        return (int) DatabaseUtils.queryNumEntries(database.getReadableDatabase(), TABLE_NAME);
    }
}
