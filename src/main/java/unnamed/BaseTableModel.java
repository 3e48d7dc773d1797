/*
 * Static helpers shared by the table models that work over a DataTable.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

/** Shared helpers of the table models over a DataTable. */
public class BaseTableModel {

    /**
     * Returns the number of rows removed. Any exception, including failure to open the database,
     * is printed and gives 0.
     */
    protected static int deleteAll(DataTable database, String table) {
        try {
            return database.getWritableDatabase().delete(table, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    protected static void putValues(ContentValues values, String key, String value) {
        values.put(key, value);
    }

    /**
     * Throws IllegalArgumentException when the cursor has no column of that name.
     */
    protected static String getStringByName(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }
}
