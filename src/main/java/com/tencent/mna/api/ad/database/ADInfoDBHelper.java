/*
 * SQLite helper for the "adinfo" database at version 1, built on DataTable, and passed as the
 * database handle to ADInfoTableModel's static methods. Creation runs the ad_info CREATE
 * statement. Any version change, up or down, drops the table and recreates it, so cached ads are
 * discarded rather than migrated. SQL errors in these callbacks are printed and swallowed.
 */
package com.tencent.mna.api.ad.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import unnamed.DataTable;
import unnamed.LogHelper2;

class ADInfoDBHelper extends DataTable {

    private static final String DB_NAME = "adinfo";
    private static final int DB_VERSION = 1;

    ADInfoDBHelper(final Context context) {
        super(context, DB_NAME, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            LogHelper2.logDebug(ADInfoTableModel.TABLE_CREATE_SQL);
            sqLiteDatabase.execSQL(ADInfoTableModel.TABLE_CREATE_SQL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        try {
            sqLiteDatabase.execSQL(ADInfoTableModel.TABLE_DROP_SQL);
            // Recreating through onCreate keeps the schema identical to TABLE_CREATE_SQL; if the
            // drop throws, the create is skipped and the table is left absent.
            onCreate(sqLiteDatabase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("Override")
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        try {
            sqLiteDatabase.execSQL(ADInfoTableModel.TABLE_DROP_SQL);
            onCreate(sqLiteDatabase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
