package com.veltanix.sy.sendi.sendiapp.activity.controll;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.ScreenSteps;
import com.veltanix.sy.sendi.sendiapp.StandIns;
import com.veltanix.sy.sendi.sendiapp.Ui;
import com.veltanix.sy.sendi.sendiapp.activity.carcontroll.CarControllAirConditioningActivity;
import com.veltanix.sy.sendi.sendiapp.activity.carcontroll.CarControllLightActivity;
import com.veltanix.sy.sendi.sendiapp.activity.carcontroll.CarControllWindowActivity;
import com.veltanix.sy.sendi.sendiapp.activity.carcontroll.CarElectricityActivity;
import com.veltanix.sy.sendi.sendiapp.activity.carcontroll.FaultDetectionActivity;
import com.veltanix.sy.sendi.sendiapp.fragment.FragmentAccOff;
import com.veltanix.sy.sendi.sendiapp.fragment.FragmentAccOn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import static com.veltanix.sy.sendi.sendiapp.ScreenSteps.pull;
import static com.veltanix.sy.sendi.sendiapp.ScreenSteps.row;
import static com.veltanix.sy.sendi.sendiapp.activity.controll.MainScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The owner's jobs from the main screen, against the back-end stand-in: each command changes the
 * stand-in's car, and the screen follows the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllJobsTest {

    @Test
    public void mainScreenShowsTheStatusFollowsDrivingAndExits() throws Exception {
        final ControllActivity screen = open();
        // Fields 8 and 9 of the status are what the electricity and mileage lines must show.
        String[] car = carStatus();
        assertEquals(car[8], text(screen, R.id.controll_electricity_tv));
        assertEquals(car[9], text(screen, R.id.controll_estimated_mileage_tv));
        assertTrue(shown(fragment(screen, FragmentAccOff.class)));
        // the phone's location cannot be had here: AMap's failure reaches the address line
        locationFails(screen);
        assertEquals("定位失败,请检查GPS是否打开!", text(screen, R.id.controll_positioning_address_tv));

        StandIns.backEnd.drive(VIN, true, 60);
        pull((SwipeRefreshLayout) screen.findViewById(R.id.controll_swipe_refresh_layout));
        Ui.until("driving", () -> "车辆正在行驶".equals(text(screen, R.id.controll_car_status_tv)));
        assertTrue(shown(fragment(screen, FragmentAccOn.class)));
        assertFalse(shown(fragment(screen, FragmentAccOff.class)));

        StandIns.backEnd.drive(VIN, false, 0);
        pull((SwipeRefreshLayout) screen.findViewById(R.id.controll_swipe_refresh_layout));
        Ui.until("parked", () -> "已驻车".equals(text(screen, R.id.controll_car_status_tv)));
        assertTrue(shown(fragment(screen, FragmentAccOff.class)));

        // Back first asks for confirmation; only the positive button finishes the screen.
        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void drivingViewShowsTheLocationReadingsUnderTheirLabels() throws Exception {
        // the screen asks for the location 10 s after the car starts driving: that clock is the test's
        TestScheduler clock = new TestScheduler();
        // Only the computation scheduler is replaced here, so requests still go out on their usual
        // threads.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            final ControllActivity screen = open();
            StandIns.backEnd.drive(VIN, true, 20);
            pull((SwipeRefreshLayout) screen.findViewById(R.id.controll_swipe_refresh_layout));
            Ui.until("driving", () -> "车辆正在行驶".equals(text(screen, R.id.controll_car_status_tv)));
            final FragmentAccOn driving = fragment(screen, FragmentAccOn.class);
            // Moves the clock past the 10 s wait, so the screen asks for the location now.
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            final JsonObject car = carLocation();
            // The speed is shown as a double, e.g. 20 as "20.0".
            Ui.until("the speed", () -> (car.get("gpsSpeed").getAsDouble() + "").equals(text(driving, R.id.fragment_on_speed_tv)));
            RecyclerView rows = (RecyclerView) driving.getView().findViewById(R.id.fragment_on_recyclerview);
            String[][] expected = {
                    {"剩余电量", (int) Double.parseDouble(car.get("surplusElectricity").getAsString()) + "%"},
                    {"电机温度", car.get("temperature").getAsDouble() + "℃"},
                    {"电控系统电压", car.get("voltage").getAsDouble() + "V"},
                    {"电控系统电流", car.get("current").getAsDouble() + "A"}};
            for (int i = 0; i < expected.length; i++) {
                android.view.View row = row(rows, i);
                assertEquals(expected[i][0], ScreenSteps.text(row, R.id.item_controll_on_title_tv));
                assertEquals(expected[i][1], ScreenSteps.text(row, R.id.item_controll_on_info_tv));
            }
        } finally {
            RxJavaPlugins.reset();
            // Restores the schedulers and parks the car even when the test fails.
            StandIns.backEnd.drive(VIN, false, 0);
        }
    }

    @Test
    public void lockButtonAsksThenUnlocksAndLocks() throws Exception {
        final ControllActivity screen = open();
        // The lock button asks for confirmation before any command is sent.
        click(screen, R.id.controll_car_lock_btn);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("此操作将远程解锁车辆", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.until("unlocked", () -> background(screen, R.id.controll_car_lock_btn) == R.drawable.ic_lock_on);
        // Field 10 of the status reads "0" once the car is unlocked and "1" once it is locked
        // again.
        assertEquals("0", carStatus()[10]);

        click(screen, R.id.controll_car_lock_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.until("locked", () -> background(screen, R.id.controll_car_lock_btn) == R.drawable.ic_lock_off);
        assertEquals("1", carStatus()[10]);
    }

    @Test
    public void windowScreenOpensAndClosesWindows() throws Exception {
        ControllActivity main = open();
        click(main, R.id.controll_car_window_btn);
        final CarControllWindowActivity screen = next(main, CarControllWindowActivity.class);
        click(screen, R.id.car_window_left_front_window_btn);
        Ui.until("the window open", () -> "开".equals(text(screen, R.id.car_window_left_front_window_status_tv)));
        // Field 6 holds the four windows, left front first; "1," means it is open.
        assertTrue(carStatus()[6].startsWith("1,"));
        // opened again, the screen takes the open window from the status, and a tap closes it
        click(main, R.id.controll_car_window_btn);
        final CarControllWindowActivity again = next(main, CarControllWindowActivity.class);
        // The pull to refresh makes the second screen read the window states from the status.
        pull((SwipeRefreshLayout) again.findViewById(R.id.car_controll_window_swipe_refresh_layout));
        Ui.until("the open window", () -> "开".equals(text(again, R.id.car_window_left_front_window_status_tv)));
        click(again, R.id.car_window_left_front_window_btn);
        Ui.until("the window closed", () -> carStatus()[6].startsWith("0,"));
        assertEquals("关", text(again, R.id.car_window_left_front_window_status_tv));

        // Acts on the first window screen, still open under the second.
        click(screen, R.id.car_window_close_btn);
        Ui.until("the windows closed", () -> "关".equals(text(screen, R.id.car_window_left_front_window_status_tv)));
        assertEquals("关", text(screen, R.id.car_window_right_rear_window_status_tv));
        // Every window, including the one the second screen just closed, is reported shut.
        assertEquals("0,0,0,0", carStatus()[6]);
    }

    @Test
    public void lightScreenSwitchesTheHeadlight() throws Exception {
        ControllActivity main = open();
        click(main, R.id.controll_car_light_btn);
        final CarControllLightActivity screen = next(main, CarControllLightActivity.class);
        // the screen starts from the headlight the status reported; each press switches it
        String first = "0".equals(carStatus()[7]) ? "1" : "0";
        // Two presses: the first switches the headlight to first, the second switches it back.
        for (final String headlight : new String[]{first, "1".equals(first) ? "0" : "1"}) {
            click(screen, R.id.car_light_low_beam_lights_btn);
            Ui.until("the headlight", () -> background(screen, R.id.car_light_low_beam_lights_btn)
                    == ("1".equals(headlight) ? R.mipmap.car_state_dipped_headlight_on2 : R.mipmap.car_state_dipped_headlight_off));
            assertEquals(headlight, carStatus()[7]);
        }
        // submit sends the position and interior lights, the headlight as it is
        click(screen, R.id.car_light_location_lights_btn);
        click(screen, R.id.car_light_interior_lights_btn);
        click(screen, R.id.car_light_submit_btn);
        // Field 4 starts with the position light and then the interior light.
        Ui.until("the lights on", () -> carStatus()[4].startsWith("1,1,"));
        // Submit leaves the headlight as the second press set it, the opposite of first.
        assertEquals("1".equals(first) ? "0" : "1", carStatus()[7]);
        // each light's new state is kept: the position light alone goes off
        click(screen, R.id.car_light_location_lights_btn);
        click(screen, R.id.car_light_submit_btn);
        Ui.until("the position light off", () -> carStatus()[4].startsWith("0,1,"));
    }

    @Test
    public void airConditioningOpensCoolingAndCloses() throws Exception {
        ControllActivity main = open();
        // Row 2 of the status list opens the air conditioning screen.
        row((RecyclerView) main.findViewById(R.id.controll_car_status_recycler_view), 2).performClick();
        final CarControllAirConditioningActivity screen = next(main, CarControllAirConditioningActivity.class);
        click(screen, R.id.air_submit_btn);
        // Submit with nothing chosen only shows a toast.
        assertEquals("至少选择一个!", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.air_add_btn);
        click(screen, R.id.air_add_btn);
        click(screen, R.id.air_controll_cool_btn);
        click(screen, R.id.air_submit_btn);
        // the button gives up its "开启空调" once the car has taken the command
        Ui.until("the air conditioning on", () -> text(screen, R.id.air_submit_btn).isEmpty());
        assertEquals("1", carStatus()[5]);
        assertEquals("24", carStatus()[15]);
        click(screen, R.id.air_submit_btn);
        Ui.until("the air conditioning off", () -> background(screen, R.id.air_controll_cool_btn) == R.drawable.air_btn_off_bg);
        // Field 5 reads "1" while the air conditioning is on and "2" once it is off.
        assertEquals("2", carStatus()[5]);
    }

    @Test
    public void chargingStartsAndStops() throws Exception {
        ControllActivity main = open();
        click(main, R.id.controll_electricity_img);
        final CarElectricityActivity screen = next(main, CarElectricityActivity.class);
        click(screen, R.id.car_electricity_submint_btn);
        Ui.until("charging", () -> "充电中".equals(text(screen, R.id.car_electricity_info_tv)));
        assertEquals("停止充电", text(screen, R.id.car_electricity_submint_btn));
        // The third value of field 4 is the charging flag: "1" while charging, "0" once stopped.
        assertEquals("1", carStatus()[4].split(",")[2]);
        click(screen, R.id.car_electricity_submint_btn);
        Ui.until("charging stopped", () -> "未充电".equals(text(screen, R.id.car_electricity_info_tv)));
        assertEquals("0", carStatus()[4].split(",")[2]);
    }

    @Test
    public void faultDetectionShowsTheSelfCheck() throws Exception {
        ControllActivity main = open();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.controll_car_status_recycler_view);
        // The first row of the status list opens fault detection.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        final FaultDetectionActivity screen = next(main, FaultDetectionActivity.class);
        Ui.until("the self-check", () -> "正常".equals(text(screen, R.id.fault_detection_electricity_status_tv)));
        assertEquals("正常", text(screen, R.id.fault_detection_gps_status_tv));
        assertEquals("正常", text(screen, R.id.fault_detection_air_status_tv));
    }
}
