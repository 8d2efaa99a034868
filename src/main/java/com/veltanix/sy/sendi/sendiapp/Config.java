/*
 * Holds process-wide state for the app: public static endpoint paths and connection settings,
 * per-vehicle telemetry kept in instance fields behind getters and setters, and the link to the
 * bound SenDiServer service. onCreate starts Bugly crash reporting, begins binding the service,
 * switches TrustLog levels from the debuggable flag, and seeds the two message-name maps and the
 * control-bean cache. Service calls go through the senDiServer field, which holds a value only
 * after the asynchronous bind has delivered its binder.
 */
package com.veltanix.sy.sendi.sendiapp;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.os.IBinder;
import android.support.multidex.MultiDex;

import com.tencent.bugly.crashreport.CrashReport;
import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.sy.sendi.sendiapp.server.SenDiServer;
import com.veltanix.sy.sendi.sendiapp.tool.beans.config.ConfigBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.config.ControllBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.result.ResultSeachUserinfoBean;

import java.util.Map;
import java.util.WeakHashMap;

public class Config extends Application {

private int alarmCount = 0;
    private int commandCount = 0;

    private int gpsCount = 0;
    private int tripCount = 0;
    private int lockState = 0;

    private int motorStatus = 0;
    private int heading = 0;
    private int batteryLevel = 0;
    private double motorTemperature = 0;
    private double voltage = 0;
    private double current = 0;
    private double gpsSpeed = 0;
    private String mileage;
    private boolean carDriving = false;


    /**
     * ConfigRefs.mode copies this value once, when that interface is initialized, so later
     * assignments here are not seen through ConfigRefs.
     */
    public static int mode = 0;



    public String customerId;
    public ResultSeachUserinfoBean userInfo;

    /**
     * Chosen per IMEI by loadControlBean, which never stores null here.
     */
    private ControllBean controlBean;



    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install needs the base context, so it must follow super.attachBaseContext, and
        // it must run before onCreate so classes in secondary dex files can load.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Null until onCreate assigns it; ConfigRefs.appContext copies whatever value this has when
     * ConfigRefs is first initialized.
     */
    public static Context appContext;
    public static Activity currentActivity;
    public static long startTime;

    public static String account;
    public static String password;
    public static String nickName;
    public static String headPortrait;
    public static String token;

    /**
     * ConfigRefs.serverUrl takes a copy of this reference at interface initialization, so
     * reassigning this field later does not change ConfigRefs.serverUrl.
     */
    public static String mqttServerUrl = "ssl://203.0.113.10:39001";
    public static String mqttCustomerTopic = "mqtt_sd_customer";
    public static String mqttTestTopic = "mqtt_test";


    /**
     * ConfigRefs.urlPrefixes refers to this same array, so changing an element here shows through
     * both, while replacing the array does not.
     */
    public static String[] urlPrefixes = new String[]{"/app/", ""};
    /**
     * Set from the app name by AppPathServer before the push client logs in.
     */
    public static String defaultPassword;
    public static String defaultSecret;
    public static String tomcatBaseUrl =
            "https://app-server.example/tomcat";
    public static String baseUrl =
            "https://app-server.example/";
    public static String customerRegisterPath = "/register/customer";
    public static String customerRegisterCheckPath = "/register/customer/check";
    public static String loginPath = "/rest/user/login";
    public static String applySmsCodePath = "/register/applySmsCode/";
    public static String retrievePasswordPath = "/register/retrievePassword";
    public static String resetPasswordPath = "/rest/resetPwd";
    public static String customerBasicPath = "/rest/customer/basic";
    public static String lockOrUnlockPath = "/rest/cmd/lockOrUnlock";
    public static String queryStatusPath = "/rest/cmd/queryStatus";
    public static String appVersionPath = "/rest/appVersion/version";
    public static String workOrderFeedBackPath = "/rest/serviceOperation/workOrder/feedBack";
    public static String selfCheckPath = "/rest/cmd/selfCheck";
    public static String fallWindowPath = "/rest/cmd/fallWindow";
    public static String findVehiclePath = "/rest/cmd/findViechle";
    public static String lightControlPath = "/rest/cmd/lightControl";
    public static String chargeControlPath = "/rest/cmd/chargeControl";
    public static String openAirConditionPath = "/rest/cmd/openAirCondition";
    public static String closeAirConditionPath = "/rest/cmd/closeAirCondition";
    public static String alarmListPath = "/rest/alarms/app/list";
    public static String tripsPath = "/rest/trips";
    public static String gpsPath = "/rest/gps";
    public static String customerPathPrefix = "/rest/customer/";
    public static String vehicleLocationPath = "/rest/vehicleLocation";
    public static String regionPathPrefix = "/rest/website/region/";
    public static String websitePathPrefix = "/rest/website/";
    public static String msgSetPath = "/rest/msgSet";

    public static String alarmStatusPath = "/rest/alarms/app/status";

    public static String feedBacksPath = "/rest/serviceOperation/feedBacks";
    public static String testBindPath = "/rest/test/bind";
    public static String testVehicleBindPath = "/rest/test/vehicle/bind";
    public static String testReplacementPath = "/rest/test/replacement";
    public static String testSucceedPath = "/rest/test/succeed";
    public static String testFailPath = "/rest/test/fail";
    public static String testVehicleUnbindPath = "/rest/test/vehicle/unbind";
    public static String testCheckVehiclePath = "/rest/test/checkVehicle";
    public static String replacePhonePath = "/rest/ownerArchive/replacePhone";
    public static String testDeviceBindPath = "/rest/test/device/bind";
    public static String testDeviceBindVehiclePath = "/rest/test/device/bindVehicle";
    public static String testDeviceSucceedPath = "/rest/test/device/succeed";
    public static String testDeviceFailPath = "/rest/test/device/fail";
    public static String testCheckDevicePath = "/rest/test/checkDevice";
    public static String testDeviceUnbindPathPrefix = "/rest/test/device/unBind/";

    /**
     * A WeakHashMap drops an entry once its key is no longer strongly reachable; the keys 0 and 1
     * put in onCreate are autoboxed through the Integer cache, which keeps them reachable.
     */
    public static Map<Integer, String> messageTypeNames = new WeakHashMap<>();

    public static String heartbeatMessage =
            "102;460000000000000;622;0.0;1,0,0,1;2;1,0,1,0;0;12;110;1;0;20171123104711";

    public static String statusMessage = "602;460000000000000;622;1;1;1;1;1;20171123104711";

    private SenDiServer senDiServer;

    /**
     * Holds the return of bindService; false means the system could not start the binding.
     */
    private boolean serverBound = false;


    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags, so flags with that bit (value 2) set
     * give a nonzero AND and return true; any exception while reading the flags is swallowed and
     * yields false.
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            if(0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                debuggable = true;
            }
        } catch (Exception ex) {
        }
        return debuggable;
    }

    private void applyDebugFlags(boolean debug) {
        // All six TrustLog levels are set together, so a release build turns every level off,
        // including errors and asserts.
        TrustLog.verboseEnabled = debug;
        TrustLog.debugEnabled = debug;
        TrustLog.infoEnabled = debug;
        TrustLog.warnEnabled = debug;
        TrustLog.errorEnabled = debug;
        TrustLog.assertEnabled = debug;
    }

    private ConfigBean configBean;

    @Override
    public void onCreate() {
        super.onCreate();
        // The trailing true passes Bugly's debug switch.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        // Binding is asynchronous: the service is not usable until onServiceConnected runs, which
        // happens after onCreate returns.
        bindSenDiServer();
        // Logging is enabled only for debuggable builds
        applyDebugFlags(isDebuggable(this));


        /* 以下作为项目初始化中 */

        appContext = this;

        // Keys 0 and 1 here get different names from the same keys in ConfigRefs.messageTypeNames.
        messageTypeNames.put(0, "报警");
        messageTypeNames.put(1, "命令回复");

        // If nothing earlier has touched ConfigRefs, this access initializes it, so its copied
        // fields take Config's static values as they stand now, with appContext already set.
        ConfigRefs.messageTypeNames.put(1, "正常");
        ConfigRefs.messageTypeNames.put(0, "异常");

        configBean = new ConfigBean();

        initDefaultControlBean();

    }

    private void initDefaultControlBean() {
        // The key is the literal string "null", not a null reference; as an interned literal it
        // stays strongly reachable, so the weak map keeps this entry.
        ConfigRefs.controlBeanCache.put("null", new ControllBean(false, false));
    }

    public void setControlBean(ControllBean controlBean) {
        this.controlBean = controlBean;
    }

    /**
     * Looks up the cached bean for the IMEI; on a miss, or if the weak map has dropped the entry,
     * a fresh ControllBean(false, false) is used but not added to the cache. For example, an IMEI
     * never stored gives a new default bean and leaves the cache unchanged.
     */
    public void loadControlBean(String imei) {
        ControllBean controlBean = ConfigRefs.controlBeanCache.get(imei);
        if (controlBean == null) {
            controlBean = new ControllBean(false, false);
        }
        setControlBean(controlBean);
    }

    public void setServerCallback(SenDiServer.Callback callback) {
        // Stored in a static field of SenDiServer, so the callback is shared rather than tied to
        // the bound instance.
        SenDiServer.sharedCallback = callback;
    }

    public void setUserInfo(ResultSeachUserinfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * vehicle
     */

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public void setCommandCount(int commandCount) {
        this.commandCount = commandCount;
    }

    public void setGpsCount(int gpsCount) {

        this.gpsCount = gpsCount;
    }

    public void setTripCount(int tripCount) {
        this.tripCount = tripCount;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public void setMotorStatus(int motorStatus) {
        this.motorStatus = motorStatus;
    }

    public void setHeading(int heading) {
        this.heading = heading;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setMotorTemperature(double motorTemperature) {
        this.motorTemperature = motorTemperature;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public void setCurrent(double current) {
        this.current = current;
    }

    public void setGpsSpeed(double gpsSpeed) {
        this.gpsSpeed = gpsSpeed;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setCarDriving(boolean carDriving) {
        this.carDriving = carDriving;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public ResultSeachUserinfoBean getUserInfo() {
        return userInfo;
    }

    public String getCustomerId() {
        return customerId;
    }

    public int getAlarmCount() {
        return alarmCount;
    }

    public int getCommandCount() {
        return commandCount;
    }

    public int getGpsCount() {
        return gpsCount;
    }

    public int getTripCount() {
        return tripCount;
    }

    public int getLockState() {
        return lockState;
    }

    public int getMotorStatus() {
        return motorStatus;
    }

    public int getHeading() {
        return heading;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public double getMotorTemperature() {
        return motorTemperature;
    }

    public double getVoltage() {
        return voltage;
    }

    public double getCurrent() {
        return current;
    }

    public double getGpsSpeed() {
        return gpsSpeed;
    }

    public String getMileage() {
        return mileage;
    }

    public boolean isCarDriving() {
        return carDriving;
    }

    /**
     * service
     */

    public void bindSenDiServer() {
        Intent intent = new Intent(this, SenDiServer.class);
         // BIND_AUTO_CREATE creates the service if it is not running; the binder arrives later
         // through serverConnection.
         serverBound = bindService(intent, serverConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindSenDiServer() {
        // Android throws IllegalArgumentException if this connection is not currently bound, so
        // call it only after a successful bind.
        unbindService(serverConnection);
    }

    public void startSenDiServer() {
        // Requires onServiceConnected to have run; until then senDiServer is null. It connects
        // with whatever customerId holds at the time of the call.
        senDiServer.connect(getCustomerId());
    }

    public void stopSenDiServer() {

        // Same precondition as startSenDiServer: the service must already be connected.
        senDiServer.close();
    }

    /**
     * Does the same as startSenDiServer, reconnecting with the current customer id.
     */
    public void sendCustomerId() {

        senDiServer.connect(getCustomerId());
    }

    public ServiceConnection serverConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast to LocalBinder holds only when the service runs in this process and returns
            // that binder type.
            senDiServer = ((SenDiServer.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service connection is lost unexpectedly, not after
            // unbindService; the field is cleared so later calls do not use a stale service.
            senDiServer = null;
        }
    };

}
