/*
 * Ends the ongoing phone call by reflection along three independent routes: TelephonyManager's
 * hidden getITelephony, the "phone" binder from ServiceManager wrapped by ITelephony.Stub, and the
 * telecom service's endCall. The routes share no state, so a caller may try them in any order.
 * Each one catches every exception and only prints it, so a failure never reaches the caller.
 */
package com.example.bozhilun.android.h8.utils;

import android.content.Context;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * Hanging up a call before Android 9, through the hidden telephony interfaces; each way fails
 * quietly where the system doesn't allow it.
 */
public class PhoneUtils {

    /** Through TelephonyManager's hidden getITelephony. */
    public static void endPhone(Context context, TelephonyManager telephonyManager) {
        try {
            // getITelephony is not public, so it needs getDeclaredMethod plus setAccessible;
            // getMethod would not find it.
            Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
            getITelephony.setAccessible(true);
            Object telephony = getITelephony.invoke(telephonyManager);
            telephony.getClass().getMethod("endCall").invoke(telephony);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Through the "phone" system service binder. */
    public static void dPhone() {
        try {
            // getService and asInterface are static, hence the null receivers.
            IBinder binder = (IBinder) Class.forName("android.os.ServiceManager")
                    .getMethod("getService", String.class).invoke(null, "phone");
            Object telephony = Class.forName("com.android.internal.telephony.ITelephony$Stub")
                    .getMethod("asInterface", IBinder.class).invoke(null, binder);
            telephony.getClass().getMethod("endCall").invoke(telephony);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Through the telecom service's endCall. */
    public static void endCall(Context context) {
        try {
            Object telecom = context.getSystemService(Context.TELECOM_SERVICE);
            telecom.getClass().getMethod("endCall").invoke(telecom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
