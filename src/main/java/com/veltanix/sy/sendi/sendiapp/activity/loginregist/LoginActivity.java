package com.veltanix.sy.sendi.sendiapp.activity.loginregist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.activity.controll.ControllActivity;
import com.veltanix.sy.sendi.sendiapp.activity.pwd.ResetPwdActivity;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.test.TestActivity;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultSeachUserinfoBean;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Login screen, the app's launcher. Posts the phone and password to Config.loginPath, keeps the
 * account, password and token (sent back as the Token header), loads
 * the customer info (code 49), then opens the main screen for a car owner or the test screen for
 * an installer.
 */
public class LoginActivity extends BaseActivity {

    EditText loginUser;
    EditText loginPwd;
    Button loginSubmitBtn;
    TextView loginRegister;
    TextView loginChangPwd;

    /**
     * Request code of the login; 49 is the customer info, as in TestActivity.
     */
    private final int LOGIN = 48;

    /**
     * What was typed when login was pressed, kept in Config once the server accepts it.
     */
    private String phone;
    private String pwd;
    /**
     * userType of the login reply: 1, 2 and 3 are the installer roles TestActivity shows, any
     * other value is a car owner.
     */
    private int userType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loginUser = (EditText) findViewById(R.id.login_user);
        loginPwd = (EditText) findViewById(R.id.login_pwd);
        loginSubmitBtn = (Button) findViewById(R.id.login_submit_btn);
        loginRegister = (TextView) findViewById(R.id.login_register);
        loginChangPwd = (TextView) findViewById(R.id.login_chang_pwd);
        baseSetOnClick(loginSubmitBtn);
        baseSetOnClick(loginRegister);
        baseSetOnClick(loginChangPwd);
    }

    @Override
    protected void initDate() {
    }

    @Override
    public void baseClickResult(View v) {
        switch (v.getId()) {
            case R.id.login_submit_btn:
                // A null means the field was empty; the message is what the user is told.
                phone = baseCheckIsNull(loginUser, "手机号不能为空!");
                if (phone == null) return;
                pwd = baseCheckIsNull(loginPwd, "密码不能为空!");
                if (pwd == null) return;
                Map<String, Object> map = new WeakHashMap<>(4);
                map.put("cellPhone", phone);
                map.put("password", pwd);
                // No token before login.
                requestCallBeack(Config.loginPath, map, LOGIN, trustRequest.POST, null);
                break;
            case R.id.login_register:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.login_chang_pwd:
                startActivity(new Intent(context, ResetPwdActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Same request as TestActivity.getUserInfo: the phone goes into the path.
     */
    private void getUserInfo() {
        // 49 must match the branch in successCallBeack.
        Map<String, Object> params = new WeakHashMap<>(2);
        params.put("phone", Config.account);
        requestCallBeack(Config.customerPathPrefix, params, 49, trustRequest.GET_NO_PARAMETER_Name, Config.token);
    }

    @Override
    public void successCallBeack(Object response, int requestCode) {
        super.successCallBeack(response, requestCode);
        // Every reply arrives here as the raw JSON string.
        String msg = (String) response;
        if (requestCode == LOGIN) {
            LoginBean loginBean = TrustAnalysis.resultTrustBean(msg, LoginBean.class);
            // A refused login shows the server's info.
            if (getResultStatus(loginBean.status, msg)) {
                // Saved only once the server accepts, so Config never holds a refused pair.
                Config.account = phone;
                Config.password = pwd;
                Config.token = loginBean.content.token;
                userType = loginBean.content.userType;
                // Uses Config.account and Config.token set just above, so this order must stay.
                getUserInfo();
            }
        } else if (requestCode == 49) {
            ResultSeachUserinfoBean resultBean = TrustAnalysis.resultTrustBean(msg, ResultSeachUserinfoBean.class);
            if (getResultStatus(resultBean.getStatus(), msg, loginSubmitBtn)) {
                // Set before leaving so the next screens find the customer, its info and the MQTT
                // server.
                config.setCustomerId(resultBean.getContent().getTopicId());
                config.setUserInfo(resultBean);
                Config.mqttServerUrl = resultBean.getContent().getUrl();
                // Later paths are built on this prefix: a VIN of "V1" gives "/app/V1".
                Config.urlPrefixes[1] = "/app/" + resultBean.getContent().getVin();
                if (userType == 1 || userType == 2 || userType == 3) {
                    Intent intent = new Intent(context, TestActivity.class);
                    intent.putExtra("userType", userType);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, ControllActivity.class));
                }
                // Login leaves the back stack, so back from the next screen doesn't return here.
                finish();
            }
        }
    }

    /**
     * Login reply: status 1 = success, info = the server's message, content carries the token
     * and the user's type.
     */
    static class LoginBean {
        int status;
        String info;
        Content content;

        static class Content {
            String token;
            int userType;
        }
    }
}
