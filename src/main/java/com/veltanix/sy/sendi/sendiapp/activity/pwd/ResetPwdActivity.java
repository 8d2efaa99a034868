/*
 * Lets a user reset a forgotten password by phone number. The verification-code button asks for a
 * code for the entered phone, and a successful answer with code 2 starts a 60 countdown on that
 * button. The submit button checks each input in turn and, once all pass, sends phone, password
 * and code as a PUT with request code 3, whose successful answer shows the server message and
 * closes the screen.
 */
package com.veltanix.sy.sendi.sendiapp.activity.pwd;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veltanix.sy.sendi.sendiapp.ConfigRefs;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultBean;

import java.util.Map;
import java.util.WeakHashMap;

public class ResetPwdActivity extends BaseActivity {

  @BindView(R.id.reset_pwd_phone_ed)
  EditText resetPwdPhoneEd;
  @BindView(R.id.reset_pwd_verification_code_ed)
  EditText resetPwdVerificationCodeEd;
  @BindView(R.id.reset_pwd_verification_code_btn)
  Button resetPwdVerificationCodeBtn;
  @BindView(R.id.reset_pwd_pwd_ed)
  EditText resetPwdPwdEd;
  @BindView(R.id.reset_pwd_re_pwd_ed)
  EditText resetPwdRePwdEd;
  @BindView(R.id.reset_pwd_submit_btn)
  Button resetPwdSubmitBtn;
  @BindView(R.id.back_btn)
  ImageButton backBtn;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.base_layout_bg)
  RelativeLayout baseLayoutBg;

  /**
   * These fields hold the last values read in baseClickResult and are overwritten on each click.
   */
  private String phone;//手机号
  private int verificationCode;//验证码
  private String pwd;//密码
  private String pwdRePwd;//重复密码

  @Override protected int getLayoutId() {
    return R.layout.activity_reset_pwd;
  }

  @Override protected void initDate() {

  }

  @Override public void baseClickResult(View v) {
    switch (v.getId()) {
      case R.id.reset_pwd_verification_code_btn:
        phone = baseCheckIsNull(resetPwdPhoneEd, "手机号不能为空!");
        if (phone != null) {
          //请求验证码
          requestCheckNum(phone);
        }
        break;
      case R.id.back_btn:
        finish();
        break;
      case R.id.reset_pwd_submit_btn:
        //非空判断
        phone = baseCheckIsNull(resetPwdPhoneEd, "手机号不能为空!");
        if (phone != null) {
          String code = baseCheckIsNull(resetPwdVerificationCodeEd, "验证码不能为空!");
          if (code != null) {
            // The code is parsed as an int, so leading zeros are lost. For example, "0123" is sent
            // as 123. A code that is no int is refused with a toast.
            try {
              verificationCode = Integer.parseInt(code);
            } catch (NumberFormatException e) {
              showToast("验证码格式错误!");
              return;
            }
            // A code that parses to 0, such as "000", stops here with no request and no toast.
            if (verificationCode != 0) {
              pwd = baseCheckIsNull(resetPwdPwdEd, "密码不能为空!");
              if (pwd != null) {
                // The repeat password reuses the same empty-input message as the first one.
                pwdRePwd = baseCheckIsNull(resetPwdRePwdEd, "密码不能为空!");
                if (pwdRePwd != null) {
                  // Compared with String.equals, so a difference in letter case counts as a
                  // mismatch.
                  if (pwd.equals(pwdRePwd)) {
                    //请求重置密码
                    Map<String, Object> pwdMap = new WeakHashMap<>();
                    pwdMap.put("cellPhone", phone);
                    pwdMap.put("password", pwd);
                    pwdMap.put("authCode", verificationCode);
                    // Request code 3 ties this PUT to the case 3 branch of successCallBeack, so
                    // the two must change together.
                    requestCallBeack(ConfigRefs.retrievePasswordPath,
                        pwdMap,
                        3,
                        trustRequest.PUT,
                        null);
                  } else {
                    showToast("两次密码不一致!");
                  }
                }
              }
            }
          }
        }
        break;
      default:
        break;
    }
  }

  @Override protected void initView(Bundle savedInstanceState) {
    baseLayoutBg.setBackgroundColor(Color.BLACK);
    backBtn.setVisibility(View.VISIBLE);
    title.setText("忘记密码");
    baseSetOnClick(resetPwdVerificationCodeBtn);
    baseSetOnClick(backBtn);
    baseSetOnClick(resetPwdSubmitBtn);
  }

  @Override public void successCallBeack(Object result, int innerRequestCode) {
    String resultString = (String) result;
    ResultBean resultBean;
    switch (innerRequestCode) {
      case 3:
        resultBean = TrustAnalysis.resultTrustBean(resultString,
            ResultBean.class);
        // Only a passing status shows the server's info and closes the screen; the submit button
        // is passed to getResultStatus along with the raw response.
        if (getResultStatus(resultBean.getStatus(), resultString, resetPwdSubmitBtn)) {
          showToast(resultBean.getInfo());
          finish();
        }
        break;
      case 2:
        resultBean = TrustAnalysis.resultTrustBean(resultString,
            ResultBean.class);
        if (getResultStatus(resultBean.getStatus(), resultString, resetPwdSubmitBtn)) {
          showSnackbar(resetPwdSubmitBtn, resultBean.getInfo());
          // After a successful code request, trustTools gives the code button a countdown of 60.
          trustTools.Countdown(activity, resetPwdVerificationCodeBtn, 60);
        }
        break;
      default:
        break;
    }
  }
}
