/*
 * Reads the device identifier from TelephonyManager and can also return it without its first three
 * characters.
 */
package com.veltanix.sy.sendi.sendiapp.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.veltanix.sy.sendi.sendiapp.Config;

public class DeviceIdTool {
    /**
     * Read once when the class is initialized, so a later change to Config.appContext is not
     * picked up.
     */
    private static Context context = Config.appContext;
    private static PowerManager.WakeLock wakeLock = null;

    @SuppressLint("MissingPermission")
    public static String getDeviceId() {


        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    public static String getShortDeviceId() {
        String d = getDeviceId();
        // Drops the first three characters, so "123456789012345" gives "456789012345"; a null id
        // gives null.
        if (d != null)
            return d.substring(3);
        else return null;
    }

}
