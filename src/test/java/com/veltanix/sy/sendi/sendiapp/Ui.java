package com.veltanix.sy.sendi.sendiapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: types into a screen's fields, finds the screen it started, and waits for the app's
 * asynchronous requests (OkHttp thread, then runOnUiThread) by running the main looper until a
 * condition holds.
 */
public final class Ui {

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The next screen the activity started, passing over the system's permission requests. */
    public static Intent started(Activity activity) {
        // Each call takes the next started intent off the queue; intents without a component are
        // skipped, and null is returned once none are left.
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline of 10 s, because replies come from an OkHttp thread in real time,
        // not from the looper.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper is run before each check, so work posted with runOnUiThread has run when
            // the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The condition is always checked at least once, even when the deadline has already
            // passed.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // Gives the background threads real time to reply between checks.
            Thread.sleep(50);
        }
    }
}
