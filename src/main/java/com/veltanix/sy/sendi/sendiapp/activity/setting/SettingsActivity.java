/*
 * Shows the settings screen: car status read from config, the app version, a fingerprint switch,
 * and buttons for history, alarms, logout and back. initView registers taps through
 * baseSetOnClick, and they come back in baseClickResult. It also loads the switch state from the
 * FINGER_NAME preferences file and writes every change back there. refreshCarStatus redraws the
 * status rows both when data is first loaded and whenever the base class reports a car-status
 * search through TAG_URL_SEACH_CAR_STATUS. Logout finishes every activity in the shared activities
 * list before opening the login screen.
 */
package com.veltanix.sy.sendi.sendiapp.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.demo.basis.trust.TrustTools;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.activity.loginregist.LoginActivity;
import com.veltanix.sy.sendi.sendiapp.activity.setting.alarm.AlarmActivity;
import com.veltanix.sy.sendi.sendiapp.activity.setting.history.HistoryActivity;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.PercentLinearLayout;

public class SettingsActivity extends BaseActivity {
    /**
     * These fields are package-private and stay unset until the generated binder fills them; they
     * are null again after unbind.
     */
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.settings_mileage_tv)
    TextView settingsMileageTv;
    @BindView(R.id.settings_motor_status_tv)
    TextView settingsMotorStatusTv;
    @BindView(R.id.settings_battery_voltage_status_tv)
    TextView settingsBatteryVoltageStatusTv;
    @BindView(R.id.settings_ext_btn)
    Button settingsExtBtn;
    @BindView(R.id.car_electricity_version_tv)
    TextView carElectricityVersionTv;
    @BindView(R.id.settings_history_btn)
    PercentLinearLayout settingsHistoryBtn;
    @BindView(R.id.settings_alarm_btn)
    PercentLinearLayout settingsAlarmBtn;
    @BindView(R.id.settings_analysis_btn)
    PercentLinearLayout settingsAnalysisBtn;
    @BindView(R.id.settings_swipe_refresh_layout)
    SwipeRefreshLayout settingsSwipeRefreshLayout;
    @BindView(R.id.setting_finger_sw)
    Switch settingFingerSw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        backBtn.setVisibility(View.VISIBLE);
        baseSetOnClick(backBtn);
        title.setText("设置");
        baseSetOnClick(backBtn);
        baseSetOnClick(settingsExtBtn);
        baseSetOnClick(settingsHistoryBtn);
        baseSetOnClick(settingsAlarmBtn);
        baseSetOnClick(settingsAnalysisBtn);

        //设置版本信息
        String version = TrustTools.resultAppVersion(context);
        carElectricityVersionTv.setText("版本 " + version);
        //设置刷新控件
        baseSwipeRefreshLayout(settingsSwipeRefreshLayout);

        //设置开关效果
        SharedPreferences settings = context.getSharedPreferences("FINGER_NAME", Context.MODE_PRIVATE);
        // With no stored value the switch starts on, so fingerprint use is enabled by default.
        boolean isChecked = settings.getBoolean("fingerIsWork", true);
        // The checked state is restored before the listener is attached, so restoring it does not
        // write the preference back.
        settingFingerSw.setChecked(isChecked);

        settingFingerSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Each toggle stores the new state under fingerIsWork. commit writes synchronously
                // on the main thread, so the value is saved before the callback returns.
                SharedPreferences sharedPreferences = context.getSharedPreferences(
                        "FINGER_NAME", Context.MODE_PRIVATE);

                // 实例化SharedPreferences.Editor对象
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // 将获取过来的值放入文件
                editor.putBoolean("fingerIsWork", isChecked);

                // 提交
                editor.commit();
            }
        });

    }

    @Override
    public void baseClickResult(View v) {
        // Dispatches on the tapped view's id; an id with no case below is ignored.
        switch (v.getId()) {
            case R.id.settings_history_btn:
                startActivity(new Intent(context, HistoryActivity.class));
                break;
            case R.id.settings_alarm_btn:
                // Logs the launch time; AlarmActivity logs an end time when it loads its data, so
                // the two lines bracket that screen's startup.
                TrustLog.log("start:" + TrustTools.getSystemTimeData());
                startActivity(new Intent(context, AlarmActivity.class));
                break;
            case R.id.settings_ext_btn:
                logout();
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void initDate() {
        refreshCarStatus();
    }


    /**
     * Runs the base handling first, then redraws the status rows from config so they follow each
     * car-status result.
     */
    @Override
    protected void TAG_URL_SEACH_CAR_STATUS() {
        super.TAG_URL_SEACH_CAR_STATUS();
        refreshCarStatus();
    }

    private void refreshCarStatus() {
        String mileage = config.getMileage();
        // A null mileage is shown as 0 km; any other string is shown as given, e.g. "12.5" becomes
        // "12.5 km".
        settingsMileageTv.setText((mileage == null ? "0" : mileage) + " km");
        int motorStatus = config.getMotorStatus();
        // Only 0 maps to the stopped label; every other value, negatives included, shows as
        // running.
        settingsMotorStatusTv.setText(motorStatus == 0 ? "停止" : "运行");
        int batteryStatus = config.getBatteryLevel();
        // Likewise, only 0 reads as low battery, and any other level shows as normal.
        settingsBatteryVoltageStatusTv.setText(batteryStatus == 0 ? "偏低" : "正常");
    }

    private void logout() {
        // Finishes each tracked activity that is not already finishing, then empties the list so
        // it keeps no stale references. The login screen is started before this activity finishes,
        // so there is a screen to show next.
        for (int i = 0; i < activities.size(); i++) {
            if (!activities.get(i).isFinishing()) {
                activities.get(i).finish();
            }
        }
        activities.clear();
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }
}
