/*
 * Runs the main car dashboard: it asks the server for car status and location, fills the battery,
 * mileage, status and address views from the replies, and swaps between a parked fragment and a
 * driving fragment. initView builds both fragments and shows the parked one, and initDate starts
 * the status query, phone positioning and the SenDi service, which is stopped only from the exit
 * dialog. Server replies arrive in successCallBeack and the TAG_ and ERROR_ hooks; tag 84 is the
 * location request this class sends itself. The shared config object carries battery, mileage and
 * motor status between the reply handlers, refreshCarInfo and switchCarStatus, and
 * FragmentSwitchHandler lets messages drive switchCarStatus as well.
 */
package com.veltanix.sy.sendi.sendiapp.activity.controll;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.demo.basis.trust.TrustTools;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.activity.carcontroll.CarControllAirConditioningActivity;
import com.veltanix.sy.sendi.sendiapp.activity.carcontroll.CarElectricityActivity;
import com.veltanix.sy.sendi.sendiapp.activity.carcontroll.FaultDetectionActivity;
import com.veltanix.sy.sendi.sendiapp.activity.carcontroll.RoadsideAssistanceActivity;
import com.veltanix.sy.sendi.sendiapp.activity.map.MapActivity;
import com.veltanix.sy.sendi.sendiapp.activity.setting.SettingsActivity;
import com.veltanix.sy.sendi.sendiapp.activity.userinfo.UserInfoctivity;
import com.veltanix.sy.sendi.sendiapp.base.BaseActivity;
import com.veltanix.sy.sendi.sendiapp.base.BaseFragment;
import com.veltanix.sy.sendi.sendiapp.base.BaseRecyclerAdapter;
import com.veltanix.sy.sendi.sendiapp.fragment.FragmentAccOff;
import com.veltanix.sy.sendi.sendiapp.fragment.FragmentAccOn;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultCarLocationBean;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.AddressConversion;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.GpsPositioning;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public class ControllActivity extends BaseActivity {

    @BindView(R.id.conroll_open_fence_btn)
    ImageView conrollOpenFenceBtn;
    @BindView(R.id.base_layout_bg)
    RelativeLayout baseLayoutBg;
    @BindView(R.id.controll_setting_btn)
    ImageButton controllSettingBtn;
    @BindView(R.id.controll_electricity_img)
    ImageView controllElectricityImg;
    @BindView(R.id.controll_estimated_mileage_tv)
    TextView controllEstimatedMileageTv;
    @BindView(R.id.controll_car_status_tv)
    TextView controllCarStatusTv;
    @BindView(R.id.controll_car_type_img)
    ImageView controllCarTypeImg;
    @BindView(R.id.controll_positioning_address_tv)
    TextView controllPositioningAddressTv;
    @BindView(R.id.controll_user_info_btn)
    ImageButton controllUserInfoBtn;
    @BindView(R.id.controll_swipe_refresh_layout)
    SwipeRefreshLayout controllSwipeRefreshLayout;
    @BindView(R.id.controll_electricity_tv)
    TextView controllElectricityTv;
    private AddressConversion conversionLocation;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back_btn)
    ImageButton backBtn;

    private FragmentAccOff fragmentAccOff;
    private FragmentAccOn fragmentAccOn;
    private FragmentAccOn.ConfigListener accOnListener;
    private FragmentTransaction fragmentTransaction;
    private int mElectricityNum;
    /**
     * Ten icon resources from elec10 to elec100 in rising order; refreshCarInfo passes the array
     * with the battery level to the inherited showElectricity, which returns the resource to
     * display.
     */
    private int[] imgs = {R.mipmap.elec10, R.mipmap.elec20, R.mipmap.elec30, R.mipmap.elec40, R.mipmap.elec50,
            R.mipmap.elec60, R.mipmap.elec70, R.mipmap.elec80, R.mipmap.elec90, R.mipmap.elec100};
    /**
     * Starts true and is set by onPause and onResume before their super calls; showFragment reads
     * it to choose between commit and commitAllowingStateLoss.
     */
    private boolean resumed = true;
    /**
     * Set when the car switches to driving and cleared when it parks; the auto-request timer
     * checks it when it fires, so parking within the 10 s delay stops the location query.
     */
    private boolean isAutoRequest = false;
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * The position chooses the screen: 0 air conditioning, 1 fault detection, 2 roadside
     * assistance.
     */
    private BaseRecyclerAdapter.OnItemClickListener itemOnClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object item) {
            Intent intent = new Intent();
            switch (position) {
                case 0:
                    intent.setClass(context, CarControllAirConditioningActivity.class);
                    break;
                case 1:
                    intent.setClass(context, FaultDetectionActivity.class);
                    break;
                case 2:
                    intent.setClass(context, RoadsideAssistanceActivity.class);
                    break;


            }
            startActivity(intent);
        }
    };


    /**
     * A successful phone fix changes nothing here; the address label is filled from the car's own
     * coordinates through conversionLocation.
     */
    private GpsPositioning.PositioningListener positioningListener = new GpsPositioning.PositioningListener() {
        @Override
        public void onLocationSuccess(AMapLocation aMapLocation) {

        }

        @Override
        public void onLocationFailure(AMapLocation aMapLocation) {
            // On failure the label asks the user to check that GPS is on, and the error code goes
            // to the log.
            controllPositioningAddressTv.setText("定位失败,请检查GPS是否打开!");
            TrustLog.log("aMapLocation.getErrorCode():" + aMapLocation.getErrorCode());
        }
    };


    @SuppressLint("HandlerLeak")
    class FragmentSwitchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switchCarStatus(msg.arg1);
        }


    }


    private ControllActivity.FragmentSwitchHandler handler = new FragmentSwitchHandler();

    private void refreshCarInfo() {

        // The level comes from config, so this shows whatever the last parsed reply stored; it
        // runs after case 52 parsing and from TAG_URL_SEACH_CAR_STATUS.
        mElectricityNum = config.getBatteryLevel();
        controllElectricityTv.setText(mElectricityNum + "");
        // The mileage that successCallBeack last set, the rounded trip value.
        controllEstimatedMileageTv.setText(config.getMileage());
        int imgSourcie = showElectricity(mElectricityNum, imgs);
        controllElectricityImg.setImageResource(imgSourcie);
    }

    /**
     * switchCarStatus compares each new status against this flag, so repeats of the same state
     * change nothing visible.
     */
    boolean driving = false;

    /**
     * Only a change between parked and driving updates the fragment, motor status, timer and status
     * label; when the state is unchanged, the label keeps its text. The driving flag and the
     * running fragment's config are refreshed on every call.
     */
    private void switchCarStatus(int motorStatus) {
        // Stays empty when the state does not change, which the check after the switch uses to
        // leave the label alone.
        String statusText = "";
        switch (motorStatus) {
            // 1、2 为行驶状态,其余视为驻车
            default:
                if (driving) {
                    statusText = "已驻车";
                    showFragment(fragmentAccOff);
                    driving = false;
                    config.setMotorStatus(0);
                    isAutoRequest = false;
                }
                break;
            case 1:
            case 2:
                // For example, motorStatus 2 while parked shows the driving fragment, stores motor
                // status 1 and arms the 10 s location timer; a following 1 finds driving already
                // true and only refreshes the config flags.
                if (!driving) {
                    showFragment(fragmentAccOn);
                    statusText = "车辆正在行驶";
                    driving = true;
                    config.setMotorStatus(1);
                    isAutoRequest = true;
                    scheduleAutoRequest();

                }
                break;
        }
        if (!statusText.isEmpty()) controllCarStatusTv.setText(statusText);
        config.setCarDriving(driving);
        // fragmentAccOn is built in initView, so switchCarStatus must not run before initView.
        fragmentAccOn.setConfig(config);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_controll;
    }

    @Override
    protected void initDate() {
        config.sendCustomerId();

        seachCarStatus();
        positioning.startLocation(context, positioningListener);
        config.startSenDiServer();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        // Storing the handler in the inherited mHandler field lets code outside this class reach
        // switchCarStatus through messages.
        mHandler = handler;
        title.setText("SENDI");
        baseSetOnClick(controllSettingBtn);
        baseSetOnClick(controllUserInfoBtn);
        baseSetOnClick(controllPositioningAddressTv);
        baseSetOnClick(conrollOpenFenceBtn);
        baseSetOnClick(controllElectricityImg);
        controllSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);


        conversionLocation = new AddressConversion();
        conversionLocation.setConversionListener(conversionLocationAddressListener);
        // Both fragments get toInternListener, so the intents they create are started from this
        // activity.
        fragmentAccOff = (FragmentAccOff) FragmentAccOff.newInstance(toInternListener);
        fragmentAccOn = (FragmentAccOn) FragmentAccOn.newInstance(toInternListener);
        // Kept so successCallBeack can push new config values to the driving fragment whether or
        // not it is shown.
        accOnListener = fragmentAccOn.configListener;
        fragmentList.add(fragmentAccOff);
        fragmentList.add(fragmentAccOn);

        // The parked fragment is shown first, which matches the initial value driving = false.
        showFragment(fragmentAccOff);
        activities.add(this);
    }

    private synchronized void showFragment(Fragment fragment) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added to controll_framelayout the first time it is shown and only shown
        // afterwards, so each instance enters the container once.
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.controll_framelayout, fragment);
        } else {
            fragmentTransaction.show(fragment);
        }
        // Hides the other added, visible fragment from fragmentList, so only the requested one of
        // the two stays visible.
        for (Fragment frag : fragmentList) {
            if (!frag.equals(fragment) && frag.isAdded() && !frag.isHidden()) {

                fragmentTransaction.hide(frag);
            }
        }
        // Nothing is committed while finishing. After onPause the state may already be saved,
        // where commit throws IllegalStateException, so commitAllowingStateLoss is used and the
        // change may be lost on restore.
        if (!isFinishing()) {
            if (resumed) {
                fragmentTransaction.commit();
            } else {
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void baseClickResult(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.controll_setting_btn:
                intent.setClass(context, SettingsActivity.class);
                break;
            case R.id.controll_user_info_btn:
                intent.setClass(context, UserInfoctivity.class);
                break;
            case R.id.controll_positioning_address_tv:
                intent.setClass(context, MapActivity.class);
                break;
            case R.id.controll_electricity_img:
                intent.setClass(context, CarElectricityActivity.class);
                break;
        }
        // Ids without a case, such as conrollOpenFenceBtn, which initView also registers, leave
        // the component null, so nothing starts here.
        if (intent.getComponent() != null) {
            startActivity(intent);
        }

    }


    private Disposable autoRequest;

    private void scheduleAutoRequest() {
        Observable.fromArray(100)
                .subscribeOn(Schedulers.io());
        // Observable.timer emits once after 10 000 ms, so each switch to driving triggers one
        // location query, and the consumer runs on the main thread; the subscription is kept so
        // onDestroy can dispose it.
        autoRequest = Observable.timer(10 * 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(new ObservableTransformer<Long, Long>() {
            @Override
            public ObservableSource<Long> apply(Observable<Long> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // Read when the timer fires, not when it was scheduled.
                        if (isAutoRequest) {
                            seachCarLocation();
                        }
                    }


                });
    }


    @Override
    protected void infoDialogOnclickYes(boolean status) {
        // true maps to mode 2 and false to mode 1; the request goes out as a POST with tag 32, for
        // which successCallBeack here has no case of its own.
        int mode;
        if (status) {
            mode = 2;
        } else {
            mode = 1;
        }

        Map<String, Object> params = new WeakHashMap<>();
        params.put("cellPhone", Config.account);
        params.put("mode", mode);
        params.put("time", TrustTools.getSystemTimeData());
        requestCallBeack(Config.lockOrUnlockPath, params, 32, trustRequest.POST, Config.token);
    }

    @Override
    protected void ERROR_TAG_URL_SEACH_CAR_STATUS(int code) {
        super.ERROR_TAG_URL_SEACH_CAR_STATUS(code);
        // Only error code 33 falls back to asking for the car location alone with tag 84, whose
        // reply case 84 parses; other codes get only the superclass handling.
        if (code == 33) {
            Map<String, Object> params = new WeakHashMap<>(2);
            params.put("cellPhone", Config.account);
            requestCallBeack(Config.vehicleLocationPath, params, 84, trustRequest.GET, Config.token);
        }
    }

    @Override
    protected void TAG_URL_SEACH_CAR_STATUS() {
        super.TAG_URL_SEACH_CAR_STATUS();
        refreshCarInfo();

        TrustLog.log("carLocation" + carLocation.toString());
        // A latitude of exactly 0 counts as no coordinate, and the location is then fetched from
        // the server with tag 84; otherwise carLocation goes to the geocoder as it stands.
        if (carLocation.latitude != 0) {
            conversionLocation.searchAddress(new LatLonPoint(carLocation.latitude,
                    carLocation.longitude), 2);
        } else {
            Map<String, Object> params = new WeakHashMap<>(2);
            params.put("cellPhone", Config.account);
            requestCallBeack(Config.vehicleLocationPath, params, 84, trustRequest.GET, Config.token);
        }


    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The spinner is stopped at once rather than when the reply arrives; the query itself
            // is the inherited seachCarStatus.
            controllSwipeRefreshLayout.setRefreshing(false);
            seachCarStatus();

        }
    };

    private AddressConversion.AddressConversionListener conversionLocationAddressListener = new AddressConversion.AddressConversionListener() {
        @Override
        public void onConversionResult(boolean status, String addressString, int type) {
            // On success the address is shown with a leading space; on failure a message asks the
            // user to make sure the car has a GPS signal.
            if (status) {
                controllPositioningAddressTv.setText(" " + addressString);
            } else {
                controllPositioningAddressTv.setText("车辆坐标异常,请确定车辆有GPS信号!");
            }

        }
    };

    /**
     * DecimalFormat("0") rounds to a whole number with half-even rounding: 12.4 gives "12", 12.5
     * gives "12", 13.5 gives "14" and 12.6 gives "13".
     */
    public String conversionType(double num) {

        DecimalFormat df = new DecimalFormat("0");
        return df.format(num);
    }

    @Override
    public void successCallBeack(Object o, int type) {
        super.successCallBeack(o, type);
        // Every reply body is cast to String, so a result of another type throws
        // ClassCastException before the type switch.
        String jsonString = (String) o;
        TrustLog.log("type:" + type);
        switch (type) {
            // Full car report: address, battery, temperature, speed, voltage, current and trip.
            // Afterwards the status view is redrawn from config.getMotorStatus().
            case 52:

                // On the success path this stays empty, so the label is set to empty text below
                // and the address itself comes only from conversionLocationAddressListener.
                String locationText = "";

                ResultCarLocationBean locationBean = TrustAnalysis.resultTrustBean(jsonString, ResultCarLocationBean.class);

                // When getResultStatus rejects the reply, only the label changes and config keeps
                // its old values.
                if (getResultStatus(locationBean.getStatus(), jsonString, getWindow().getDecorView())) {
                    if (locationBean.getContent() != null) {
                        if (locationBean.getContent().getLat() != 0) {
                            LatLng latLng = new LatLng(locationBean.getContent().getLat(),
                                    locationBean.getContent().getLng());
                            // Server coordinates pass through coordinateTransformation before the
                            // geocoder search.
                            LatLng convertedLatLng = coordinateTransformation.transform(latLng);
                            conversionLocation.searchAddress(new LatLonPoint(convertedLatLng.latitude,
                                    convertedLatLng.longitude), 2);

                        } else {
                            locationText = "当前车辆无坐标!";
                            showSnackbar(getWindow().getDecorView(), "当前车辆无坐标!",
                                    Color.YELLOW, Color.RED);
                        }

                        //剩余电量
                        ResultCarLocationBean.ContentBean content = locationBean.getContent();
                        // Battery and motor data are stored whether or not the car had
                        // coordinates. The charge arrives as text, and parsing then casting
                        // truncates, so "87.9" becomes 87; a non-numeric value throws
                        // NumberFormatException and null throws NullPointerException.
                        int batteryLevel = (int) Double.parseDouble(content.getSurplusElectricity());
                        config.setBatteryLevel(batteryLevel);
                        config.setMotorTemperature(content.getTemperature());

                        TrustLog.log("content.getGpsSpeed():" + content.getGpsSpeed());
                        config.setGpsSpeed(content.getGpsSpeed());
                        config.setVoltage(content.getVoltage());
                        config.setCurrent(content.getCurrent());
                        // The mileage view shows the rounded trip value.
                        config.setMileage(conversionType(content.getTrip()));
                        refreshCarInfo();
                        // Pushes the refreshed config to the driving fragment's listener that
                        // initView captured.
                        accOnListener.onConfigChanged(config);

                    } else {
                        locationText = "车辆目前没有上传坐标!";
                        showSnackbar(getWindow().getDecorView(), "车辆目前没有上传坐标!",
                                Color.YELLOW, Color.RED);
                    }
                } else {
                    locationText = "车辆坐标异常!";
                }
                controllPositioningAddressTv.setText(locationText);
                // Runs in every branch of this case. With the values switchCarStatus writes, 0
                // means parked and 1 means driving, so unless the stored motor status was changed
                // elsewhere, the state stays as it is and only the config flags are refreshed.
                switchCarStatus(config.getMotorStatus());

                break;
            case 84:
                //解析车辆位置
                ResultCarLocationBean carLocationBean = TrustAnalysis.resultTrustBean(jsonString, ResultCarLocationBean.class);

                if (getResultStatus(carLocationBean.getStatus(), jsonString, getWindow().getDecorView())) {
                    if (carLocationBean.getContent() != null) {
                        // Unlike case 52, null content leaves the label unchanged, and no config
                        // values are updated in this case.
                        if (carLocationBean.getContent().getLat() != 0) {
                            LatLng latLng = new LatLng(carLocationBean.getContent().getLat(),
                                    carLocationBean.getContent().getLng());
                            LatLng convertedLatLng = coordinateTransformation.transform(latLng);
                            conversionLocation.searchAddress(new LatLonPoint(convertedLatLng.latitude,
                                    convertedLatLng.longitude), 2);
                        } else {
                            controllPositioningAddressTv.setText("车辆坐标异常!");
                        }
                    }
                } else {
                    controllPositioningAddressTv.setText("车辆坐标异常!");
                }
                break;
        }

    }


    BaseFragment.IntentCallback toInternListener = new BaseFragment.IntentCallback() {
        @Override
        public void handleIntent(Intent intent) {
            // Fragments may pass null; only a non-null intent starts an activity.
            if (intent != null) {
                startActivity(intent);
            }
        }


    };


    @Override
    public void onBackPressed() {
        // Asks for confirmation before leaving; only the positive button stops the SenDi service
        // and finishes, and the negative one just closes the dialog.
        new AlertDialog.Builder(activity).setTitle("注意").setMessage("确定要退出?")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseActivity.config.stopSenDiServer();
                        finish();

                    }
                })
                .setNegativeButton("否", null).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending timer keeps its callback from querying after the activity is gone;
        // autoRequest is null if the car never switched to driving.
        if (autoRequest != null) autoRequest.dispose();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Set on every onStart, so it holds the time of the most recent start.
        Config.startTime = TrustTools.getSystemTimeData();

    }


    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();

    }


    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();

    }

}
