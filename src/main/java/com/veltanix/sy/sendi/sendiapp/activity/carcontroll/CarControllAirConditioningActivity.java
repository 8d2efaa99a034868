/*
 * Lets the user pick heating or cooling and a temperature for the car's air conditioner, then
 * posts an open or close request. Clicks on back, submit, cool and hot go through baseSetOnClick
 * to baseClickResult. Plus and minus use a local listener that only edits temperatureNum. Submit
 * passes controllStatus to sendAirRequest, which picks the open or close path and sends request
 * code 39. successCallBeack then marks the unit on or resets the buttons, and sets controllStatus
 * to 3 so the next submit on a running unit closes it.
 */
package com.veltanix.sy.sendi.sendiapp.activity.carcontroll;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.veltanix.demo.basis.trust.TrustTools;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultBean;

import java.util.Map;
import java.util.WeakHashMap;

public class CarControllAirConditioningActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.air_temperature_tv)
    TextView airTemperatureTv;
    @BindView(R.id.air_remove_btn)
    ImageButton airRemoveBtn;
    @BindView(R.id.air_temperature_num_tv)
    TextView airTemperatureNumTv;
    @BindView(R.id.air_add_btn)
    ImageButton airAddBtn;
    @BindView(R.id.air_submit_btn)
    Button airSubmitBtn;
    @BindView(R.id.air_controll_cool_btn)
    TextView airControllCoolBtn;
    @BindView(R.id.air_controll_hot_btn)
    TextView airControllHotBtn;
    @BindView(R.id.air_swipe_refresh_layout)
    SwipeRefreshLayout airSwipeRefreshLayout;


    /**
     * Starting temperature shown in both text views; each plus or minus tap changes it by one, and
     * no bound is applied here.
     */
    private int temperatureNum = 22;
    /**
     * Selection flags for the two mode buttons; toggleSelection keeps at most one of them true.
     */
    private boolean airCool = false;
    private boolean airHot = false;
    /**
     * Set only after an accepted open reply and cleared by resetButtons; it decides whether submit
     * first needs a mode selected.
     */
    private boolean contorllAirStatus = false;  //是否开启空调


    /**
     * Only ever holds 0, 1 or 3, and starts at 0 even with no button selected, which is why submit
     * checks airHot or airCool before an open.
     */
    private int controllStatus = 0;  //0热 1冷 3关
    @Override
    protected int getLayoutId() {

        return R.layout.activity_car_controll_air_conditioning;
    }

    @Override
    protected void initDate() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        backBtn.setVisibility(View.VISIBLE);
        title.setText("");
        baseSetOnClick(backBtn);
        baseSetOnClick(airSubmitBtn);
        baseSetOnClick(airControllCoolBtn);
        baseSetOnClick(airControllHotBtn);
        // airTemperatureTv is filled once here; later taps update only airTemperatureNumTv.
        airTemperatureTv.setText(temperatureNum + "");
        airTemperatureNumTv.setText(temperatureNum + "");
        airAddBtn.setOnClickListener(onClickListener);
        airRemoveBtn.setOnClickListener(onClickListener);
        baseSwipeRefreshLayout(airSwipeRefreshLayout);
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Example: from 22, two taps on add and one on remove leave 23 in airTemperatureNumTv;
            // the value is sent only on the next submit.
            switch (v.getId()) {
                case R.id.air_remove_btn:
                    temperatureNum--;
                    break;
                case R.id.air_add_btn:
                    temperatureNum++;
                    break;
            }
            airTemperatureNumTv.setText(temperatureNum + "");
        }
    };

    @Override
    public void baseClickResult(View view) {

        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.air_submit_btn:
                // When the unit is off a mode must be chosen first; when it is on, submit sends
                // controllStatus as it stands, which after an accepted open is 3 and so closes it,
                // unless a mode button was tapped since.
                if (!contorllAirStatus) {   //打开
                    if (airHot || airCool) {
                        sendAirRequest(controllStatus);
                    } else {
                        showToast("至少选择一个!");
                    }
                } else { //关闭
                    sendAirRequest(controllStatus);
                }
                break;
            case R.id.air_controll_cool_btn:
                // toggleSelection returns the unchanged flag when the other mode is already on, so
                // the button keeps its look.
                airCool = toggleSelection(airHot, airCool, airControllCoolBtn);
                if(airCool){
                    controllStatus = 1;
                }else{
                    controllStatus = 3;
                }
                break;
            case R.id.air_controll_hot_btn:
                airHot = toggleSelection(airCool, airHot, airControllHotBtn);
                if(airHot){
                    controllStatus = 0;
                }else {
                    controllStatus = 3;
                }
                break;
        }

    }


    /**
     * Modes 0 and 1 go to the open path with mode and temperature; any other value goes to the
     * close path with only phone and time.
     */
    private void sendAirRequest(int mode) {

        Map<String, Object> map = new WeakHashMap<>();
        String path = null;
        switch (mode) {
            case 1:
            case 0:
                path = Config.openAirConditionPath;
                map.put("mode", mode);
                map.put("temperature", temperatureNum);
                break;
            default:
                path = Config.closeAirConditionPath;
                break;
        }
        map.put("cellPhone", Config.account);
        map.put("time", TrustTools.getSystemTimeData());
        // Request code 39 is what successCallBeack matches to update the screen state.
        requestCallBeack(path, map, 39, trustRequest.POST, Config.token);
    }


    @Override
    public void successCallBeack(Object data, int requestCode) {
        String dataString = (String) data;
        switch (requestCode) {
            case 33:
                ResultBean resultBeanSearch = TrustAnalysis.resultTrustBean(dataString, ResultBean.class);
                // The snackbar and the state changes below run only when getResultStatus accepts
                // the reply status.
                if (getResultStatus(resultBeanSearch.getStatus(), dataString, airControllCoolBtn)) {
                    showSnackbar(airControllCoolBtn, resultBeanSearch.getInfo());
                }
                break;
            case 39:
                ResultBean resultBean = TrustAnalysis.resultTrustBean(dataString, ResultBean.class);
                if (getResultStatus(resultBean.getStatus(), dataString, airControllCoolBtn)) {
                    //设置返控
                    showSnackbar(airControllCoolBtn, resultBean.getInfo());
                    // controllStatus still holds the mode that was sent, so 0 or 1 means an open
                    // was accepted and anything else a close.
                    switch (controllStatus){
                        case 0:
                        case 1:
                            airSubmitBtn.setText("");
                            contorllAirStatus = true;
                            break;
                        default:
                            resetButtons();
                            break;
                    }
                    // Reset after every accepted reply so a later submit while running sends the
                    // close request.
                    controllStatus  = 3;
                }
                break;
        }

    }

    /**
     * 重置布局
     */
    private void resetButtons() {
        // Returns the screen to its off state: unit marked off, and both mode buttons unselected
        // with the off background.
        contorllAirStatus = false;
        airSubmitBtn.setText("");
        airCool = closeView(airControllCoolBtn, R.drawable.air_btn_off_bg);
        airHot = closeView(airControllHotBtn,R.drawable.air_btn_off_bg);
    }

    /**
     * 按钮选择逻辑
     * @param otherSelected    判断
     * @param status    原本状态
     * @param airBtn    需要选中与取消的按钮
     * @return 选中状态
     */
    private boolean toggleSelection(boolean otherSelected, boolean status, TextView airBtn) {
        // Example: with both off, tapping cool returns true and sets the on background; tapping
        // cool again returns false with the off background; tapping hot while cool is on shows a
        // toast and returns hot's old false.
        boolean selected = status;
        if (!otherSelected) {
            if (status) {
                airBtn.setBackgroundResource(R.drawable.air_btn_off_bg);
                selected = false;
            } else {
                airBtn.setBackgroundResource(R.drawable.air_btn_on_bg);
                selected = true;
            }
        } else {
            showToast("不能同时选择热冷");
        }
        return selected;
    }

    public boolean closeView(TextView textView, int background) {
        // Always returns false so callers can clear the matching selection flag in the same
        // assignment.
        textView.setBackgroundResource(background);
        return false;
    }
}
