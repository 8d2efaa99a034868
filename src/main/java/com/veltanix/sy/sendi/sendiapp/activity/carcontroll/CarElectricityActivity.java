/*
 * Shows a battery level and starts or stops charging. initDate picks a random level from 0 to 99,
 * shows it as text and sets the logo to a battery image chosen from it. The charge button sends
 * mode 1 to start or mode 2 to stop under tag 38. openElectricityStatus, along with the button and
 * status texts, flips only after a successful reply.
 */
package com.veltanix.sy.sendi.sendiapp.activity.carcontroll;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veltanix.demo.basis.trust.TrustTools;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultBean;

import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * 充电界面
 */
public class CarElectricityActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.car_electricity_info_tv)
    TextView carElectricityInfoTv;
    @BindView(R.id.car_electricity_mileage_tv)
    TextView carElectricityMileageTv;
    @BindView(R.id.car_electricity_logo_img)
    ImageView carElectricityLogoImg;
    @BindView(R.id.car_electricity_speed_tv)
    TextView carElectricitySpeedTv;
    @BindView(R.id.car_electricity_voltage_tv)
    TextView carElectricityVoltageTv;
    @BindView(R.id.car_electricity_current_tv)
    TextView carElectricityCurrentTv;
    @BindView(R.id.car_electricity_submint_btn)
    Button carElectricitySubmintBtn;
    @BindView(R.id.car_controll_electricity_swipe_refresh_layout)
    SwipeRefreshLayout carControllElectricitySwipeRefreshLayout;
    /**
     * Random level from initDate, 0 to 99; nextInt(100) never returns 100.
     */
    private int mElectricityNum;
    private AnimationDrawable frameAnim;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_electricity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        backBtn.setVisibility(View.VISIBLE);
        title.setText("充电");
        baseSetOnClick(backBtn);
        baseSetOnClick(carElectricitySubmintBtn);
        // The animation resource is set before getDrawable so the cast reads that drawable; the
        // cast throws ClassCastException if the resource is not an animation list.
        carElectricityLogoImg.setImageResource(R.drawable.animation_list);
        frameAnim = (AnimationDrawable) carElectricityLogoImg.getDrawable();
        baseSwipeRefreshLayout(carControllElectricitySwipeRefreshLayout);
    }

    @Override
    protected void initDate() {
        //随机产生电量
        mElectricityNum = new Random().nextInt(100);
        carElectricityMileageTv.setText(mElectricityNum + "");
        // Replaces the logo with the image showElectricity picks from the level and the ten
        // entries of imgs.
        carElectricityLogoImg.setImageResource(showElectricity(mElectricityNum, imgs));
    }

    @Override
    public void baseClickResult(View view) {
        switch (view.getId()) {
            case R.id.car_electricity_submint_btn:
                //开始或停止充电
                int mode;
                // Mode comes from the last confirmed state: 2 stops charging when it is on, 1
                // starts it when it is off. For example, on a fresh screen the flag is false, so
                // the first tap sends 1.
                if (openElectricityStatus) {
                    mode = 2;
                } else {
                    mode = 1;
                }
                Map<String, Object> map = new WeakHashMap<>(4);
                map.put("cellPhone", Config.account);
                map.put("mode", mode);
                map.put("time", TrustTools.getSystemTimeData());
                // Tag 38 sends the reply to the charge case below; the flag is not changed here.
                requestCallBeack(Config.chargeControlPath, map, 38,
                        trustRequest.POST, Config.token);
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Ten battery images ordered from 10 up to 100.
     */
    private int[] imgs = {R.drawable.battery10, R.drawable.battery20,
            R.drawable.battery30, R.drawable.battery40, R.drawable.battery50, R.drawable.battery60,
            R.drawable.battery70, R.drawable.battery80, R.drawable.battery90, R.drawable.battery100};

    /**
     * Casts the reply to String; tag 33 only shows its message, while tag 38 also flips the
     * charging state.
     */
    @Override
    public void successCallBeack(Object JsonData, int tag) {
        String data = (String) JsonData;
        switch (tag) {
            case 33:
                ResultBean resultBean = TrustAnalysis.resultTrustBean(data, ResultBean.class);
                if (getResultStatus(resultBean.getStatus(), data, carElectricitySubmintBtn)) {
                    showSnackbar(carElectricitySubmintBtn, resultBean.getInfo());
                }
                break;
            //充电控制
            case 38:
                ResultBean chargeResult = TrustAnalysis.resultTrustBean(data, ResultBean.class);
                if (getResultStatus(chargeResult.getStatus(), data, carElectricitySubmintBtn)) {
                    showSnackbar(carElectricitySubmintBtn, chargeResult.getInfo());
                    toggleCharging();
                }
                break;
        }
    }

    /**
     * True while charging, as far as successful replies tell; it starts false, so the first press
     * means start.
     */
    private boolean openElectricityStatus = false;

    /**
     * Flips the flag and both texts together, so after each flip the button offers the opposite of
     * the shown state.
     */
    private void toggleCharging() {
        if (openElectricityStatus) {
            openElectricityStatus = false;
            carElectricitySubmintBtn.setText("开始充电");
            carElectricityInfoTv.setText("未充电");
        } else {
            openElectricityStatus = true;
            carElectricitySubmintBtn.setText("停止充电");
            carElectricityInfoTv.setText("充电中");
        }
    }
}
