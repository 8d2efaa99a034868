package com.veltanix.sy.sendi.sendiapp.activity.loginregist;

import android.content.Intent;
import android.widget.Button;

import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.StandIns;
import com.veltanix.sy.sendi.sendiapp.Ui;
import com.veltanix.sy.sendi.sendiapp.activity.controll.ControllActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Fills the first registration page, reached through the login screen's register link, and
     * taps next. The check that follows is not awaited here, so each caller waits for its own
     * outcome.
     */
    private static RegisterActivity firstStep(String phone, String idCard) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.login_register).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, Ui.started(login)).setup().get();
        Ui.type(register, R.id.register_phone_ed, phone);
        Ui.type(register, R.id.register_name_ed, "王五");
        Ui.type(register, R.id.register_id_card_ed, idCard);
        Ui.type(register, R.id.register_car_vin_ed, "LSDEV1A02K0000002");
        Ui.type(register, R.id.register_car_authorization_ed, "135790");
        register.findViewById(R.id.register_next_btn).performClick();
        return register;
    }

    @Test
    public void newOwnerRegistersAndLogsIn() throws Exception {
        final String phone = "13700000003";
        final RegisterActivity register = firstStep(phone, "11010519491231002X");
        // A one-slot array lets the lambda keep the intent it finds, since a lambda can only
        // capture effectively final locals.
        final Intent[] toNext = new Intent[1];
        // The first page only starts the next page once the check passes. The intent it starts is
        // reused below to build that page and to return its result.
        Ui.until("the check to pass", () -> (toNext[0] = Ui.started(register)) != null);
        final RegisterNextActivity next = Robolectric.buildActivity(RegisterNextActivity.class, toNext[0]).setup().get();

        final Button codeButton = (Button) next.findViewById(R.id.register_verification_code_btn);
        codeButton.performClick();
        Ui.until("the SMS code", () -> !codeButton.isEnabled());
        Ui.type(next, R.id.register_pwd_ed, "abc123");
        Ui.type(next, R.id.register_verification_code_ed, "12a4");
        next.findViewById(R.id.register_submit_btn).performClick();
        assertEquals("验证码格式错误!", ShadowToast.getTextOfLatestToast());
        // Waits out the submit button's click throttle so the second tap is not dropped.
        Thread.sleep(100);
        Ui.type(next, R.id.register_verification_code_ed, StandIns.backEnd.smsCode(phone));
        next.findViewById(R.id.register_submit_btn).performClick();
        Ui.until("registration", next::isFinishing);
        assertEquals(50, shadowOf(next).getResultCode());

        // Handing result 50 back to the first page must finish it as well, leaving login as the
        // next screen.
        shadowOf(register).receiveResult(toNext[0], 50, null);
        assertTrue(register.isFinishing());
        assertEquals(ControllActivity.class.getName(),
                LoginActivityTest.logIn(phone, "abc123").getComponent().getClassName());
    }

    @Test
    public void badIdCardIsStoppedBeforeAnyRequest() throws Exception {
        // This ID number differs from the accepted one only in its last character.
        RegisterActivity register = firstStep("13700000004", "110105194912310021");
        Ui.until("the refusal", () -> "身份证号格式错误!".equals(ShadowToast.getTextOfLatestToast()));
        // No dialog and no started screen shows that the refusal happened before any request went
        // out.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Ui.started(register));
    }
}
