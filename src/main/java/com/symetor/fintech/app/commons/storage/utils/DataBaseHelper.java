/*
 * Opens the encrypted login database file at schema version 1 and creates its one user table when
 * the file is first created. DBManager uses the one-argument constructor and asks it for writable
 * handles with a passphrase.
 */
package com.symetor.fintech.app.commons.storage.utils;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * File name in the app's database directory; a different name opens a separate, empty
     * database.
     */
    private static final String DATABASE_NAME = "YNGA_Login.db";


    private static final int DATABASE_VERSION = 1;

    public DataBaseHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建用户数据表
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS ynga_login " + " (id INTEGER PRIMARY KEY AUTOINCREMENT, userName TEXT, " +
                        "token TEXT,userType TEXT,linkUserName TEXT,phone TEXT,idcard TEXT,status INTEGER)");
    }

    /**
     * The body is empty, so raising DATABASE_VERSION leaves existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
