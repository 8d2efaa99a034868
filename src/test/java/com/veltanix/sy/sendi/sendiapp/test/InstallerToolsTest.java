package com.veltanix.sy.sendi.sendiapp.test;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.StandIns;
import com.veltanix.sy.sendi.sendiapp.Ui;
import com.veltanix.sy.sendi.sendiapp.activity.controll.ControllActivity;
import com.veltanix.sy.sendi.sendiapp.activity.loginregist.LoginActivityTest;
import com.veltanix.sy.sendi.sendiapp.test.auto.AutoTestActivity;
import com.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.veltanix.sy.sendi.sendiapp.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The installer tools: TestActivity, TestTboxActivity and AutoTestActivity against the
 * back-end stand-in, as the installer 13900000002 logged in through LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallerToolsTest {

    private static final String INSTALLER = "13900000002";

    /**
     * Only the latest toast is compared, so a toast replaced before the check is missed.
     */
    private static void awaitToast(final String text) throws Exception {
        Ui.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted to the main thread before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the confirm dialog the last click opened with 是. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the installer in on the login screen and returns the screen it opens. */
    private static Intent logInInstaller() throws Exception {
        // Cleared so that the token checked afterwards can only come from this login.
        Config.token = null;
        return LoginActivityTest.logIn(INSTALLER, "123456");
    }

    private static TestActivity testScreen() throws Exception {
        return Robolectric.buildActivity(TestActivity.class, logInInstaller()).setup().get();
    }

    /** Puts the car in the installer's account with the replacement panel. */
    private static void replace(TestActivity screen, String vin) throws Exception {
        type(screen, R.id.test_car_vin_ed, vin);
        click(screen, R.id.test_submit_btn);
        awaitToast("更换成功");
    }

    /** Scans through the CaptureActivity stand-in: types the text there and hands its result back. */
    private static void scan(Activity screen, int button, String text) {
        click(screen, button);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The scan buttons start CaptureActivity for a result.
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        // The capture form is expected to hold an EditText first and the button that returns its
        // text second.
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(text);
        form.getChildAt(1).performClick();
        assertTrue(capture.isFinishing());
        // Hands the capture result back, as the system would on finishing.
        shadowOf(screen).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    // ---------------------------------------------------------------- TestActivity

    @Test
    public void installerLoginOpensTheTestScreenWithThePanelsOfItsType() throws Exception {
        Intent opened = logInInstaller();
        assertEquals(TestActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("userType", -1));
        // the installer calls are identified by the login's token
        assertEquals(Config.token, StandIns.backEnd.tokenFor(Config.customerPathPrefix + INSTALLER));
        TestActivity all = Robolectric.buildActivity(TestActivity.class, opened).setup().get();
        assertTrue(all.findViewById(R.id.test_bind_layout).isShown());
        assertTrue(all.findViewById(R.id.test_layout).isShown());
        assertTrue(all.findViewById(R.id.test_unbind_layout).isShown());
        // userType 1 shows only the bind panel.
        TestActivity bindOnly = Robolectric.buildActivity(TestActivity.class,
                new Intent(opened).putExtra("userType", 1)).setup().get();
        assertTrue(bindOnly.findViewById(R.id.test_bind_layout).isShown());
        assertFalse(bindOnly.findViewById(R.id.test_layout).isShown());
        assertFalse(bindOnly.findViewById(R.id.test_unbind_layout).isShown());
    }

    @Test
    public void scannedVinAndTboxAreBound() throws Exception {
        TestActivity screen = testScreen();
        scan(screen, R.id.test_bind_car_vin_rq_btn, "LSDEV1A04K0000003");
        scan(screen, R.id.test_bind_tbox_imsi_qr_btn, "460011234500003");
        assertEquals("LSDEV1A04K0000003", ((TextView) screen.findViewById(R.id.test_bind_car_vin_ed)).getText().toString());
        assertEquals("460011234500003", ((TextView) screen.findViewById(R.id.test_bind_tbox_imsi_ed)).getText().toString());
        click(screen, R.id.test_bind_submint_btn);
        awaitToast("绑定成功");
        // the car now has that T-box: the replacement, which needs one, takes it
        replace(screen, "LSDEV1A04K0000003");
    }

    @Test
    public void replacementTakesTheCarAndCheckVehicleOpensTheMainScreen() throws Exception {
        TestActivity screen = testScreen();
        // Cleared first so the wait below cannot pass on a prefix left by an earlier test.
        Config.urlPrefixes[1] = "";
        replace(screen, "LSDEV1A02K0000002");
        // the customer info (49) that follows points the car's requests at the new VIN
        Ui.until("the new VIN", () -> "/app/LSDEV1A02K0000002".equals(Config.urlPrefixes[1]));
        click(screen, R.id.test_btn);
        // The check-vehicle button finishes this screen and opens ControllActivity.
        Ui.until("the main screen", screen::isFinishing);
        assertEquals(ControllActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void testSuccessIsReportedOnConfirm() throws Exception {
        TestActivity screen = testScreen();
        replace(screen, "LSDEV1A02K0000002");
        click(screen, R.id.test_success_btn);
        confirm();
        // Confirming the success also unbinds the car from the account.
        awaitToast("测试成功已提交,车辆已与当前账号解绑");
    }

    @Test
    public void unboundCarDoesNotOpenTheMainScreen() throws Exception {
        TestActivity screen = testScreen();
        replace(screen, "LSDEV1A02K0000002");
        type(screen, R.id.test_unbind_car_vin_ed, "LSDEV1A02K0000002");
        click(screen, R.id.test_unbund_btn);
        awaitToast("解绑成功");
        click(screen, R.id.test_btn);
        awaitToast("请绑定车辆");
        assertFalse(screen.isFinishing());
        // Drains every started intent. String.valueOf covers an intent without a component.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started.getComponent()).contains(ControllActivity.class.getName()));
        }
    }

    @Test
    public void badVinStopsBeforeAnyRequest() throws Exception {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class,
                new Intent().putExtra("userType", 1)).setup().get();
        // a token of its own shows whether the bind reached the server
        Config.token = "bad-vin-probe";
        type(screen, R.id.test_bind_tbox_imsi_ed, "460011234500009");
        // The two VINs differ only in the ninth character, the check digit. This one must be
        // refused, and the next one accepted.
        type(screen, R.id.test_bind_car_vin_ed, "LSDEV1A01K0000009");
        click(screen, R.id.test_bind_submint_btn);
        awaitToast("vin格式错误！");
        // Gives a request time to reach the back end had it been sent. The probe token must then
        // still be missing for the bind path.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("bad-vin-probe", StandIns.backEnd.tokenFor(Config.testVehicleBindPath));
        type(screen, R.id.test_bind_car_vin_ed, "LSDEV1A05K0000009");
        click(screen, R.id.test_bind_submint_btn);
        Ui.until("the bind request", () -> "bad-vin-probe".equals(StandIns.backEnd.tokenFor(Config.testVehicleBindPath)));
        // a T-BOX number with a letter is refused too
        type(screen, R.id.test_car_num, "LSDEV1A05K0000009");
        type(screen, R.id.test_tbox_num, "46001123450000A");
        click(screen, R.id.test_bind);
        awaitToast("TBOX号格式错误!");
    }

    // ---------------------------------------------------------------- TestTboxActivity

    private static TestTboxActivity tboxScreen(String deviceId) throws Exception {
        // Logs in only for the token. TestTboxActivity is opened without the login's intent.
        logInInstaller();
        TestTboxActivity screen = Robolectric.setupActivity(TestTboxActivity.class);
        type(screen, R.id.test_tbox_bind_user_phone_ed, INSTALLER);
        type(screen, R.id.test_tbox_bind_tbox_imsi_ed, deviceId);
        click(screen, R.id.test_tbox_bind_submint_btn);
        awaitToast("绑定成功!");
        return screen;
    }

    @Test
    public void tboxBoundToPhoneAndCarOpensTheMainScreen() throws Exception {
        TestTboxActivity screen = tboxScreen("460011234500011");
        // the bound T-box is carried into the car and unbind panels
        assertEquals("460011234500011", ((TextView) screen.findViewById(R.id.test_tbox_tbox_imsi_ed)).getText().toString());
        assertEquals("460011234500011", ((TextView) screen.findViewById(R.id.test_tbox_unbind_tbox_imsi_ed)).getText().toString());
        type(screen, R.id.test_tbox_car_vin_ed, "LSDEV1A03K0000011");
        // tboxScreen already showed the same toast, so it is cleared to let the wait see this
        // bind's toast.
        ShadowToast.reset();
        click(screen, R.id.test_tbox_submit_btn);
        awaitToast("绑定成功!");
        click(screen, R.id.test_tbox_test_btn);
        Ui.until("the main screen", screen::isFinishing);
        assertEquals(ControllActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tboxTestResultClearsTheBindInputs() throws Exception {
        TestTboxActivity screen = tboxScreen("460011234500012");
        click(screen, R.id.test_tbox_test_success_btn);
        confirm();
        awaitToast("T-BOX测试成功");
        // A reported success empties the T-box fields of the bind and car panels.
        assertEquals("", ((TextView) screen.findViewById(R.id.test_tbox_bind_tbox_imsi_ed)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.test_tbox_tbox_imsi_ed)).getText().toString());
    }

    @Test
    public void tboxUnbindDeletesIt() throws Exception {
        TestTboxActivity screen = tboxScreen("460011234500013");
        click(screen, R.id.test_tbox_unbund_btn);
        confirm();
        awaitToast("解绑成功,T-BOX已移除");
        // gone from the server: binding it to a car is refused
        type(screen, R.id.test_tbox_car_vin_ed, "LSDEV1A03K0000011");
        click(screen, R.id.test_tbox_submit_btn);
        awaitToast("T-BOX未登记,请先绑定手机号");
    }

    // ---------------------------------------------------------------- AutoTestActivity

    private static AutoTestActivity autoTest(TestActivity screen) throws Exception {
        // The auto button starts AutoTestActivity, and that same intent builds it here.
        click(screen, R.id.test_auto_btn);
        AutoTestActivity auto = Robolectric.buildActivity(AutoTestActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        final TextView status = (TextView) auto.findViewById(R.id.auto_test_status_tv);
        // Both end states, finished and aborted, show a status beginning with 测试, so this waits
        // for the run to end either way.
        Ui.until("the auto test", () -> status.getText().toString().startsWith("测试"));
        return auto;
    }

    /** The row of the step: its result mark, waiting text and error text. */
    private static View row(AutoTestActivity auto, int step, int id) {
        RecyclerView list = (RecyclerView) auto.findViewById(R.id.auto_test_recycler_view);
        // This holder is null for a row not laid out, which is why the seven-row test asks for a
        // tall screen.
        return list.findViewHolderForAdapterPosition(step).itemView.findViewById(id);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1000dp") // a screen tall enough to show the seven rows
    public void autoTestRunsTheSevenStepsAndMarksEach() throws Exception {
        TestActivity screen = testScreen();
        replace(screen, "LSDEV1A02K0000002");
        AutoTestActivity auto = autoTest(screen);
        assertEquals("测试完成，点击重新测试！", ((TextView) auto.findViewById(R.id.auto_test_status_tv)).getText().toString());
        assertEquals(7, ((RecyclerView) auto.findViewById(R.id.auto_test_recycler_view)).getAdapter().getItemCount());
        for (int step = 0; step < 7; step++) {
            assertTrue("step " + step, row(auto, step, R.id.item_test_status_img).isShown());
            assertFalse("step " + step, row(auto, step, R.id.item_error_info_tv).isShown());
        }
    }

    @Test
    public void theAutoTestStartsOnceAndMarksStepsBeforeItsListIsDrawn() throws Exception {
        logInInstaller();
        // Resumed but not made visible, so the list is not drawn while the run starts.
        ActivityController<AutoTestActivity> opened = Robolectric.buildActivity(AutoTestActivity.class).create().start().resume();
        final AutoTestActivity auto = opened.get();
        // a tap on the status before the run has begun starts no second run
        auto.findViewById(R.id.auto_test_status_tv).performClick();
        assertEquals("正在测试中", ShadowToast.getTextOfLatestToast());
        // the run begins, and marks its first step, while the list is not drawn yet
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        opened.visible();
        final TextView status = (TextView) auto.findViewById(R.id.auto_test_status_tv);
        Ui.until("the auto test", () -> status.getText().toString().startsWith("测试"));
        // The first step's waiting text is hidden even though the step was marked before the list
        // was drawn.
        assertFalse(row(auto, 0, R.id.item_wait_test_tv).isShown());
    }

    @Test
    public void aFailedStepStopsTheRunWithoutAdvancing() throws Exception {
        TestActivity screen = testScreen();
        replace(screen, "LSDEV1A02K0000002");
        // Unbinding the car first makes step 0 fail, because the account has no car.
        type(screen, R.id.test_unbind_car_vin_ed, "LSDEV1A02K0000002");
        click(screen, R.id.test_unbund_btn);
        awaitToast("解绑成功");
        AutoTestActivity auto = autoTest(screen);
        assertEquals("测试异常，已经终止！ 点击重试。", ((TextView) auto.findViewById(R.id.auto_test_status_tv)).getText().toString());
        TextView error = (TextView) row(auto, 0, R.id.item_error_info_tv);
        assertTrue(error.isShown());
        assertEquals("当前账号未绑定车辆", error.getText().toString());
        // Step 1 still shows its waiting text: the run stopped at step 0.
        assertTrue(row(auto, 1, R.id.item_wait_test_tv).isShown());
    }
}
