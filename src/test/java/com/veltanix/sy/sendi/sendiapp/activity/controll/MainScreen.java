package com.veltanix.sy.sendi.sendiapp.activity.controll;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.StandIns;
import com.veltanix.sy.sendi.sendiapp.Ui;
import com.veltanix.sy.sendi.sendiapp.activity.loginregist.LoginActivityTest;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.GpsPositioning;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Collection;
import java.util.Scanner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The owner's main screen for the job tests: opened as after login with the car parked, plus the
 * steps on it and the stand-in's view of the car.
 */
final class MainScreen {

    static final String OWNER = "13800000001";
    static final String VIN = "LSDEV1A00K0000001";

    /**
     * Opens ControllActivity and waits until its first status reply shows (the address line is no
     * sign of it: AMap's failures, of the car's address and of the phone's location, both write
     * there, in either order).
     */
    static ControllActivity open() throws Exception {
        return open(false);
    }

    /** open(), on the screen that the owner's log-in on the login screen opens when logIn is true. */
    static ControllActivity open(boolean logIn) throws Exception {
        // Every open starts with the car parked, so no vehicle command is held back unless a test
        // drives it.
        StandIns.backEnd.drive(VIN, false, 0);
        Config.account = OWNER;
        // No token from an earlier test carries over into this one.
        Config.token = null;
        // as on the first screen of a run: the new screen registers the push callback
        BaseActivity.config = null;
        Intent loggedIn = logIn ? LoginActivityTest.logIn(OWNER, "123456") : null;
        // Lets the login screen's posted work finish before the main screen is built.
        idle();
        final ControllActivity screen = Robolectric.buildActivity(ControllActivity.class, loggedIn).setup().get();
        // The expected battery text comes from the back end's own status line, field 8, so the
        // wait follows whatever the car reports.
        final String battery = carStatus()[8];
        Ui.until("the first status reply", () -> battery.equals(text(screen, R.id.controll_electricity_tv)));
        return screen;
    }

    /**
     * AMap's report that the phone's location failed (here it cannot be had), handed to the
     * listeners that the screen's GpsPositioning registered with AMap's location client. AMap
     * delivers it itself only at times here (its SDK keeps state across the run's tests).
     */
    static void locationFails(ControllActivity screen) throws Exception {
        // Only the error code matters to the listeners; the provider name is left empty.
        AMapLocation failure = new AMapLocation("");
        failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        Field positioning = BaseActivity.class.getDeclaredField("positioning");
        positioning.setAccessible(true);
        Field client = GpsPositioning.class.getDeclaredField("locationClient");
        client.setAccessible(true);
        Object amap = client.get(positioning.get(screen));
        // Walks every field of the client and every collection inside each one, calling each
        // AMapLocationListener found; no field name of the SDK is relied on, and null fields are
        // skipped.
        for (Field core : amap.getClass().getDeclaredFields()) {
            core.setAccessible(true);
            Object part = core.get(amap);
            if (part == null) continue;
            for (Field list : part.getClass().getDeclaredFields()) {
                if (!Collection.class.isAssignableFrom(list.getType())) continue;
                list.setAccessible(true);
                for (Object listener : (Collection<?>) list.get(part)) {
                    if (listener instanceof AMapLocationListener) ((AMapLocationListener) listener).onLocationChanged(failure);
                }
            }
        }
    }

    /** Starts the screen that the activity asked for, as the phone would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent goes in the message, so a failure shows what was started instead.
        assertTrue(String.valueOf(intent), intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    static int background(Activity screen, int id) {
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static boolean shown(Fragment fragment) {
        // A fragment counts as shown only when added, not hidden and with a view.
        return fragment.isAdded() && !fragment.isHidden() && fragment.getView() != null;
    }

    static <T extends Fragment> T fragment(ControllActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        // Null when no fragment of that type is attached.
        return null;
    }

    /** Runs the main looper for one frame, so layouts are done too. */
    static void idle() {
        // 16 ms is about one frame at 60 frames a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** The stand-in's status line of the owner's car, split into its fields. */
    static String[] carStatus() {
        return reply(Config.queryStatusPath).get("content").getAsString().split(";");
    }

    /** The stand-in's location reply (code 52) for the owner's car. */
    static JsonObject carLocation() {
        return reply(Config.vehicleLocationPath).getAsJsonObject("content");
    }

    private static JsonObject reply(String path) {
        // Asks with the owner's phone number as cellPhone, as the app does.
        try (InputStream in = new URL(Config.tomcatBaseUrl + path + "?cellPhone=" + OWNER).openStream()) {
            // The "\\A" delimiter makes the Scanner return the whole body as one token; an empty
            // body throws NoSuchElementException.
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        } catch (IOException e) {
            // Unchecked, so carStatus and carLocation need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    private MainScreen() {
    }
}
