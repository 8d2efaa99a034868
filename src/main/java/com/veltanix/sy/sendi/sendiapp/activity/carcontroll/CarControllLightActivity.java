/*
 * Shows and switches the car's low beam, position lights and interior lights. Position and
 * interior taps only flip local flags and images. Both the low-beam tap and the submit button call
 * sendLightRequest, which sends each light whose local flag differs from its last accepted one and
 * records those button ids in buttons. When reply 37 is accepted, successCallBeack flips the low
 * beam if it was sent and copies the sent lights' local flags into the accepted ones; a low beam
 * turned on switches back to off on screen after one minute. refreshLowBeamStatus reads the low
 * beam's starting state from config, both at start and on each car-status refresh.
 */
package com.veltanix.sy.sendi.sendiapp.activity.carcontroll;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.demo.basis.trust.TrustTools;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public class CarControllLightActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.car_light_low_beam_lights_btn)
    ImageButton carLightLowBeamLightsBtn;
    @BindView(R.id.car_light_location_lights_btn)
    ImageButton carLightLocationLightsBtn;
    @BindView(R.id.car_light_interior_lights_btn)
    ImageButton carLightInteriorLightsBtn;
    @BindView(R.id.car_light_submit_btn)
    Button carLightSubmitBtn;
    @BindView(R.id.car_controll_light_swipe_refresh_layout)
    SwipeRefreshLayout carControllLightSwipeRefreshLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.car_light_car_type_img)
    ImageView carLightCarTypeImg;

    /**
     * What the screen shows for each light; the position and interior flags change on tap, before
     * any request.
     */
    private boolean carLightLowBeamLightStatus = false;
    private boolean carLightLocationLightStatus = false;
    private boolean carLightInteriorLightStatus = false;
    /**
     * Last states an accepted reply confirmed; getLightMode compares against these to decide what
     * to send.
     */
    private boolean resultCarLightLowBeamLightStatus = false;
    private boolean resultCarLightLocationLightStatus = false;
    private boolean resultCarLightInteriorLightStatus = false;
    /**
     * Ids of the buttons carried by the latest request, rebuilt on each send and read when its
     * reply arrives.
     */
    private List<Integer> buttons;
    /**
     * Handle for the pending one-minute low-beam reset, disposed in onDestroy.
     */
    private Disposable lowBeamReset;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_controll_light;
    }

    @Override
    protected void initDate() {
        refreshLowBeamStatus();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        backBtn.setVisibility(View.VISIBLE);
        title.setText("");
        baseSetOnClick(backBtn);
        baseSetOnClick(carLightLowBeamLightsBtn);
        baseSetOnClick(carLightLocationLightsBtn);
        baseSetOnClick(carLightInteriorLightsBtn);
        baseSetOnClick(carLightSubmitBtn);
        baseSwipeRefreshLayout(carControllLightSwipeRefreshLayout);
    }

    @Override
    public void baseClickResult(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.car_light_low_beam_lights_btn:
                // Asks for off (2) when the low beam shows on and for on (1) otherwise; the flag
                // itself changes only once the reply is accepted. Pending position and interior
                // changes travel with this request too.
                sendLightRequest(carLightLowBeamLightStatus ? 2 : 1);
                break;
            case R.id.car_light_submit_btn:
                sendLightRequest(0);
                break;
            case R.id.car_light_location_lights_btn:
                // toggleLight flips the flag and image at once; nothing is sent until submit or a
                // low-beam tap.
                carLightLocationLightStatus = toggleLight(carLightLocationLightStatus, carLightLocationLightsBtn, R.mipmap.position_lamp_on, R.mipmap.position_lamp_off);
                break;
            case R.id.car_light_interior_lights_btn:
                carLightInteriorLightStatus = toggleLight(carLightInteriorLightStatus, carLightInteriorLightsBtn, R.mipmap.car_light_on, R.mipmap.car_light_off);
                break;
        }
    }


    /**
     * Sends the low beam's mode (0 leaves it as it is) with the changed position and interior
     * lights; buttons collects what the request changes, for its reply.
     */
    private void sendLightRequest(int headlightMode) {

        buttons = new ArrayList<>();
        // Must run before the getLightMode calls below, which append to the same list.
        if (headlightMode != 0) buttons.add(R.id.car_light_low_beam_lights_btn);
        Map<String, Object> map = new WeakHashMap<>();
        map.put("cellPhone", Config.account);
        map.put("headlightMode", headlightMode);
        // getLightMode returns 0, 1 or 2, and adds the button id only when the state changed.
        map.put("placeLampMode", getLightMode(resultCarLightLocationLightStatus, carLightLocationLightStatus, carLightLocationLightsBtn));
        map.put("indoorLightMode", getLightMode(resultCarLightInteriorLightStatus, carLightInteriorLightStatus, carLightInteriorLightsBtn));
        map.put("time", TrustTools.getSystemTimeData());

        requestCallBeack(Config.lightControlPath, map, 37, trustRequest.POST, Config.token);
    }

    /**
     * 0:无变化 1：开 2：关
     *
     * @param resultStatus      设置返回状态 true-> 开， false-》关
     * @param status            true 开， false 关
     * @param lightBtn
     * @return 灯光模式
     */
    private int getLightMode(boolean resultStatus, boolean status, ImageButton lightBtn) {
        int mode = 0;
        // Example: position shown on (status true) but last accepted off (resultStatus false)
        // gives mode 1 and adds the position button id; equal flags give 0 and add nothing.
        if (resultStatus == status) {

        } else {
            buttons.add(lightBtn.getId());
            if (!status) { //关
                mode = 2;
            } else {       //开
                mode = 1;
            }
        }
        return mode;
    }

    /**
     * 一分钟后将近光灯状态复位为关闭
     */
    private void scheduleLowBeamReset() {
        Observable.fromArray(100).subscribeOn(Schedulers.io());
        // Emits once after 60000 ms; observeOn the main thread lets the consumer change the button
        // image.
        lowBeamReset = Observable.timer(60000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new ObservableTransformer<Long, Long>() {
                    @Override
                    public ObservableSource<Long> apply(Observable<Long> upstream) {
                        return upstream.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) {
                TrustLog.log("");
                // Runs once the timer fires; only the flag and image change, and no request is
                // sent.
                carLightLowBeamLightStatus = false;
                carLightLowBeamLightsBtn.setBackgroundResource(R.mipmap.car_state_dipped_headlight_off);
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a reset that is still pending, so its consumer does not touch views after the
        // activity is gone.
        if (lowBeamReset != null) lowBeamReset.dispose();
    }

    @Override
    protected void TAG_URL_SEACH_CAR_STATUS() {
        super.TAG_URL_SEACH_CAR_STATUS();

        // After the base handling, the low beam is re-read from config so the screen follows the
        // refreshed car status.
        refreshLowBeamStatus();
    }


    private boolean toggleLight(boolean isOn, ImageButton img, int on, int off) {
        // Returns the new state so callers can assign it to their flag in one step.
        if (isOn) {
            img.setBackgroundResource(off);
            isOn = false;
        } else {
            img.setBackgroundResource(on);
            isOn = true;
        }
        return isOn;
    }

    /**
     * 检测前大灯是否已经关闭 0 关闭  1开启
     */
    private void refreshLowBeamStatus() {
        // Any lock state other than 0 counts as on.
        carLightLowBeamLightStatus = config.getLockState() == 0 ? false : true;
        carLightLowBeamLightsBtn.setBackgroundResource(carLightLowBeamLightStatus ? R.mipmap.car_state_dipped_headlight_on2 : R.mipmap.car_state_dipped_headlight_off);
    }

    @Override
    public void successCallBeack(Object data, int requestCode) {
        // The base class sees every reply first; only code 37 is handled here.
        super.successCallBeack(data, requestCode);
        String dataString = (String) data;
        switch (requestCode) {
            case 37:
                ResultBean resultBean = TrustAnalysis.resultTrustBean(dataString, ResultBean.class);
                // State changes below happen only when getResultStatus accepts the reply; on
                // failure the accepted flags stay as they were, so the next request sends the same
                // changes again.
                if (getResultStatus(resultBean.getStatus(), dataString, carLightLocationLightsBtn)) {
                    showSnackbar(carLightLocationLightsBtn, resultBean.getInfo());
                    // The low beam switches only when the request carried it.
                    if (buttons.contains(R.id.car_light_low_beam_lights_btn)) {
                        int image;
                        if (carLightLowBeamLightStatus) {    //开->关
                            carLightLowBeamLightStatus = false;
                            image = R.mipmap.car_state_dipped_headlight_off;
                        } else {    //关->开
                            carLightLowBeamLightStatus = true;
                            image = R.mipmap.car_state_dipped_headlight_on2;
                            // Turning on starts the one-minute reset; turning off schedules
                            // nothing.
                            scheduleLowBeamReset();
                        }
                        carLightLowBeamLightsBtn.setBackgroundResource(image);
                    }

                    if (buttons != null && buttons.size() != 0) {
                        // Copying each sent light's local flag into its accepted flag makes the
                        // next getLightMode treat it as unchanged. Example: after an accepted
                        // position-on request, resultCarLightLocationLightStatus becomes true and
                        // the next submit sends mode 0 for it.
                        for (int i : buttons) {
                            switch (i) {
                                case R.id.car_light_location_lights_btn:
                                    resultCarLightLocationLightStatus = carLightLocationLightStatus;
                                    break;
                                case R.id.car_light_low_beam_lights_btn:
                                    resultCarLightLowBeamLightStatus = carLightLowBeamLightStatus;
                                    break;
                                case R.id.car_light_interior_lights_btn:
                                    resultCarLightInteriorLightStatus = carLightInteriorLightStatus;
                                    break;
                            }
                        }
                    }
                }
                break;
        }
    }
}
