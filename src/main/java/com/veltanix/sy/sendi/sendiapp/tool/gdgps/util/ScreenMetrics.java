/*
 * Lazily creates a single instance that reads the display's pixel width and height once into
 * static fields. The fields stay 0 until getInstance first runs, and later changes such as
 * rotation are not picked up.
 */
package com.veltanix.sy.sendi.sendiapp.tool.gdgps.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenMetrics {
    private Context context;
    private static ScreenMetrics instance;
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Keeps the application context of the first caller, never an activity.
     */
    private ScreenMetrics(Context context){
        this.context = context.getApplicationContext();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public static ScreenMetrics getInstance(Context context){
        // Only the first call's context is used; later calls return the same instance unchanged.
        if(instance == null) {instance = new ScreenMetrics(context);}
        return instance;
    }

    public int getScreenWidth() { return screenWidth; }
}
