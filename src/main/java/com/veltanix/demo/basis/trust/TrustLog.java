package com.veltanix.demo.basis.trust;

import android.util.Log;

/**
 * The app's log, one switch per level; Config turns them all on for debuggable builds only.
 */
public class TrustLog {

    private static final String TAG = "TrustLog";

    /**
     * Mutable statics, all off until something sets them; log follows debugEnabled only and
     * logError follows errorEnabled only.
     */
    public static boolean verboseEnabled = false;
    public static boolean debugEnabled = false;
    public static boolean infoEnabled = false;
    public static boolean warnEnabled = false;
    public static boolean errorEnabled = false;
    public static boolean assertEnabled = false;

    public static void log(String msg) {
        if (debugEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void logError(String msg) {
        if (errorEnabled) {
            Log.e(TAG, msg);
        }
    }
}
