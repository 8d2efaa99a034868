package com.veltanix.sy.sendi.sendiapp.activity.pwd;

import android.content.Intent;
import android.widget.Button;

import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.StandIns;
import com.veltanix.sy.sendi.sendiapp.Ui;
import com.veltanix.sy.sendi.sendiapp.activity.loginregist.LoginActivity;
import com.veltanix.sy.sendi.sendiapp.activity.loginregist.LoginActivityTest;
import com.veltanix.sy.sendi.sendiapp.test.TestActivity;
import com.veltanix.sy.sendi.sendiapp.tool.request.TrustRequest;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ResetPwdActivityTest {

    @Test
    public void forgottenPasswordIsResetThenLogsIn() throws Exception {
        final String phone = "13900000002";
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The change-password link on the login screen opens ResetPwdActivity.
        login.findViewById(R.id.login_chang_pwd).performClick();
        final ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, Ui.started(login)).setup().get();

        Ui.type(reset, R.id.reset_pwd_phone_ed, phone);
        final Button codeButton = (Button) reset.findViewById(R.id.reset_pwd_verification_code_btn);
        codeButton.performClick();
        // A disabled code button means the code was requested, so StandIns.backEnd can then hand
        // it out.
        Ui.until("the SMS code", () -> !codeButton.isEnabled());
        Ui.type(reset, R.id.reset_pwd_verification_code_ed, "12a4");
        reset.findViewById(R.id.reset_pwd_submit_btn).performClick();
        assertEquals("验证码格式错误!", ShadowToast.getTextOfLatestToast());
        // Waits out the submit button's click throttle so the next tap counts.
        Thread.sleep(100);
        Ui.type(reset, R.id.reset_pwd_verification_code_ed, StandIns.backEnd.smsCode(phone));
        Ui.type(reset, R.id.reset_pwd_pwd_ed, "new-pass1");
        Ui.type(reset, R.id.reset_pwd_re_pwd_ed, "new-pass1");
        reset.findViewById(R.id.reset_pwd_submit_btn).performClick();
        Ui.until("the reset", reset::isFinishing);

        // the installer opens the test screen, told which panels to show
        Intent next = LoginActivityTest.logIn(phone, "new-pass1");
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
        // userType 3 makes TestActivity show all its panels.
        assertEquals(3, next.getIntExtra("userType", -1));

        // the installer's password goes back for the other tests of the run
        final AtomicInteger status = new AtomicInteger(-1);
        Map<String, Object> map = new HashMap<>();
        map.put("cellPhone", phone);
        map.put("oldPassword", "new-pass1");
        map.put("password", "123456");
        // Only the callback's result is kept. A value of 1 is what the wait below takes as the
        // password being back.
        new TrustRequest((code, result, body) -> status.set(result), Config.tomcatBaseUrl)
                .Request(Config.resetPasswordPath, map, 0, TrustRequest.POST, 1, null);
        // Other test classes log this installer in with 123456, so they depend on this wait.
        Ui.until("the password put back", () -> status.get() == 1);
    }
}
