/*
 * Shows live vehicle figures: a speed text and a four-row list built from a Config, plus a button
 * that opens the GPS track screen. The Config arrives through setConfig or configListener.
 * updateView turns it into text and rows whenever the views and a config are both present.
 * Navigation hands each Intent to the static callback set in newInstance.
 */
package com.veltanix.sy.sendi.sendiapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.demo.basis.trust.TrustTools;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.activity.map.track.GPSTrackActivity;
import com.veltanix.sy.sendi.sendiapp.base.BaseFragment;
import com.veltanix.sy.sendi.sendiapp.tool.beans.beantool.ControllRecyclerBeans;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FragmentAccOn extends BaseFragment {
    @BindView(R.id.fragment_on_speed_tv)
    TextView fragmentOnSpeedTv;
    @BindView(R.id.fragment_on_track_btn)
    ImageView fragmentOnTrackBtn;
    @BindView(R.id.fragment_on_recyclerview)
    RecyclerView fragmentOnRecyclerview;
    private static FragmentAccOn instance;
    /**
     * Read by updateView. It stays null until setConfig or configListener supplies one, and until
     * then updateView draws nothing.
     */
    public Config config;

    /**
     * Builds a new fragment on every call, like FragmentAccOff, and stores the caller's callback.
     */
    public static Fragment newInstance(IntentCallback callback) {
        instance = new FragmentAccOn();
        FragmentAccOn.intentCallback = callback;
        return instance;
    }

    private void startIntent(Intent intent) {
        intentCallback.handleIntent(intent);
    }

    /**
     * Created in initViews and refilled by every updateView call that gets past its early return.
     */
    private CarStatusAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_controll_on;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new CarStatusAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentOnRecyclerview.setLayoutManager(linearLayoutManager);
        fragmentOnRecyclerview.setAdapter(adapter);
        setThrottledClick(fragmentOnTrackBtn);
        // Draws any config that was set before the views existed. With no config yet it returns at
        // once, and the view waits for configListener.
        updateView();
    }

    @Override
    protected void initData() {
        loadCellPhoneInfo();
    }

    @Override
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.fragment_on_track_btn:
                intent.setClass(context, GPSTrackActivity.class);
                startIntent(intent);
                break;
        }
    }

    @Override
    protected void onLoadingChanged(boolean isLoading) {
        // Sends the same lock request as FragmentAccOff, with isLoading true giving mode 2 and
        // false giving mode 1. onDataLoaded below ignores every response, code 32 included.
        int command = isLoading ? 2 : 1;
        Map<String, Object> params = new WeakHashMap<>();
        params.put("cellPhone", Config.account);
        params.put("mode", command);
        params.put("time", TrustTools.getSystemTimeData());
        sendRequest(Config.lockOrUnlockPath, params, 32, request.POST, Config.token);
    }

    @Override
    public void onDataLoaded(Object data, int requestCode) {
    }

    public void updateView() {
        // Returns without drawing while the views are unbound or no config has been given, so the
        // listener may call it before or after the views exist.
        if (fragmentOnSpeedTv == null || config == null) return;
        TrustLog.log("fragmet config.getGpsSpeed():" + config.getGpsSpeed());
        fragmentOnSpeedTv.setText(config.getGpsSpeed() + "");
        List<ControllRecyclerBeans> list = new ArrayList<>();
        // Each row pairs a label and an icon with a value plus its unit. For example, a battery
        // level of 80 becomes the text 80%.
        list.add(new ControllRecyclerBeans("剩余电量", "33", R.mipmap.electric_t, config.getBatteryLevel() + "%"));
        list.add(new ControllRecyclerBeans("电机温度", "33", R.mipmap.temperature, config.getMotorTemperature() + "℃"));
        list.add(new ControllRecyclerBeans("电控系统电压", "33", R.mipmap.v, config.getVoltage() + "V"));
        list.add(new ControllRecyclerBeans("电控系统电流", "33", R.mipmap.a, config.getCurrent() + "A"));
        adapter.setItems(list);
        adapter.onDataChanged();
    }

    /**
     * Stores the config without redrawing. Call updateView afterwards, or use configListener,
     * which does both.
     */
    public void setConfig(Config config) {
        this.config = config;
    }

    public interface ConfigListener {

        void onConfigChanged(Config config);

    }

    /**
     * Replaces config and redraws in one step, so the views follow each new value once they are
     * bound.
     */
    public ConfigListener configListener = new ConfigListener() {
        @Override
        public void onConfigChanged(Config newConfig) {
            config = newConfig;
            updateView();
        }
    };
}
