package com.veltanix.sy.sendi.sendiapp.activity.controll;

import android.widget.ImageView;

import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.StandIns;
import com.veltanix.sy.sendi.sendiapp.Ui;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.request.TrustRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static com.veltanix.sy.sendi.sendiapp.activity.controll.MainScreen.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the main screen's jobs rest on: how BaseActivity reads a status reply, the battery
 * icon steps, and the vehicle commands held back while the car is driving.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllRulesTest {

    /** A status reply (code 33) whose line carries the given battery, pending value and driving code. */
    private static String statusReply(int battery, int driving) {
        // Split on ";", field 8 is the battery and field 11 the driving code; field 9 is twice the
        // battery, so 57 gives "114", which the config reads as the mileage.
        return "{\"status\":1,\"info\":\"查询成功\",\"content\":\"102;T1;622;0.0;0,0,0,0;2;1,0,1,1;1;"
                + battery + ";" + battery * 2 + ";7;" + driving + ";20240101120000;31.2;121.4\"}";
    }

    @Test
    public void statusLineFillsConfigAndAShortOneEndsInTheErrorToast() throws Exception {
        ControllActivity screen = open();
        // Code 33 marks a status reply; every test here feeds it straight to the callback rather
        // than through the network.
        screen.resultCallBeack(statusReply(57, 2), 33, 1);
        idle();
        Config config = BaseActivity.config;
        assertEquals(57, config.getBatteryLevel());
        assertEquals("114", config.getMileage());
        assertEquals(1, config.getLockState());
        assertEquals(7, config.getHeading());
        assertEquals("1,0,1,1", config.getAlarmCount() + "," + config.getGpsCount() + "," + config.getCommandCount() + "," + config.getTripCount());
        assertEquals("57", text(screen, R.id.controll_electricity_tv));
        assertEquals("114", text(screen, R.id.controll_estimated_mileage_tv));
        // field 11 goes to the screen's handler: 2, like 1, is driving; 0 is parked
        assertEquals("车辆正在行驶", text(screen, R.id.controll_car_status_tv));
        screen.resultCallBeack(statusReply(57, 0), 33, 1);
        idle();
        assertEquals("已驻车", text(screen, R.id.controll_car_status_tv));

        // Four fields are too few for the status parse; the reply must end in the error toast, not
        // a crash.
        screen.resultCallBeack("{\"status\":1,\"content\":\"102;T1;622;0.0\"}", 33, 1);
        idle();
        assertEquals("服务器返回异常，请稍后重试!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void batteryIconGoesInTenPointSteps() throws Exception {
        ControllActivity screen = open();
        // Each pair is a battery level and the icon it must show: 10 still shows elec10 while 11
        // moves up to elec20, so each ten-point band includes its top value; 91 is past 90 and
        // shows elec100.
        int[][] steps = {{10, R.mipmap.elec10}, {11, R.mipmap.elec20}, {90, R.mipmap.elec90}, {91, R.mipmap.elec100}};
        for (int[] step : steps) {
            screen.resultCallBeack(statusReply(step[0], 0), 33, 1);
            idle();
            ImageView icon = (ImageView) screen.findViewById(R.id.controll_electricity_img);
            assertEquals("battery " + step[0], step[1], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void vehicleCommandsAreHeldBackWhileTheCarIsDriving() throws Exception {
        ControllActivity screen = open();
        screen.resultCallBeack(statusReply(80, 1), 33, 1);
        idle();
        // While driving only 31, 33 and 40 reach the back end; 32 and 34 to 39 are held back.
        assertEquals(Arrays.asList("/gate/31", "/gate/33", "/gate/40"), sentOf(screen, "driving"));
        screen.resultCallBeack(statusReply(80, 0), 33, 1);
        idle();
        assertEquals(Arrays.asList("/gate/31", "/gate/32", "/gate/33", "/gate/34", "/gate/35", "/gate/36", "/gate/37",
                "/gate/38", "/gate/39", "/gate/40"), sentOf(screen, "parked"));
    }

    /** Asks the screen to send codes 31 to 40, each to its own path; returns the paths the stand-in got. */
    private static List<String> sentOf(BaseActivity screen, String token) throws Exception {
        // Each phase sends with its own token, so a path still holding the "driving" token is not
        // counted as sent while parked.
        Config.token = token;
        for (int code = 31; code <= 40; code++) {
            screen.requestCallBeack("/gate/" + code, new HashMap<String, Object>(), code, TrustRequest.GET, token);
        }
        // the last one sent is always let through: once it arrived, the others had their chance
        Ui.until("the last command", () -> token.equals(StandIns.backEnd.tokenFor("/gate/40")));
        // Requests may land out of order; the short wait lets the earlier ones arrive before
        // counting.
        Thread.sleep(200);
        List<String> sent = new ArrayList<>();
        for (int code = 31; code <= 40; code++) {
            if (token.equals(StandIns.backEnd.tokenFor("/gate/" + code))) sent.add("/gate/" + code);
        }
        return sent;
    }
}
