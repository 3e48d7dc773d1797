/*
 * Opens a SQLite file named ok_deepcleandb.db3 under the app's files directory and reads two
 * lookup tables from it into maps. getDirData maps lowercased directory paths to names. getPkgData
 * maps lowercased package names to info strings and adds marker entries for rows of type 2.
 * onCreate and onUpgrade only log and create no tables, so both readers depend on a database file
 * that already holds dir_name and pkginfo. Each reader opens its own helper, and every failure is
 * logged and ends in a possibly partial or empty map rather than an exception.
 */
package com.tencent.onekey.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashMap;

/**
 *	数据库管理
 */

public class OKDBHelper extends SQLiteOpenHelper
{
    private static final String TAG = "OKDBHelper";
    private static final int VERSION = 1;
    public static final String DB_NAME = "ok_deepcleandb.db3";

    public OKDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, name, factory, version);

    }

    public OKDBHelper(Context context){
        // The full path is passed as the name, so the file lives under files/ rather than the
        // default databases/ directory.
        this(context, "/data/data/"+context.getPackageName()+"/files/"+DB_NAME,null, VERSION);
    }


    /**
     * 创建数据库时调用
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        Log.i(TAG,"create a Database");
    }

    /**
     * 如果VERSION不同时调用
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        Log.i(TAG,"update a Database");
    }


    /* 目录数据 */
    public static HashMap<String,String>  getDirData(Context context){
        HashMap<String,String> map = new HashMap<>();

        try
        {
            OKDBHelper ykDBHelper = new OKDBHelper(context);
            SQLiteDatabase sqLiteRead = ykDBHelper.getReadableDatabase();
            Cursor cursorDir = sqLiteRead.query("dir_name",new String[] {"path","name"},null,null,null,null,null,null);

            String dirPath = "";
            String dirName = "";
            while(cursorDir.moveToNext()){
                try
                {
                    dirPath = cursorDir.getString(cursorDir.getColumnIndex("path"));
                    dirName = cursorDir.getString(cursorDir.getColumnIndex("name"));

                    Log.i(TAG, "getDirData--path>"+dirPath);
                    Log.i(TAG, "getDirData--name>"+dirName);
                    Log.i(TAG, "");

                    // Keys are lowercased so lookups can ignore case. Two paths that differ only
                    // in case collapse into one key, and the later row wins.
                    map.put(dirPath.toLowerCase(),dirName);



                }
                catch (Exception e)
                {
					e.printStackTrace();
                    Log.i(TAG, "getDirData--出错：>"+e.getMessage());
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.i(TAG, "getDirData--出错：>"+e.getMessage());
        }

        return map;
    }

    /*
    包信息数据，type为2时额外标记为游戏
    * */
    public static HashMap<String,String>  getPkgData(Context context){
        HashMap<String,String> map = new HashMap<>();

        try
        {
            OKDBHelper ykDBHelper = new OKDBHelper(context);
            SQLiteDatabase sqLiteRead = ykDBHelper.getReadableDatabase();
            Cursor cursorPkg = sqLiteRead.query("pkginfo",new String[] {"pkg","pkginfo","type"},null,null,null,null,null,null);

            String pkg = "";
            String pkginfo = "";
            int type = 0;
            while(cursorPkg.moveToNext()){
                try
                {
                    pkg = cursorPkg.getString(cursorPkg.getColumnIndex("pkg"));
                    pkginfo = cursorPkg.getString(cursorPkg.getColumnIndex("pkginfo"));
                    type = cursorPkg.getInt(cursorPkg.getColumnIndex("type"));

                    Log.i(TAG, "getPkgData--pkg>"+pkg);
                    Log.i(TAG, "getPkgData--pkginfo>"+pkginfo);
                    Log.i(TAG, "getPkgData--type>"+type);
                    Log.i(TAG, "");

                    // Lowercased once so the info key and the game marker key always share the
                    // same base.
                    String key = pkg.toLowerCase();

                    map.put(key,pkginfo);

                    if(type == 2){
                        map.put(key + "_#GAME", "true");
                    }


                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Log.i(TAG, "getPkgData--出错：>"+e.getMessage());
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.i(TAG, "getPkgData--出错：>"+e.getMessage());
        }

        return map;
    }

}
