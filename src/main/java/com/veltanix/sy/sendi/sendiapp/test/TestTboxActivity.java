/*
 * Runs a manual T-BOX test flow: the user types or scans values into edit fields, then sends bind,
 * vehicle-bind, check, test-result or unbind requests through requestCallBeack, each tagged with
 * its own request code. Scans go through CaptureActivity, and the pending qrType decides which
 * field receives the scanned text in onActivityResult. Replies reach successCallBeack as strings,
 * where the request code selects how the reply is parsed and which fields or screens change. The
 * deviceId field links the first bind step to later steps by pre-filling their IMSI fields after a
 * successful bind.
 */
package com.veltanix.sy.sendi.sendiapp.test;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.activity.controll.ControllActivity;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.test.auto.AutoTestActivity;
import com.veltanix.sy.sendi.sendiapp.tool.PercentLinearLayout;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultCheckVehicleBean;
import com.zxing.activity.CaptureActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class TestTboxActivity extends BaseActivity {

    /**
     * Selects which field the next scan result fills, from 0 to 4 as set by startQrScan; the
     * initial -1 matches no case in onActivityResult, so a result that arrives before any scan is
     * dropped.
     */
    private int qrType = -1;
    /**
     * Request code for the scanner activity; onActivityResult only handles results that carry this
     * code.
     */
    private final int QR_CODE = 1;

    /**
     * These fields stay package-private because the generated binder in this package assigns and
     * clears them directly; they are null after unbind.
     */
    @BindView(R.id.test_tbox_bind_user_phone_rq_btn)
    ImageView testTboxBindUserPhoneRqBtn;
    @BindView(R.id.test_tbox_bind_user_phone_ed)
    EditText testTboxBindUserPhoneEd;
    @BindView(R.id.test_tbox_bind_tbox_imsi_ed)
    EditText testTboxBindTboxImsiEd;
    @BindView(R.id.test_tbox_bind_tbox_imsi_qr_btn)
    ImageView testTboxBindTboxImsiQrBtn;
    @BindView(R.id.test_tbox_bind_submint_btn)
    Button testTboxBindSubmintBtn;
    @BindView(R.id.test_bind_layout)
    PercentLinearLayout testBindLayout;
    @BindView(R.id.test_tbox_tbox_imsi_ed)
    EditText testTboxTboxImsiEd;
    @BindView(R.id.test_tbox_tbox_imsi_qr_btn)
    ImageView testTboxTboxImsiQrBtn;
    @BindView(R.id.test_tbox_submit_btn)
    Button testTboxSubmitBtn;
    @BindView(R.id.test_tbox_test_btn)
    Button testTboxTestBtn;
    @BindView(R.id.test_tbox_test_auto_btn)
    Button testTboxTestAutoBtn;
    @BindView(R.id.test_tbox_test_success_btn)
    Button testTboxTestSuccessBtn;
    @BindView(R.id.test_tbox_test_error_btn)
    Button testTboxTestErrorBtn;
    @BindView(R.id.test_layout)
    PercentLinearLayout testLayout;
    @BindView(R.id.test_tbox_unbind_tbox_imsi_ed)
    EditText testTboxUnbindTboxImsiEd;
    @BindView(R.id.test_tbox_unbind_tbox_imsi_qr_btn)
    ImageView testTboxUnbindTboxImsiQrBtn;
    @BindView(R.id.test_tbox_unbund_btn)
    Button testTboxUnbundBtn;
    @BindView(R.id.test_unbind_layout)
    PercentLinearLayout testUnbindLayout;
    @BindView(R.id.test_activtiy_layout)
    PercentLinearLayout testActivtiyLayout;
    @BindView(R.id.test_tbox_car_vin_ed)
    EditText testTboxCarVinEd;
    @BindView(R.id.test_tbox_tbox_car_vin_btn)
    ImageView testTboxTboxCarVinBtn;
    /**
     * Holds the IMSI from the last bindTbox attempt, so the T_BIND reply can copy it into the
     * vehicle-bind and unbind fields.
     */
    private String deviceId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_tbox;
    }

    @Override
    protected void initDate() {
        // Pre-fills the VIN field with a fixed value that scanning or typing can replace.
        testTboxCarVinEd.setText("000001");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers the same twelve views that the switch in baseClickResult handles, so a view
        // added to one list must be added to the other.
        baseSetOnClick(testTboxBindUserPhoneRqBtn);
        baseSetOnClick(testTboxBindTboxImsiQrBtn);
        baseSetOnClick(testTboxBindSubmintBtn);
        baseSetOnClick(testTboxTboxImsiQrBtn);
        baseSetOnClick(testTboxSubmitBtn);
        baseSetOnClick(testTboxTestBtn);
        baseSetOnClick(testTboxTestAutoBtn);
        baseSetOnClick(testTboxTestSuccessBtn);
        baseSetOnClick(testTboxTestErrorBtn);
        baseSetOnClick(testTboxUnbindTboxImsiQrBtn);
        baseSetOnClick(testTboxUnbundBtn);
        baseSetOnClick(testTboxTboxCarVinBtn);
    }


    @Override
    public void baseClickResult(View v) {
        // Scan cases pass type codes 0 to 4 that match the switch in onActivityResult; for
        // example, the VIN button passes 4, so the scanned text lands in testTboxCarVinEd.
        switch (v.getId()) {
            //扫描用户手机号
            case R.id.test_tbox_bind_user_phone_rq_btn:
                startQrScan(0);
                break;
            //扫描绑定的T-BOX的IMSI号
            case R.id.test_tbox_bind_tbox_imsi_qr_btn:
                startQrScan(1);
                break;
            //绑定用户手机号
            case R.id.test_tbox_bind_submint_btn:
                bindTbox();
                break;
            //扫描车辆的imsi号
            case R.id.test_tbox_tbox_imsi_qr_btn:
                startQrScan(2);
                break;
            //扫描车辆车架号
            case R.id.test_tbox_tbox_car_vin_btn:
                startQrScan(4);
                break;
            //绑定车辆车架号和车辆id
            case R.id.test_tbox_submit_btn:
                bindVehicle();
                break;
            //检查绑定状态
            case R.id.test_tbox_test_btn:
                checkVehicle();
                break;
            //自动测试
            case R.id.test_tbox_test_auto_btn:
                // Opens the automatic test screen without finishing this one, unlike the
                // successful check reply.
                startActivity(new Intent(context, AutoTestActivity.class));
                break;
            //测试成功
            case R.id.test_tbox_test_success_btn:
                confirmTestResult(true);
                break;
            //测试失败
            case R.id.test_tbox_test_error_btn:
                confirmTestResult(false);
                break;
            // 解绑-->imsi扫描
            case R.id.test_tbox_unbind_tbox_imsi_qr_btn:
                startQrScan(3);
                break;
            //解除绑定
            case R.id.test_tbox_unbund_btn:
                confirmUnbind();
                break;
        }
    }

    /**
     * Request codes 72, 73 and 80 to 83 each tag one request and are matched in successCallBeack,
     * so they must stay distinct.
     */
    private final int T_BIND = 72;

    /**
     * 用户手机号和车辆id绑定
     */
    private void bindTbox() {

        // Both null and the empty string stop the request, so a non-empty phone number and IMSI
        // are needed before anything is sent.
        String userPhone = baseCheckIsNull(testTboxBindUserPhoneEd, "手机号不能为空!");
        if (userPhone == null || userPhone.equals("")) {
            return;
        }

        // This assigns the field rather than a local, so the IMSI is still available when the bind
        // reply reaches successCallBeack; it is overwritten even when the check then stops the
        // request.
        deviceId = baseCheckIsNull(testTboxBindTboxImsiEd, "T-BOX的IMSI号不能为空");
        if (deviceId == null || deviceId.equals("")) {
            return;
        }

        Map<String, Object> body = new WeakHashMap<>();
        body.put("deviceId", deviceId);
        body.put("mobilePhone", userPhone);

        // Sent as a POST tagged T_BIND with Config.token, and handled under that code in
        // successCallBeack.
        requestCallBeack(Config.testDeviceBindPath, body, T_BIND, trustRequest.POST, Config.token);
    }

    private final int V_BIND = 73;

    /**
     * 车辆车架号和车辆id绑定
     */
    private void bindVehicle() {
        // This local deviceId shadows the field, so a vehicle bind leaves the IMSI saved by
        // bindTbox unchanged.
        String deviceId = baseCheckIsNull(testTboxTboxImsiEd, "T-BOX的IMSI号不能为空!");
        if (deviceId == null || deviceId.equals("")) {
            return;
        }

        String vin = baseCheckIsNull(testTboxCarVinEd, "车辆vin码不能为空!");
        if (vin == null || vin.equals("")) {
            return;
        }

        Map<String, Object> body = new WeakHashMap<>();
        body.put("deviceId", deviceId);
        body.put("vin", vin);

        // Tagged V_BIND; a success only shows a toast and changes no fields.
        requestCallBeack(Config.testDeviceBindVehiclePath, body, V_BIND, trustRequest.POST, Config.token);

    }


    private final int T_UNBIND = 83;

    /**
     * 终端解绑
     */
    private void confirmUnbind() {

        // Declared final so that the dialog's click listener can capture it; validation happens
        // before the dialog, so an empty IMSI never opens it.
        final String imsi = baseCheckIsNull(testTboxUnbindTboxImsiEd, "T-BOX的IMSI号不能为空!");

        if (imsi == null || imsi.equals("")) {
            return;
        }

        // The 否 button has no listener, so choosing it only closes the dialog and sends nothing.
        new AlertDialog.Builder(activity)
                .setTitle("注意")
                .setMessage("解除绑定,将会从系统移除T-BOX信息,是否确认?")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Map<String, Object> body = new WeakHashMap<String, Object>(2);
                        body.put("imsi", imsi);
                        // Sent with DELETE only after the user confirms with 是.
                        requestCallBeack(Config.testDeviceUnbindPathPrefix, body, T_UNBIND, trustRequest.DELETE, Config.token);

                    }
                })
                .setNegativeButton("否", null)
                .show();
    }

    /**
     * Tagged V_CHECK; a reply whose content equals 1 opens ControllActivity and finishes this
     * screen, while any other value asks the user to bind a vehicle.
     */
    private final int V_CHECK = 82;

    /**
     * 车辆检查是否绑定or进入控制
     */
    private void checkVehicle() {
        // The body is null; the device is identified only through Config.token.
        requestCallBeack(Config.testCheckDevicePath, null, V_CHECK, trustRequest.POST, Config.token);
    }

    /**
     * Success and failure use separate codes but share one branch in successCallBeack.
     */
    private final int T_TEST_S = 80;
    private final int T_TEST_F = 81;

    /**
     * 测试成功/失败
     *
     * @param status true为测试成功,false为测试失败
     */
    private void confirmTestResult(boolean status) {
        String content;
        String url;
        // requestCode is final and url is assigned exactly once on each branch, so the listener
        // can capture both; for example, status false selects testDeviceFailPath and code 81.
        final int requestCode;
        if (status) {
            url = Config.testDeviceSucceedPath;
            content = " 是否选择测试成功?\n选择成功后T-BOX将无法移除!";
            requestCode = T_TEST_S;
        } else {
            url = Config.testDeviceFailPath;
            content = "是否选择测试失败?\n选择失败后会与当前账号解绑,如需在测试请重新绑定该车辆!";
            requestCode = T_TEST_F;
        }

        // Nothing is sent until the user picks 是, and the request then carries no body, only
        // Config.token.
        new AlertDialog.Builder(activity)
                .setTitle("注意")
                .setMessage(content)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestCallBeack(url, null, requestCode, trustRequest.POST, Config.token);
                    }
                })
                .setNegativeButton("否", null)
                .show();
    }

    /**
     * 启动二维码扫描
     *
     * @param qr_type 0:用户手机号,1:绑定的IMSI号,2:车辆的IMSI号,3:解绑的imsi号,4:车辆vin码
     */
    private void startQrScan(int qr_type) {

        // Stored before the scanner is launched, because onActivityResult only receives the
        // request code QR_CODE, not which field asked for the scan.
        qrType = qr_type;

        Intent intent = new Intent(context, CaptureActivity.class);

        startActivityForResult(intent, QR_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, leaving every field as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case QR_CODE:
                    // The scanned text is read from the "result" extra; a null value or an unknown
                    // qrType leaves all fields untouched.
                    String result = data.getExtras().getString("result");
                    if (result != null) {
                        switch (qrType) {
                            case 0:
                                testTboxBindUserPhoneEd.setText(result);
                                break;
                            case 1:
                                testTboxBindTboxImsiEd.setText(result);
                                break;
                            case 2:
                                testTboxTboxImsiEd.setText(result);
                                break;
                            case 3:
                                testTboxUnbindTboxImsiEd.setText(result);
                                break;
                            case 4:
                                testTboxCarVinEd.setText(result);
                                break;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void successCallBeack(Object obj, int requestCode) {
        super.successCallBeack(obj, requestCode);

        // The reply is cast directly to a string; each case then parses it with TrustAnalysis into
        // the bean type for that request.
        final String msg = (String) obj;
        TrustLog.log("msg:" + msg);
        ResultBean resultBean;
        switch (requestCode) {

            case T_BIND:
                resultBean = TrustAnalysis.resultTrustBean(msg, ResultBean.class);
                // getResultStatus decides from the parsed status and the raw message whether the
                // reply counts as a success; only then does the UI change.
                if (getResultStatus(resultBean.getStatus(), msg)) {
                    showToast("绑定成功!");
                    // Copies the bound IMSI into the vehicle-bind and unbind fields, so the next
                    // steps need no second scan.
                    testTboxTboxImsiEd.setText(deviceId);
                    testTboxUnbindTboxImsiEd.setText(deviceId);
                }

                break;

            case V_BIND:
                resultBean = TrustAnalysis.resultTrustBean(msg, ResultBean.class);
                if (getResultStatus(resultBean.getStatus(), msg)) {
                    showToast("绑定成功!");
                }

                break;
            case T_UNBIND:
                resultBean = TrustAnalysis.resultTrustBean(msg, ResultBean.class);
                if (getResultStatus(resultBean.getStatus(), msg)) {
                    showToast(resultBean.getInfo());
                }
                break;

            case V_CHECK:
                ResultCheckVehicleBean resultCheckVehicleBean = TrustAnalysis.resultTrustBean(msg, ResultCheckVehicleBean.class);
                if (getResultStatus(resultCheckVehicleBean.getStatus(), msg)) {
                    // Content 1 moves to ControllActivity and closes this screen; any other value
                    // keeps the user here with a prompt.
                    if (resultCheckVehicleBean.getContent() == 1) {
                        startActivity(new Intent(context, ControllActivity.class));
                        finish();
                    } else {
                        showToast("请绑定车辆");
                    }
                }
                break;

            case T_TEST_S:
            case T_TEST_F:
                // After a recorded test result, the phone field and both bind IMSI fields are
                // cleared, but the VIN and unbind fields keep their values.
                resultBean = TrustAnalysis.resultTrustBean(msg, ResultBean.class);
                if (getResultStatus(resultBean.getStatus(), msg)) {
                    showToast(resultBean.getInfo());

                    testTboxBindUserPhoneEd.setText("");
                    testTboxBindTboxImsiEd.setText("");
                    testTboxTboxImsiEd.setText("");
                }
                break;

            default:
                // Codes without a case are only logged.
                TrustLog.log("msg:" + msg);
        }

    }
}
