/*
 * Screen for moving an account to a new phone number: the user enters name, ID number, VIN and a
 * verification code, and can ask for that code to be sent. Clicks arrive in baseClickResult, which
 * either requests the code for Config.account or validates the form into a four-entry map sent
 * with request code 0x47. Replies come back through successCallBeack, which switches on the
 * request codes. After a successful change, a dialog's single button finishes every activity in
 * the shared list and then this one.
 */
package com.veltanix.sy.sendi.sendiapp.activity.userinfo.replacephone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.IdCardValidator;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultBean;

import java.util.WeakHashMap;

public class ReplacePhoneActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.replace_phone_name_ed)
    EditText replacePhoneNameEd;
    @BindView(R.id.replace_phone_id_card_ed)
    EditText replacePhoneIdCardEd;
    @BindView(R.id.replace_phone_car_vin_ed)
    EditText replacePhoneCarVinEd;
    @BindView(R.id.replace_phone_verification_code_ed)
    EditText replacePhoneVerificationCodeEd;
    @BindView(R.id.replace_phone_verification_code_btn)
    Button replacePhoneVerificationCodeBtn;
    @BindView(R.id.replace_phone_submit_btn)
    Button replacePhoneSubmitBtn;
    /**
     * Filled in by the submit branch and kept after it returns, including when a later check stops
     * the submit.
     */
    private String name, idCard, vin;
    private int authCode;


    /**
     * 结束软件的activity栈
     */
    private void finishAllActivities() {
        // Finishes each activity in the shared list that is not already finishing, then empties
        // the list so no finished activity stays referenced there; finish() closes this screen
        // last.
        for (int i = 0; i < activities.size(); i++) {
            TrustLog.log("extLogin");
            if (!activities.get(i).isFinishing()) {
                activities.get(i).finish();
                TrustLog.log("finish");
            }
        }
        activities.clear();
        finish();
    }

    @Override
    public void baseClickResult(View v) {
        switch (v.getId()) {
            case R.id.replace_phone_verification_code_btn:
                requestCheckNum(Config.account);
                break;
            case R.id.replace_phone_submit_btn:
                // Fields are read in screen order: name, ID number, VIN, code. The first null from
                // baseCheckIsNull ends the submit, so later fields are not read.
                name = baseCheckIsNull(replacePhoneNameEd, "姓名不能为空!");
                if (name == null) {
                    return;
                }
                idCard = baseCheckIsNull(replacePhoneIdCardEd, "身份证号不能为空!");
                if (idCard == null) {
                    return;
                }
                vin = baseCheckIsNull(replacePhoneCarVinEd, "车架号不能为空!");
                if (vin == null) {
                    return;
                }
                String auth = baseCheckIsNull(replacePhoneVerificationCodeEd, "验证码不能为空!");
                if (auth == null) {
                    return;
                }
                // A code with letters or one too long for an int is refused with a toast; a parsed
                // value of 0 aborts the submit silently.
                try {
                    // Leading zeros are dropped by the parse: a code typed as 012345 is sent as
                    // the int 12345.
                    authCode = Integer.parseInt(auth);
                } catch (NumberFormatException e) {
                    showToast("验证码格式错误!");
                    return;
                }
                if (authCode == 0) {
                    return;
                }
                // The ID number is format-checked only after all four fields are present and the
                // code has parsed.
                if (!IdCardValidator.isValid(idCard)) {
                    showToast("身份证号输入有误!");
                    return;
                }
                // Initial capacity 7 leaves room for the four entries put below.
                WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>(7);
                weakHashMap.put("name", name);
                weakHashMap.put("authCode", authCode);
                weakHashMap.put("idCard", idCard);
                weakHashMap.put("vin", vin);
                // 0x47 is the request code that successCallBeack matches to handle this reply;
                // Config.token goes along with the PUT.
                requestCallBeack(Config.replacePhonePath, weakHashMap, 0x47, trustRequest.PUT, Config.token);
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_phone;
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        backBtn.setVisibility(View.VISIBLE);
        title.setText("更换手机");
        baseSetOnClick(replacePhoneVerificationCodeBtn);
        baseSetOnClick(replacePhoneSubmitBtn);
        baseSetOnClick(backBtn);
    }

    @Override
    public void successCallBeack(Object data, int requestCode) {
        // Replies are cast to String, then parsed into a ResultBean. The success handling runs
        // only when getResultStatus accepts the status.
        String result = (String) data;
        switch (requestCode) {
            case 0x2://发送验证码
                ResultBean smsCodeResult = TrustAnalysis.resultTrustBean(result, ResultBean.class);
                if (getResultStatus(smsCodeResult.getStatus(), result, replacePhoneVerificationCodeBtn)) {
                    showToast("获取验证码成功!");
                    // Starts trustTools' countdown on the send-code button, with 60 as its length.
                    trustTools.Countdown(activity, replacePhoneVerificationCodeBtn, 60);
                }
                break;
            case 0x47://更换手机
                ResultBean resultBean = TrustAnalysis.resultTrustBean(result, ResultBean.class);
                if (getResultStatus(resultBean.getStatus(), result, replacePhoneVerificationCodeBtn)) {
                    new AlertDialog.Builder(activity)
                            .setTitle("注意").setMessage("更换手机成功!\n请在新手机上登录!")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // This button is the only path to finishAllActivities, so the
                                    // app's activities close only after the user confirms.
                                    finishAllActivities();
                                }
                            }).show();
                }
                break;
        }
    }

}
