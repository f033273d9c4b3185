package com.bravinia.blacklist;

/**
 * Plain holder for a jurnal row: a number and the date of its call.
 */
public class Jurnal {
    private int mId;
    private String mTel;
    private String mDate;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getTel() {
        return mTel;
    }

    public void setTel(String tel) {
        mTel = tel;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }
}
