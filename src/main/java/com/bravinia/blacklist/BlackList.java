package com.bravinia.blacklist;

/**
 * Holds one entry. Callers use tip values "0", "1" and "2".
 */
public class BlackList {
    private int mId;
    private String mTel;
    private String mTip;

    public int getId() {
        return this.mId;
    }

    public void setId(int i) {
        this.mId = i;
    }

    public String getTel() {
        return this.mTel;
    }

    public void setTel(String str) {
        this.mTel = str;
    }

    public String getTip() {
        return this.mTip;
    }

    public void setTip(String str) {
        this.mTip = str;
    }
}
