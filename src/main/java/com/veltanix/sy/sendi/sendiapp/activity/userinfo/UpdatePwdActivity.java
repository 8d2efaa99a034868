/*
 * Changes the account password. The submit handler checks the three inputs in order and compares
 * the old password with the one kept in Config. Only then does it POST the old and new passwords
 * under request id 50. successCallBeack handles that id. When the status is accepted, it stores
 * the new password in Config, shows the server's message and closes the screen.
 */
package com.veltanix.sy.sendi.sendiapp.activity.userinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultBean;

import java.util.Map;
import java.util.WeakHashMap;

public class UpdatePwdActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.base_layout_bg)
    RelativeLayout baseLayoutBg;
    @BindView(R.id.update_pwd_pwd_ed)
    EditText updatePwdPwdEd;
    @BindView(R.id.update_pwd_new_pwd_ed)
    EditText updatePwdNewPwdEd;
    @BindView(R.id.update_pwd_re_pwd_ed)
    EditText updatePwdRePwdEd;
    @BindView(R.id.update_pwd_submit_btn)
    Button updatePwdSubmitBtn;

    /**
     * Values read on the latest submit click. successCallBeack writes newPwd to Config, so newPwd
     * must still hold the sent value when the response arrives.
     */
    private String oldPwd;
    private String newPwd;
    private String reNewPwd;

    @Override
    public void baseClickResult(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.update_pwd_submit_btn:
                // Checks run in this order: old password present, old password matches the stored
                // one, new password present, repeat present, new equals repeat. The first failure
                // stops the chain.
                oldPwd = baseCheckIsNull(updatePwdPwdEd, "密码不能为空!");
                if (oldPwd != null) {
                    // The old password is compared on the device with Config.password, so a
                    // mismatch shows the wrong-old-password toast without any request.
                    if (Config.password.equals(oldPwd)) {
                        newPwd = baseCheckIsNull(updatePwdNewPwdEd, "密码不能为空!");
                        if (newPwd != null) {
                            reNewPwd = baseCheckIsNull(updatePwdRePwdEd, "密码不能为空!");
                            if (reNewPwd != null) {
                                // The comparison is exact and case-sensitive: "Abc" and "abc"
                                // count as different and show the mismatch toast.
                                if (newPwd.equals(reNewPwd)) {
                                    Map<String, Object> map = new WeakHashMap<>(4);
                                    map.put("cellPhone", Config.account);
                                    map.put("oldPassword", oldPwd);
                                    map.put("password", newPwd);
                                    requestCallBeack(Config.resetPasswordPath, map, 50, trustRequest.POST, Config.token);
                                } else {
                                    showToast("两次密码不一致!");
                                }
                            }
                        }
                    } else {
                        showToast("旧密码有误!");
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setText("修改密码");
        backBtn.setVisibility(View.VISIBLE);
        baseLayoutBg.setBackgroundColor(Color.BLACK);
        baseSetOnClick(backBtn);
        baseSetOnClick(updatePwdSubmitBtn);
    }

    @Override
    public void successCallBeack(Object body, int requestId) {
        String result = (String) body;
        switch (requestId) {
            case 50:
                ResultBean resultBean = TrustAnalysis.resultTrustBean(result, ResultBean.class);
                if (getResultStatus(resultBean.getStatus(), result, updatePwdSubmitBtn)) {
                    // The stored password changes only after the status is accepted. A failed
                    // request keeps the old value for the next local check.
                    Config.password = newPwd;
                    showToast(resultBean.getInfo());
                    finish();
                }
                break;
        }
    }
}
