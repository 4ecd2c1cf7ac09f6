/*
 * Wraps a SQLite file named after the app ID that holds two tables: a key/value table of app
 * settings and a table of video records. The constructor opens the database for writing, so
 * onCreate runs the first time one is built. Reads return the "." placeholder when no row matches.
 * Writes report true unless an exception is thrown and don't check how many rows changed.
 */
package com.evletra.yvcollectiontoys.Device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper {

    // table name
    public static final String TableName_app = "appinfo";
    public static final String videoTableName_app = "videoInfo";

    /**
     * Static final, so it reads GeneralVariable.appID once, when this class is first loaded;
     * setting appID after that does not change the file name.
     */
    public static final String DataBase_Name = GeneralVariable.appID + ".db";

    // appinfo Column name
    public static final String Key_Column_appinfo_table = "my_keys";
    public static final String Value_Column_appinfo_table = "my_values";

    // videoInfo Column name
    public static final String videoID_Column_videoTable_table = "ID";
    public static final String videoName_Column_videoTable_table = "Name";
    public static final String videoTag_Column_videoTable_table = "Tag";
    public static final String videoPath_Column_videoTable_table = "path";

    // public constructor
    public DataBase(Context context) {
        // Version 1; raising it makes onUpgrade drop and recreate both tables, which loses all
        // stored settings and videos.
        super(context, DataBase_Name, null, 1);
        this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // No column is unique, so inserting a key that already exists adds a second row instead of
        // replacing the first.
        db.execSQL("CREATE TABLE " + TableName_app + "(" + Key_Column_appinfo_table + " TEXT," + Value_Column_appinfo_table + " TEXT" + ")");
        db.execSQL("CREATE TABLE " + videoTableName_app + "(" + videoID_Column_videoTable_table + " INTEGER," + videoName_Column_videoTable_table + " TEXT," + videoTag_Column_videoTable_table + " TEXT," + videoPath_Column_videoTable_table + " TEXT" + ")");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TableName_app);
        db.execSQL("DROP TABLE IF EXISTS " + videoTableName_app);
        onCreate(db);
    }
    public String getValueFromAppInfoTable(String _key) {
        SQLiteDatabase db = getReadableDatabase();
        String[] columns = {Value_Column_appinfo_table};
        String WHERE_Clause = Key_Column_appinfo_table + "=?";
        String[] WHERE_Args = {_key};
        Cursor cursor = db.query(TableName_app, columns, WHERE_Clause, WHERE_Args, null, null, null, null);
        try {
            cursor.moveToFirst();
            // An empty result gives ".", which DataBaseSystem treats as a missing key; when a key
            // has duplicate rows, the first row the query returns is used.
            if (cursor.getCount() == 0)
                return ".";
            else
                return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }
    public boolean insertRecordIntoAppInfoTable(String _key, String _value) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Key_Column_appinfo_table, _key);
            contentValues.put(Value_Column_appinfo_table, _value);
            // The row ID that insert returns is not checked, so true only means that no exception
            // was thrown.
            db.insert(TableName_app, null, contentValues);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    public boolean updateDataInAppTable(String _key, String _value) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Value_Column_appinfo_table, _value);
            String whereClause = Key_Column_appinfo_table + " =?";
            String[] oldValue = {_key};
            // Only rows that already hold _key change; a key that was never inserted updates zero
            // rows and still returns true.
            db.update(TableName_app, contentValues, whereClause, oldValue);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    public videoInfo getValueFromVideoTable(int position) {
        SQLiteDatabase db = getReadableDatabase();
        String[] columns = {videoName_Column_videoTable_table, videoTag_Column_videoTable_table, videoPath_Column_videoTable_table};
        // Rows come back by ID in descending order, so position 0 is the video with the largest
        // ID.
        Cursor cursor = db.query(videoTableName_app, columns, null, null, null, null, videoID_Column_videoTable_table + " DESC", null);
        try {
            cursor.moveToFirst();
            // An empty table gives a record of three "." values, and the cursor is never read.
            if (cursor.getCount() == 0)
                return new videoInfo(".", ".", ".");
            else {
                // The caller has to pass a position from 0 to getVideoCountInDataBase() minus one.
                cursor.moveToPosition(position);
                return new videoInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2));
            }
        } finally {
            cursor.close();
        }
    }
    public boolean insertRecordIntoVideoTable(videoInfo _videoInfo)
    {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(videoID_Column_videoTable_table, _videoInfo.id);
            contentValues.put(videoName_Column_videoTable_table, _videoInfo.name);
            contentValues.put(videoTag_Column_videoTable_table, _videoInfo.tag);
            contentValues.put(videoPath_Column_videoTable_table,_videoInfo.path);
            db.insert(videoTableName_app, null, contentValues);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    public int getVideoCountInDataBase() {
        SQLiteDatabase db = getReadableDatabase();
        String[] columns = {videoName_Column_videoTable_table};
        // Counts every video row by fetching only the Name column; the count sets the upper bound
        // for valid positions in getValueFromVideoTable.
        Cursor cursor = db.query(videoTableName_app, columns, null, null, null, null, null, null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }
}
