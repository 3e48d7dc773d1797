/*
 * Stores ad responses in the ad_info table, one row per report item id, and reads them back.
 * saveData acts as an upsert: hasData checks for the item id, then updateData or insertData writes
 * a row built by data2CV. Reads only parse the item_info column back into an ADResponse with Gson,
 * so the other columns exist for lookup and for readers of the raw table. Every method is static
 * and takes the DataTable that ADInfoDBHelper opens.
 */
package com.tencent.mna.api.ad.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.mna.api.ad.api.ADResponse;

import unnamed.BaseTableModel;
import unnamed.DataTable;
import unnamed.GsonHolder;

public class ADInfoTableModel extends BaseTableModel {

    public static final String col_id = "id";
    public static final String col_ad_id = "ad_id";
    public static final String col_download_url = "download_url";
    public static final String col_download_icon_url = "download_icon";
    public static final String col_info = "item_info";

    static final String TABLE_NAME = "ad_info";

    /**
     * id is the autoincrement row key, and ad_id holds the report item id that every lookup
     * matches on. SQLite does not enforce the declared VARCHAR lengths, so item_info can hold a
     * JSON document longer than 256 characters.
     */
    static final String TABLE_CREATE_SQL =
            "CREATE TABLE IF NOT EXISTS [ad_info] (" +
                    "[" + col_id + "] INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "[" + col_ad_id + "] NVARCHAR(128)  NULL," +
                    "[" + col_download_url + "] VARCHAR(256)  NULL," +
                    "[" + col_download_icon_url + "] VARCHAR(256)  NULL," +
                    "[" + col_info + "] VARCHAR(256) NULL)";

    static final String TABLE_DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Removes every row through the base class helper and returns its count.
     */
    static int deleteAll(final DataTable database) {
        return deleteAll(database, TABLE_NAME);
    }

    /**
     * The info string is stored verbatim and is the only thing CV2data parses later, so it must be
     * the JSON of an ADResponse or reads of this row come back wrong.
     */
    private static ContentValues data2CV(final ADResponse adResponse, final String info) {
        ContentValues values = new ContentValues();
        putValues(values, col_ad_id, adResponse.getContent().getReport().getItemid());
        putValues(values, col_download_url, adResponse.getContent().getTagCdnChannelUrls().getUrl());
        putValues(values, col_download_icon_url, adResponse.getContent().getIcon());
        putValues(values, col_info, info);
        return values;
    }

    /**
     * Rebuilds the response from item_info alone; Gson returns null when the column value is null
     * or empty, and throws on malformed JSON, which both getADInfo methods catch.
     */
    private static ADResponse CV2data(final Cursor c) {
        String jsonStr = getStringByName(c, col_info);
        return GsonHolder.gson.fromJson(jsonStr, ADResponse.class);
    }

    private static boolean insertData(final DataTable database, final ADResponse adResponse,
                                      final String info) {
        ContentValues values = data2CV(adResponse, info);
        // Success means the insert did not return -1, the failure value of SQLite inserts.
        return database.insert(TABLE_NAME, null, values) != -1;
    }

    private static boolean updateData(final DataTable database, final ADResponse adResponse,
                                      final String info) {
        ContentValues values = data2CV(adResponse, info);
        String whereCause = " `" + col_ad_id + "` = ? ";
        String[] whereArgs = new String[1];
        whereArgs[0] = adResponse.getContent().getReport().getItemid();
        // True when at least one row matched the item id; rows sharing that ad_id are all
        // rewritten with the same values.
        return database.update(TABLE_NAME, values, whereCause, whereArgs) != 0;
    }

    /**
     * True only when the query yields a non-null cursor with at least one row; any error while
     * counting gives false, and the cursor is closed in each case.
     */
    static boolean hasData(final DataTable database, final String adid) {
        boolean result = false;
        Cursor c = database.queryInfo(TABLE_NAME, null, " " + col_ad_id + " = ? ",
                new String[]{adid}, null, null, null, null);
        if (c != null) {
            try {
                if (c.getCount() > 0) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (c != null) {
            c.close();
        }
        return result;
    }

    /**
     * Returns the first row whose ad_id equals adid, or null when there is none or its JSON cannot
     * be parsed; the cursor is closed on every return path.
     */
    static ADResponse getADInfo(final DataTable database, final String adid) {
        Cursor c = database.queryInfo(TABLE_NAME, null, " " + col_ad_id + " = ? ",
                new String[]{String.valueOf(adid)}, null, null, null, null);
        if (c.getCount() < 1) {
            c.close();
            return null;
        }
        try {
            c.moveToFirst();
            ADResponse item = CV2data(c);
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Has no WHERE or ORDER BY clause, so with several rows it returns whichever one the query
     * yields first; null on an empty table or a parse error.
     */
    static ADResponse getADInfo(final DataTable database) {
        Cursor c = database.queryInfo(TABLE_NAME, null, null, null, null, null, null, null);
        if (c.getCount() < 1) {
            c.close();
            return null;
        }
        try {
            c.moveToFirst();
            ADResponse item = CV2data(c);
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Upsert keyed on the report item id: with itemid "42" the first call inserts and a later call
     * with "42" updates that row. The check and the write are separate statements, not one
     * transaction.
     */
    static boolean saveData(final DataTable database, final ADResponse adResponse, final String info) {
        return hasData(database, adResponse.getContent().getReport().getItemid()) ?
                updateData(database, adResponse, info) : insertData(database, adResponse, info);
    }

    /**
     * Deletes through the writable database directly and returns true when at least one row was
     * removed; an exception leaves the count at 0 and gives false.
     */
    static boolean clearData(final DataTable database, final String adid) {
        String whereCause = " " + col_ad_id + " = ? ";
        String[] whereArgs = {adid};
        int deleted = 0;
        try {
            deleted = database.getWritableDatabase().delete(TABLE_NAME, whereCause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleted != 0;
    }
}
