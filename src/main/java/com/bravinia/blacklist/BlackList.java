/*
 * Plain data record for one blacklist entry: a numeric id, the formatted phone number (tel) and a
 * type string (tip) that Lab stores and matches on.
 */
package com.bravinia.blacklist;

public class BlackList {
    private int mId;
    private String mTel;
    private String mTip;

    public int getId() {
        return this.mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getTel() {
        return this.mTel;
    }

    public void setTel(String tel) {
        this.mTel = tel;
    }

    public String getTip() {
        return this.mTip;
    }

    public void setTip(String tip) {
        this.mTip = tip;
    }
}
