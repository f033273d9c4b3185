/*
 * Opens the SQLite file blackList.db and, when the file is first created, makes three tables, each
 * keyed by an autoincrement _id.
 */
package com.bravinia.blacklist.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the black_list, white_list and jurnal tables that Lab reads and writes.
 */
public class BaseHelper extends SQLiteOpenHelper {
    private static final int VERSION = 1;
    private static final String DATABASE_NAME = "blackList.db";

    public BaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // tel and tip have no declared type, so SQLite keeps each value with the type it was
        // given.
        db.execSQL("create table black_list(_id integer primary key autoincrement, tel, tip)");
        db.execSQL("create table white_list(_id integer primary key autoincrement, tel, tip)");
        db.execSQL("create table jurnal(_id integer primary key autoincrement, tel, date)");
    }

    /**
     * Empty, so raising VERSION would leave the tables as they were first created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
