/*
 * Provides the shared base for the app's screens. It builds each screen's helpers, sends server
 * requests and routes their results, shows alarm and maintenance push dialogs, parses the vehicle
 * status string into the shared Config, and runs the map's own-location display. onCreate sets the
 * layout and binds views, then calls initialize, then the subclass hooks initView and initDate. A
 * request passes through requestCallBeack, sendRequest and TrustRequest, and comes back through
 * resultCallBack. On the UI thread, resultCallBeack then closes the wait dialog and calls
 * successCallBeack or errorCallBeack depending on the status. Config and mHandler are static and
 * shared by every screen, and subclasses react through empty hooks keyed by integer request codes.
 */
package com.veltanix.sy.sendi.sendiapp.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jakewharton.rxbinding2.view.RxView;
import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.demo.basis.trust.TrustTools;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.ConfigRefs;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.server.SenDiServer;
import com.veltanix.sy.sendi.sendiapp.tool.AndroidPermissionTool;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.beantool.MaintenanceBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.beantool.NotificationBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultAlarmChangeBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultCarStatusBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultErrorBean;
import com.veltanix.sy.sendi.sendiapp.tool.dialog.TrustDialog;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.CameraHelper;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.CoordinateTransformer;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.DrawLiner;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.GpsPositioning;
import com.veltanix.sy.sendi.sendiapp.tool.request.TrustRequest;
import com.veltanix.sy.sendi.sendiapp.tool.split.StringSplitter;

import io.reactivex.functions.Consumer;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public abstract class BaseActivity extends AppCompatActivity implements Serializable {
    /**
     * Static and shared by all screens; whichever subclass last assigned it receives motor-status
     * and alarm-status messages through arg1.
     */
    protected static Handler mHandler;

    protected Context context;
    protected BaseActivity activity;
    protected Activity mActivity;
    protected CoordinateTransformer coordinateTransformation;
    protected TrustTools trustTools;
    public static Config config;
    protected LatLng carLocation;
    protected DrawLiner drawLiner;
    protected GpsPositioning positioning;
    protected Location userLocation;
    protected MapView baseMapView;
    protected AMap baseAmap;
    /**
     * 网络请求
     */
    protected TrustRequest trustRequest;
    protected static List<BaseActivity> activities = new ArrayList<BaseActivity>();
    /**
     * 请求弹出框
     */
    protected TrustDialog trustDialog;
    protected Dialog waitDialog;
    private Toast toast;
    /**
     * Set once the first usable location fix has been handled, so the camera moves only once per
     * screen; it is reset when a fix reports a zero latitude or longitude, so the next fix gets
     * another try.
     */
    private boolean isFitst = false;

    private SwipeRefreshLayout swipeRefreshLayout;
    private AndroidPermissionTool androidPermissionTool;

    /**
     * A null field becomes 0, but any other text must be a valid integer or Integer.parseInt
     * throws NumberFormatException; when this runs from a server result, the try in
     * resultCallBeack turns that into a toast.
     */
    private int parseIntOrZero(String s) {
        return s != null ? Integer.parseInt(s) : 0;
    }

    /**
     * Holds the dialog passed in by the maintenance submit listener; successCallBeack or
     * pushRequest dismiss it once request 56 succeeds.
     */
    private Dialog maintenanceDialog;
    /**
     * Holds the dialog passed in by the alarm submit listener; it is dismissed once request 57
     * succeeds.
     */
    private Dialog alarmDialog;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initialize() {
        // Push dialogs from SenDiServer are shown on Config.currentActivity, so each screen takes
        // that role when it is created and again whenever it comes back to the front (onResume).
        Config.currentActivity = this;
        // context must be set before CoordinateTransformer and DrawLiner receive it.
        // resultCallBack is a field initializer, so it is already set when TrustRequest is built
        // below.
        this.context = this;
        this.activity = this;
        this.coordinateTransformation = new CoordinateTransformer(context);
        this.trustRequest = new TrustRequest(resultCallBack, ConfigRefs.tomcatBaseUrl);
        this.drawLiner = new DrawLiner(context);
        this.positioning = new GpsPositioning();
        this.trustDialog = TrustDialog.getTrustDialog();
        this.trustTools = TrustTools.create("com.veltanix.sy.sendi.sendiapp");
        // config is static, so only the first screen ever created fills it and registers its own
        // serverListerner; later push callbacks run on that first instance's fields and requests,
        // while the dialogs appear on Config.currentActivity.
        if (config == null) {
            config = (Config) getApplication();
            this.config.setServerCallback(this.serverListerner);
        }
        this.androidPermissionTool = new AndroidPermissionTool();
        // The user's answer arrives in onRequestPermissionsResult under request code 1.
        this.androidPermissionTool.requestAllPermissions(this);/*请求全部权限*/
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initDate();

    /**
     * Sends the status query as code 33; the reply goes to successCallBeack, which parses it into
     * Config with setStatus and then calls the hook TAG_URL_SEACH_CAR_STATUS.
     */
    protected void seachCarStatus() {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("cellPhone", Config.account);
        map.put("time", trustTools.getSystemTimeData());
        requestCallBeack(Config.queryStatusPath, map, 33, trustRequest.GET, Config.token);
    }

    protected void seachCarLocation() {
        // Code 52 is one of the two codes for which sendRequest shows no wait dialog, so this
        // location lookup runs silently.
        Map<String, Object> map = new WeakHashMap<>(2);
        map.put("cellPhone", Config.account);
        requestCallBeack(Config.vehicleLocationPath, map, 52, trustRequest.GET, Config.token);
    }

    protected void requestCheckNum(String cellPhone) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("cellPhone", cellPhone);
        // Code 2 takes the default branch of requestCallBeack, so it is never blocked while
        // driving and always shows a wait dialog.
        requestCallBeack(ConfigRefs.applySmsCodePath, map, 2, trustRequest.GET_NO_PARAMETER_Name, Config.token);
    }

    protected void clearAmap(AMap baseAmap) {
        if (baseAmap != null) baseAmap.clear();
    }

    /**
     * baseAmap must already be set by initMapView or onStart, or this throws NullPointerException;
     * onStart runs after onCreate, so a subclass calling this from initView must call initMapView
     * first.
     */
    protected void initMap() {
        baseAmap.setMyLocationEnabled(true);
        initMyLocation();
    }

    protected void killServer() {
        this.config.unbindSenDiServer();
    }

    /**
     * Runs on the UI thread and does nothing without mHandler. When moreTime is false, statusType
     * goes straight to the handler in arg1; otherwise the status is fetched again with request 33,
     * and setStatus later sends the motor status instead.
     */
    private void handleAlarmStatus(final int statusType, final boolean moreTime) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mHandler != null) {
                    if (!moreTime) {
                        TrustLog.log("小于指定时间   直接改变状态");
                        Message message = Message.obtain();
                        message.arg1 = statusType;
                        mHandler.sendMessage(message);
                    } else {
                        TrustLog.log("大于指定时间   查询当前状态");
                        seachCarStatus();
                    }
                }
            }
        });
    }

    private SenDiServer.Callback serverListerner = new SenDiServer.Callback() {
        @Override
        public void onAlarmStatus(int statusType, boolean moreTime) {

            // Only types 0 to 3 reach handleAlarmStatus, and all four are handled the same way;
            // any other value is dropped.
            switch (statusType) {
                case 0:
                    handleAlarmStatus(statusType, moreTime);
                    break;
                case 1:
                    handleAlarmStatus(statusType, moreTime);
                    break;
                case 2:
                    handleAlarmStatus(statusType, moreTime);
                    break;
                case 3:
                    handleAlarmStatus(statusType, moreTime);
                    break;
            }
        }

        @Override
        public void onMaintenance(String uid, MaintenanceBean body) {
            // The dialog is shown on the current front screen. Submitting stores it in
            // maintenanceDialog and posts the chosen status for the uid as request 56, so it stays
            // open until the server reports success.
            trustDialog.showMaintenanceDialog(Config.currentActivity, body, new TrustDialog.MaintenanceListener() {
                @Override
                public void onMaintenanceSubmit(Dialog dialog, String id, int status) {
                    maintenanceDialog = dialog;
                    TrustLog.log("id:" + id + "|status:" + status);
                    Map<String, Object> map = new WeakHashMap<>();
                    map.put("cellPhone", Config.account);
                    map.put("type", status);
                    map.put("uid", id);
                    requestCallBeack(Config.msgSetPath, map, 56, trustRequest.POST, Config.token);
                }
            });
        }

        @Override
        public void onNotification(String uid, NotificationBean.ContentBean body) {
            // Submitting keeps the dialog in alarmDialog and sends the uid by PUT as request 57;
            // the dialog closes only when that request succeeds.
            trustDialog.showAlarmInfoDialog(Config.currentActivity, body, new TrustDialog.AlarmInfoListener() {
                @Override
                public void onAlarmSubmit(Dialog dialog, String id) {
                    alarmDialog = dialog;
                    Map<String, Object> map = new WeakHashMap<>();
                    map.put("uid", id);
                    requestCallBeack(Config.alarmStatusPath, map, 57, trustRequest.PUT, Config.token);
                }
            });
        }
    };

    /**
     * 请求结果处理
     */
    private TrustRequest.RequestCallback resultCallBack = new TrustRequest.RequestCallback() {
        @Override
        public void onResult(final int requestType, final int status, final Object result) {
            // Moves handling to the UI thread so handlers can touch views; resultCallBeack posts
            // once more, and runOnUiThread then runs it directly because it is already on that
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resultCallBeack(result, requestType, status);
                }
            });

        }
    };

    /**
     * 结果返回
     *
     * @param result
     * @param requestType
     */
    public void successCallBeack(Object result, int requestType) {
        // Every result is cast to String; a value of any other type throws ClassCastException,
        // which resultCallBeack catches and reports with a generic toast.
        String resultStr = (String) result;
        // For 33, success means a snackbar, setStatus and the success hook. Failure shows the
        // server's error text in a snackbar through the three-argument getResultStatus, then calls
        // the error hook with the code.
        if (requestType == 33) {
            ResultCarStatusBean resultCarStatusBean = TrustAnalysis.resultTrustBean(resultStr, ResultCarStatusBean.class);
            if (getResultStatus(resultCarStatusBean.getStatus(), resultStr, getWindow().getDecorView())) {
                showSnackbar(getWindow().getDecorView(), "查询车辆状态完成!");
                setStatus(resultCarStatusBean.getContent());/*设置车辆状态*/
                TAG_URL_SEACH_CAR_STATUS();
            } else {
                ERROR_TAG_URL_SEACH_CAR_STATUS(requestType);
            }
        } else if (requestType == 56) {
            // maintenanceDialog is dismissed only when the parsed status is 1; otherwise the
            // snackbar shows the error and the dialog stays open.
            if (getResultStatus(((ResultBean) TrustAnalysis.resultTrustBean(resultStr, ResultBean.class)).getStatus(), resultStr, getWindow().getDecorView())) {
                maintenanceDialog.dismiss();
                TrustLog.log("TAG_URL_CHANGE_MAINTENANCE");
            }
        } else if (requestType == 57) {
            TrustLog.log("TAG_URL_CHANGE_ALARM");
            // 57 uses the two-argument getResultStatus, which reports failure as a toast and falls
            // back to the raw response text if the error body cannot be parsed.
            if (getResultStatus(((ResultAlarmChangeBean) TrustAnalysis.resultTrustBean(resultStr, ResultAlarmChangeBean.class)).getStatus(), resultStr)) {
                alarmDialog.dismiss();
            }
        }
    }

    public void errorCallBeack(Object result, int requestType) {
        // The error path shows the result's text as is, with no parsing and no request-specific
        // hook.
        showToast(result.toString());
    }

    public void resultCallBeack(final Object result, final int requestType, final int status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The wait dialog is closed before dispatch, whatever the outcome, and only
                    // status 1 counts as success. Any exception from success or error handling,
                    // including subclass overrides, ends in a generic toast instead of a crash.
                    trustDialog.dissDialog(waitDialog);
                    if (status == 1) {
                        successCallBeack(result, requestType);
                    } else {
                        errorCallBeack(result, requestType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器返回异常，请稍后重试!");
                }
            }
        });
    }

    public void requestCallBeack(final String url, final Map<String, Object> map, final int code, final int method, final String token) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Codes 32 and 34 to 39 are refused while config.isCarDriving() returns true: a
                // yellow-on-red snackbar is shown and nothing is sent. Every other code is sent
                // with a wait dialog.
                switch (code) {
                    case 32:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 38:
                    case 39:
                        /*车辆行驶中不下发操作指令*/
                        if (!config.isCarDriving()) {
                            sendRequest(url, map, code, method, token, true);
                        } else {
                            showSnackbar(getWindow().getDecorView(), "车辆正在行驶中,无法下发操作指令!", Color.YELLOW, Color.RED);
                        }
                        break;
                    default:
                        sendRequest(url, map, code, method, token, true);
                        break;
                }
            }
        });
    }

    /**
     * This overload skips the driving check, and the caller decides whether a wait dialog is
     * shown.
     */
    public void requestCallBeack(final String url, final Map<String, Object> map, final int code, final int method, final String token, final boolean dialog) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendRequest(url, map, code, method, token, dialog);
            }
        });
    }

    private void sendRequest(String url, Map<String, Object> map, int code, int method, String token, boolean dialog) {
        // Codes 52 and 53 never show a wait dialog, even when dialog is true.
        switch (code) {
            case 52:
                break;
            case 53:
                break;
            default:
                // Each request with a dialog replaces waitDialog, so the field holds the most
                // recent one, and the first result to arrive closes it.
                if (dialog) waitDialog = trustDialog.showWaitDialog(activity);
                break;
        }
        // The fifth argument is always 1 here, for every code and method.
        this.trustRequest.Request(url, map, code, method, 1, token);
    }


    /**
     * Opens a wait dialog outside the request path; the next result to reach resultCallBeack
     * closes it through the same waitDialog field.
     */
    protected void showWaitDialog() {
        this.waitDialog = this.trustDialog.showWaitDialog(this.activity);
    }

    /**
     * Closes whatever the dialog field holds, then clears the field so the same dialog is not
     * closed twice.
     */
    public void dissDialog() {
        this.trustDialog.dissDialog(this.dialog);
        this.dialog = null;
    }

    public void diassDialog(Dialog dialog) {
        this.trustDialog.dissDialog(dialog);
    }

    Dialog dialog;

    public void onClickFinsh(Activity activity) {
        activity.finish();
    }

    public void onClickFinsh(View v, Activity activity) {

    }

    protected void initMapView() {
        // The map is fetched only once; later calls keep the same AMap.
        if (baseAmap == null) baseAmap = baseMapView.getMap();
    }

    protected void baseSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        // Pull-to-refresh on this layout now calls refreshLoad, which subclasses can override.
        this.swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    protected SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshLoad();
        }
    };

    protected void refreshLoad() {
        // The spinner stops at once, and request 33's wait dialog shows progress instead;
        // baseSwipeRefreshLayout must have been called first, or swipeRefreshLayout is null.
        swipeRefreshLayout.setRefreshing(false);
        seachCarStatus();
    }

    protected double toDouble(String s) {
        // A null string throws NullPointerException and non-numeric text throws
        // NumberFormatException, so missing coordinates end in resultCallBeack's toast.
        return Double.parseDouble(s);
    }

    /**
     * The status is a semicolon list where index 6 holds comma-separated unhandled counts (alarms,
     * GPS changes, commands, trips), 7 the lock state, 8 the battery, 9 the mileage, 10
     * the heading, 11 the motor status, and 13 and 14 the latitude and longitude. Fewer than 15
     * fields throws ArrayIndexOutOfBoundsException.
     */
    protected void setStatus(String status) {
        if (status != null) {
            String[] statusFields = StringSplitter.splitBySemicolon(status);
            // Each numeric field goes through parseIntOrZero, so a null entry becomes 0; the
            // mileage is stored as text.
            config.setBatteryLevel(parseIntOrZero(statusFields[8]));
            config.setMileage("" + parseIntOrZero(statusFields[9]));
            config.setHeading(parseIntOrZero(statusFields[10]));
            config.setMotorStatus(parseIntOrZero(statusFields[11]));
            config.setLockState(parseIntOrZero(statusFields[7]));
            // The raw coordinates are converted by CoordinateTransformer before being stored, so
            // carLocation is in the map's coordinate system.
            carLocation = coordinateTransformation.transform(new LatLng(toDouble(statusFields[13]), toDouble(statusFields[14])));
            /**判断分割*/
            String countsField = statusFields[6];
            if (countsField != null) {
                // The counts field needs at least four comma-separated values, or counts[3] throws
                // ArrayIndexOutOfBoundsException.
                String[] counts = StringSplitter.splitByComma(countsField);
                config.setAlarmCount(parseIntOrZero(counts[0]));/***未处理报警数量*/
                config.setGpsCount(parseIntOrZero(counts[1]));/***未处理GPS更改数量*/
                config.setCommandCount(parseIntOrZero(counts[2]));/**未处理的指令数量*/
                config.setTripCount(parseIntOrZero(counts[3]));/***未处理的行程数量*/
            }
            // The motor status is sent to the screen's handler in arg1 so it can update its
            // display.
            if (mHandler != null) {
                Message msg = Message.obtain();
                // The message is sent after Config is updated, so a handler that reads Config on
                // arrival sees the new values.
                msg.arg1 = config.getMotorStatus();
                mHandler.sendMessage(msg);

            }
        } else {
            showToast("车辆状态获取异常!");
        }
    }

    protected int showElectricity(int battery, int[] batteryImages) {
        // Maps the battery level onto ten images in steps of ten, each bound inclusive. For 35,
        // the checks for 10, 20 and 30 fail and 40 passes, giving batteryImages[3]; 95 gives
        // batteryImages[9]; 10 or below, including negatives, gives batteryImages[0]. The array
        // needs at least ten entries.
        return battery <= 10 ?
                batteryImages[0] : battery <= 20 ?
                batteryImages[1] : battery <= 30 ?
                batteryImages[2] : battery <= 40 ?
                batteryImages[3] : battery <= 50 ?
                batteryImages[4] : battery <= 60 ?
                batteryImages[5] : battery <= 70 ?
                batteryImages[6] : battery <= 80 ?
                batteryImages[7] : battery <= 90 ?
                batteryImages[8] : batteryImages[9];

    }

    private void initMyLocation() {
        // Transparent stroke and fill leave only the icon visible, and the rotate-no-center mode
        // keeps every fix from recentering the camera, so the single move below is the only
        // automatic one.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.navigation_go));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);//圆圈边框的颜色
        myLocationStyle.strokeWidth(5);//圆圈边框的粗细
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置圆形的填充颜色
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);//连续定位模式
        baseAmap.setMyLocationStyle(myLocationStyle);
        baseAmap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                userLocation = location;
                // A null location only shows a toast.
                if (userLocation == null) showToast("定位失败!");
                else if (!isFitst) {
                    isFitst = true;
                    // A zero latitude or longitude counts as invalid. For example, a fix at (0,
                    // 116.4) shows a toast and resets the flag so the next fix is tried.
                    if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                        locationSuccess(location);
                        CameraHelper.moveCamera(baseAmap, location.getLatitude(), location.getLongitude());
                    } else {
                        showToast("定位异常!");
                        isFitst = false;
                    }
                }
            }
        });
    }


    /**
     * Hook for subclasses, called once with the first valid fix; it does nothing by default.
     */
    protected void locationSuccess(Location location) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set and ButterKnife bound before initialize and initView, so subclasses
        // find their injected views ready.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initialize();
        initView(savedInstanceState);
        initDate();
    }

    /**
     * For a status other than 1, it tries to read the info text of the error bean; if parsing
     * throws, the raw response text is shown instead. Either way it toasts and returns false.
     */
    protected boolean getResultStatus(int status, String resultBeanStr) {
        if (status != 1) {
            String infos = resultBeanStr;
            try {
                infos = ((ResultErrorBean) TrustAnalysis.resultTrustBean(resultBeanStr, ResultErrorBean.class)).getInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(infos);
            return false;
        }
        return true;
    }


    /**
     * Unlike the two-argument version, a parse failure of the error bean propagates to the caller,
     * and the message is shown as a snackbar only when rootView is not null.
     */
    protected boolean getResultStatus(int status, String resultBeanStr, View rootView) {
        if (status != 1) {
            ResultErrorBean resultErrorBean = TrustAnalysis.resultTrustBean(resultBeanStr, ResultErrorBean.class);
            if (rootView != null) {
                showSnackbar(rootView, resultErrorBean.getInfo(), Color.YELLOW, Color.RED);
            }
            return false;
        }
        return true;
    }

    /**
     * 查询车辆状态成功后回调
     */
    protected void TAG_URL_SEACH_CAR_STATUS() {
    }

    /**
     * 查询车辆状态失败后回调
     */
    protected void ERROR_TAG_URL_SEACH_CAR_STATUS(int requestType) {
    }

    /**
     * 防二次点击后的点击回调
     */
    public void baseClickResult(View view) {
    }

    /**
     * 点击事件防二次点击通用
     */
    protected void baseSetOnClick(final View view) {
        // throttleFirst lets the first click through and drops clicks until ConfigRefs.mode
        // seconds have passed. With a value of 2, clicks at 0, 1 and 2.5 seconds call
        // baseClickResult twice, at 0 and 2.5.
        RxView.clicks(view).throttleFirst(ConfigRefs.mode, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                baseClickResult(view);
            }
        });
    }

    public void showToast(final String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A single Toast is reused, so quick messages replace the visible text instead of
                // queueing one after another.
                if (toast == null)
                    toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
                else
                    toast.setText(content);
                toast.show();
            }
        });
    }

    protected void showSnackbar(View view, String content) {
        Snackbar snackbar = Snackbar.make(view, content, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        if (snackbarView != null) {
            // This variant uses a fixed background color with white text, while the overload below
            // takes both colors from the caller.
            snackbarView.setBackgroundColor(Color.parseColor("#0386f6"));
            ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
        }
        snackbar.show();
    }

    protected void showSnackbar(View view, String content, int textColor, int backgroundColor) {
        Snackbar snackbar = Snackbar.make(view, content, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        if (snackbarView != null) {
            snackbarView.setBackgroundColor(backgroundColor);
            ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(textColor);
        }
        snackbar.show();
    }

    /**
     * 用Glide把字节数组图片加载到控件
     */
    public void showGlideImg(byte[] bytes, ImageView imageView) {
        // Loads the bytes with a circular crop and shows the user placeholder until the image is
        // ready.
        Glide.with(this).load(bytes).placeholder(R.mipmap.user).bitmapTransform(new Transformation[]{new CropCircleTransformation(Glide.get(this).getBitmapPool())}).into(imageView);
    }

    /**
     * Repeats the handling of codes 56 and 57 from successCallBeack for callers that already hold
     * the response string.
     */
    protected void pushRequest(int requestType, String resultStr) {
        if (requestType == 56) {
            if (getResultStatus(((ResultBean) TrustAnalysis.resultTrustBean(resultStr, ResultBean.class)).getStatus(), resultStr, getWindow().getDecorView())) {
                maintenanceDialog.dismiss();
                TrustLog.log("TAG_URL_CHANGE_MAINTENANCE");
            }
        } else if (requestType == 57) {
            TrustLog.log("TAG_URL_CHANGE_ALARM");
            if (getResultStatus(((ResultAlarmChangeBean) TrustAnalysis.resultTrustBean(resultStr, ResultAlarmChangeBean.class)).getStatus(), resultStr)) {
                alarmDialog.dismiss();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Picks up the map when a subclass set baseMapView during initView, so initMap can be
        // called from onStart onward.
        if (baseAmap == null && baseMapView != null) baseAmap = baseMapView.getMap();
    }

    /**
     * 取控件文本，为空时提示并返回null
     */
    protected String baseCheckIsNull(View view, String errorString) {
        String temp = null;
        // Reads the trimmed text of an EditText or Button; for a Button, the placeholder prompt
        // text counts as empty. It returns the text, or shows errorString and returns null when
        // the text is empty.
        if (view instanceof EditText) {
            temp = ((EditText) view).getText().toString().trim();
        } else if (view instanceof Button) {
            temp = ((Button) view).getText().toString().trim();
            if (temp.equals("请选择领取时间")) temp = "";
        }
        if (!temp.equals("")) temp = temp.trim();
        else {
            showToast(errorString);
            temp = null;
        }
        return temp;
    }

    protected void getOrderDialogResult(String orderId, final String msg, int chooseResultIndex) {
    }

    protected void infoDialogOnclickYes(boolean finish) {
    }

    protected void infoDialogOnclickNo() {
    }

    protected void showInfoDialog(Context context, String title, String msg, String yesText, String noText, final boolean finish) {
        new android.support.v7.app.AlertDialog.Builder(context).setTitle(title).setMessage(msg).
                setPositiveButton(yesText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The finish flag given to showInfoDialog is passed through unchanged to
                        // the yes hook.
                        infoDialogOnclickYes(finish);
                    }
                }).setNegativeButton(noText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                infoDialogOnclickNo();
            }
        }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen takes back the push-dialog role whenever it returns to the front, so server
        // dialogs appear on the visible screen.
        Config.currentActivity = this;
        // Each map lifecycle call is forwarded only when a subclass has set baseMapView.
        if (baseMapView != null) baseMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (baseMapView != null) baseMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseMapView != null) baseMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the own-location updates so the listener no longer fires for a destroyed screen.
        if (baseAmap != null) baseAmap.setMyLocationEnabled(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:/*权限管理请求码*/
                // The flag is set to true, then any single denial turns it false; an empty result
                // array, as when the request is interrupted, also counts as denied.
                if (grantResults.length > 0) {
                    androidPermissionTool.setPermissionsGranted(true);
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            androidPermissionTool.setPermissionsGranted(false);/*没有成功*/
                        }
                    }
                    TrustLog.log("true" + androidPermissionTool.hasPermissionsGranted());
                } else {
                    TrustLog.log("false");
                    androidPermissionTool.setPermissionsGranted(false);
                    /* 没有成功 */
                }
                break;
            default:
                break;
        }
    }
}
