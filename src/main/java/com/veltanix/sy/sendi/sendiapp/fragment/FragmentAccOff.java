/*
 * Shows a control screen with lock, window and light buttons, plus a three-row list that opens
 * further screens. Every navigation Intent goes to a static callback set in newInstance, so the
 * host decides how it is started. The lock button only opens a confirm dialog. onLoadingChanged
 * posts the lock request under code 32, and onDataLoaded flips lockOn and swaps the lock icon when
 * that response reports success.
 */
package com.veltanix.sy.sendi.sendiapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.veltanix.demo.basis.trust.TrustTools;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.activity.carcontroll.CarControllAirConditioningActivity;
import com.veltanix.sy.sendi.sendiapp.activity.carcontroll.CarControllLightActivity;
import com.veltanix.sy.sendi.sendiapp.activity.carcontroll.CarControllWindowActivity;
import com.veltanix.sy.sendi.sendiapp.activity.carcontroll.FaultDetectionActivity;
import com.veltanix.sy.sendi.sendiapp.activity.carcontroll.RoadsideAssistanceActivity;
import com.veltanix.sy.sendi.sendiapp.activity.controll.ControllAdapter;
import com.veltanix.sy.sendi.sendiapp.base.BaseFragment;
import com.veltanix.sy.sendi.sendiapp.base.BaseRecyclerAdapter;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.beantool.ControllRecyclerBeans;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FragmentAccOff extends BaseFragment {

    @BindView(R.id.controll_car_lock_btn)
    ImageButton controllCarLockBtn;
    @BindView(R.id.controll_car_window_btn)
    ImageButton controllCarWindowBtn;
    @BindView(R.id.controll_car_light_btn)
    ImageButton controllCarLightBtn;
    @BindView(R.id.controll_car_status_recycler_view)
    RecyclerView controllCarStatusRecyclerView;

    /**
     * Created in initViews. The order of its rows decides which screen itemClickListener opens.
     */
    private ControllAdapter statusAdapter;
    /**
     * Mirrors the lock icon. It starts false and changes only on a successful code 32 response,
     * never when the dialog is shown.
     */
    private boolean lockOn = false;
    /**
     * Overwritten by every newInstance call, so it refers to the fragment created last.
     */
    private static FragmentAccOff instance;

    /**
     * Builds a new fragment on each call and assigns the callback through the class. The callback
     * is therefore shared by every instance, and the last call wins.
     */
    public static Fragment newInstance(IntentCallback callback) {
        instance = new FragmentAccOff();
        FragmentAccOff.intentCallback = callback;
        return instance;
    }

    /**
     * All navigation in this fragment passes through here, so intentCallback must already have
     * been set by newInstance.
     */
    private void startIntent(Intent intent) {
        intentCallback.handleIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_controll_off;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The three buttons are registered through setThrottledClick, and onViewClicked switches
        // on their ids.
        setThrottledClick(controllCarLockBtn);
        setThrottledClick(controllCarWindowBtn);
        setThrottledClick(controllCarLightBtn);
        // itemClickListener is a field initialised when the fragment is constructed, so it is
        // already non-null here.
        statusAdapter = new ControllAdapter(context);
        statusAdapter.setOnItemClickListener(itemClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        controllCarStatusRecyclerView.setLayoutManager(linearLayoutManager);
        controllCarStatusRecyclerView.setAdapter(statusAdapter);
        List<ControllRecyclerBeans> list = new ArrayList<>();
        // The list order is significant: itemClickListener maps position 0 to fault detection,
        // 1 to roadside assistance and 2 to air conditioning.
        list.add(new ControllRecyclerBeans("故障检测", "33", R.drawable.ic_fault_detection, null));
        list.add(new ControllRecyclerBeans("道路救援", "33", R.drawable.ic_road_help, null));
        list.add(new ControllRecyclerBeans("空调控制", "33", R.drawable.ic_air_conditioning, null));
        statusAdapter.setItems(list);
        statusAdapter.onDataChanged();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.controll_car_lock_btn:
                // The dialog text is chosen by lockOn, and lockOn itself is passed to the dialog.
                // The lock state does not change until the request's response arrives.
                String tip = (lockOn) ? "此操作将远程闭锁车辆" : "此操作将远程解锁车辆";
                showConfirmDialog(context, "您确定吗?", tip, "是", "否", lockOn);
                break;
            case R.id.controll_car_window_btn:
                intent.setClass(context, CarControllWindowActivity.class);
                startIntent(intent);
                break;
            case R.id.controll_car_light_btn:
                intent.setClass(context, CarControllLightActivity.class);
                startIntent(intent);
                break;
        }
    }

    @Override
    protected void onLoadingChanged(boolean isLoading) {
        // isLoading true sends mode 2 and false sends mode 1, together with the account and the
        // current system time. Request code 32 is the one onDataLoaded handles below.
        int command = isLoading ? 2 : 1;
        Map<String, Object> params = new WeakHashMap<>();
        params.put("cellPhone", Config.account);
        params.put("mode", command);
        params.put("time", TrustTools.getSystemTimeData());
        sendRequest(Config.lockOrUnlockPath, params, 32, request.POST, Config.token);
    }

    @Override
    public void onDataLoaded(Object data, int requestCode) {
        // The cast means every result delivered to this fragment must be a String.
        String dataStr = (String) data;
        switch (requestCode) {
            case 32:
                ResultBean resultBean = TrustAnalysis.resultTrustBean(dataStr, ResultBean.class);
                // State changes only on success, and then lockOn is toggled and the icon follows
                // it. For example, lockOn false becomes true and ic_lock_on is shown. A failed
                // status leaves both the flag and the icon as they were.
                if (isSuccessWithSnackbar(resultBean.getStatus(), dataStr, controllCarStatusRecyclerView)) {
                    showSnackbar(controllCarStatusRecyclerView, resultBean.getInfo());
                    int imgRes;
                    if (lockOn) {
                        lockOn = false;
                        imgRes = R.drawable.ic_lock_off;
                    } else {
                        lockOn = true;
                        imgRes = R.drawable.ic_lock_on;
                    }
                    controllCarLockBtn.setBackgroundResource(imgRes);
                }
                break;
        }
    }

    /**
     * Built at construction time, before initViews attaches it to the adapter.
     */
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View item, int position, Object data) {
            Intent intent = new Intent();
            // A position other than 0 to 2 leaves the intent without a target class, and it is
            // still passed on to startIntent.
            switch (position) {
                case 0:
                    intent.setClass(context, FaultDetectionActivity.class);
                    break;
                case 1:
                    intent.setClass(context, RoadsideAssistanceActivity.class);
                    break;
                case 2:
                    intent.setClass(context, CarControllAirConditioningActivity.class);
                    break;
            }
            startIntent(intent);
        }
    };
}
