package com.veltanix.sy.sendi.sendiapp.activity.loginregist;

import android.content.Intent;

import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.StandIns;
import com.veltanix.sy.sendi.sendiapp.Ui;
import com.veltanix.sy.sendi.sendiapp.activity.controll.ControllActivity;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Logs in on a new login screen and returns the screen it opens. */
    public static Intent logIn(String phone, String password) throws InterruptedException {
        final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Ui.type(login, R.id.login_user, phone);
        Ui.type(login, R.id.login_pwd, password);
        login.findViewById(R.id.login_submit_btn).performClick();
        // The login screen finishes only once the login has gone through.
        Ui.until("login to finish", login::isFinishing);
        // The intent of the screen it started; Ui.started gives null when none was started.
        return Ui.started(login);
    }

    @Test
    public void ownerReachesTheMainScreenWithAccountAndToken() throws Exception {
        Intent next = logIn("13800000001", "123456");

        assertEquals(ControllActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", Config.account);
        assertEquals("123456", Config.password);
        // the login's token is what the customer request sent as its Token header
        assertNotNull(Config.token);
        assertEquals(Config.token, StandIns.backEnd.tokenFor(Config.customerPathPrefix + "13800000001"));
        assertEquals("13800000001", BaseActivity.config.getUserInfo().getContent().getCellPhone());
        // The customer id is the user's topic id, which later names the customer's push topic.
        assertEquals(BaseActivity.config.getUserInfo().getContent().getTopicId(), BaseActivity.config.getCustomerId());
    }

    @Test
    public void refusedLoginStaysWithTheReason() throws Exception {
        final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Ui.type(login, R.id.login_user, "13800000001");
        // Only the phone number is typed, so the password is empty.
        login.findViewById(R.id.login_submit_btn).performClick();
        Ui.until("empty password refused", () -> "密码不能为空!".equals(ShadowToast.getTextOfLatestToast()));
        // An empty password is refused before any request is sent.
        assertNull("no request, no wait dialog", ShadowDialog.getLatestDialog());

        Ui.type(login, R.id.login_pwd, "654321");
        Thread.sleep(200); // baseSetOnClick's throttle drops a click in the same instant as the last
        login.findViewById(R.id.login_submit_btn).performClick();
        Ui.until("the server's reason", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the screen open and starts nothing.
        assertFalse(login.isFinishing());
        assertNull(Ui.started(login));
    }
}
