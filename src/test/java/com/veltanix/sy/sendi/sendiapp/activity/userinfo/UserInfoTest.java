package com.veltanix.sy.sendi.sendiapp.activity.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.StandIns;
import com.veltanix.sy.sendi.sendiapp.Ui;
import com.veltanix.sy.sendi.sendiapp.activity.userinfo.feedback.FeedBackListsActivtiy;
import com.veltanix.sy.sendi.sendiapp.activity.userinfo.replacephone.ReplacePhoneActivity;
import com.veltanix.sy.sendi.sendiapp.activity.wxpay.PayActivity;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultFeedBackListBean;
import com.veltanix.sy.sendi.sendiapp.tool.request.TrustRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import javax.imageio.ImageIO;

import static com.veltanix.sy.sendi.sendiapp.ScreenSteps.pull;
import static com.veltanix.sy.sendi.sendiapp.ScreenSteps.row;
import static com.veltanix.sy.sendi.sendiapp.ScreenSteps.send;
import static com.veltanix.sy.sendi.sendiapp.ScreenSteps.text;
import static com.veltanix.sy.sendi.sendiapp.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** User info, change name and password, replace phone, top-up and feedback list. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    private static final String OWNER = "13800000001";

    @Before
    public void owner() {
        // The screens take the account and password from Config, so both are reset before every
        // test.
        Config.account = OWNER;
        Config.password = "123456";
    }

    /** A click after the last one's throttle window has passed. */
    private static void click(Activity screen, int id) throws Exception {
        Thread.sleep(100);
        screen.findViewById(id).performClick();
    }

    @Test
    public void userInfoShowsTheProfileAndUploadsAHeadPortraitFromTheAlbum() throws Exception {
        // Cleared so the final assertNotNull can only pass if this upload set it.
        Config.headPortrait = null;
        final UserInfoctivity screen = Robolectric.buildActivity(UserInfoctivity.class).setup().get();
        pull((SwipeRefreshLayout) screen.findViewById(R.id.user_info_swipe_refresh_layout));
        Ui.until("the profile", () -> text(screen.getWindow().getDecorView(), R.id.userinfo_name_tv).equals("张三"));
        // Only the first and last four characters of the ID number are shown.
        assertEquals("3101************0019", text(screen.getWindow().getDecorView(), R.id.userinfo_code_id_tv));
        assertEquals(OWNER, text(screen.getWindow().getDecorView(), R.id.userinfo_phone_tv));

        click(screen, R.id.userinfo_logo_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_img_type_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real PNG, so the screen has a picture it can decode from the picked URI.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The content resolver serves these bytes for the URI the album result carries.
        shadowOf(screen.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picture));
        final Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.img_submit).performClick();
        Ui.until("the head portrait saved", () -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful upload closes the preview dialog.
        assertFalse(preview.isShowing());
        assertNotNull(Config.headPortrait);
    }

    @Test
    public void aNewNameComesBackWithResultSix() throws Exception {
        UserInfoctivity screen = Robolectric.buildActivity(UserInfoctivity.class).setup().get();
        click(screen, R.id.userinfo_nic_name_tv);
        ShadowActivity.IntentForResult forName = shadowOf(screen).getNextStartedActivityForResult();
        final ChangNameActivity change = Robolectric.buildActivity(ChangNameActivity.class, forName.intent).setup().get();
        // The suffix makes the new name differ from the one saved last time.
        String name = "小张" + System.nanoTime() % 1000;
        // The padding spaces must be trimmed: the screen is expected to show the bare name.
        type(change, R.id.chang_name_ed, " " + name + " ");
        click(change, R.id.chang_name_save_btn);
        Ui.until("the name saved", change::isFinishing);
        // Result 6 is what the user info screen reads as a changed name.
        assertEquals(6, shadowOf(change).getResultCode());
        shadowOf(screen).receiveResult(forName.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals(name, text(screen.getWindow().getDecorView(), R.id.userinfo_nic_name_tv));
    }

    private static UpdatePwdActivity changePassword(String old, String fresh, String again) throws Exception {
        UpdatePwdActivity screen = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        type(screen, R.id.update_pwd_pwd_ed, old);
        type(screen, R.id.update_pwd_new_pwd_ed, fresh);
        type(screen, R.id.update_pwd_re_pwd_ed, again);
        click(screen, R.id.update_pwd_submit_btn);
        return screen;
    }

    @Test
    public void thePasswordChangesTwiceInOneSession() throws Exception {
        try {
            final UpdatePwdActivity first = changePassword("123456", "654321", "654321");
            Ui.until("the first change", first::isFinishing);
            assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
            final UpdatePwdActivity back = changePassword("654321", "123456", "123456");
            Ui.until("the change back", back::isFinishing);
        } finally {
            // Puts the password back to 123456 if the change back did not run, because the other
            // tests log in with it.
            send(Config.resetPasswordPath, TrustRequest.POST, "cellPhone", OWNER, "oldPassword", "654321", "password", "123456");
        }
    }

    @Test
    public void emptyOrMismatchedPasswordFieldsStopTheChange() throws Exception {
        // Each case is the old, new and repeated password, followed by the toast expected. The
        // toast is read right after the click, so every case must be refused without waiting on a
        // reply.
        Object[][] cases = {{"", "654321", "654321", "密码不能为空!"}, {"111111", "654321", "654321", "旧密码有误!"},
                {"123456", "", "654321", "密码不能为空!"}, {"123456", "654321", "", "密码不能为空!"},
                {"123456", "654321", "654322", "两次密码不一致!"}};
        for (Object[] c : cases) {
            changePassword((String) c[0], (String) c[1], (String) c[2]);
            // Only the latest toast is checked, so each case has to show one.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void replacingThePhoneChecksTheIdCardAndClosesEveryScreen() throws Exception {
        // Logs in directly and takes the token out of the JSON reply. The phone replacement sends
        // it.
        String login = send(Config.loginPath, TrustRequest.POST, "cellPhone", OWNER, "password", "123456");
        Config.token = login.replaceAll(".*\"token\":\"([^\"]*)\".*", "$1");
        // A screen left open, which the replacement has to finish as well.
        UserInfoctivity tracked = Robolectric.buildActivity(UserInfoctivity.class).setup().get();
        final ReplacePhoneActivity screen = Robolectric.buildActivity(ReplacePhoneActivity.class).setup().get();
        click(screen, R.id.replace_phone_verification_code_btn);
        Ui.until("the SMS code", () -> "获取验证码成功!".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.replace_phone_name_ed, "张三");
        // The owner's ID number ends in 0019, so this one must be refused.
        type(screen, R.id.replace_phone_id_card_ed, "310101199003070018");
        type(screen, R.id.replace_phone_car_vin_ed, "LSDEV1A00K0000001");
        type(screen, R.id.replace_phone_verification_code_ed, "12a4");
        click(screen, R.id.replace_phone_submit_btn);
        // Read without waiting, so the code format is checked before any request.
        assertEquals("验证码格式错误!", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.replace_phone_verification_code_ed, StandIns.backEnd.smsCode(OWNER));
        click(screen, R.id.replace_phone_submit_btn);
        assertEquals("身份证号输入有误!", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.replace_phone_id_card_ed, "310101199003070019");
        click(screen, R.id.replace_phone_submit_btn);
        Ui.until("the replace confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted before the screens are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tracked.isFinishing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void topUpLogsTheChosenPackageAndPaymentType() throws Exception {
        // TrustLog only writes the line checked below while debug is on. The field is static, so
        // the finally block turns it off again.
        TrustLog.debugEnabled = true;
        try {
            PayActivity screen = Robolectric.buildActivity(PayActivity.class).setup().get();
            // Row 1 is the package the pay dialog prices at 10 yuan.
            row((RecyclerView) screen.findViewById(R.id.pay_recycler), 1).performClick();
            click(screen, R.id.pay_submit_btn);
            Dialog pay = ShadowDialog.getLatestDialog();
            assertEquals("￥10元", text(pay.getWindow().getDecorView(), R.id.dialog_pay_money_tv));
            pay.findViewById(R.id.radio_button_zfb_btn).performClick();
            pay.findViewById(R.id.dialog_pay_submit_btn).performClick();
            // The logged line carries the chosen payment type and package.
            assertTrue(ShadowLog.getLogsForTag("TrustLog").stream().anyMatch(l -> l.msg.equals("type1支付:50m|10元")));
        } finally {
            TrustLog.debugEnabled = false;
        }
    }

    @Test
    public void theFeedbackListShowsTheOwnersFeedbacks() throws Exception {
        String content = "车窗异响 " + System.nanoTime();
        // Posts a feedback first, so the newest row of the list is known.
        send(Config.workOrderFeedBackPath, TrustRequest.POST, "cellPhone", OWNER, "content", content, "type", 1);
        final FeedBackListsActivtiy screen = Robolectric.buildActivity(FeedBackListsActivtiy.class).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.feed_back_list_recyclerview);
        Ui.until("the feedback list", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(content, text(row(list, 0), R.id.item_feed_back_list_problem_tv));
        // The status a feedback gets when it is first posted.
        assertEquals("待处理", text(row(list, 0), R.id.item_feed_back_list_status_tv));
        // the reply, content and all, can be passed on serialized
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(TrustAnalysis.resultTrustBean(
                send(Config.feedBacksPath, TrustRequest.GET, "cellPhone", OWNER), ResultFeedBackListBean.class));
    }
}
