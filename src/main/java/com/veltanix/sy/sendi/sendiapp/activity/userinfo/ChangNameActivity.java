/*
 * Lets the user change their nickname. The save button sends a PUT with the account phone number
 * and the entered name under request id 25. successCallBeack handles that id. When the status is
 * accepted, it stores the trimmed nickname globally, returns it to the caller with result code 6
 * and closes the screen.
 */
package com.veltanix.sy.sendi.sendiapp.activity.userinfo;

import android.content.Intent;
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
import com.veltanix.sy.sendi.sendiapp.ConfigRefs;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultChangeUserInfo;

import java.util.Map;
import java.util.WeakHashMap;

public class ChangNameActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.base_layout_bg)
    RelativeLayout baseLayoutBg;
    @BindView(R.id.chang_name_ed)
    EditText changNameEd;
    @BindView(R.id.chang_name_save_btn)
    Button changNameSaveBtn;

    /**
     * Name read on the latest save click, set whether or not a request follows.
     */
    private String name;

    @Override
    public void baseClickResult(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.chang_name_save_btn:
                //获取名字
                name = baseCheckIsNull(changNameEd, "昵称不能为空!");
                // A request goes out only for a non-null, non-empty value. Otherwise nothing is
                // sent and the screen stays open.
                if (name != null && !name.equals("")) {
                    Map<String, Object> map = new WeakHashMap<>();
                    map.put("cellPhone", Config.account);
                    map.put("nickName", name);
                    requestCallBeack(ConfigRefs.customerBasicPath, map, 25, trustRequest.PUT, Config.token);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chang_name;
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        backBtn.setVisibility(View.VISIBLE);
        baseLayoutBg.setBackgroundColor(Color.BLACK);
        title.setText("更改名字");

        //得到当前账号名字
        changNameEd.setHint(Config.nickName);

        baseSetOnClick(backBtn);
        baseSetOnClick(changNameSaveBtn);
    }

    @Override
    public void successCallBeack(Object body, int requestId) {
        String result = (String) body;
        if (requestId == 25) {
            ResultChangeUserInfo resultChangeUserInfo = TrustAnalysis.resultTrustBean(result, ResultChangeUserInfo.class);
            if (getResultStatus(resultChangeUserInfo.getStatus(), result, changNameEd)) {
                //成功之后一出昵称名两端的空格, 设置全局
                Config.nickName = resultChangeUserInfo.getContent().getNickName().trim();
                showToast("修改昵称成功!");
                Intent intent = new Intent();
                intent.putExtra("name", Config.nickName);
                // The caller reads the new name from the "name" extra under result code 6.
                setResult(6, intent);
                finish();
            }
        }
    }
}
