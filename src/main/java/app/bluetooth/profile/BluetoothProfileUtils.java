/*
 * Calls connect, disconnect, getConnectionState, getConnectedDevices and setPriority on a
 * BluetoothProfile object by looking each method up by name at runtime with reflection. The
 * helpers either search the runtime class of the profile directly or first load a class named by
 * the caller and check the profile against it. They then invoke the method on the given profile.
 * Checked reflection failures become a logged message and a neutral result: false,
 * STATE_DISCONNECTED or null. The helpers share no state and need no call order; each works only
 * on the objects passed in.
 */
package app.bluetooth.profile;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Build;

import app.log.Logger2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class BluetoothProfileUtils {

    public final static int PROFILE_ID_4 = 4;
    public final static int PROFILE_ID_5 = 5;
    public final static int PROFILE_ID_6 = 6;
    public final static int PROFILE_ID_9 = 9;
    public final static int PROFILE_ID_11 = 11;
    public final static int PROFILE_ID_12 = 12;
    public final static int PROFILE_ID_13 = 13;
    public final static int PROFILE_ID_16 = 16;
    public final static int PROFILE_ID_17 = 17;
    public final static int PROFILE_ID_18 = 18;

    /**
     * Default connect method
     */
    public static boolean connect(BluetoothProfile profile, BluetoothDevice device) {
        // Null input returns false before any reflection, so the debug log below never
        // dereferences a null device.
        if ((profile == null) || (device == null))
            return false;

        try {

            Logger2.d("connectProfile :" + device.getAddress());

            // getMethod finds only public methods, inherited ones included, whose single parameter
            // is exactly BluetoothDevice.
            Method method = profile.getClass()
                    .getMethod("connect", BluetoothDevice.class);
            // Without this, invoking a public method declared on a non-public class throws
            // IllegalAccessException.
            method.setAccessible(true);
            // invoke returns a boxed Boolean that the cast unboxes; an exception thrown inside
            // connect itself arrives wrapped in InvocationTargetException and is caught below.
            return (boolean) method.invoke(profile, device);
        } catch (NoSuchMethodException e) {
            Logger2.e("No connect method in the " + profile.getClass().getName() + " class, ignoring request.");
            return false;
        } catch (InvocationTargetException e) {
            Logger2.e("Could not execute method 'connect' in profile " + profile.getClass().getName() + ", ignoring request."
                    + e.toString());
            return false;
        } catch (IllegalAccessException e) {
            Logger2.e("Could not execute method 'connect' in profile " + profile.getClass().getName() + ", ignoring request."
                    + e.toString());
            return false;
        }
    }

    /**
     * Request profile connection using 'connect' method of profile class
     */
    public static boolean connectByClassName(BluetoothProfile profile, String className, BluetoothDevice device) {
        if ((profile == null) || (device == null))
            return false;

        try {
            int sdkInt = Build.VERSION.SDK_INT;

            Logger2.d("connectProfile :" + device.getAddress());

            // Loads the class named by the caller; an unknown name ends in the
            // ClassNotFoundException branch and a false result.
            Class<?> clazz = Class.forName(className);
            // asSubclass hands back the same Class object, the runtime class of the profile, after
            // checking that it is a subtype of the named class; otherwise it throws
            // ClassCastException, which no catch here handles.
            clazz = profile.getClass().asSubclass(clazz);
            if (clazz == null) {
                Logger2.e("no class found: " + className);
                return false;
            } else {
                // Because clazz is still the profile's runtime class, the lookup runs there, and
                // the named class acts only as a type check.
                Method method = clazz.getMethod("connect", BluetoothDevice.class);
                method.setAccessible(true);
                return (boolean) method.invoke(profile, device);
            }
        } catch (NoSuchMethodException e) {
            Logger2.e("No connect method in the " + className + " class, ignoring request.");
            return false;
        } catch (InvocationTargetException e) {
            Logger2.e("Could not execute method 'connect' in profile " + className + ", ignoring request."
                    + e.toString());
            return false;
        } catch (IllegalAccessException e) {
            Logger2.e("Could not execute method 'connect' in profile " + className + ", ignoring request."
                    + e.toString());
            return false;
        } catch (ClassNotFoundException e) {
            Logger2.e("Could not find clas: " + className + ", ignoring request."
                    + e.toString());
            return false;
        }
    }

    /**
     * Default disconnect profile method
     */
    public static boolean disconnect(BluetoothProfile profile, BluetoothDevice device) {

        if ((profile == null) || (device == null))
            return false;

        // Declared outside the try so every catch block can put it in its log message.
        String profileName = "";

        try {
            // Set before any lookup, so the catch blocks log the real class name rather than the
            // empty default.
            profileName = profile.getClass().getName();

            Logger2.d(String.format("disconnect : %s : %s", profileName, device.getAddress()));

            Method method = profile.getClass().getMethod("disconnect", BluetoothDevice.class);
            method.setAccessible(true);
            return (boolean) method.invoke(profile, device);
        } catch (NoSuchMethodException e) {
            Logger2.log("No disconnect method in the " + profileName + " class, ignoring request.");
            return false;
        } catch (InvocationTargetException e) {
            Logger2.log("Could not execute method 'disconnect' in profile " +
                    profileName + ", ignoring request." + e.toString());
            return false;
        } catch (IllegalAccessException e) {
            Logger2.log("Could not execute method 'disconnect' in profile " +
                    profileName + ", ignoring request." + e.toString());
            return false;
        }
    }

    /**
     * Request profile disconnection using reflections (by 'disconnect' method)
     */
    public static boolean disconnectByClassName(BluetoothProfile profile, String className, BluetoothDevice device) {

        if ((profile == null) || (device == null))
            return false;

        try {
            Logger2.d(String.format("disconnect : %s : %s", className, device.getAddress()));

            Class<?> clazz = Class.forName(className);
            // Same type check as in connectByClassName: the lookup below still runs on the
            // profile's runtime class.
            clazz = profile.getClass().asSubclass(clazz);
            Method disconnect = clazz.getMethod("disconnect", BluetoothDevice.class);
            disconnect.setAccessible(true);
            // The boxed Boolean from invoke is cast and then auto-unboxed into the boolean return
            // value.
            return (Boolean) disconnect.invoke(profile, device);
        } catch (NoSuchMethodException e) {
            Logger2.log("No disconnect method in the " + className + " class, ignoring request.");
            return false;
        } catch (InvocationTargetException e) {
            Logger2.log("Could not execute method 'disconnect' in profile " +
                    className + ", ignoring request." + e.toString());
            return false;
        } catch (IllegalAccessException e) {
            Logger2.log("Could not execute method 'disconnect' in profile " +
                    className + ", ignoring request." + e.toString());
            return false;
        } catch (ClassNotFoundException e) {
            Logger2.e("Could not find clas: " + className + ", ignoring request." + e.toString());
            return false;
        }
    }

    /**
     * Request profile connection state using 'getConnectionState' method of profile class
     */
    public static int getConnectionState(BluetoothProfile profile, String className, BluetoothDevice device) {
        // STATE_DISCONNECTED is returned both here and after any caught failure, so a caller
        // cannot tell a failed query from a device that is really disconnected.
        if ((profile == null) || (device == null))
            return BluetoothProfile.STATE_DISCONNECTED;

        try {
            Class<?> clazz = Class.forName(className);
            // A profile that is not an instance of the named class throws ClassCastException here,
            // and it propagates to the caller.
            clazz = profile.getClass().asSubclass(clazz);
            Method method = clazz.getMethod("getConnectionState", BluetoothDevice.class);
            method.setAccessible(true);
            // The boxed Integer from invoke is unboxed into the int result.
            return (int) method.invoke(profile, device);
        } catch (NoSuchMethodException e) {
            Logger2.e("No connect method in the CLASS_NAME class, ignoring request.");
        } catch (InvocationTargetException e) {
            Logger2.e("Could not execute method 'connect' in profile CLASS_NAME, ignoring request."
                    + e.toString());
        } catch (IllegalAccessException e) {
            Logger2.e("Could not execute method 'connect' in profile CLASS_NAME, ignoring request."
                    + e.toString());
        } catch (ClassNotFoundException e) {
            Logger2.e("Could not find clas: " + className + ", ignoring request."
                    + e.toString());
        }

        // Only reached after one of the catch blocks above, because the try block either returns
        // or throws.
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    /**
     * Request connected devices using 'getConnectedDevices' method of profile class
     */
    public static List<BluetoothDevice> getConnectedDevices(BluetoothProfile profile, String className) {
        // Null means the profile was null or the lookup failed, which differs from an empty list
        // returned by the profile itself; callers need to check for both.
        if (profile == null)
            return null;

        try {
            Class<?> clazz = Class.forName(className);
            clazz = profile.getClass().asSubclass(clazz);
            // The lookup uses an empty parameter list, so only a no-argument getConnectedDevices
            // matches.
            Method method = clazz.getMethod("getConnectedDevices");
            method.setAccessible(true);
            // The generic cast is unchecked: element types are not verified here, so a list
            // holding other types would fail only when an element is read as a BluetoothDevice.
            return (List<BluetoothDevice>) method.invoke(profile);
        } catch (NoSuchMethodException e) {
            Logger2.e("No connect method in the CLASS_NAME class, ignoring request.");
        } catch (InvocationTargetException e) {
            Logger2.e("Could not execute method 'connect' in profile CLASS_NAME, ignoring request."
                    + e.toString());
        } catch (IllegalAccessException e) {
            Logger2.e("Could not execute method 'connect' in profile CLASS_NAME, ignoring request."
                    + e.toString());
        } catch (ClassNotFoundException e) {
            Logger2.e("Could not find clas: " + className + ", ignoring request."
                    + e.toString());
        }

        // Only reached after a caught exception, because the try block either returns or throws.
        return null;
    }

    /**
     * Looks up setPriority(BluetoothDevice, int) on the profile's runtime class and calls it,
     * discarding any return value. Every exception, runtime ones included, is printed and
     * swallowed, so the caller gets no signal of success or failure. The device is passed through
     * as given, even when it is null.
     */
    public static void setPriority(BluetoothProfile profile, BluetoothDevice device, int priority) {
        if (profile == null)
            return;

        try {
            Method method = profile.getClass().getMethod("setPriority", BluetoothDevice.class, int.class);
            // The int priority is boxed into the varargs array and unboxed again to fit the int
            // parameter of the target method.
            method.invoke(profile, device, priority);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
