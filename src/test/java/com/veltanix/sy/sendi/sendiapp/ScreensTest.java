package com.veltanix.sy.sendi.sendiapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenOfTheManifestOpens() throws Exception {
        // Set before any screen is built, so every screen of the run starts with this account in
        // place.
        Config.account = "13800000001";
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Failures are gathered rather than thrown, so one run names every screen that does not
        // open, not only the first.
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                // A manifest entry whose class is not an Activity fails here and is reported like
                // any other screen.
                Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type,
                        new Intent(RuntimeEnvironment.getApplication(), type)).setup();
                shadowOf(Looper.getMainLooper()).idle();
                Activity activity = controller.get();
                View content = activity.findViewById(android.R.id.content);
                // A screen counts as opened only if it did not finish itself and its content view
                // is shown with at least one child.
                if (activity.isFinishing() || !content.isShown() || ((ViewGroup) content).getChildCount() == 0) {
                    failed.add(info.name + ": not shown");
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // Throwable also catches errors such as a failed class initializer, so one broken
                // screen does not stop the loop.
                failed.add(info.name + ": " + e);
            }
        }
        // The message lists each failure on its own line; with no failures the assertion passes.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
