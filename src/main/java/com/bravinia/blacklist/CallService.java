/*
 * Receives phone-state broadcasts and, while a call is ringing, ends it if the caller's number is
 * on the blacklist. The incoming number is formatted as the other screens format it, then checked
 * in three steps that reuse one BlackList object: an exact lookup with tip "0", then
 * getBlackListTelTip1 with tip "1" and with tip "2". The first match ends the call through
 * declinePhone, and later steps are skipped. answerPhoneHeadsethook is a separate helper that
 * simulates a headset-button press.
 */
package com.bravinia.blacklist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import java.lang.reflect.Method;

public class CallService extends BroadcastReceiver {
    protected static final int PERMISSION_ACCESS_CALL_PHONE = 0;
    /**
     * Log tag used when ending a call fails.
     */
    protected static final String TAG = "blacklist";

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Every other state, and a broadcast without a state extra, is ignored.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            String formatNumber = PhoneNumberUtils.formatNumber(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
            BlackList blackList = new BlackList();
            blackList.setTel(formatNumber);
            blackList.setTip("0");
            Lab lab = Lab.get(context);
            // A non-null result means the number is listed with tip "0", so the call is ended
            // without checking the other types.
            if (lab.getBlackListTel(blackList) != null) {
                try {
                    declinePhone(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Only the tip changes before each later lookup; the formatted number stays the
                // same.
                blackList.setTip("1");
                if (lab.getBlackListTelTip1(blackList)) {
                    try {
                        declinePhone(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    blackList.setTip("2");
                    if (lab.getBlackListTelTip1(blackList)) {
                        try {
                            declinePhone(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends a key down and then a key up for the headset-hook key. Each is
     * delivered only to receivers holding CALL_PRIVILEGED.
     */
    public static void answerPhoneHeadsethook(Context context) {
        Intent keyDown = new Intent(Intent.ACTION_MEDIA_BUTTON);
        keyDown.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
        context.sendOrderedBroadcast(keyDown, "android.permission.CALL_PRIVILEGED");
        Intent keyUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
        keyUp.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
        context.sendOrderedBroadcast(keyUp, "android.permission.CALL_PRIVILEGED");
    }

    // Ends the current call through the hidden ITelephony interface, reached by reflection
    private void declinePhone(Context context) throws Exception {
        // Every Exception in the chain is printed and logged here rather than passed on, so a
        // failed attempt leaves the call ringing.
        try {
            Class<?> cls = Class.forName("com.android.internal.telephony.ITelephony");
            // Takes the first public nested class of ITelephony as the stub that converts a binder
            // into the interface.
            Class<?> stubClass = cls.getClasses()[0];
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Class<?> serviceManagerNativeClass = Class.forName("android.os.ServiceManagerNative");
            Method getServiceMethod = serviceManagerClass.getMethod("getService", String.class);
            Method asInterfaceMethod = serviceManagerNativeClass.getMethod("asInterface", IBinder.class);
            Binder binder = new Binder();
            binder.attachInterface(null, "fake");
            // ServiceManagerNative.asInterface wraps a local Binder to produce a service-manager
            // object, which is then asked for the binder registered as "phone".
            IBinder phoneBinder = (IBinder) getServiceMethod.invoke(asInterfaceMethod.invoke(null, binder), "phone");
            Object telephony = stubClass.getMethod("asInterface", IBinder.class).invoke(null, phoneBinder);
            // Calls endCall on the telephony object built from that binder.
            cls.getMethod("endCall").invoke(telephony);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "error dissconect call....");
        }
    }
}
