package com.veltanix.sy.sendi.sendiapp.activity.controll;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.StandIns;
import com.veltanix.sy.sendi.sendiapp.Ui;
import com.veltanix.sy.sendi.sendiapp.server.SenDiServer;

import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.InterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.veltanix.sy.sendi.sendiapp.ScreenSteps.text;
import static com.veltanix.sy.sendi.sendiapp.activity.controll.MainScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages for the owner: SenDiServer's link to the broker, and its routing of a message to a
 * notification, the alarm or maintenance dialog (answered to the server) or the main screen's
 * status handler. The code's own sequence disconnects right after connecting (SenDiServer.connect
 * ends with disconnect(), and ControllActivity then calls Config.startSenDiServer, which
 * disconnects), so no push reaches the app through the broker: the routing tests hand the message
 * to SenDiServer as its MQTT client would.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private static SenDiServer server() throws Exception {
        Field server = Config.class.getDeclaredField("senDiServer");
        server.setAccessible(true);
        return (SenDiServer) server.get(RuntimeEnvironment.getApplication());
    }

    private static String alarm(String uid, int severity, String category, String message) {
        return "{\"type\":0,\"time\":1700000000000,\"content\":{\"category\":\"" + category + "\",\"message\":\""
                + message + "\",\"severity\":" + severity + ",\"uid\":\"" + uid + "\"}}";
    }

    private static String status(int type, long time) {
        return "{\"type\":" + type + ",\"time\":" + time + "}";
    }

    @Test
    public void mainScreenConnectsToTheBrokerWithTheCustomersTopics() throws Exception {
        ((Config) RuntimeEnvironment.getApplication()).setCustomerId("C1001");
        Config.urlPrefixes[1] = "/app/" + VIN;
        // the first start of the main screen only creates SenDiServer's client; a later one (as after
        // logging in again) connects and subscribes, then disconnects at once
        open();
        final List<String> seen = new CopyOnWriteArrayList<>();
        InterceptHandler broker = new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "push-test";
            }

            @Override
            public void onConnect(InterceptConnectMessage message) {
                seen.add(message.getClientID() + " " + message.getUsername());
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage message) {
                seen.add(message.getTopicFilter());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        };
        StandIns.broker.addInterceptHandler(broker);
        try {
            open();
            Ui.until("the connect and subscriptions", () -> seen.size() == 3);
            assertEquals(Arrays.asList("mqtt_sd_customer_C1001 C1001", "/app/C1001", "/app/" + VIN), seen);
        } finally {
            StandIns.broker.removeInterceptHandler(broker);
        }
    }

    @Test
    public void pushesGoToANotificationOrADialogAnsweredToTheServer() throws Exception {
        final ControllActivity screen = open();
        SenDiServer server = server();

        server.handleMessage(alarm("1", 0, "车辆提醒", "车门未关"));
        Notification last = null;
        for (Notification n : shadowOf((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if ("车辆提醒".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) last = n;
        }
        assertTrue(last != null && last.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().endsWith("\n车门未关"));

        String uid = StandIns.backEnd.raiseAlarm(VIN, 20, "电量低于20%");
        server.handleMessage(alarm(uid, 1, "安全", "电量低于20%"));
        final Dialog alarm = ShadowDialog.getLatestDialog();
        assertEquals("安全", text(alarm.getWindow().getDecorView(), R.id.dialog_alarm_info_type__tv));
        assertEquals("电量低于20%", text(alarm.getWindow().getDecorView(), R.id.dialog_alarm_info_msg__tv));
        alarm.findViewById(R.id.dialog_alarm_info_submint_btn).performClick();
        // closed once the server has marked that alarm handled (an unknown uid is refused)
        Ui.until("the alarm dialog to close", () -> !alarm.isShowing());

        uid = StandIns.backEnd.raiseAlarm(VIN, 30, "保养提醒");
        server.handleMessage("{\"type\":4,\"uid\":\"" + uid + "\",\"time\":1700000000000,"
                + "\"content\":{\"mileage\":\"5000\",\"message\":\"车辆已行驶\"}}");
        final Dialog maintenance = ShadowDialog.getLatestDialog();
        assertEquals("车辆已行驶5000 km请对车辆进行保养!", text(maintenance.getWindow().getDecorView(), R.id.dialog_maintenance_info_tv));
        maintenance.findViewById(R.id.dialog_maintenance_yes_btn).performClick();
        // closed once the server has taken the answer for that reminder
        Ui.until("the maintenance dialog to close", () -> !maintenance.isShowing());

        server.handleMessage(status(2, 1700000000000L));
        Ui.until("driving", () -> "车辆正在行驶".equals(MainScreen.text(screen, R.id.controll_car_status_tv)));
        server.handleMessage(status(3, 1700000001000L));
        Ui.until("parked", () -> "已驻车".equals(MainScreen.text(screen, R.id.controll_car_status_tv)));
    }

    @Test
    public void newestStatusOfABatchWins() throws Exception {
        final ControllActivity screen = open();
        SenDiServer server = server();
        server.handleMessage(status(2, 1700000000000L));
        Ui.until("driving", () -> "车辆正在行驶".equals(MainScreen.text(screen, R.id.controll_car_status_tv)));
        // parked is the newer one, though it arrived first
        server.handleMessage(status(3, 1700000002000L));
        server.handleMessage(status(2, 1700000001000L));
        Ui.until("parked", () -> "已驻车".equals(MainScreen.text(screen, R.id.controll_car_status_tv)));
    }
}
