/*
 * Wraps a query cursor and turns its current row into a BlackList, WhiteList or Jurnal by reading
 * columns by name.
 */
package com.bravinia.blacklist.database;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.bravinia.blacklist.BlackList;
import com.bravinia.blacklist.Jurnal;
import com.bravinia.blacklist.WhiteList;

/**
 * Builds the row objects from the cursor's current row.
 */
public class CursorWraper extends CursorWrapper {

    public CursorWraper(Cursor cursor) {
        super(cursor);
    }

    /**
     * Reads only the row the cursor is on, so the caller must move it to a row first;
     * getColumnIndex gives -1 when the cursor lacks _id, tel or tip.
     */
    public BlackList getBlackList() {
        BlackList blackList = new BlackList();
        blackList.setId(getInt(getColumnIndex("_id")));
        blackList.setTel(getString(getColumnIndex("tel")));
        blackList.setTip(getString(getColumnIndex("tip")));
        return blackList;
    }

    public WhiteList getWhiteList() {
        WhiteList whiteList = new WhiteList();
        whiteList.setId(getInt(getColumnIndex("_id")));
        whiteList.setTel(getString(getColumnIndex("tel")));
        whiteList.setTip(getString(getColumnIndex("tip")));
        return whiteList;
    }

    /**
     * Reads date in place of tip, matching the jurnal table's columns.
     */
    public Jurnal getJurnal() {
        Jurnal jurnal = new Jurnal();
        jurnal.setId(getInt(getColumnIndex("_id")));
        jurnal.setTel(getString(getColumnIndex("tel")));
        jurnal.setDate(getString(getColumnIndex("date")));
        return jurnal;
    }
}
