/*
 * Plain holder for a white_list row: Lab writes its tel and tip on insert and deletes the row by
 * its id.
 */
package com.bravinia.blacklist;

public class WhiteList {
    private int mId;
    private String mTel;
    private String mTip;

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

    public String getTip() {
        return mTip;
    }

    public void setTip(String tip) {
        mTip = tip;
    }
}
