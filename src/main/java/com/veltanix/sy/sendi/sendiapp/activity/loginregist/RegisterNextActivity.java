/*
 * Second registration screen: it takes the phone, name, id card, vin and authorization code from
 * the launching Intent, asks for an SMS code on demand, and posts a registration with the typed
 * password and code. Clicks from the three buttons wired in initView all arrive in
 * baseClickResult. Server replies come back through successCallBeack, keyed by request code. A
 * successful registration sets result 50 for the caller and closes the screen.
 */
package com.veltanix.sy.sendi.sendiapp.activity.loginregist;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultBean;
import com.veltanix.sy.sendi.sendiapp.tool.DeviceIdTool;

import java.util.Map;
import java.util.WeakHashMap;

public class RegisterNextActivity extends BaseActivity {

    @BindView(R.id.register_verification_code_ed)
    EditText registerVerificationCodeEd;
    @BindView(R.id.register_verification_code_btn)
    Button registerVerificationCodeBtn;
    @BindView(R.id.register_pwd_ed)
    EditText registerPwdEd;
    @BindView(R.id.register_submit_btn)
    Button registerSubmitBtn;
    @BindView(R.id.back_btn)
    ImageButton backBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_next;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        backBtn.setVisibility(View.VISIBLE);

        baseSetOnClick(registerVerificationCodeBtn);
        baseSetOnClick(registerSubmitBtn);
        baseSetOnClick(backBtn);
    }

    @Override
    protected void initDate() {

    }

    @Override
    public void baseClickResult(View v) {
        // The phone extra is read again on every click. If it is missing, the value is null: the
        // code request is then skipped, but the null is still put into the registration map.
        String cellPhone = getIntent().getStringExtra("phone");
        switch (v.getId()) {
            case R.id.register_verification_code_btn:
                if (cellPhone != null) {
                    requestCheckNum(cellPhone);
                }
                break;
            case R.id.register_submit_btn:
                String name = getIntent().getStringExtra("name");
                String idCard = getIntent().getStringExtra("idCard");
                String vin = getIntent().getStringExtra("vin");
                String imei = DeviceIdTool.getShortDeviceId();
                // -1 is used when the Intent carries no authorizationCode.
                int authorizationCode = getIntent().getIntExtra("authorizationCode", -1);


                // Each check is given its own message, password first and then code. A null result
                // from either stops the submit, so one click reports at most one empty field.
                String pwd = baseCheckIsNull(registerPwdEd, "密码不能为空!");
                if (pwd != null) {
                    String code = baseCheckIsNull(registerVerificationCodeEd, "验证码不能为空!");
                    if (code != null) {
                        // The code travels as an int, so leading zeros are lost: "0123" is sent as
                        // 123. A code that is no int is refused with a toast.
                        int authCode;
                        try {
                            authCode = Integer.parseInt(code);
                        } catch (NumberFormatException e) {
                            showToast("验证码格式错误!");
                            return;
                        }

                        // Eight entries against capacity 12 stay under the default 0.75 load
                        // factor (12 × 0.75 = 9), so the map never resizes.
                        Map<String, Object> map = new WeakHashMap<>(12);
                        map.put("password", pwd);
                        map.put("authCode", authCode);
                        map.put("cellPhone", cellPhone);
                        map.put("imei", imei);
                        map.put("name", name);
                        map.put("idCard", idCard);
                        map.put("vin", vin);
                        map.put("authorizationCode", authorizationCode);

                        // Request code 1 routes this POST's reply to case 1 of successCallBeack.
                        requestCallBeack(Config.customerRegisterPath, map, 1, trustRequest.POST, Config.token);
                    }
                }

                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void successCallBeack(Object successData, int requestCode) {
        // The success data is cast to String, so any other type would throw ClassCastException
        // here.
        String resultJson = (String) successData;
        switch (requestCode) {
            case 1:
                ResultBean registerResult = TrustAnalysis.resultTrustBean(resultJson, ResultBean.class);
                // Only when getResultStatus accepts the status does registration count as done.
                // setResult(50) then reports success to the launching activity before finish
                // closes this one.
                if (getResultStatus(registerResult.getStatus(), resultJson, registerVerificationCodeBtn)) {
                    showToast("注册成功!");
                    setResult(50);
                    finish();
                }
                break;
            case 2:
                ResultBean smsCodeResult = TrustAnalysis.resultTrustBean(resultJson, ResultBean.class);
                if (getResultStatus(smsCodeResult.getStatus(), resultJson, registerVerificationCodeBtn)) {
                    showToast("获取验证码成功!");
                    // The 60-count countdown on the code button starts only after the server
                    // accepts the code request, not when the button is pressed.
                    trustTools.Countdown(activity, registerVerificationCodeBtn, 60);
                }
                break;
        }
    }
}
