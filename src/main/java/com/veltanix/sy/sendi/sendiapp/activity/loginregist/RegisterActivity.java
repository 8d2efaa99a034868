package com.veltanix.sy.sendi.sendiapp.activity.loginregist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.IdCardValidator;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.VinUtils;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultBean;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * First registration step. Collects phone, name, ID card, VIN and authorization code, checks the
 * ID card and VIN locally and the whole set with the server (customerRegisterCheckPath), then
 * hands them to RegisterNextActivity; when that reports the registration done (result 50), this
 * screen closes back to the login.
 */
public class RegisterActivity extends BaseActivity {

    EditText registerPhoneEd;
    EditText registerNameEd;
    EditText registerIdCardEd;
    EditText registerCarVinEd;
    EditText registerCarAuthorizationEd;
    Button registerNextBtn;
    ImageButton backBtn;

    /**
     * Request code of the check, and the code RegisterNextActivity is started for.
     */
    private final int REGISTER_CHECK = 4;
    /**
     * Must match the code checked in onActivityResult.
     */
    private final int REGISTER_NEXT = 5;

    /**
     * The values that passed the checks, passed on to the next step.
     */
    private String phone, name, idCard, vin;
    /**
     * Fields, not locals, because successCallBeack passes them on after the reply; edits made
     * meanwhile are not sent.
     */
    private int authorizationCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        registerPhoneEd = (EditText) findViewById(R.id.register_phone_ed);
        registerNameEd = (EditText) findViewById(R.id.register_name_ed);
        registerIdCardEd = (EditText) findViewById(R.id.register_id_card_ed);
        registerCarVinEd = (EditText) findViewById(R.id.register_car_vin_ed);
        registerCarAuthorizationEd = (EditText) findViewById(R.id.register_car_authorization_ed);
        registerNextBtn = (Button) findViewById(R.id.register_next_btn);
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        backBtn.setVisibility(View.VISIBLE);
        baseSetOnClick(registerNextBtn);
        baseSetOnClick(backBtn);
    }

    @Override
    protected void initDate() {
    }

    @Override
    public void baseClickResult(View v) {
        switch (v.getId()) {
            case R.id.register_next_btn:
                // Checked in screen order, so the toast names the first empty field.
                phone = baseCheckIsNull(registerPhoneEd, "手机号不能为空!");
                if (phone == null) return;
                name = baseCheckIsNull(registerNameEd, "姓名不能为空!");
                if (name == null) return;
                idCard = baseCheckIsNull(registerIdCardEd, "身份证号不能为空!");
                if (idCard == null) return;
                vin = baseCheckIsNull(registerCarVinEd, "车辆vin码不能为空!");
                if (vin == null) return;
                String code = baseCheckIsNull(registerCarAuthorizationEd, "授权码不能为空!");
                if (code == null) return;
                // Format checks run before any request, so a malformed ID card or VIN never
                // reaches the server.
                if (!IdCardValidator.isValid(idCard)) {
                    showToast("身份证号格式错误!");
                    return;
                }
                if (!VinUtils.INSTANCE.isVin(vin)) {
                    showToast("vin格式错误！");
                    return;
                }
                // RegisterNextActivity reads the authorization code as an int.
                try {
                    // Leading zeros are lost ("007" becomes 7), and values past 2147483647 fail as
                    // a format error.
                    authorizationCode = Integer.parseInt(code);
                } catch (NumberFormatException e) {
                    showToast("授权码格式错误!");
                    return;
                }
                // The parsed int is sent, not the typed text.
                Map<String, Object> map = new WeakHashMap<>(8);
                map.put("cellPhone", phone);
                map.put("name", name);
                map.put("idCard", idCard);
                map.put("vin", vin);
                map.put("authorizationCode", authorizationCode);
                // No token before login.
                requestCallBeack(Config.customerRegisterCheckPath, map, REGISTER_CHECK, trustRequest.POST, null);
                break;
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void successCallBeack(Object successData, int requestCode) {
        super.successCallBeack(successData, requestCode);
        String resultJson = (String) successData;
        if (requestCode == REGISTER_CHECK) {
            ResultBean resultBean = TrustAnalysis.resultTrustBean(resultJson, ResultBean.class);
            // A refused check shows the server's message and stays on this screen.
            if (getResultStatus(resultBean.getStatus(), resultJson)) {
                Intent intent = new Intent(context, RegisterNextActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("name", name);
                intent.putExtra("idCard", idCard);
                intent.putExtra("vin", vin);
                // Keys must match what RegisterNextActivity reads; the code goes as an int.
                intent.putExtra("authorizationCode", authorizationCode);
                startActivityForResult(intent, REGISTER_NEXT);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as back, leaves this screen open for corrections.
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterNextActivity returns 50 once the registration went through.
        if (requestCode == REGISTER_NEXT && resultCode == 50) {
            finish();
        }
    }
}
