/*
 * An abstract SQLiteOpenHelper base that wraps insert, update and query so they never throw. Each
 * call opens the database on demand. Any exception, including failure to open, is printed and
 * turned into a sentinel value. Subclasses supply the file name, the schema version, onCreate and
 * onUpgrade.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

/** One SQLite database file; subclasses create its tables. Failures give -1, 0 or null. */
public abstract class DataTable extends SQLiteOpenHelper {

    public DataTable(Context context, String name, int version) {
        // A null CursorFactory makes queries return the default cursor type.
        super(context, name, null, version);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        try {
            return getWritableDatabase().insert(table, nullColumnHack, values);
        } catch (Exception e) {
            e.printStackTrace();
            // -1 matches what SQLiteDatabase.insert itself returns when the insert fails.
            return -1;
        }
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            return getWritableDatabase().update(table, values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Cursor queryInfo(String table, String[] columns, String selection, String[] selectionArgs,
                            String groupBy, String having, String orderBy, String limit) {
        try {
            return getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers must check for null and close any cursor returned.
            return null;
        }
    }
}
