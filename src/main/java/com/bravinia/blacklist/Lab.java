/*
 * Keeps one shared instance that owns a writable SQLite database and offers add, delete, list and
 * lookup calls over three tables: black_list, white_list and jurnal. Writes use ContentValues
 * built from the model objects. Reads go through CursorWraper, which turns the current cursor row
 * into a BlackList, WhiteList or Jurnal. Callers get the instance with get before anything else,
 * and the database stays open for the life of that instance. getBlackListTelTip1 holds the rule
 * for whether a number matches a stored black list entry by prefix or by containment.
 */
package com.bravinia.blacklist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravinia.blacklist.database.BaseHelper;
import com.bravinia.blacklist.database.CursorWraper;

import java.util.ArrayList;
import java.util.List;

public class Lab {
    private static Lab sBlackListLab;
    private Context mContext;
    private SQLiteDatabase mDatabase;

    /**
     * Creates the instance lazily; later calls ignore their context argument and return the
     * existing one.
     */
    public static Lab get(Context context){
        if (sBlackListLab == null){
            sBlackListLab = new Lab(context);
        }
        return sBlackListLab;
    }

    private Lab(Context context){
        // Only the application context is kept, so the long-lived instance does not hold on to the
        // activity that first asked for it.
        mContext = context.getApplicationContext();
        // One writable connection is opened here and reused for every query, insert and delete
        // below; this class never closes it.
        mDatabase = new BaseHelper(mContext).getWritableDatabase();
    }

    // black_list
    public void addBlackList(BlackList blackList){
        ContentValues values = getContentValuesBlackList(blackList);
        mDatabase.insert("black_list", null, values);
    }

    public void delBlackList(BlackList blackList){
        // Matches on the tel and tip pair rather than on _id, so every row holding that same pair
        // is removed and the object's id plays no part.
        mDatabase.delete("black_list",
                "tel = ? AND tip = ?",
                new String[] { blackList.getTel(),
                                blackList.getTip()});
    }


    public List<BlackList> getBlackLists(){
        List<BlackList> blackLists = new ArrayList<>();
        CursorWraper cursor = queryBlackList(null, null);
        try {
            // On an empty table moveToFirst leaves the cursor after the last row, so the loop
            // never runs and an empty list comes back.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                blackLists.add(cursor.getBlackList());
                cursor.moveToNext();
            }
        } finally {
            // Closed in finally so the cursor is released even if mapping a row throws.
            cursor.close();
        }
        return blackLists;
    }

    /**
     * Reads only the argument's id and returns the row with that _id, or null when there is none.
     */
    public BlackList getBlackListId(BlackList blackList){
        CursorWraper cursor = queryBlackList("_id = ?",
                new String[]{ Integer.toString(blackList.getId())});
        try {
            if ( cursor.getCount() == 0){
                return null;
            }
            cursor.moveToFirst();
            return cursor.getBlackList();
        } finally {
            cursor.close();
        }
    }

    /**
     * Finds a row with exactly the same tel and tip text, or null; TelAddFragment calls it to
     * avoid storing the same pair twice. If several rows match, the first one the cursor returns
     * is used.
     */
    public BlackList getBlackListTel(BlackList blackList){
        CursorWraper cursor = queryBlackList("tel = ? AND tip = ?",
                new String[]{ blackList.getTel(),
                                blackList.getTip()});
        try {
            if ( cursor.getCount() == 0){
                return null;
            }
            cursor.moveToFirst();
            return cursor.getBlackList();
        } finally {
            cursor.close();
        }
    }

    /**
     * Tests whether the argument's number, telIn, is covered by a stored entry of the same tip.
     * Only rows with that tip are read, and each stored tel is searched for inside telIn: tip "1"
     * matches when it starts telIn, tip "2" when it appears anywhere. Example: telIn "89161234567"
     * and stored "8916" give indexOf 0, a match for tip "1"; stored "1234" gives 5, a match only
     * for tip "2". With tip "0" neither branch returns, so the result is false. The comparison is
     * on raw text, and the finally block closes the cursor even on an early return.
     */
    public boolean getBlackListTelTip1(BlackList blackList){
        CursorWraper cursor = queryBlackList("tip = ?",
                new String[]{ blackList.getTip() });
        String telIn = blackList.getTel();
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                String tel = cursor.getString(cursor.getColumnIndex("tel"));
                int result = telIn.indexOf(tel);
                if ( result == 0 ){
                    if (blackList.getTip().equals("1")){
                        return true;
                    }
                }
                if (result > -1){
                    if (blackList.getTip().equals("2")){
                        return true;
                    }
                }
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return false;
    }

    /**
     * The returned wrapper holds an open cursor that the caller must close. A null whereClause
     * selects every row, and the null column list returns all columns.
     */
    public CursorWraper queryBlackList(String whereClause, String[] whereArgs){
        Cursor cursor = mDatabase.query(
                "black_list",
                null,
                whereClause,
                whereArgs,
                null,
                null,
                null
        );

        return new CursorWraper(cursor);
    }

    private static ContentValues getContentValuesBlackList(BlackList blackList){
        ContentValues values = new ContentValues();
        values.put("tel", blackList.getTel());
        values.put("tip", blackList.getTip());
        return values;
    }

    // white list

    public void addWhiteList(WhiteList whiteList){
        ContentValues values = getContentValuesWhiteList(whiteList);
        mDatabase.insert("white_list", null, values);
    }

    public void delWhiteList(WhiteList whiteList){
        // White list rows are removed by _id, unlike black list rows, which are removed by their
        // tel and tip pair.
        mDatabase.delete("white_list",
                "_id = ?",
                new String[] { Integer.toString(whiteList.getId())});
    }

    public List<WhiteList> getWhiteLists(){
        List<WhiteList> whiteLists = new ArrayList<>();
        CursorWraper cursor = queryWhiteList(null, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                whiteLists.add(cursor.getWhiteList());
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return whiteLists;
    }

    public WhiteList getWhiteList(WhiteList whiteList){
        CursorWraper cursor = queryWhiteList("_id = ?",
                new String[]{ Integer.toString(whiteList.getId())});
        try {
            if ( cursor.getCount() == 0){
                return null;
            }
            cursor.moveToFirst();
            return cursor.getWhiteList();
        } finally {
            cursor.close();
        }
    }

    public CursorWraper queryWhiteList(String whereClause, String[] whereArgs){
        Cursor cursor = mDatabase.query(
                "white_list",
                null,
                whereClause,
                whereArgs,
                null,
                null,
                null
        );

        return new CursorWraper(cursor);
    }

    private static ContentValues getContentValuesWhiteList(WhiteList whiteList){
        ContentValues values = new ContentValues();
        values.put("tel", whiteList.getTel());
        values.put("tip", whiteList.getTip());
        return values;
    }

    // jurnal

    public void addJurnal(Jurnal jurnal){
        ContentValues values = getContentValuesJurnal(jurnal);
        mDatabase.insert("jurnal", null, values);
    }

    public void delJurnal(Jurnal jurnal){
        mDatabase.delete("jurnal",
                "_id = ?",
                new String[] { Integer.toString(jurnal.getId())});
    }

    public List<Jurnal> getJurnals(){
        List<Jurnal> jurnals = new ArrayList<>();
        CursorWraper cursor = queryJurnal(null, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                jurnals.add(cursor.getJurnal());
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return jurnals;
    }

    public Jurnal getJurnal(Jurnal jurnal){
        CursorWraper cursor = queryJurnal("_id = ?",
                new String[]{ Integer.toString(jurnal.getId())});
        try {
            if ( cursor.getCount() == 0){
                return null;
            }
            cursor.moveToFirst();
            return cursor.getJurnal();
        } finally {
            cursor.close();
        }
    }

    public CursorWraper queryJurnal(String whereClause, String[] whereArgs){
        Cursor cursor = mDatabase.query(
                "jurnal",
                null,
                whereClause,
                whereArgs,
                null,
                null,
                null
        );

        return new CursorWraper(cursor);
    }

    /**
     * A journal row is written with a number and a date; no tip column is set.
     */
    private static ContentValues getContentValuesJurnal(Jurnal jurnal){
        ContentValues values = new ContentValues();
        values.put("tel", jurnal.getTel());
        values.put("date", jurnal.getDate());
        return values;
    }
}
