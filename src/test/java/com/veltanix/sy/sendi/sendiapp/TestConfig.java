package com.veltanix.sy.sendi.sendiapp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.veltanix.sy.sendi.sendiapp.server.SenDiServer;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Application that Robolectric creates in place of Config (it looks for "Test" + the
 * application's class name): it starts the stand-ins and points Config at them, and hands Config's
 * own bindService the SenDiServer binder, as the phone would. When the test ends it pauses the
 * screens the test left in front, as the phone does with a screen that is left: otherwise they
 * keep working into the next tests (GPSTrackActivity polls every 10 s while resumed), and their
 * requests and toasts land in another test. It also closes the push client, as the phone's process
 * end would.
 */
public class TestConfig extends Config {

    private final List<Activity> resumed = new ArrayList<>();

    @Override
    public void onCreate() {
        StandIns.start();
        // The service is built here rather than started by the app; its binder is registered so
        // that binding to SenDiServer's component receives it.
        SenDiServer server = Robolectric.buildService(SenDiServer.class).create().get();
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, SenDiServer.class), server.onBind(new Intent(this, SenDiServer.class)));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Holds only the activities now in front: an activity is added on resume and
                // removed again on pause.
                resumed.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                resumed.remove(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        // Iterates over a copy, because callActivityOnPause calls onActivityPaused, which removes
        // from the list being walked; on the list itself the loop would fail with a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(resumed)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        }
        // as the phone's process ends, its push client leaves the broker, so the next test's
        // client (the same client id) does not meet a live session of this one
        try {
            stopSenDiServer();
        } catch (NullPointerException noClient) {
            // the main screen never connected it
        }
        // Called last, after the screens are paused and the push client is closed.
        super.onTerminate();
    }
}
