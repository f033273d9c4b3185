/*
 * Drives the screens that add a number to the black list under Robolectric and checks what ends up
 * in Lab: typing a number, picking a contact and tapping a row of the call log, plus the in-call
 * window's flags. Each test starts from a store reset by TestLab.reset, with the agreement
 * preference already set so the dialog MainActivityTest sees when it is unset does not appear.
 * Contacts and the call log are served by PhoneProvider registered under the matching authority,
 * and rows are inserted through the ContentResolver before the screen is built.
 */
package com.bravinia.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.support.v4.app.DialogFragment;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddNumberTest {
    private Lab mLab;

    @Before
    public void setUp() throws Exception {
        mLab = TestLab.reset();
        // commit writes before returning, so the activities built later read the flag as true.
        RuntimeEnvironment.getApplication().getSharedPreferences(MainFragment.APP_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(MainFragment.APP_PREFERENCES_SOGLASH, true).commit();
    }

    @Test
    public void addByHandStoresOncePerTip() {
        TelAddActivity activity = Robolectric.buildActivity(TelAddActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.tel_add)).setText("5551234");
        ((RadioButton) activity.findViewById(R.id.radioButtonTel2)).setChecked(true);
        View add = activity.findViewById(R.id.tel_add_button);
        add.performClick();
        // Rows hold the number as PhoneNumberUtils formats it, not as typed, so the expectation is
        // formatted the same way.
        String tel = PhoneNumberUtils.formatNumber("5551234");
        List<BlackList> rows = mLab.getBlackLists();
        assertEquals(1, rows.size());
        assertEquals(tel, rows.get(0).getTel());
        assertEquals("1", rows.get(0).getTip());
        assertEquals(activity.getString(R.string.tel_add_black_list, tel), ShadowToast.getTextOfLatestToast());

        // A second click with the same number and tip adds no row and shows the already-listed
        // toast instead.
        add.performClick();
        assertEquals(1, mLab.getBlackLists().size());
        assertEquals(activity.getString(R.string.tel_est_black_list, tel), ShadowToast.getTextOfLatestToast());
        MainActivityTest.assertAdBanner(activity);
    }

    @Test
    public void pickedContactIsStoredWithTipZero() {
        // Registers PhoneProvider for the contacts authority so the insert below has somewhere to
        // go and the Uri it returns can be handed back as the picked contact.
        Robolectric.setupContentProvider(PhoneProvider.class, "com.android.contacts");
        ContentValues contact = new ContentValues();
        contact.put("data1", "5557777");
        Uri picked = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(Uri.parse("content://com.android.contacts/data"), contact);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.add_black_tel);
        // Fragment transactions run from the main looper, so it is idled before the dialog is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BlackDialogAdd");
        dialog.getView().findViewById(R.id.spisok_kontakt_add).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Feeds the inserted row's Uri back as the pick result, which stores the number with tip
        // "0".
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        List<BlackList> rows = mLab.getBlackLists();
        assertEquals(1, rows.size());
        assertEquals(PhoneNumberUtils.formatNumber("5557777"), rows.get(0).getTel());
        assertEquals("0", rows.get(0).getTip());
    }

    /**
     * Inserts one call-log row; PhoneProvider must already be registered under CallLog.AUTHORITY.
     */
    private static void call(String name, String number, long date) {
        ContentValues call = new ContentValues();
        call.put("name", name);
        call.put("number", number);
        call.put("date", date);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
    }

    private static ListView openCallLog() {
        // The call-log screen is started by this VIEW intent with the calls MIME type.
        Intent view = new Intent(Intent.ACTION_VIEW).setType("vnd.android.cursor.dir/calls");
        CallLogActivity activity = Robolectric.buildActivity(CallLogActivity.class, view).setup().get();
        MainActivityTest.assertAdBanner(activity);
        return activity.findViewById(R.id.call_log_data);
    }

    @Test
    public void callLogListsNewestFirstAndTapStoresTheNumber() {
        Robolectric.setupContentProvider(PhoneProvider.class, CallLog.AUTHORITY);
        call("Иван", "5550001", 1700000000000L);
        // The second call has the larger date, so a newest-first list shows it at position 0.
        call("Пётр", "5550002", 1700000999000L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);

        ListView list = openCallLog();
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Пётр", ((TextView) row.findViewById(R.id.black_list_name)).getText().toString());
        assertEquals("5550002", ((TextView) row.findViewById(R.id.black_list_tel)).getText().toString());
        // The date column is the call's millisecond time formatted with the default date-time
        // format.
        assertEquals(SimpleDateFormat.getDateTimeInstance().format(1700000999000L),
                ((TextView) row.findViewById(R.id.black_list_date)).getText().toString());

        // Position 1 is the older call, 5550001; tapping it stores that number formatted, with tip
        // "0", and tapping again leaves one row and a toast naming it.
        shadowOf(list).performItemClick(1);
        assertEquals(PhoneNumberUtils.formatNumber("5550001"), mLab.getBlackLists().get(0).getTel());
        assertEquals("0", mLab.getBlackLists().get(0).getTip());
        shadowOf(list).performItemClick(1);
        assertEquals(1, mLab.getBlackLists().size());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(PhoneNumberUtils.formatNumber("5550001")));
    }

    @Test
    public void callLogStaysEmptyWithoutPermission() {
        Robolectric.setupContentProvider(PhoneProvider.class, CallLog.AUTHORITY);
        call("Иван", "5550001", 1700000000000L);
        // Without READ_CALL_LOG granted the list shows nothing even though a call exists.
        assertEquals(0, openCallLog().getAdapter().getCount());
    }

    @Test
    public void inCallScreenHasNoTitleAndPassesTouches() {
        InCallActivity activity = Robolectric.buildActivity(InCallActivity.class).setup().get();
        int flags = activity.getWindow().getAttributes().flags;
        // Both flags let touches pass to the window below; masking with them checks just these two
        // and ignores any other flags set.
        int passTouches = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        assertEquals(passTouches, flags & passTouches);
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertNull(activity.getSupportActionBar());
    }
}
