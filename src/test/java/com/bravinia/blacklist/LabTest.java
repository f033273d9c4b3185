/*
 * Exercises Lab's storage for the three lists against the store TestLab.reset gives each test,
 * checking add, list, lookup and delete, and how the black list matches numbers by tip.
 */
package com.bravinia.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.bravinia.blacklist.TestLab.blackList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LabTest {
    private Lab mLab;

    @Before
    public void setUp() throws Exception {
        mLab = TestLab.reset();
    }

    @Test
    public void blackListStoresFindsAndDeletesByTelAndTip() {
        mLab.addBlackList(blackList("123", "0"));
        // The same number with a different tip is a second row, not a duplicate.
        mLab.addBlackList(blackList("123", "2"));
        List<BlackList> rows = mLab.getBlackLists();
        assertEquals(2, rows.size());
        // Rows come back in insertion order here, and getBlackListId finds a row by its id alone.
        assertEquals("2", mLab.getBlackListId(rows.get(1)).getTip());
        assertEquals(rows.get(0).getId(), mLab.getBlackListTel(blackList("123", "0")).getId());
        // getBlackListTel needs both tel and tip to match, so 123 with tip 1 finds nothing.
        assertNull(mLab.getBlackListTel(blackList("123", "1")));

        // Deleting by tel and tip removes only the tip-0 row; the tip-2 row with the same number
        // stays.
        mLab.delBlackList(blackList("123", "0"));
        assertNull(mLab.getBlackListId(rows.get(0)));
        assertEquals(1, mLab.getBlackLists().size());
    }

    @Test
    public void tipOneMatchesPrefixAndTipTwoMatchesAnywhere() {
        mLab.addBlackList(blackList("123", "1"));
        mLab.addBlackList(blackList("123", "2"));
        // The query's tip picks the match: with 1, a stored 123 matches 1234 because it is a
        // prefix but not 91234; with 2 it matches wherever 123 occurs.
        assertTrue(mLab.getBlackListTelTip1(blackList("1234", "1")));
        assertTrue(mLab.getBlackListTelTip1(blackList("1234", "2")));
        assertFalse(mLab.getBlackListTelTip1(blackList("91234", "1")));
        assertTrue(mLab.getBlackListTelTip1(blackList("91234", "2")));
        assertFalse(mLab.getBlackListTelTip1(blackList("999", "2")));
        // Tip 0 gives false here even though 123 begins 1234.
        assertFalse(mLab.getBlackListTelTip1(blackList("1234", "0")));
    }

    @Test
    public void whiteListStoresFindsAndDeletesById() {
        for (String tel : new String[]{"111", "222"}) {
            WhiteList whiteList = new WhiteList();
            whiteList.setTel(tel);
            whiteList.setTip("0");
            mLab.addWhiteList(whiteList);
        }
        List<WhiteList> rows = mLab.getWhiteLists();
        assertEquals(2, rows.size());
        assertEquals("222", mLab.getWhiteList(rows.get(1)).getTel());
        // White-list deletion is by id, so removing the first row leaves 222 at the front.
        mLab.delWhiteList(rows.get(0));
        assertNull(mLab.getWhiteList(rows.get(0)));
        assertEquals("222", mLab.getWhiteLists().get(0).getTel());
    }

    @Test
    public void jurnalStoresFindsAndDeletesById() {
        for (String tel : new String[]{"111", "222"}) {
            Jurnal jurnal = new Jurnal();
            jurnal.setTel(tel);
            jurnal.setDate("1700000000000");
            mLab.addJurnal(jurnal);
        }
        List<Jurnal> rows = mLab.getJurnals();
        assertEquals(2, rows.size());
        // getJurnal looks the row up by its id and returns both tel and date.
        Jurnal second = mLab.getJurnal(rows.get(1));
        assertEquals("222", second.getTel());
        assertEquals("1700000000000", second.getDate());
        mLab.delJurnal(rows.get(0));
        assertNull(mLab.getJurnal(rows.get(0)));
        assertEquals(1, mLab.getJurnals().size());
    }
}
