package com.veltanix.sy.sendi.sendiapp.activity.setting;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.StandIns;
import com.veltanix.sy.sendi.sendiapp.Ui;
import com.veltanix.sy.sendi.sendiapp.activity.loginregist.LoginActivity;
import com.veltanix.sy.sendi.sendiapp.activity.setting.alarm.AlarmActivity;
import com.veltanix.sy.sendi.sendiapp.activity.setting.history.HistoryActivity;
import com.veltanix.sy.sendi.sendiapp.activity.userinfo.UserInfoctivity;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.base.BaseRecyclerAdapter;
import com.veltanix.sy.sendi.sendiapp.base.EndlessScrollListener;
import com.veltanix.sy.sendi.sendiapp.tool.request.TrustRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.veltanix.sy.sendi.sendiapp.ScreenSteps.pull;
import static com.veltanix.sy.sendi.sendiapp.ScreenSteps.row;
import static com.veltanix.sy.sendi.sendiapp.ScreenSteps.send;
import static com.veltanix.sy.sendi.sendiapp.ScreenSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and alarms against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndAlarmsTest {

    /**
     * The account and car the back end already holds. Every test here acts on them.
     */
    private static final String OWNER = "13800000001";
    private static final String VIN = "LSDEV1A00K0000001";

    @Before
    public void owner() {
        // The screens read the account from Config.account, so it is set before any of them is
        // built.
        Config.account = OWNER;
    }

    /** The alarm text of a row, or "" while it is not there. */
    private static String alarm(RecyclerView list, int position) {
        // The adapter's last row is the footer, not an alarm. With 11 rows, only positions 0 to 9
        // are read as alarms.
        View row = list.getAdapter() != null && position < list.getAdapter().getItemCount() - 1 ? row(list, position) : null;
        return row == null ? "" : text(row, R.id.item_alarm_info_tv);
    }

    private static RecyclerView page(AlarmActivity screen, int position) {
        // This is the tag FragmentPagerAdapter gives its pages. The page must already exist, or
        // the lookup yields null.
        Fragment page = screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.alarm_view_pager + ":" + position);
        return (RecyclerView) page.getView().findViewById(R.id.alarm_recycler);
    }

    private static void selectTab(View root, int tabLayoutId, int position) {
        ((TabLayout) root.findViewById(tabLayoutId)).getTabAt(position).select();
        // Idling the main looper lets the tab change and the page's load run before the caller
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsShowTheCarsStatusOpenHistoryAndAlarmsAndLogOut() throws Exception {
        // A screen left open, which logging out has to finish too.
        UserInfoctivity tracked = Robolectric.buildActivity(UserInfoctivity.class).setup().get();
        // Clears the cached status so the first reading shows a stopped motor. The running motor
        // can then only come from the refresh.
        BaseActivity.config.setMotorStatus(0);
        BaseActivity.config.setMileage(null);
        BaseActivity.config.setBatteryLevel(0);
        // The finally block stops the car again, even when an assertion fails, so later tests find
        // it stopped.
        StandIns.backEnd.drive(VIN, true, 1);
        final SettingsActivity settings;
        String[] status;
        try {
            settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            final View root = settings.getWindow().getDecorView();
            assertEquals("停止", text(root, R.id.settings_motor_status_tv));
            pull((SwipeRefreshLayout) settings.findViewById(R.id.settings_swipe_refresh_layout));
            Ui.until("the running motor", () -> text(root, R.id.settings_motor_status_tv).equals("运行"));
            // The fields of the reply's content string, separated by ';'. Field 9 is the mileage
            // the screen shows.
            status = send(Config.queryStatusPath, TrustRequest.GET, "cellPhone", OWNER)
                    .replaceAll(".*\"content\":\"([^\"]*)\".*", "$1").split(";");
        } finally {
            StandIns.backEnd.drive(VIN, false, 0);
        }
        // The views are read again after the finally block, once the car has been stopped.
        View root = settings.getWindow().getDecorView();
        assertEquals(status[9] + " km", text(root, R.id.settings_mileage_tv));
        assertEquals("正常", text(root, R.id.settings_battery_voltage_status_tv));

        settings.findViewById(R.id.settings_history_btn).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.settings_alarm_btn).performClick();
        assertEquals(AlarmActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The exit button finishes this screen and the tracked one, then opens the login screen.
        settings.findViewById(R.id.settings_ext_btn).performClick();
        assertTrue(tracked.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFingerprintSwitchIsKept() {
        Switch finger = (Switch) Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.setting_finger_sw);
        // The switch starts checked. One click has to persist, so a freshly built screen shows it
        // unchecked.
        assertTrue(finger.isChecked());
        finger.performClick();
        finger = (Switch) Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.setting_finger_sw);
        assertFalse(finger.isChecked());
    }

    @Test
    public void alarmTabsListAlarmsAndAHandledAlarmLeavesItsList() throws Exception {
        // The nanoTime suffix keeps this run's alarms apart from those already on the back end.
        String kept = "电量低 " + System.nanoTime(), handled = "胎压低 " + System.nanoTime();
        StandIns.backEnd.raiseAlarm(VIN, 20, kept);
        StandIns.backEnd.raiseAlarm(VIN, 20, handled);
        final AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        final RecyclerView all = page(screen, 0);
        // Newest first: the alarm raised last is at row 0.
        Ui.until("the alarm list", () -> alarm(all, 0).equals(handled));
        assertEquals(kept, alarm(all, 1));
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.alarm_tablayout);
        assertEquals(View.VISIBLE, tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_icon).getVisibility());

        // Tapping a row handles that alarm. It leaves the list, and the kept one moves up to row
        // 0.
        row(all, 0).performClick();
        Ui.until("the handled alarm to leave", () -> alarm(all, 0).equals(kept));
        // Type 20 alarms are listed on page 2.
        selectTab(screen.getWindow().getDecorView(), R.id.alarm_tablayout, 2);
        final RecyclerView safety = page(screen, 2);
        Ui.until("the safety list", () -> alarm(safety, 0).equals(kept));
    }

    @Test
    public void recreatedAlarmPagesListTheirType() throws Exception {
        String alarm = "胎压低 " + System.nanoTime();
        StandIns.backEnd.raiseAlarm(VIN, 20, alarm);
        // recreate() rebuilds the pages from saved state. The restored pages must still query
        // their own type.
        final AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class).setup().recreate().get();
        selectTab(screen.getWindow().getDecorView(), R.id.alarm_tablayout, 2);
        final RecyclerView safety = page(screen, 2);
        Ui.until("the safety list", () -> alarm(safety, 0).equals(alarm));
    }

    @Test
    public void theBottomOfTheListLoadsOnePageAtATime() {
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.alarm_recycler_view);
        final int[] loads = {0};
        EndlessScrollListener listener = new EndlessScrollListener() {
            @Override
            public void onLoadMore(int lastVisible) {
                loads[0]++;
                setLoading(true);
            }
        };
        listener.bind((LinearLayoutManager) list.getLayoutManager(), (BaseRecyclerAdapter) list.getAdapter());
        // The first idle state after a scroll loads a page. A second idle while loading is set
        // loads nothing. Once loading is cleared, the next idle loads again, which makes 1 load
        // and then 2.
        listener.onScrolled(list, 0, 0);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);
        listener.setLoading(false);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads[0]);
    }

    @Test
    public void malfunctionTabsListTheirOwnAlarmType() throws Exception {
        String motor = "电机过热 " + System.nanoTime(), battery = "电池故障 " + System.nanoTime();
        StandIns.backEnd.raiseAlarm(VIN, 11, motor);
        StandIns.backEnd.raiseAlarm(VIN, 12, battery);
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        selectTab(screen.getWindow().getDecorView(), R.id.alarm_tablayout, 1);
        final View malfunction = screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.alarm_view_pager + ":1").getView();
        Ui.until("the motor alarms", () -> alarm((RecyclerView) malfunction.findViewById(R.id.alarm_recycler), 0).equals(motor));
        // Page 1 has its own tabs: 0 lists type 11 alarms, 1 lists type 12.
        selectTab(malfunction, R.id.malfunction_tablayout, 1);
        Ui.until("the battery alarms", () -> alarm((RecyclerView) malfunction.findViewById(R.id.alarm_recycler), 0).equals(battery));
    }

    @Test
    public void theFooterAppendsTheNextPage() throws Exception {
        String tag = "保养 " + System.nanoTime() + " #";
        // Twelve alarms, one more than a first page of ten can hold, so a second page exists.
        for (int i = 0; i < 12; i++) StandIns.backEnd.raiseAlarm(VIN, 30, tag + i);
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        selectTab(screen.getWindow().getDecorView(), R.id.alarm_tablayout, 3);
        final RecyclerView maintenance = page(screen, 3);
        Ui.until("the maintenance list", () -> alarm(maintenance, 0).equals(tag + 11));
        // The ten newest, from #11 down to #2, plus the footer row make 11 rows.
        assertEquals(11, maintenance.getAdapter().getItemCount());
        assertEquals("点击加载", text(row(maintenance, 10), R.id.item_recycler_foot_tv));

        row(maintenance, 10).performClick();
        Ui.until("the next page", () -> maintenance.getAdapter().getItemCount() > 11);
        assertEquals(tag + 11, alarm(maintenance, 0));
        // The next page is appended below the first: #1 at row 10, #0 at row 11.
        assertEquals(tag + 1, alarm(maintenance, 10));
        assertEquals(tag + 0, alarm(maintenance, 11));
    }
}
