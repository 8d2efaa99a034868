package com.veltanix.sy.sendi.sendiapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.StandIns;
import com.veltanix.sy.sendi.sendiapp.Ui;
import com.veltanix.sy.sendi.sendiapp.activity.carcontroll.RoadsideAssistanceActivity;
import com.veltanix.sy.sendi.sendiapp.activity.map.MapActivity;
import com.veltanix.sy.sendi.sendiapp.activity.map.track.GPSTrackActivity;
import com.veltanix.sy.sendi.sendiapp.activity.setting.history.HistoryActivity;
import com.veltanix.sy.sendi.sendiapp.activity.setting.history.trajectory.TrajectoryActivity;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.beans.beantool.OutletsLatLong;
import com.veltanix.sy.sendi.sendiapp.tool.beans.config.ConfigBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultTripBean;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.AmapTool;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.CoordinateTransformer;
import com.vividsolutions.jts.index.strtree.STRtree;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static com.veltanix.sy.sendi.sendiapp.ScreenSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map jobs on the real AMap SDK against the back-end stand-in. The screens' map is
 * watched by wrapping its core: what the app adds is recorded and still handed to AMap. The
 * phone's fix reaches the screen through the listener it set on AMap (or AmapTool's city callback).
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    private static final String VIN = "LSDEV1A00K0000001";
    private final CoordinateTransformer transformer = new CoordinateTransformer(null);
    /**
     * Every marker and polyline added through a wrapped core in this test, including ones later
     * removed; nothing is ever taken out of this list.
     */
    private final List<Object> added = new ArrayList<>();
    /**
     * The unwrapped core of the last map opened; listener() reads the screen's listeners from it.
     */
    private Object core;

    @Before
    public void owner() {
        Config.account = "13800000001";
        // Each test starts with the car parked at speed 0, whatever an earlier test left.
        StandIns.backEnd.drive(VIN, false, 0);
    }

    @Test
    public void mapMarksTheCarAndTheDistanceToIt() throws Exception {
        MapActivity activity = open(MapActivity.class).get();
        activity.findViewById(R.id.map_car_location_btn).performClick();
        Ui.until("the car marker", () -> markers("定位时间:").size() == 1);
        // the phone's fix after the car's, so that AMap's own (failed) fix cannot come between
        fix(31.2000, 121.4500);

        JsonObject car = get("/rest/vehicleLocation?cellPhone=" + Config.account);
        LatLng expected = transformer.transform(new LatLng(car.get("lat").getAsDouble(), car.get("lng").getAsDouble()));
        assertNear(expected, markers("定位时间:").get(0).getPosition());
        // Shown in km with two decimals; Locale.US keeps the decimal point a dot, e.g. 1234.5 m
        // gives "1.23".
        float metres = AMapUtils.calculateLineDistance(new LatLng(31.2000, 121.4500), expected);
        assertEquals(String.format(Locale.US, "%.2f", metres / 1000),
                ((TextView) activity.findViewById(R.id.map_distance_tv)).getText().toString());
    }

    @Test
    public void navigationOpensTheFindCarDialogAndRouteFailureIsShown() throws Exception {
        MapActivity activity = open(MapActivity.class).get();
        BaseActivity.config.setCarDriving(false);
        fix(31.2000, 121.4500);
        activity.findViewById(R.id.map_car_location_btn).performClick();
        Ui.until("the car marker", () -> markers("定位时间:").size() == 1);

        activity.findViewById(R.id.map_navigation_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted, so the find-car dialog is the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog findCar = ShadowDialog.getLatestDialog();
        assertTrue(findCar.isShowing());
        // AMap's route search cannot be reached: its failure branch shows the (yellow on red) snackbar.
        Ui.until("the route failure snackbar", () -> snackbar(activity) != null && snackbar(activity).getCurrentTextColor() == Color.YELLOW);

        ImageView flash = (ImageView) findCar.findViewById(R.id.map_controll_flash_light_btn);
        flash.performClick();
        // The flash icon after one press, to compare with what the dialog shows when opened again.
        int flashIcon = shadowOf(flash.getDrawable()).getCreatedFromResId();
        findCar.findViewById(R.id.map_controll_submit_btn).performClick();
        Ui.until("the find-car dialog to close", () -> !findCar.isShowing());
        // opened again, it shows the flash state that its submit sends
        activity.findViewById(R.id.map_navigation_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView reopened = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.map_controll_flash_light_btn);
        assertEquals(flashIcon, shadowOf(reopened.getDrawable()).getCreatedFromResId());
        reopened.performClick();
    }

    @Test
    public void aMissingFixOfThePhoneIsReported() throws Exception {
        MapActivity activity = open(MapActivity.class).get();
        // The screen's own listener is read before it is replaced below, so the test can still
        // call it.
        AMap.OnMyLocationChangeListener phone = listener(AMap.OnMyLocationChangeListener.class);
        // no fix but the test's reaches the screen: AMap's own (failed) one is held back
        field(core, AMap.OnMyLocationChangeListener.class).set(core, (AMap.OnMyLocationChangeListener) location -> { });
        // A null location stands for a failed fix.
        phone.onMyLocationChange(null);
        assertEquals("定位失败!", ShadowToast.getTextOfLatestToast());
        // the route to the car then asks for the phone's GPS
        activity.findViewById(R.id.map_car_location_btn).performClick();
        Ui.until("the car marker", () -> markers("定位时间:").size() == 1);
        activity.findViewById(R.id.map_navigation_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.until("the GPS snackbar", () -> snackbar(activity) != null
                && "定位失败,请确定GPS是否打开!".equals(snackbar(activity).getText().toString()));
    }

    @Test
    public void trackingMarksEachNewPositionOfTheDrivingCar() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Poll intervals run on the computation scheduler, so the test moves them forward by hand;
        // io work runs straight on the calling thread.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            StandIns.backEnd.drive(VIN, true, 60);
            open(GPSTrackActivity.class);
            Ui.until("the first position", () -> markers(null).size() == 1);
            Marker first = markers(null).get(0);
            // The speed in the snippet comes from drive(VIN, true, 60) above.
            assertTrue(first.getSnippet().startsWith("当前速度:60.0km/h"));

            // Lets more than 5 s of real time pass while the car drives before the next poll; the
            // change of position checked below rests on this.
            Thread.sleep(5100);
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            Ui.until("the second position", () -> markers(null).size() == 2);
            // The earlier car marker is removed when the new one is added, so only one car is
            // shown.
            assertTrue(first.isRemoved());
            assertNotEquals(first.getPosition(), markers(null).get(1).getPosition());
        } finally {
            // Restores the schedulers and parks the car even when the test fails, so later tests
            // are not affected.
            RxJavaPlugins.reset();
            StandIns.backEnd.drive(VIN, false, 0);
        }
    }

    @Test
    public void historyListsTheTripAndOpensItsTrajectory() throws Exception {
        // before and after bound the trip's on and off times, which are checked below.
        long before = System.currentTimeMillis();
        StandIns.backEnd.drive(VIN, true, 40);
        StandIns.backEnd.drive(VIN, false, 0);
        long after = System.currentTimeMillis();

        HistoryActivity activity = open(HistoryActivity.class).get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.history_recycler_view);
        Ui.until("the trip list", () -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        row.findViewById(R.id.item_history_to_map_btn).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrajectoryActivity.class.getName(), started.getComponent().getClassName());
        ResultTripBean.ContentBean trip = started.getParcelableExtra("tripBean");
        assertTrue(trip.getFireOnTime() >= before && trip.getFireOffTime() <= after);
        // The row shows the trip's start as HH:mm:ss in the CHINA locale.
        assertEquals("开始: " + new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date(trip.getFireOnTime())),
                text(row, R.id.item_history_start_name_tv));
    }

    @Test
    public void trajectoryDrawsTheTripsPointsWithStartAndEnd() throws Exception {
        long before = System.currentTimeMillis();
        StandIns.backEnd.drive(VIN, true, 60);
        // Gives the trip enough driving time to record at least two points.
        Thread.sleep(5100);
        StandIns.backEnd.drive(VIN, false, 0);
        long after = System.currentTimeMillis();

        open(TrajectoryActivity.class, trip(before, after));
        Ui.until("the trajectory", () -> lines().size() == 1);
        List<LatLng> points = lines().get(0).getPoints();
        assertTrue(points.size() >= 2);
        assertNear(points.get(0), markers("起点").get(0).getPosition());
        assertNear(points.get(points.size() - 1), markers("终点").get(0).getPosition());
    }

    @Test
    public void trajectoryDropsPointsWithLatitudeZero() throws Exception {
        TrajectoryActivity activity = open(TrajectoryActivity.class, trip(0, 1)).get();
        // The reply is handed straight to the callback, so no request is made; the middle point
        // has latitude 0.
        activity.successCallBeack("{\"status\":1,\"content\":[{\"lat\":31.20,\"lng\":121.40},"
                + "{\"lat\":0,\"lng\":121.41},{\"lat\":31.22,\"lng\":121.42}]}", 48);
        Ui.until("the trajectory", () -> lines().size() == 1);
        List<LatLng> points = lines().get(0).getPoints();
        // Three points go in and two are drawn: the point at latitude 0 is dropped.
        assertEquals(2, points.size());
        assertNear(transformer.transform(new LatLng(31.20, 121.40)), points.get(0));
        assertNear(transformer.transform(new LatLng(31.22, 121.42)), points.get(1));
    }

    @Test
    public void roadsideDrawsTheCitysOutletsAndTheReturnCarDialog() throws Exception {
        ConfigBean.STR_TREE_MAP.remove("上海市");
        RoadsideAssistanceActivity activity = open(RoadsideAssistanceActivity.class).get();
        cityFix(activity, "上海市");
        Ui.until("the outlets", () -> markers(null).size() == 3);
        Object cached = ConfigBean.STR_TREE_MAP.get("上海市");
        assertEquals(3, ((STRtree) cached).size());

        Marker pudong = markers("上海浦东服务站").get(0);
        assertNear(transformer.transform(new LatLng(31.221, 121.544)), pudong.getPosition());
        // The marker click comes first, then the info window click, which opens the return-car
        // dialog.
        listener(AMap.OnMarkerClickListener.class).onMarkerClick(pudong);
        listener(AMap.OnInfoWindowClickListener.class).onInfoWindowClick(pudong);
        Dialog returnCar = ShadowDialog.getLatestDialog();
        assertTrue(returnCar.isShowing());
        assertEquals("上海浦东服务站", text(returnCar.getWindow().getDecorView(), R.id.dialog_return_car_outlets_tv));
        assertEquals("赵师傅", text(returnCar.getWindow().getDecorView(), R.id.dialog_return_car_name_tv));
        assertEquals("021-58300002", text(returnCar.getWindow().getDecorView(), R.id.dialog_return_car_phone_tv));
        returnCar.dismiss();
        // handed on as a Parcelable, the outlet keeps its contact
        Parcel parcel = Parcel.obtain();
        ((OutletsLatLong) pudong.getObject()).writeToParcel(parcel, 0);
        // Reading starts from the beginning of the parcel just written.
        parcel.setDataPosition(0);
        OutletsLatLong passed = OutletsLatLong.CREATOR.createFromParcel(parcel);
        assertEquals("赵师傅", passed.getUserName());
        assertEquals("021-58300002", passed.getPhone());

        activity.findViewById(R.id.refresh_btn).performClick();
        // The recorded list keeps the first three markers as well, so three old plus three
        // refreshed give 6.
        Ui.until("the refreshed outlets", () -> markers(null).size() == 6);
        // The refresh replaces the cached tree for the city rather than keeping the old one.
        assertNotSame(cached, ConfigBean.STR_TREE_MAP.get("上海市"));
    }

    @Test
    public void roadsideDrawsACachedCityWithoutARequest() throws Exception {
        RoadsideAssistanceActivity activity = open(RoadsideAssistanceActivity.class).get();
        OutletsLatLong kept = new OutletsLatLong(new LatLng(39.90, 116.40), 1, "缓存网点", "C1", 1, "", 1, "", "");
        // The outlet is cached before the city fix arrives, so the screen can draw it without a
        // request.
        new AmapTool().saveOutlets("北京市", Collections.singletonList(kept));
        String token = Config.token;
        Config.token = "cache-check-" + System.nanoTime();
        try {
            cityFix(activity, "北京市");
            Ui.until("the cached outlet", () -> markers(null).size() == 1);
            // Waits a further second, so a late request or extra marker would have time to show.
            idle(1000);
            assertEquals("缓存网点", markers(null).get(0).getTitle());
            assertEquals(1, markers(null).size());
            // The stand-in keeps the Token of the last request to each path.
            assertNotEquals(Config.token, StandIns.backEnd.tokenFor("/rest/website/region/北京市"));
        } finally {
            // Restores the token and drops the cached city, even when an assertion fails.
            Config.token = token;
            ConfigBean.STR_TREE_MAP.remove("北京市");
        }
    }

    @Test
    public void trackingPollsOnlyWhileResumed() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            ActivityController<GPSTrackActivity> screen = open(GPSTrackActivity.class);
            Ui.until("the first position", () -> markers(null).size() == 1);
            // Paused, the screen must not poll: advancing the clock 10 s still leaves one marker.
            screen.pause();
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            idle(1000);
            assertEquals(1, markers(null).size());
            // back in front, it polls again
            screen.resume();
            // After resuming, the next poll adds a second marker.
            Ui.until("the position after resuming", () -> markers(null).size() == 2);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Creates the screen, wraps its map's core to record what is added, then shows it. */
    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent... intent) throws Exception {
        // Only the first intent given is used.
        ActivityController<T> controller = intent.length > 0
                ? Robolectric.buildActivity(type, intent[0]) : Robolectric.buildActivity(type);
        // Only create() has run here, so the core is wrapped before the later lifecycle steps add
        // anything to the map.
        MapView view = (MapView) controller.create().get().findViewById(R.id.base_map);
        if (view != null) {
            AMap map = view.getMap();
            // The field of AMap typed IAMap holds the core that all map calls go through.
            Field field = field(map, IAMap.class);
            core = field.get(map);
            // The proxy hands every call on to the real core and records what addMarker and
            // addPolyline return.
            field.set(map, Proxy.newProxyInstance(IAMap.class.getClassLoader(), new Class[]{IAMap.class}, (proxy, method, args) -> {
                try {
                    Object result = method.invoke(core, args);
                    if (result != null && method.getName().matches("addMarker|addPolyline")) added.add(result);
                    return result;
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper, so the caller sees the exception the core
                    // threw.
                    throw e.getCause();
                }
            }));
        }
        // The rest of the lifecycle, run after the map has been wrapped.
        return controller.start().postCreate(null).resume().visible();
    }

    /**
     * The values must be written in the order CREATOR reads them: the fire-on and fire-off times
     * as longs, then three doubles.
     */
    private static Intent trip(long fireOn, long fireOff) {
        Parcel parcel = Parcel.obtain();
        parcel.writeLong(fireOn);
        parcel.writeLong(fireOff);
        parcel.writeDouble(0);
        parcel.writeDouble(0);
        parcel.writeDouble(0);
        // Reading starts from the beginning of the parcel just written.
        parcel.setDataPosition(0);
        return new Intent().putExtra("tripBean", ResultTripBean.ContentBean.CREATOR.createFromParcel(parcel));
    }

    /** A GPS fix of the phone, handed to the listener the screen set on AMap. */
    private void fix(double latitude, double longitude) throws Exception {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        listener(AMap.OnMyLocationChangeListener.class).onMyLocationChange(location);
    }

    /** The city of the phone's fix, as AmapTool's locating hands it to the screen. */
    private static void cityFix(RoadsideAssistanceActivity activity, String city) throws Exception {
        // Reads the screen's AmapTool and the city callback that the screen set on it.
        Object tool = field(activity, AmapTool.class).get(activity);
        ((AmapTool.LocationCallback) field(tool, AmapTool.LocationCallback.class).get(tool)).onLocation(true, city);
    }

    private <T> T listener(Class<T> type) throws Exception {
        return type.cast(field(core, type).get(core));
    }

    /**
     * Returns the first field whose declared type is exactly this type, searching up the
     * superclasses; a field of a subtype does not match, and none found fails the test.
     */
    private static Field field(Object owner, Class<?> type) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (f.getType() == type) {
                    f.setAccessible(true);
                    return f;
                }
        throw new AssertionError("no " + type + " in " + owner);
    }

    /** The recorded markers with this title (all when null). */
    private List<Marker> markers(String title) {
        List<Marker> markers = new ArrayList<>();
        for (Object o : added)
            if (o instanceof Marker && (title == null || title.equals(((Marker) o).getTitle()))) markers.add((Marker) o);
        return markers;
    }

    private List<Polyline> lines() {
        List<Polyline> lines = new ArrayList<>();
        for (Object o : added) if (o instanceof Polyline) lines.add((Polyline) o);
        return lines;
    }

    private static JsonObject get(String path) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(StandIns.backEnd.baseUrl() + path).openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class).getAsJsonObject("content");
        }
    }

    private static TextView snackbar(Activity activity) {
        // Searches the whole window, so the result is null while no snackbar is shown.
        return (TextView) find(activity.getWindow().getDecorView(), R.id.snackbar_text);
    }

    private static View find(View view, int id) {
        // Depth-first search; the first view with this id wins.
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    private static void assertNear(LatLng expected, LatLng actual) {
        // Positions must agree to within 1e-9 degrees.
        assertEquals(expected.latitude, actual.latitude, 1e-9);
        assertEquals(expected.longitude, actual.longitude, 1e-9);
    }

    private static void idle(long millis) throws InterruptedException {
        // Each step moves the looper's clock 50 ms and also sleeps 50 ms of real time, so timed
        // posts and background replies both get the time.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
