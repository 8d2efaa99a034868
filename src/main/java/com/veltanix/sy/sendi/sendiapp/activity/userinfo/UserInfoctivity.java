/*
 * Shows the signed-in user's profile from cached data and lets the user open screens for nickname,
 * phone, password, feedback and payment, replace the avatar with a photo or album image, and pull
 * to reload the profile. initView wires the click and refresh listeners, and initDate renders the
 * cached profile. Network calls go out through requestCallBeack with a numeric back type, and each
 * reply comes back into successCallBeack, which switches on that type. State shared across steps
 * includes the static Config fields headPortrait, account and token, imgPath between taking a
 * photo and its result, and mImgDialog between an avatar upload and its reply.
 */
package com.veltanix.sy.sendi.sendiapp.activity.userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.demo.basis.trust.TrustTools;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.ConfigRefs;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.activity.userinfo.feedback.FeedBackListsActivtiy;
import com.veltanix.sy.sendi.sendiapp.activity.userinfo.replacephone.ReplacePhoneActivity;
import com.veltanix.sy.sendi.sendiapp.activity.wxpay.PayActivity;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.PercentLinearLayout;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultSeachUserinfoBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultUserInfoBean;
import com.veltanix.sy.sendi.sendiapp.tool.dialog.TrustDialog;

import java.io.FileNotFoundException;
import java.util.Map;
import java.util.WeakHashMap;

public class UserInfoctivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.userinfo_nic_name_tv)
    TextView userinfoNicNameTv;
    @BindView(R.id.userinfo_logo_img)
    ImageView userinfoLogoImg;
    @BindView(R.id.userinfo_name_tv)
    TextView userinfoNameTv;
    @BindView(R.id.userinfo_code_id_tv)
    TextView userinfoCodeIdTv;
    @BindView(R.id.userinfo_phone_tv)
    TextView userinfoPhoneTv;
    @BindView(R.id.userinfo_phone_layout)
    PercentLinearLayout userinfoPhoneLayout;
    @BindView(R.id.userinfo_reset_pwd_layout)
    PercentLinearLayout userinfoResetPwdLayout;
    @BindView(R.id.userinfo_return_layout)
    PercentLinearLayout userinfoReturnLayout;
    @BindView(R.id.user_info_swipe_refresh_layout)
    SwipeRefreshLayout userInfoSwipeRefreshLayout;
    @BindView(R.id.userinfo_pay_layout)
    PercentLinearLayout userinfoPayLayout;

    /**
     * The first three are request codes told apart in onActivityResult; RESULT_CODE is the result
     * code the nickname screen must return for its name to be applied.
     */
    private final int REQUEST_CODE_TAKE_PICTURES = 0, REQUEST_CODE_ALBUM = 1, REQUEST_CODE = 5, RESULT_CODE = 6;
    /**
     * Path filled by openCamera in takePictures and read back in onActivityResult to load the
     * captured photo.
     */
    private String imgPath;
    /**
     * Upload dialog kept from the avatar submit so successCallBeack can dismiss it when a reply
     * arrives.
     */
    Dialog mImgDialog;


    /**
     * Renders the cached profile from config onto the views; if nothing is cached, the views keep
     * their layout values.
     */
    private void showUserInfo() {
        ResultSeachUserinfoBean resultSeachUserinfoBean = config.getUserInfo();
        if (resultSeachUserinfoBean != null) {
            String portrait = resultSeachUserinfoBean.getContent().getHeadPortrait();
            // A null portrait leaves Config.headPortrait and the current image untouched.
            if (portrait != null) {
                Config.headPortrait = portrait;
                showGlideImg(TrustTools.convertStringToByte(Config.headPortrait), userinfoLogoImg);
            }

            userinfoNameTv.setText(resultSeachUserinfoBean.getContent().getName());
            StringBuilder stringBuilder = new StringBuilder(resultSeachUserinfoBean.getContent().getIdCard());
            // Characters 4 to 13 are replaced with twelve asterisks and the end index is clamped
            // to the length. For example, an 18-character ID keeps its first 4 and last 4
            // characters and becomes 20 characters long. The ID must have at least 4 characters,
            // or replace throws.
            stringBuilder.replace(4, 14, "************");
            userinfoCodeIdTv.setText(stringBuilder.toString());

            userinfoPhoneTv.setText(resultSeachUserinfoBean.getContent().getCellPhone());

            // An empty or null nickname leaves the text view's existing text in place.
            if (resultSeachUserinfoBean.getContent().getNickName() != null &&
                    !resultSeachUserinfoBean.getContent().getNickName().equals(""))
                userinfoNicNameTv.setText(resultSeachUserinfoBean.getContent().getNickName());
        }
    }

    public void takePictures(int position) {
        // The returned path is stored because the camera result in onActivityResult carries no
        // path of its own.
        imgPath = trustTools.openCamera(this, REQUEST_CODE_TAKE_PICTURES);
    }

    public void album(int position) {
        trustTools.openAlbum(this, REQUEST_CODE_ALBUM);
    }

    /**
     * Receives the choice from the avatar source dialog opened in baseClickResult and starts the
     * camera or the album.
     */
    private TrustDialog.ChooseImgTypeListener chooseGetImgTypeListener = new TrustDialog.ChooseImgTypeListener() {//请选择得到图片方式的dialog

        /**
         * 按下"拍照"或"选择相册"后执行
         *
         * @param chooseType 0:"拍照";其他:"相册选择"
         * @param position   选择的条目位置
         */
        @Override
        public void onChooseImgType(int chooseType, int position) {
            if (chooseType == 0) {//拍照
                takePictures(position);
            } else {//相册选择
                album(position);
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_infoctivity;
    }

    @Override
    protected void initDate() {
        showUserInfo();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        backBtn.setVisibility(View.VISIBLE);
        title.setText("个人信息");
        // Clicks on each registered view are delivered to baseClickResult, which switches on the
        // view id.
        baseSetOnClick(backBtn);
        baseSetOnClick(userinfoNicNameTv);
        baseSetOnClick(userinfoPhoneLayout);
        baseSetOnClick(userinfoResetPwdLayout);
        baseSetOnClick(userinfoReturnLayout);
        baseSetOnClick(userinfoLogoImg);
        baseSetOnClick(userinfoPayLayout);

        userInfoSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, so it does not wait for the request to finish.
                userInfoSwipeRefreshLayout.setRefreshing(false);
                Map<String, Object> map = new WeakHashMap<>(2);
                map.put("phone", Config.account);
                // Back type 49 makes successCallBeack parse the reply as a profile, cache it and
                // re-render the screen.
                requestCallBeack(Config.customerPathPrefix, map, 49,
                        trustRequest.GET_NO_PARAMETER_Name, Config.token);
            }
        });

        // The screen adds itself to the shared activities list; onDestroy takes its entry out
        // again.
        activities.add(this);
    }

    @Override
    public void baseClickResult(View view) {
        // One Intent is shared by the three branches that only need setClass.
        Intent it = new Intent();
        switch (view.getId()) {
            case R.id.userinfo_nic_name_tv:

                // Started for a result with REQUEST_CODE so that the edited name returns through
                // onActivityResult.
                startActivityForResult(new Intent(context, ChangNameActivity.class), REQUEST_CODE);

                break;
            case R.id.userinfo_logo_img:
                // The chosen source is reported to chooseGetImgTypeListener, which calls
                // takePictures or album.
                trustDialog.showChooseGetImgType(context, 1, false)
                        .setOnChooseGetImgTypeListener(chooseGetImgTypeListener);
                break;
            case R.id.userinfo_phone_layout:

                startActivity(new Intent(context, ReplacePhoneActivity.class));

                break;
            case R.id.userinfo_reset_pwd_layout:
                it.setClass(context, UpdatePwdActivity.class);
                startActivity(it);
                break;
            case R.id.userinfo_return_layout:
                it.setClass(context, FeedBackListsActivtiy.class);
                startActivity(it);
                break;
            case R.id.userinfo_pay_layout:
                it.setClass(context, PayActivity.class);
                startActivity(it);
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }


    /**
     * Shows the bitmap in a preview dialog and sends the encoded image only when the user submits
     * a non-null value; a null bitmap shows nothing.
     */
    private void uploadHeadPortrait(Bitmap bitmap) {//上传图片
        if (bitmap != null) {
            trustDialog.showImgDIalog(activity, bitmap).setOnImgListener(new TrustDialog.ImgListener() {//展示并上传图片dialog
                @Override
                public void onImgSubmit(String img, Dialog mImagDialog) {//上传图片
                    if (img != null) {
                        UserInfoctivity.this.mImgDialog = mImagDialog;
                        Map<String, Object> map = new WeakHashMap<>();
                        map.put("cellPhone", Config.account);
                        map.put("headPortrait", img);
                        // 23 is the back type whose reply updates Config.headPortrait and the avatar in
                        // successCallBeack.
                        requestCallBeack(ConfigRefs.customerBasicPath, map, 23,
                                trustRequest.PUT, Config.token);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//下一个activity返回执行
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURES:
                if (resultCode == RESULT_OK) {
                    try {
                        // If the image URI cannot be opened, the stack trace is printed and the
                        // code still goes on to compress from imgPath.
                        trustTools.setInputStream(getContentResolver().openInputStream(trustTools.imageUri));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap bit = trustTools.bitmapCompressionRotate(imgPath);
                    uploadHeadPortrait(bit);
                } else {
                    TrustLog.logError("REQUEST_CODE_TAKE_PICTURES errror");
                }
                break;

            case REQUEST_CODE_ALBUM:
                if (resultCode == RESULT_OK) {
                    Bitmap photo = trustTools.getImages(data, this);
                    uploadHeadPortrait(photo);
                } else {
                    TrustLog.logError("REQUEST_CODE_ALBUM error");
                }
                break;
            case REQUEST_CODE:
                // The new nickname is shown only when the screen returned RESULT_CODE (6) with a
                // non-null "name" extra; other outcomes keep the current text.
                if (resultCode == RESULT_CODE) {
                    String name = data.getStringExtra("name");
                    if (name != null) {
                        userinfoNicNameTv.setText(name);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this screen's own entry is removed. Other entries in the list stay.
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i) == this) {
                activities.remove(i);
            }
        }
    }

    @Override
    public void successCallBeack(Object bean, int BackType) {
        // The upload dialog is dismissed on every reply, whatever its back type.
        trustDialog.dissDialog(mImgDialog);
        String strSuccess = (String) bean;
        switch (BackType) {
            case 23:
                ResultUserInfoBean resultChangeInfo = TrustAnalysis.resultTrustBean(strSuccess,
                        ResultUserInfoBean.class);
                // getResultStatus gates each branch; the cached avatar and the image change only
                // when it reports success.
                if (getResultStatus(resultChangeInfo.getStatus(), strSuccess, userinfoNicNameTv)) {//修改用户头像信息
                    showToast("修改头像成功");
                    Config.headPortrait = resultChangeInfo.getContent().getHeadPortrait();
                    showGlideImg(TrustTools.convertStringToByte(Config.headPortrait), userinfoLogoImg);
                }
                break;

            case 33:
                ResultBean resultBean = TrustAnalysis.resultTrustBean(strSuccess, ResultBean.class);
                if (getResultStatus(resultBean.getStatus(), strSuccess, userinfoNicNameTv)) {
                    showSnackbar(userinfoNicNameTv, resultBean.getInfo());
                }
                break;

            case 49:
                ResultSeachUserinfoBean resultUserinfoBean = TrustAnalysis.resultTrustBean(strSuccess,
                        ResultSeachUserinfoBean.class);
                if (getResultStatus(resultUserinfoBean.getStatus(), strSuccess, userinfoNicNameTv)) {
                    // The fresh profile replaces the cache first, because showUserInfo reads from
                    // config rather than from this reply.
                    config.setUserInfo(resultUserinfoBean);
                    showUserInfo();
                }
                break;
        }
    }
}
