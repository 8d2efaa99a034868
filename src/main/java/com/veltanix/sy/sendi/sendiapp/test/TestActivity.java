/*
 * Provides a test screen for binding, checking, replacing and unbinding vehicles and for running a
 * chained remote-control test. initView registers the buttons, initDate reveals sections according
 * to the "userType" extra, and baseClickResult routes each click to a request sent through
 * requestCallBeack with an integer code. Each reply arrives in successCallBeack with the same
 * code, which picks the bean to parse and the follow-up, such as fetching user info after a bind
 * or starting the next test step. The QR buttons store qrType before opening the scanner, so that
 * onActivityResult knows which input field receives the scanned text.
 */
package com.veltanix.sy.sendi.sendiapp.test;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.demo.basis.trust.TrustTools;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.activity.controll.ControllActivity;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.test.auto.AutoTestActivity;
import com.veltanix.sy.sendi.sendiapp.tool.PercentLinearLayout;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.VinUtils;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultCheckVehicleBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultErrorBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultSeachUserinfoBean;
import com.zxing.activity.CaptureActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class TestActivity extends BaseActivity {
    @BindView(R.id.test_car_num)
    EditText testCarNum;
    @BindView(R.id.test_tbox_num)
    EditText testTboxNum;
    @BindView(R.id.test_bind)
    Button testBind;
    @BindView(R.id.test_to)
    Button testTo;

    /**
     * Request code for the bind sent by the test_bind button. successCallBeack matches it, parses
     * a ResultBean and then calls getUserInfo.
     */
    private final int TYPE_TEST = 99999999;
    @BindView(R.id.test_qr_btn)
    Button testQrBtn;
    @BindView(R.id.test_bind_car_vin_ed)
    EditText testBindCarVinEd;
    @BindView(R.id.test_bind_car_vin_rq_btn)
    ImageView testBindCarVinRqBtn;
    @BindView(R.id.test_bind_tbox_imsi_ed)
    EditText testBindTboxImsiEd;
    @BindView(R.id.test_bind_tbox_imsi_qr_btn)
    ImageView testBindTboxImsiQrBtn;
    @BindView(R.id.test_bind_submint_btn)
    Button testBindSubmintBtn;
    @BindView(R.id.test_car_vin_ed)
    EditText testCarVinEd;
    @BindView(R.id.test_car_vin_qr_btn)
    ImageView testCarVinQrBtn;
    @BindView(R.id.test_submit_btn)
    Button testSubmitBtn;
    @BindView(R.id.test_btn)
    Button testBtn;
    @BindView(R.id.test_auto_btn)
    Button testAutoBtn;
    @BindView(R.id.test_success_btn)
    Button testSuccessBtn;
    @BindView(R.id.test_error_btn)
    Button testErrorBtn;
    @BindView(R.id.test_unbund_btn)
    Button testUnbundBtn;
    @BindView(R.id.test_bind_layout)
    PercentLinearLayout testBindLayout;
    @BindView(R.id.test_layout)
    PercentLinearLayout testLayout;
    @BindView(R.id.test_unbind_layout)
    PercentLinearLayout testUnbindLayout;
    @BindView(R.id.test_unbind_car_vin_ed)
    EditText testUnbindCarVinEd;
    @BindView(R.id.test_unbind_car_vin_qr_btn)
    ImageView testUnbindCarVinQrBtn;
    @BindView(R.id.test_activtiy_layout)
    PercentLinearLayout testActivtiyLayout;
    /**
     * Request code passed to the scanner activity; onActivityResult acts only on this code.
     */
    private final int QR_CODE = 1;
    //    扫码结果填入的输入框:
    //    0     -->     绑定车辆vin码
    //    1     -->     绑定T-BOX
    //    2     -->     车辆vin码
    //    3     -->     解绑车辆vin码
    private int qrType = -1;

    @Override
    public void baseClickResult(View v) {
        // Every id in this switch returns at once. Only test_bind, test_to and test_qr_btn fall
        // through to the if-chain below, which makes fourteen handled ids in all.
        switch (v.getId()) {
            case R.id.test_bind_car_vin_rq_btn:
                startQrScan(0);
                return;
            case R.id.test_bind_tbox_imsi_qr_btn:
                startQrScan(1);
                return;
            case R.id.test_bind_submint_btn:
                bindTbox();
                return;
            case R.id.test_car_vin_qr_btn:
                startQrScan(2);
                return;
            case R.id.test_submit_btn:
                submitVin();
                return;
            case R.id.test_btn:
                checkVehicle();
                return;
            case R.id.test_auto_btn:
                startActivity(new Intent(context, AutoTestActivity.class));
                return;
            case R.id.test_success_btn:
                showTestResultConfirm(true);
                return;
            case R.id.test_error_btn:
                showTestResultConfirm(false);
                return;
            case R.id.test_unbind_car_vin_qr_btn:
                startQrScan(3);
                return;
            case R.id.test_unbund_btn:
                unbindVehicle();
                return;
            default:
                break;
        }
        if (v.getId() == R.id.test_bind) {
            // A null from baseCheckIsNull ends the handler before anything else is checked or
            // sent.
            String vin = baseCheckIsNull(testCarNum, "车辆vin码不能为空!");
            if (vin == null) return;
            String tboxNo = baseCheckIsNull(testTboxNum, "TBOX号不能为空!");

            // A null value also gets the "not enough digits" toast. The length must be exactly 15:
            // "860123456789012" passes, while a 14- or 16-character value is refused.
            if (tboxNo == null || !(tboxNo.length() == 15)) {
                showToast("TBOX号位数不够!");
                return;
            }

            // Non-digit input such as "86012345678901A" is refused with a toast, so no bind request
            // is sent for it. The parsed value is discarded.
            try {
                Long.parseLong(tboxNo);
            } catch (NumberFormatException e) {
                showToast("TBOX号格式错误!");
                return;
            }
            // Sends vin and deviceId to testBindPath under TYPE_TEST, so a successful reply goes
            // on to the getUserInfo call in successCallBeack.
            Map<String, Object> params = new WeakHashMap<>();
            params.put("vin", vin);
            params.put("deviceId", tboxNo);
            requestCallBeack(Config.testBindPath, params, TYPE_TEST, trustRequest.POST, Config.token);
        } else if (v.getId() == R.id.test_to) {
            startActivity(new Intent(context, ControllActivity.class));
            // Finishing removes this screen from the back stack, so pressing back from
            // ControllActivity does not return here.
            finish();
        } else if (v.getId() == R.id.test_qr_btn) {
            // Does not set qrType, so the scanned text goes to whichever field the last
            // startQrScan chose. While qrType is still -1, the text is dropped.
            Intent intent = new Intent(context, CaptureActivity.class);
            startActivityForResult(intent, QR_CODE); // 此为Activity的result跳转
        }
    }

    // 查询车辆状态
    private void checkVehicle() {
        // Sends no parameters. The code-69 reply opens ControllActivity only when its content
        // equals 1.
        requestCallBeack(Config.testCheckVehiclePath, null, 69, trustRequest.POST, Config.token);
    }

    private void startQrScan(int qrType) {
        // Must be stored before the scanner starts, because onActivityResult reads it only after
        // the scanner returns.
        this.qrType = qrType;
        Intent intent = new Intent(context, CaptureActivity.class);
        startActivityForResult(intent, QR_CODE);
    }

    /**
     * response is the raw response text. If it fails to parse, or is null as in the final step of
     * runNextTestStep, the exception is logged and msg stays empty, so the dialog shows only the
     * title.
     */
    private void showErrorDialog(String title, String response) {
        // Starts empty so that a missing or unparseable body still leaves a valid message string.
        String msg = "";
        try {
            msg = ((ResultErrorBean) TrustAnalysis.resultTrustBean(response, ResultErrorBean.class)).getInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The single button has an empty listener, so the dialog only informs and changes no
        // state.
        new AlertDialog.Builder(activity)
                .setTitle("注意").setMessage(title + "\n" + msg)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private void showTestResultConfirm(boolean success) {
        String msg;
        String path;
        int testCode;
        // A success confirmation posts to testSucceedPath with code 66; a failure confirmation
        // posts to testFailPath with code 67. Nothing is sent until "是" is pressed, and "否" just
        // closes the dialog.
        if (success) {
            path = Config.testSucceedPath;
            testCode = 66;
            msg = " 是否选择测试成功?\n选择成功后会与当前账号解绑,如需在使用这辆车需要解绑!";
        } else {
            path = Config.testFailPath;
            testCode = 67;
            msg = "是否选择测试失败?\n选择失败后会与当前账号解绑,如需在测试请重新绑定该车辆!";
        }
        new AlertDialog.Builder(activity)
                .setTitle("注意").setMessage(msg)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // path and testCode are each assigned exactly once in each branch, which
                        // makes them effectively final and lets the anonymous listener capture
                        // them.
                        requestCallBeack(path, null, testCode, trustRequest.POST, Config.token);
                    }
                })
                .setNegativeButton("否", null)
                .show();
    }

    private void unbindVehicle() {
        // Only checks that the vin is non-empty; there is no VinUtils format check as in bindTbox.
        // It is sent as a PUT with code 68.
        String vin = baseCheckIsNull(testUnbindCarVinEd, "vin码不能为空!");
        if (vin == null) return;
        Map<String, Object> params = new WeakHashMap<>();
        params.put("vin", vin);
        requestCallBeack(Config.testVehicleUnbindPath, params, 68, trustRequest.PUT, Config.token);
    }

    //窗户控制
    private void setWindows(int status) {
        // Sets all four windows to the same status. runNextTestStep passes 1 at step 5 and 0 at
        // step 6, and the code-35 reply advances the test.
        Map<String, Object> params = new WeakHashMap<>(8);
        params.put("cellPhone", Config.account);
        params.put("leftFrontWindow", status);
        params.put("leftRearWindow", status);
        params.put("rightFrontWindow", status);
        params.put("rightRearWindow", status);
        params.put("time", TrustTools.getSystemTimeData());
        requestCallBeack(Config.fallWindowPath, params, 35, trustRequest.POST, Config.token);

    }

    //车锁控制  type:true -> mode 1    false -> mode 2
    private void setLock(boolean type) {
        int mode = type ? 1 : 2;

        Map<String, Object> params = new WeakHashMap<>();
        params.put("cellPhone", Config.account);
        params.put("mode", mode);
        params.put("time", TrustTools.getSystemTimeData());

        // The code-32 reply either starts the next test step or shows the lock error dialog.
        requestCallBeack(Config.lockOrUnlockPath, params, 32, trustRequest.POST, Config.token);
    }

    private void submitVin() {
        String vin = baseCheckIsNull(testCarVinEd, "车辆vin码不能为空!");
        if (vin == null) return;
        Map<String, Object> params = new WeakHashMap<>();
        params.put("vin", vin);
        // A successful code-65 reply also calls getUserInfo, so the stored vehicle details are
        // refreshed after a replacement.
        requestCallBeack(Config.testReplacementPath, params, 65, trustRequest.PUT, Config.token);
    }

    //车灯控制   type:true -> 打开大灯        false -> 关闭大灯
    private void setLights(boolean type) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("cellPhone", Config.account);
        params.put("headlightMode", type ? 1 : 2);
        // Only the headlight is driven; the position and indoor lamps are sent as 0 in both
        // directions.
        params.put("placeLampMode", 0);
        params.put("indoorLightMode", 0);
        // 0:没有改变 （或者不控制 ）
        // 1:打开
        // 2:关闭
        params.put("time", TrustTools.getSystemTimeData());
        requestCallBeack(Config.lightControlPath, params, 37, trustRequest.POST, Config.token);

    }

    private void bindTbox() {
        String vin = baseCheckIsNull(testBindCarVinEd, "车辆vin码不能为空!");
        if (vin == null) return;
        // The vin format is checked before the T-Box field is read, so an invalid vin shows the
        // format toast even when the T-Box field is empty.
        if (VinUtils.INSTANCE.isVin(vin)) {
            String deviceId = baseCheckIsNull(testBindTboxImsiEd, "车辆T-Box不能为空!");
            if (deviceId == null) return;
            Map<String, Object> params = new WeakHashMap<>();
            params.put("vin", vin);
            params.put("deviceId", deviceId);
            // A successful code-64 reply only shows a toast; unlike the TYPE_TEST bind, it does
            // not fetch user info.
            requestCallBeack(Config.testVehicleBindPath, params, 64, trustRequest.POST, Config.token);

        } else {
            showToast("vin格式错误！");
        }
    }

    /**
     * Holds the step that the next runNextTestStep call will run, starting at 1. It advances only
     * when a reply to code 32, 35, 36 or 37 succeeds. Because the increment happens right after a
     * step's request is sent, a failed reply shows a dialog and leaves testStep on the step that
     * follows the failed one.
     */
    int testStep = 1;

    /**
     * Runs one step, then increments testStep. Steps 1-7 are lock on, lock off, lights on, lights
     * off, windows open, windows close and find vehicle. Past step 7, testStep is set to 0, and the
     * increment brings it back to 1 so the sequence can start over.
     */
    private void runNextTestStep() {
        switch (testStep) {
            case 1:
                TrustLog.log("这是测试车锁 开");
                testStep = 1;
                setLock(true);
                break;
            case 2:
                TrustLog.log("这是测试车锁 关");
                setLock(false);
                break;
            case 3:
                TrustLog.log("这是测试车灯 开");
                setLights(true);
                break;
            case 4:
                TrustLog.log("这是测试车灯 关");
                setLights(false);
                break;
            case 5:
                TrustLog.log("这是测试车窗 开");
                setWindows(1);
                break;
            case 6:
                TrustLog.log("这是测试车窗 关");
                setWindows(0);
                break;
            case 7:
                TrustLog.log("这是测试寻车 ");
                findVehicle();
                break;
            default:
                testStep = 0;
                showErrorDialog("一键测试已经完成！", null);
                break;

        }
        // Logs the step that just ran, or 0 after completion, before the increment.
        TrustLog.log("testStep:" + testStep);
        testStep++;
    }

    //查找车辆
    private void findVehicle() {
        Map<String, Object> params = new WeakHashMap<>(4);
        params.put("cellPhone", Config.account);
        params.put("flashMode", 1);
        params.put("honkMode", 1);
        params.put("time", TrustTools.getSystemTimeData());
        // Sends flashMode and honkMode both as 1. The code-36 reply moves the test from step 7 to
        // the completion dialog.
        requestCallBeack(Config.findVehiclePath, params, 36, trustRequest.POST, Config.token);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    public void getUserInfo() {
        Map<String, Object> params = new WeakHashMap<>(2);
        params.put("phone", Config.account);
        // The code-49 reply stores the customer id and user info, and rewrites
        // Config.mqttServerUrl and Config.urlPrefixes[1] from its content.
        requestCallBeack(Config.customerPathPrefix, params, 49, trustRequest.GET_NO_PARAMETER_Name, Config.token);
    }

    @Override
    protected void initDate() {
        // A missing extra gives -1, so no section is revealed. A value of 1 shows the bind
        // section, 2 shows the test section, and 3 shows those two plus the unbind section on a
        // grey background.
        switch (getIntent().getIntExtra("userType", -1)) {
            case 1:
                testBindLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                testLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                testActivtiyLayout.setBackgroundColor(Color.parseColor("#c4c4c4"));
                testUnbindLayout.setVisibility(View.VISIBLE);
                testBindLayout.setVisibility(View.VISIBLE);
                testLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These fourteen registrations match, one for one, the fourteen ids that baseClickResult
        // handles.
        baseSetOnClick(testBind);
        baseSetOnClick(testTo);
        baseSetOnClick(testQrBtn);
        baseSetOnClick(testBindCarVinRqBtn);
        baseSetOnClick(testBindTboxImsiQrBtn);
        baseSetOnClick(testBindSubmintBtn);
        baseSetOnClick(testCarVinQrBtn);
        baseSetOnClick(testSubmitBtn);
        baseSetOnClick(testBtn);
        baseSetOnClick(testAutoBtn);
        baseSetOnClick(testSuccessBtn);
        baseSetOnClick(testErrorBtn);
        baseSetOnClick(testUnbundBtn);
        baseSetOnClick(testUnbindCarVinQrBtn);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case QR_CODE:
                    Bundle bundle = data.getExtras();
                    // The scanner returns its text under the "result" extra. A null result, or a
                    // qrType outside 0 to 3, leaves every field unchanged.
                    String scanResult = bundle.getString("result");
                    if (scanResult != null) {
                        switch (qrType) {
                            case 2:
                                testCarVinEd.setText(scanResult);
                                break;
                            case 1:
                                testBindTboxImsiEd.setText(scanResult);
                                break;
                            case 0:
                                testBindCarVinEd.setText(scanResult);
                                break;
                            case 3:
                                testUnbindCarVinEd.setText(scanResult);
                                break;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void successCallBeack(Object response, int requestCode) {
        super.successCallBeack(response, requestCode);
        // Every reply is treated as raw text, and each branch below parses it into the bean its
        // code expects.
        String msg = (String) response;
        // The TYPE_TEST and code-49 replies are handled here. The switch below still runs for them
        // and reaches default, which logs the raw text.
        if (requestCode == TYPE_TEST) {
            ResultBean resultBean = TrustAnalysis.resultTrustBean(msg, ResultBean.class);
            if (getResultStatus(resultBean.getStatus(), msg)) {
                showToast(resultBean.getInfo());
                getUserInfo();
            }
        } else if (requestCode == 49) {
            ResultSeachUserinfoBean resultBean = TrustAnalysis.resultTrustBean(msg, ResultSeachUserinfoBean.class);
            if (getResultStatus(resultBean.getStatus(), msg, testCarNum)) {
                config.setCustomerId(resultBean.getContent().getTopicId());
                config.setUserInfo(resultBean);
                Config.mqttServerUrl = resultBean.getContent().getUrl();
                // Builds "/app/" followed by the returned vin. For a vin "ABC" the entry becomes
                // "/app/ABC".
                Config.urlPrefixes[1] = "/app/" + resultBean.getContent().getVin();
            }
        }

        switch (requestCode) {
            case 32:
                ResultBean lockResult = TrustAnalysis.resultTrustBean(msg, ResultBean.class);
                if (getResultStatus(lockResult.getStatus(), msg)) {
                    showToast(lockResult.getInfo());
                    // Starts the next step of the chain. For example, the lock-on reply arrives
                    // with testStep already at 2, so this call sends the lock-off request.
                    runNextTestStep();
                } else {
                    // A failure shows the error dialog without calling runNextTestStep, so the
                    // chain stops here.
                    showErrorDialog("车锁测试异常!", msg);
                }
                break;
            case 35:
                ResultBean windowResult = TrustAnalysis.resultTrustBean(msg, ResultBean.class);
                if (getResultStatus(windowResult.getStatus(), msg)) {
                    showToast(windowResult.getInfo());
                    runNextTestStep();
                } else {
                    showErrorDialog("车窗测试异常!", msg);
                }
                break;
            case 36:
                ResultBean findCarResult = TrustAnalysis.resultTrustBean(msg, ResultBean.class);
                if (getResultStatus(findCarResult.getStatus(), msg)) {
                    showToast(findCarResult.getInfo());
                    runNextTestStep();
                } else {
                    showErrorDialog("寻车测试异常!", msg);
                }
                break;
            case 37:
                ResultBean lightResult = TrustAnalysis.resultTrustBean(msg, ResultBean.class);
                if (getResultStatus(lightResult.getStatus(), msg)) {
                    showToast(lightResult.getInfo());
                    runNextTestStep();
                } else {
                    showErrorDialog("车灯测试异常!", msg);
                }
                break;
            case 64:
                ResultBean bindResult = TrustAnalysis.resultTrustBean(msg, ResultBean.class);
                if (getResultStatus(bindResult.getStatus(), msg)) {
                    showToast(bindResult.getInfo());
                }
                break;
            case 65:
                ResultBean replaceResult = TrustAnalysis.resultTrustBean(msg, ResultBean.class);
                if (getResultStatus(replaceResult.getStatus(), msg)) {
                    showToast(replaceResult.getInfo());
                    getUserInfo();
                }
                break;
            case 66:
            // Test-success and test-fail replies are treated the same way: a toast on a good
            // status and nothing more.
            case 67:
                ResultBean testResult = TrustAnalysis.resultTrustBean(msg, ResultBean.class);
                if (getResultStatus(testResult.getStatus(), msg)) {
                    showToast(testResult.getInfo());
                }
                break;
            case 68:
                ResultBean unbindResult = TrustAnalysis.resultTrustBean(msg, ResultBean.class);
                if (getResultStatus(unbindResult.getStatus(), msg)) {
                    showToast(unbindResult.getInfo());
                }
                break;
            case 69: {
                ResultCheckVehicleBean checkVehicleResult = TrustAnalysis.resultTrustBean(msg, ResultCheckVehicleBean.class);
                if (getResultStatus(checkVehicleResult.getStatus(), msg)) {
                    // A content value of 1 opens ControllActivity and closes this screen. Any
                    // other value shows a toast asking the user to bind a vehicle.
                    if(checkVehicleResult.getContent() == 1) {
                        startActivity(new Intent(context,ControllActivity.class));
                        finish();
                    }else {
                        showToast("请绑定车辆");
                    }
                }
                break;
            }
            default:
                // Also reached by the TYPE_TEST and code-49 replies, which were handled above the
                // switch.
                TrustLog.log("msg:" + msg);
                break;
        }
    }
}
