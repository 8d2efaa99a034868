package com.veltanix.sy.sendi.sendiapp.test.auto;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.demo.basis.trust.TrustTools;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.config.ConfigAutoTestBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultErrorBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Runs a fixed sequence of seven vehicle command tests, one at a time; each test starts only after
 * the previous request succeeds, and the first failure stops the run.
 */
public class AutoTestActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.base_layout_bg)
    RelativeLayout baseLayoutBg;
    @BindView(R.id.controll_car_type_img)
    ImageView controllCarTypeImg;
    @BindView(R.id.auto_test_status_tv)
    TextView autoTestStatusTv;
    @BindView(R.id.auto_test_recycler_view)
    RecyclerView autoTestRecyclerView;

    private AutoTestAdapter autoTestAdapter;

    private boolean autoTestStatus = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setText("一键测试");
        backBtn.setVisibility(View.VISIBLE);
        baseSetOnClick(backBtn);
        baseSetOnClick(autoTestStatusTv);
        // No header or footer, so adapter positions match the indexes of the list built in
        // fillTestItems.
        autoTestAdapter = new AutoTestAdapter(context, false, false);
        autoTestRecyclerView.setLayoutManager(autoTestAdapter.createLayoutManager(RecyclerView.VERTICAL));

        autoTestRecyclerView.setAdapter(autoTestAdapter);
    }

    @Override
    protected void initDate() {
        // The run counts as started from here, so a tap on the status text before the worker below
        // starts it does not start a second run.
        autoTestStatus = true;
        // Rebuilding the list resets every item to status 0 before a new run, including a rerun
        // started from the status text.
        fillTestItems();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits briefly on a worker thread; startAutoTest then switches back to the UI
                    // thread before touching views or state.
                    Thread.sleep(100);
                    startAutoTest();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Order must match the cases in runNextTest: item index i is tested when nextTest equals i.
     */
    private void fillTestItems() {
        List<ConfigAutoTestBean> items = new ArrayList<>();
        items.add(new ConfigAutoTestBean(ConfigAutoTestBean.TEST_WAIT, "", "打开车锁", 0));
        items.add(new ConfigAutoTestBean(ConfigAutoTestBean.TEST_WAIT, "", "关闭车锁", 0));
        items.add(new ConfigAutoTestBean(ConfigAutoTestBean.TEST_WAIT, "", "打开车灯", 0));


        items.add(new ConfigAutoTestBean(ConfigAutoTestBean.TEST_WAIT, "", "关闭车灯", 0));
        items.add(new ConfigAutoTestBean(ConfigAutoTestBean.TEST_WAIT, "", "打开车窗", 0));
        items.add(new ConfigAutoTestBean(ConfigAutoTestBean.TEST_WAIT, "", "关闭车窗", 0));
        items.add(new ConfigAutoTestBean(ConfigAutoTestBean.TEST_WAIT, "", "打开双闪和喇叭", 0));
        autoTestAdapter.setDataList(items);
        autoTestAdapter.notifyDataSetChanged();
    }

    @Override
    public void baseClickResult(View v) {
        // While a run is in progress, both back and retry are blocked, so an in-flight request
        // never reports back into a finished activity or restarts the sequence midway.
        if (autoTestStatus) {
            showToast("正在测试中");
            return;
        }
        if (v.getId() == R.id.back_btn) {
            finish();
        } else if (v.getId() == R.id.auto_test_status_tv) {
            initDate();
        }
    }


    /**
     * start auto test and change UI for users
     */
    public void startAutoTest() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                autoTestStatus = true;
                // Resetting nextTest makes the run start at the first item whatever the previous run
                // stopped on.
                nextTest = 0;
                autoTestStatusTv.setText("正在测试，请稍后...");
                runNextTest();
            }
        });
    }


    /**
     * change item view status
     *
     * @param position item position
     * @param status   test status
     * @param errorMsg error msg
     */
    public void changeStatus(int position, int status, String errorMsg) {
        // A success report arrives after runNextTest has already advanced nextTest, so the finished
        // item sits one index back. Status 1 is sent before the increment and needs no shift.
        if (status == ConfigAutoTestBean.TEST_SUCCESS) {
            position = position - 1;
        }
        final int finalPosition = position;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                autoTestAdapter.updateStatus(finalPosition, status, errorMsg);
            }
        });
    }

    /**
     * Index of the next test to run; runNextTest increments it after dispatching, so inside
     * callbacks it points one past the item in flight.
     */
    int nextTest = 0;

    /**
     * test next item
     */
    private void runNextTest() {
        // Example: with nextTest 2, the headlight-on request is sent and nextTest becomes 3; its success
        // callback then marks item 3 - 1 = 2.
        switch (nextTest) {
            case 0:
                TrustLog.log("这是测试车锁 开");
                requestLock(true);
                break;
            case 1:
                TrustLog.log("这是测试车锁 关");
                requestLock(false);
                break;
            case 2:
                TrustLog.log("这是测试车灯 开");
                requestHeadlight(true);
                break;
            case 3:
                TrustLog.log("这是测试车灯 关");
                requestHeadlight(false);
                break;
            case 4:
                TrustLog.log("这是测试车窗 开");
                requestWindow(1);
                break;
            case 5:
                TrustLog.log("这是测试车窗 关");
                requestWindow(0);
                break;
            case 6:
                TrustLog.log("这是测试寻车 ");
                requestFindCar();
                break;
            // Past the last item nextTest drops to 0 and is then incremented to 1 below; no request is
            // sent.
            default:
                nextTest = 0;
                break;
        }
        TrustLog.log("nextTest:" + nextTest);
        // The increment runs after the request is dispatched, which is why changeStatus and
        // showTestError subtract one.
        nextTest++;
    }

    /**
     * change item status and request api
     *
     * @param isOpen true-->open lock ,false-->close lock
     */
    private void requestLock(boolean isOpen) {
        // Marks the item as running (1) using the pre-increment nextTest, which is still the item's own
        // index here.
        changeStatus(nextTest, ConfigAutoTestBean.TEST_LOADING, "");
        int mode = 1;
        if (!isOpen) {
            mode = 2;// lock car
        }

        Map<String, Object> map = new WeakHashMap<>();
        map.put("cellPhone", Config.account);
        map.put("mode", mode);
        map.put("time", TrustTools.getSystemTimeData());

        // Request code 32 routes the reply to the lock case in successCallBeack and
        // errorCallBeack.
        requestCallBeack(Config.lockOrUnlockPath, map, 32, trustRequest.POST, Config.token, false);
    }


    /**
     * change item status and request api
     *
     * @param isOpen true-->into open headLight ,false-->into close headLight
     */
    private void requestHeadlight(boolean isOpen) {
        changeStatus(nextTest, ConfigAutoTestBean.TEST_LOADING, "");
        int mode = 1;
        if (!isOpen) {
            mode = 2;
        }

        Map<String, Object> map = new WeakHashMap<>();
        map.put("cellPhone", Config.account);
        map.put("headlightMode", mode);
        map.put("placeLampMode", 0);
        map.put("indoorLightMode", 0);
        map.put("time", TrustTools.getSystemTimeData());

        requestCallBeack(Config.lightControlPath, map, 37, trustRequest.POST, Config.token, false);
    }

    /**
     * change item status and request api
     */
    private void requestFindCar() {
        changeStatus(nextTest, ConfigAutoTestBean.TEST_LOADING, "");
        // The capacity of 4 is only a sizing hint; the map grows to hold the four entries put
        // below.
        Map<String, Object> map = new WeakHashMap<>(4);
        map.put("cellPhone", Config.account);
        map.put("flashMode", 1);
        map.put("honkMode", 1);
        map.put("time", TrustTools.getSystemTimeData());

        requestCallBeack(Config.findVehiclePath, map, 36, trustRequest.POST, Config.token, false);
    }


    /**
     * change item status and request api
     *
     * @param status 1-->into open window ,0 -->into close window
     */
    private void requestWindow(int status) {
        changeStatus(nextTest, ConfigAutoTestBean.TEST_LOADING, "");
        Map<String, Object> map = new WeakHashMap<>(8);
        map.put("cellPhone", Config.account);
        //车窗
        map.put("leftFrontWindow", status);
        map.put("leftRearWindow", status);
        map.put("rightFrontWindow", status);
        map.put("rightRearWindow", status);
        map.put("time", TrustTools.getSystemTimeData());

        requestCallBeack(Config.fallWindowPath, map, 35, trustRequest.POST, Config.token, false);
    }

    /**
     * Each success marks the current item done (2) and starts the next test; a response whose
     * status check fails ends the run through showTestError.
     */
    @Override
    public void successCallBeack(Object msg, int requestCode) {
        super.successCallBeack(msg, requestCode);
        // Assumes the base request layer delivers the response body as a String.
        String result = (String) msg;
        switch (requestCode) {
            case 32://lock car api
                ResultBean lockBean = TrustAnalysis.resultTrustBean(result, ResultBean.class);
                if (getResultStatus(lockBean.getStatus(), result)) {
                    showToast(lockBean.getInfo());
                    changeStatus(nextTest, ConfigAutoTestBean.TEST_SUCCESS, "");
                    runNextTest();
                } else {
                    showTestError(nextTest, "车锁测试异常!", result);
                }
                break;
            case 35: //window api
                ResultBean windowBean = TrustAnalysis.resultTrustBean(result, ResultBean.class);
                if (getResultStatus(windowBean.getStatus(), result)) {
                    showToast(windowBean.getInfo());
                    changeStatus(nextTest, ConfigAutoTestBean.TEST_SUCCESS, "");
                    runNextTest();
                } else {
                    showTestError(nextTest, "车窗测试异常!", result);
                }
                break;
            case 37://headlight api
                ResultBean lightBean = TrustAnalysis.resultTrustBean(result, ResultBean.class);
                if (getResultStatus(lightBean.getStatus(), result)) {
                    showToast(lightBean.getInfo());
                    changeStatus(nextTest, ConfigAutoTestBean.TEST_SUCCESS, "");
                    runNextTest();
                } else {
                    showTestError(nextTest, "车灯测试异常!", result);
                }
                break;
            case 36: //findCar api
                ResultBean findCarBean = TrustAnalysis.resultTrustBean(result, ResultBean.class);
                if (getResultStatus(findCarBean.getStatus(), result)) {
                    showToast(findCarBean.getInfo());
                    changeStatus(nextTest, ConfigAutoTestBean.TEST_SUCCESS, "");
                    // After the last item runNextTest only wraps nextTest back around, so the run ends
                    // here and retry becomes possible again.
                    runNextTest();
                    autoTestStatusTv.setText("测试完成，点击重新测试！");
                    autoTestStatus = false;
                } else {
                    showTestError(nextTest, "寻车测试异常!", result);
                }
                break;
        }
    }

    /**
     * Any transport error ends the run at the item that was in flight.
     */
    @Override
    public void errorCallBeack(Object msg, int requestCode) {
        super.errorCallBeack(msg, requestCode);
        String message = (String) msg;
        TrustLog.log("msg:" + message);
        switch (requestCode) {
            case 32://lock car api
                showTestError(nextTest, "车锁测试异常!", message);
                break;
            case 35: //window api
                showTestError(nextTest, "车窗测试异常!", message);
                break;
            case 37://headlight api
                showTestError(nextTest, "车灯测试异常!", message);
                break;
            case 36://findCar api
                showTestError(nextTest, "寻车测试异常!", message);
                break;
        }
    }


    /**
     * response http error msg to show auto test error
     *
     * @param position item position
     * @param title    error title
     * @param msg      error msg
     */
    private void showTestError(int position, String title, String msg) {
        // nextTest has already moved past the failing item, so one is subtracted to reach the item's
        // index.
        int index = position - 1;
        String errorMsg = msg;
        // The error text is parsed as JSON for its info field; if parsing throws, the raw message
        // is shown instead.
        try {
            ResultErrorBean bean = TrustAnalysis.resultTrustBean(msg, ResultErrorBean.class);
            errorMsg = bean.getInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called directly rather than through changeStatus: the callers run on the thread that
        // delivers the response, and changeStatus would subtract one only for status 2.
        autoTestAdapter.updateStatus(index, ConfigAutoTestBean.TEST_ERROR, errorMsg);
        TrustLog.log("errorDialog:" + index);
        autoTestStatusTv.setText("测试异常，已经终止！ 点击重试。");
        autoTestStatus = false;
    }
}
