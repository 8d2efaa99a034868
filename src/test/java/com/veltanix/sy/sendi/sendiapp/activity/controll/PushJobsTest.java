package com.veltanix.sy.sendi.sendiapp.activity.controll;

import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.StandIns;
import com.veltanix.sy.sendi.sendiapp.Ui;
import com.veltanix.sy.sendi.sendiapp.activity.setting.SettingsActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.InterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.veltanix.sy.sendi.sendiapp.ScreenSteps.text;
import static com.veltanix.sy.sendi.sendiapp.activity.controll.MainScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages for the owner, published at the MQTT broker: SenDiServer's link to the broker, and
 * its routing of a message to a notification, the alarm or maintenance dialog (answered to the
 * server) or the main screen's status handler.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * The customer id C1001 names this topic; the VIN names the other.
     */
    private static final String CUSTOMER_TOPIC = "/app/C1001";
    private static final String VIN_TOPIC = "/app/" + VIN;
    /** The test's own client, which publishes as the push server would. */
    private static final String PUBLISHER = "push-server";

    /** What the broker saw of the app: its connect (client id and user), then its subscriptions. */
    private final List<String> seen = new CopyOnWriteArrayList<>();

    /** The owner logs in; returns the main screen once its push client has subscribed both topics. */
    private ControllActivity loggedIn() throws Exception {
        // Records what the broker sees of the app; added before the log-in and removed in finally,
        // so handlers do not pile up across tests.
        InterceptHandler broker = new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "push-test";
            }

            @Override
            public void onConnect(InterceptConnectMessage message) {
                // the broker may report a publish() of the test before this one late
                if (!PUBLISHER.equals(message.getClientID())) seen.add(message.getClientID() + " " + message.getUsername());
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage message) {
                seen.add(message.getTopicFilter());
            }

            // Session errors are ignored here; a broken link shows as a timed-out wait instead.
            @Override
            public void onSessionLoopError(Throwable error) {
            }
        };
        StandIns.broker.addInterceptHandler(broker);
        try {
            ControllActivity screen = open(true);
            // Three entries: one connect and the two subscriptions.
            Ui.until("the connect and subscriptions", () -> seen.size() == 3);
            return screen;
        } finally {
            StandIns.broker.removeInterceptHandler(broker);
        }
    }

    private static void publish(String topic, String message) throws Exception {
        // A new client for each message, kept in memory only; its id is the one onConnect leaves
        // out.
        MqttClient server = new MqttClient(Config.mqttServerUrl, PUBLISHER, new MemoryPersistence());
        server.connect();
        // QoS 1 and not retained, so the message does not reach clients that subscribe later, such
        // as the next test's app.
        server.publish(topic, message.getBytes(StandardCharsets.UTF_8), 1, false);
        server.disconnect();
        server.close();
    }

    private static String alarm(String uid, int type, int severity, String category, String message) {
        // The type chooses the route: 1 on the customer topic gives a notification, 0 on the VIN
        // topic the alarm dialog.
        return "{\"type\":" + type + ",\"time\":1700000000000,\"content\":{\"category\":\"" + category + "\",\"message\":\""
                + message + "\",\"severity\":" + severity + ",\"uid\":\"" + uid + "\"}}";
    }

    private static String status(int type, long time) {
        return "{\"type\":" + type + ",\"time\":" + time + "}";
    }

    private static Notification notification(Context context, String title) {
        for (Notification n : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // String.valueOf turns a missing title into "null" instead of throwing.
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        }
        return null;
    }

    @Test
    public void mainScreenConnectsToTheBrokerWithTheCustomersTopics() throws Exception {
        loggedIn();
        assertEquals(Arrays.asList("mqtt_sd_customer_C1001 C1001", CUSTOMER_TOPIC, VIN_TOPIC), seen);
    }

    @Test
    public void pushesGoToANotificationOrADialogAnsweredToTheServer() throws Exception {
        final ControllActivity screen = loggedIn();

        publish(CUSTOMER_TOPIC, alarm("1", 1, 0, "命令回复", "车门已锁"));
        Ui.until("the notification", () -> notification(screen, "命令回复") != null);
        assertEquals("查看详情", notification(screen, "命令回复").extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(notification(screen, "命令回复").extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().endsWith("\n车门已锁"));

        // The alarm is raised on the server first, since answering an unknown uid is refused and
        // the dialog would stay open.
        String uid = StandIns.backEnd.raiseAlarm(VIN, 20, "电量低于20%");
        publish(VIN_TOPIC, alarm(uid, 0, 1, "安全", "电量低于20%"));
        Ui.until("the alarm dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alarm_info_submint_btn) != null);
        final Dialog alarm = ShadowDialog.getLatestDialog();
        assertEquals("安全", text(alarm.getWindow().getDecorView(), R.id.dialog_alarm_info_type__tv));
        assertEquals("电量低于20%", text(alarm.getWindow().getDecorView(), R.id.dialog_alarm_info_msg__tv));
        alarm.findViewById(R.id.dialog_alarm_info_submint_btn).performClick();
        // closed once the server has marked that alarm handled (an unknown uid is refused)
        Ui.until("the alarm dialog to close", () -> !alarm.isShowing());

        uid = StandIns.backEnd.raiseAlarm(VIN, 30, "保养提醒");
        publish(VIN_TOPIC, "{\"type\":4,\"uid\":\"" + uid + "\",\"time\":1700000000000,"
                + "\"content\":{\"mileage\":\"5000\",\"message\":\"车辆已行驶\"}}");
        // No null check: the alarm dialog is still the latest until this one shows.
        Ui.until("the maintenance dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_maintenance_yes_btn) != null);
        final Dialog maintenance = ShadowDialog.getLatestDialog();
        // The message text, then the mileage and " km".
        assertEquals("车辆已行驶5000 km请对车辆进行保养!", text(maintenance.getWindow().getDecorView(), R.id.dialog_maintenance_info_tv));
        maintenance.findViewById(R.id.dialog_maintenance_yes_btn).performClick();
        // closed once the server has taken the answer for that reminder
        Ui.until("the maintenance dialog to close", () -> !maintenance.isShowing());

        // Types 2 and 3 go to the main screen's status handler as driving and parked.
        publish(VIN_TOPIC, status(2, 1700000000000L));
        Ui.until("driving", () -> "车辆正在行驶".equals(MainScreen.text(screen, R.id.controll_car_status_tv)));
        // A later time than the driving push, so parked is the newer status.
        publish(VIN_TOPIC, status(3, 1700000001000L));
        Ui.until("parked", () -> "已驻车".equals(MainScreen.text(screen, R.id.controll_car_status_tv)));
    }

    @Test
    public void aPushDialogShowsOnTheScreenBackInFront() throws Exception {
        ControllActivity screen = loggedIn();
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        // Pause, a trip to the settings screen and back, then resume, so the dialog must find the
        // screen that is in front again.
        phone.callActivityOnPause(screen);
        click(screen, R.id.controll_setting_btn);
        next(screen, SettingsActivity.class).finish();
        phone.callActivityOnResume(screen);

        String uid = StandIns.backEnd.raiseAlarm(VIN, 20, "电量低于20%");
        publish(VIN_TOPIC, alarm(uid, 0, 1, "安全", "电量低于20%"));
        Ui.until("the alarm dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alarm_info_submint_btn) != null);
        // The dialog's context wraps an activity; its base must be this very screen.
        assertSame(screen, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        // Dismissed, so it cannot stay the latest dialog for another test.
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void newestStatusOfABatchWins() throws Exception {
        final ControllActivity screen = loggedIn();
        // Reaching driving first makes parked a visible change when the batch lands.
        publish(VIN_TOPIC, status(2, 1700000000000L));
        Ui.until("driving", () -> "车辆正在行驶".equals(MainScreen.text(screen, R.id.controll_car_status_tv)));
        // parked is the newer one, though it arrived first
        publish(VIN_TOPIC, status(3, 1700000002000L));
        publish(VIN_TOPIC, status(2, 1700000001000L));
        Ui.until("parked", () -> "已驻车".equals(MainScreen.text(screen, R.id.controll_car_status_tv)));
    }
}
