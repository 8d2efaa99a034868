package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Bugly crash-report service (the served AAR is empty): it keeps the app id and
 * logs uncaught crashes locally instead of reporting them to the service.
 */
public class CrashReport {

    private static String appId;

    /**
     * Context and isDebug are ignored, unlike Bugly, which uses both.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                Log.e("CrashReport", "crash in " + thread.getName() + " (" + CrashReport.appId + ")", ex);
                if (next != null) {
                    next.uncaughtException(thread, ex);
                }
            }
        });
    }
}
