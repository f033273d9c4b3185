/*
 * Runs MainActivity under Robolectric to check the black-list screen: each stored number's row and
 * tip label, the agreement dialog gated by a shared preference, swipe-to-delete, and the add
 * menu's dialog leading to the call-log and add-number screens. Tests that need the list set the
 * agreement flag first through launch; the agreement tests leave it unset so the dialog appears.
 * assertAdBanner is shared with AddNumberTest.
 */
package com.bravinia.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Lab mLab;

    @Before
    public void setUp() throws Exception {
        mLab = TestLab.reset();
    }

    private SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainFragment.APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    private MainActivity launch() {
        // Sets the agreement flag before the activity exists, so the dialog is not shown and the
        // list is reachable.
        settings().edit().putBoolean(MainFragment.APP_PREFERENCES_SOGLASH, true).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void store(String tel, String tip) {
        mLab.addBlackList(TestLab.blackList(tel, tip));
    }

    private static String rowText(RecyclerView recycler, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // this relies on setup having drawn the list.
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Every SingleFragmentActivity screen carries the ad banner below its content. */
    static void assertAdBanner(FragmentActivity activity) {
        Reklama reklama = (Reklama) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_rek);
        assertTrue(reklama.getView().findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void showsEveryNumberWithItsTipLabel() {
        store("111", "0");
        store("222", "1");
        store("333", "2");
        MainActivity activity = launch();
        RecyclerView recycler = activity.findViewById(R.id.black_list_recycler);
        assertEquals(3, recycler.getAdapter().getItemCount());
        assertEquals("111", rowText(recycler, 0, R.id.black_list_tel));
        // Tip 0 rows show R.string.tel, tip 1 nachin and tip 2 sodergit.
        assertEquals(activity.getString(R.string.tel), rowText(recycler, 0, R.id.black_list_tip));
        assertEquals(activity.getString(R.string.nachin), rowText(recycler, 1, R.id.black_list_tip));
        assertEquals(activity.getString(R.string.sodergit), rowText(recycler, 2, R.id.black_list_tip));
        assertAdBanner(activity);
    }

    private static AlertDialog agreement(FragmentActivity activity) {
        // Idles the main looper so a pending dialog transaction is committed before the lookup;
        // null means no dialog fragment with that tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(MainFragment.DIALOG_SOGLASH);
        return dialog == null ? null : (AlertDialog) dialog.getDialog();
    }

    @Test
    public void agreementShowsUntilAccepted() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The preference is unset here, so the dialog is up; its positive button stores the flag
        // as true.
        agreement(controller.get()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings().getBoolean(MainFragment.APP_PREFERENCES_SOGLASH, false));
        controller.pause().stop().destroy();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Once the flag is set, a fresh activity adds no agreement dialog.
        assertNull(agreement(again));
    }

    @Test
    public void agreementIsShownOnceAfterReturnAndRotation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Going to the background and back, then recreating as on rotation, must not stack extra
        // dialogs: exactly one SoglashDialogFragment is expected afterwards.
        controller.pause().stop().restart().start().resume();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            shown += fragment instanceof SoglashDialogFragment ? 1 : 0;
        }
        assertEquals(1, shown);
        agreement(controller.get()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings().getBoolean(MainFragment.APP_PREFERENCES_SOGLASH, false));
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The negative button finishes the activity and writes nothing, so the key stays absent
        // rather than false.
        agreement(activity).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(settings().contains(MainFragment.APP_PREFERENCES_SOGLASH));
    }

    @Test
    public void swipeRemovesTheRow() throws Exception {
        store("111", "0");
        store("222", "2");
        MainActivity activity = launch();
        RecyclerView recycler = activity.findViewById(R.id.black_list_recycler);
        // The ItemTouchHelper is expected as the list's first item decoration; its callback is a
        // private field, read by reflection to call onSwiped directly.
        ItemTouchHelper helper = (ItemTouchHelper) recycler.getItemDecorationAt(0);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(recycler.findViewHolderForAdapterPosition(1), ItemTouchHelper.END);

        // Swiping the second row removes 222 from Lab and from the adapter, leaving 111.
        assertEquals(1, mLab.getBlackLists().size());
        assertEquals("111", mLab.getBlackLists().get(0).getTel());
        assertEquals(1, recycler.getAdapter().getItemCount());
    }

    @Test
    public void menuOpensTheAddDialogWithItsChoices() {
        MainActivity activity = launch();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.add_black_tel));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BlackDialogAdd");

        // spisok_vyzov_add starts an implicit intent, so the test resolves it through the package
        // manager to check it reaches CallLogActivity.
        dialog.getView().findViewById(R.id.spisok_vyzov_add).performClick();
        Intent callLog = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallLogActivity.class.getName(),
                activity.getPackageManager().resolveActivity(callLog, 0).activityInfo.name);

        // The menu is clicked again and the dialog looked up afresh before trying the second
        // choice.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.add_black_tel));
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BlackDialogAdd");
        dialog.getView().findViewById(R.id.spisok_tel_add).performClick();
        // spisok_tel_add names TelAddActivity directly in the intent's component.
        assertEquals(TelAddActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
