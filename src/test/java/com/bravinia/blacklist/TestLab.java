package com.bravinia.blacklist;

import java.lang.reflect.Field;

/**
 * Robolectric gives each test a new application, while Lab keeps its database in a static field:
 * tests drop it first so that Lab opens the new application's database.
 */
class TestLab {

    static Lab reset() throws Exception {
        Field field = Lab.class.getDeclaredField("sBlackListLab");
        field.setAccessible(true);
        field.set(null, null);
        return Lab.get(org.robolectric.RuntimeEnvironment.getApplication());
    }

    static BlackList blackList(String tel, String tip) {
        BlackList blackList = new BlackList();
        blackList.setTel(tel);
        blackList.setTip(tip);
        return blackList;
    }
}
