/*
 * Checks how CallService reacts to phone-state broadcasts against numbers stored in Lab, and the
 * pair of headset-key broadcasts it can send. The declined helper sends the broadcast, runs the
 * main looper so receivers handle it, and reads CallService's log for the message it writes on the
 * way to ending a call.
 */
package com.bravinia.blacklist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {
    private final Application mApplication = RuntimeEnvironment.getApplication();
    private Lab mLab;

    @Before
    public void setUp() throws Exception {
        mLab = TestLab.reset();
    }

    private void store(String tel, String tip) {
        mLab.addBlackList(TestLab.blackList(tel, tip));
    }

    /** Sends the phone's broadcast and tells whether CallService went on to end the call. */
    private boolean declined(String state, String number) {
        // Clears earlier entries so a message from a previous call to this helper cannot count.
        ShadowLog.clear();
        mApplication.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(CallService.TAG)) {
            if (item.msg.equals("error dissconect call....")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void ringingCallFromListedNumberIsEnded() {
        // Numbers are stored in the formatted form the screens give them.
        store(PhoneNumberUtils.formatNumber("5551234"), "0");
        // Tip "1" matches numbers that begin with 777 and tip "2" numbers that contain 999
        // anywhere; tip "0" needs the whole formatted number.
        store("777", "1");
        store("999", "2");
        String ringing = TelephonyManager.EXTRA_STATE_RINGING;
        assertEquals(true, declined(ringing, "5551234"));
        assertEquals(true, declined(ringing, "7771111"));
        assertEquals(true, declined(ringing, "3219990"));
        // 5551235 differs from the tip-0 entry by one digit and 1777 has 777 inside but not at the
        // start, so neither is ended; the off-hook state leaves even a listed number alone.
        assertEquals(false, declined(ringing, "5551235"));
        assertEquals(false, declined(ringing, "1777"));
        assertEquals(false, declined(TelephonyManager.EXTRA_STATE_OFFHOOK, "5551234"));
    }

    @Test
    public void headsetHookSendsKeyDownThenUp() {
        CallService.answerPhoneHeadsethook(mApplication);
        List<Intent> sent = shadowOf(mApplication).getBroadcastIntents();
        assertEquals(2, sent.size());
        // The first broadcast is a key press and the second its release.
        for (int i = 0; i < 2; i++) {
            assertEquals(Intent.ACTION_MEDIA_BUTTON, sent.get(i).getAction());
            KeyEvent key = sent.get(i).getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            assertEquals(i == 0 ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, key.getAction());
            assertEquals(KeyEvent.KEYCODE_HEADSETHOOK, key.getKeyCode());
        }
    }
}
