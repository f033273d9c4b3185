/*
 * Serves two in-memory SQLite tables through the content provider interface. The first path
 * segment is passed straight to SQLite as the table name, so only "calls" and "data" resolve.
 * Queries and inserts reach the database, while type, delete and update return null or zero
 * without touching it.
 */
package com.bravinia.blacklist;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The phone's call log ("calls") and contacts ("data") as a test registers them: each path's first
 * segment names a table, and a second segment is a row id.
 */
public class PhoneProvider extends ContentProvider {
    private SQLiteDatabase mDatabase;

    @Override
    public boolean onCreate() {
        // Passing null opens a database held only in memory, so each provider instance starts
        // empty.
        mDatabase = SQLiteDatabase.create(null);
        mDatabase.execSQL("create table calls(_id integer primary key, name, number, date integer)");
        mDatabase.execSQL("create table data(_id integer primary key, data1)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A row id in the path replaces the caller's selection and arguments with a match on that
        // id, so calls/7 queries calls where _id = '7'.
        if (uri.getPathSegments().size() > 1) {
            selection = "_id = ?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        return mDatabase.query(uri.getPathSegments().get(0), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new rowid, or -1 if SQLite rejects the row, is appended to the URI as its last
        // segment.
        return ContentUris.withAppendedId(uri, mDatabase.insert(uri.getPathSegments().get(0), null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
