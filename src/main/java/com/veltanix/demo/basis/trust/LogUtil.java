package com.veltanix.demo.basis.trust;

import android.util.Log;

/**
 * Verbose log of the list helpers, under TrustLog's verbose switch.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    /**
     * Writes nothing unless TrustLog.verboseEnabled is on; all switches start off.
     */
    public static void log(String msg) {
        if (TrustLog.verboseEnabled) {
            Log.v(TAG, msg);
        }
    }
}
