// Stand-in for the SENDI app's back-end server (Config.tomcatBaseUrl) and its SMS gateway; see the class javadoc.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * STANDS IN FOR the SENDI app's back-end server (Config.tomcatBaseUrl + the REST paths of
 * Config / ConfigRefs): the server that keeps the accounts and commands the cars through their
 * T-boxes, and for the SMS gateway behind it (every code it would text is printed to stdout).
 * A plain in-memory HTTP server on loopback (JDK com.sun.net.httpserver + Gson), not a rebuild.
 *
 * <p>It keeps users, sessions (the login's token, read back from the `Token` header), vehicles
 * with their state, T-boxes, alarms, trips, GPS points, feedbacks and outlets, and answers each
 * path from that state and the request. Replies are HTTP 200 JSON {status, info, content}:
 * status 1 = success, otherwise 0 with the reason in info. An unknown path is HTTP 404.
 * The user is the session of the `Token` header, else the `cellPhone` / `phone` parameter.
 *
 * <p>The car itself is simulated lazily (in 5 s steps, on each request): while driving it moves
 * at its speed on a gentle curve, records a GPS point per step, spends 0.5 % battery per km and
 * adds to the odometer; stopping records a trip; charging adds 1 % per 36 s up to 100 %.
 * Alarms come from the car: battery down to 20 % (type 20), every 5000 km (type 30, maintenance),
 * or {@link #raiseAlarm}. The car's side is driven by {@link #drive} / {@link #raiseAlarm}, also
 * reachable as POST /standin/drive {vin, driving, speed} and /standin/alarm {vin, alarmType, content}.
 *
 * <p>Status line (queryStatusPath content, split by BaseActivity.setStatus):
 * 0 "102", 1 T-box id, 2 "622", 3 odometer km, 4 "placeLamp,indoorLight,charging,motor",
 * 5 air conditioning (0 heat, 1 cool, 2 off), 6 windows "leftFront,rightFront,leftRear,rightRear"
 * (1 open), 7 headlight, 8 battery %, 9 range km, 10 lock (1 locked), 11 driving (1) / parked (0),
 * 12 time yyyyMMddHHmmss, 13 latitude, 14 longitude (raw GPS), 15 air conditioning ℃.
 * Self-check line (selfCheckPath): "602;T-box;622;air;windows;gps;lights;electric system;time",
 * 1 normal, 0 fault.
 *
 * <p>Seeded: vehicle LSDEV1A00K0000001 (T-box 460011234500001, authorization code 246810) owned by
 * 13800000001 / 123456 (owner, 张三); vehicle LSDEV1A02K0000002 (T-box 460011234500002,
 * authorization code 135790) free for registering; installer 13900000002 / 123456 (userType 3);
 * outlets for 上海市 and 北京市.
 */
public class BackEndStandIn {

    private static final long STEP = 5_000;
    private static final long SMS_VALID = 10 * 60_000;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private HttpServer server;
    private ExecutorService executor;
    private String mqttUrl = System.getProperty("sendi.mqttUrl", "tcp://127.0.0.1:1883");

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, Vehicle> vehicles = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<Alarm> alarms = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> outlets = new LinkedHashMap<>();
    private final Map<String, String> tokensByPath = new HashMap<>();
    private String lastToken;
    private int nextId = 1000;

    static class User {
        int uid;
        String phone, password, name, idCard, nickName, headPortrait, vin, imei, currentDevice;
        int userType;
        long regTime, updateTime;
    }

    static class Vehicle {
        String vin, deviceId, owner, testResult;
        int authorizationCode, alarmNo;
        boolean locked = true, headlight, placeLamp, indoorLight, charging, driving, lowBatteryAlarmed;
        int[] windows = new int[4];
        int acMode = 2, acTemperature = 22;
        double battery = 80, odometer, speed, lat, lng, heading;
        long lastTick = System.currentTimeMillis(), headlightOnAt, fireOn, lastFind;
        double tripStartOdometer, tripStartBattery;
        List<double[]> gps = new ArrayList<>();
        List<Map<String, Object>> trips = new ArrayList<>();
    }

    static class Device {
        String deviceId, vin, phone, result;
    }

    static class Alarm {
        String uid, vin, terminalId, description, content;
        int alarmNo, alarmType, status, severity = 1, answer = -1;
        double lat, lng;
        long gpsTime, uploadTime;
    }

    static class Feedback {
        int uid, customerUid, type, status;
        String idnumber, content, customerName, customerPhone, workOrderNo;
        long time;
    }

    /** A request refused with a reason: answered as status 0 with the reason in info. */
    static class Refusal extends RuntimeException {
        Refusal(String info) {
            super(info);
        }
    }

    /** One request: method, path (without a leading /tomcat), query and body parameters, Token. */
    static class Req {
        String method, path, token;
        Map<String, String> p = new HashMap<>();
    }

    public static BackEndStandIn start(int port) throws IOException {
        BackEndStandIn s = new BackEndStandIn();
        s.seed();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        BackEndStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on " + s.baseUrl());
        new CountDownLatch(1).await();
    }

    /** The broker url handed to the app in the customer reply (content.url). */
    public synchronized void setMqttUrl(String mqttUrl) {
        this.mqttUrl = mqttUrl;
    }

    /** Last SMS code issued for the phone, or null; the same code is printed to stdout. */
    public synchronized String smsCode(String phone) {
        String[] c = smsCodes.get(phone);
        return c == null ? null : c[0];
    }

    /** The `Token` header of the last request (null when it had none). */
    public synchronized String lastToken() {
        return lastToken;
    }

    /** The `Token` header of the last request to the given path. */
    public synchronized String tokenFor(String path) {
        return tokensByPath.get(path);
    }

    /** The car's side: ignition on (driving at speed km/h) or off (parked, the trip is recorded). */
    public synchronized void drive(String vin, boolean driving, double speed) {
        Vehicle v = vehicle(vin);
        tick(v);
        if (driving && !v.driving) {
            if (v.battery <= 0) throw new Refusal("电量耗尽,无法行驶");
            v.charging = false;
            v.driving = true;
            v.fireOn = v.lastTick;
            v.tripStartOdometer = v.odometer;
            v.tripStartBattery = v.battery;
            v.gps.add(new double[]{v.lastTick, v.lat, v.lng, 0});
        } else if (!driving && v.driving) {
            park(v, v.lastTick);
        }
        if (driving) v.speed = speed > 0 ? speed : 40;
    }

    /** The car's side: an alarm reported by the T-box; returns its uid. */
    public synchronized String raiseAlarm(String vin, int alarmType, String content) {
        Vehicle v = vehicle(vin);
        tick(v);
        return alarm(v, alarmType, content, System.currentTimeMillis()).uid;
    }

    private void seed() {
        Vehicle ownerVehicle = addVehicle("LSDEV1A00K0000001", "460011234500001", 246810, 31.230416, 121.473701);
        addVehicle("LSDEV1A02K0000002", "460011234500002", 135790, 31.239703, 121.499763);
        User owner = addUser("13800000001", "123456", "张三", "310101199003070019", 0);
        owner.vin = ownerVehicle.vin;
        ownerVehicle.owner = owner.phone;
        addUser("13900000002", "123456", "李四", "310101198506120028", 3);
        addOutlet("上海市", "上海黄浦服务站", "SH001", 31.228, 121.475, "上海市黄浦区西藏中路100号", "王师傅", "021-63500001", 20, 6);
        addOutlet("上海市", "上海浦东服务站", "SH002", 31.221, 121.544, "上海市浦东新区张杨路500号", "赵师傅", "021-58300002", 30, 9);
        addOutlet("上海市", "上海徐汇服务站", "SH003", 31.188, 121.436, "上海市徐汇区漕溪北路88号", "钱师傅", "021-64800003", 15, 4);
        addOutlet("北京市", "北京朝阳服务站", "BJ001", 39.921, 116.443, "北京市朝阳区朝阳门外大街1号", "孙师傅", "010-65900001", 25, 7);
        addOutlet("北京市", "北京海淀服务站", "BJ002", 39.959, 116.298, "北京市海淀区中关村大街27号", "周师傅", "010-82600002", 18, 5);
    }

    private Vehicle addVehicle(String vin, String deviceId, int authorizationCode, double lat, double lng) {
        Vehicle v = new Vehicle();
        v.vin = vin;
        v.deviceId = deviceId;
        v.authorizationCode = authorizationCode;
        v.lat = lat;
        v.lng = lng;
        vehicles.put(vin, v);
        if (deviceId != null) {
            Device d = new Device();
            d.deviceId = deviceId;
            d.vin = vin;
            devices.put(deviceId, d);
        }
        return v;
    }

    private User addUser(String phone, String password, String name, String idCard, int userType) {
        User u = new User();
        u.uid = ++nextId;
        u.phone = phone;
        u.password = password;
        u.name = name;
        u.idCard = idCard;
        u.userType = userType;
        u.regTime = u.updateTime = System.currentTimeMillis();
        users.put(phone, u);
        return u;
    }

    private void addOutlet(String region, String name, String nodeId, double lat, double lng, String address,
                           String person, String telephone, int parkSpaceNum, int vehicleNum) {
        List<Map<String, Object>> list = outlets.get(region);
        if (list == null) outlets.put(region, list = new ArrayList<>());
        list.add(obj("uid", ++nextId, "name", name, "websiteNodeId", nodeId, "parkSpaceNum", parkSpaceNum,
                "address", address, "vehicleNum", vehicleNum, "contactPerson", person, "telephone", telephone,
                "lat", lat, "lng", lng));
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object reply;
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            if (r.path.startsWith("/tomcat/")) r.path = r.path.substring("/tomcat".length());
            r.token = ex.getRequestHeaders().getFirst("Token");
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            parseBody(readAll(ex.getRequestBody()), r.p);
            synchronized (this) {
                lastToken = r.token;
                tokensByPath.put(r.path, r.token);
                try {
                    reply = route(r);
                } catch (Refusal refusal) {
                    reply = fail(refusal.getMessage());
                }
            }
            if (reply == null) {
                code = 404;
                reply = fail("接口不存在: " + r.method + " " + r.path);
            }
        } catch (RuntimeException e) {
            code = 400;
            reply = fail("请求错误: " + e);
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        String logged = new String(bytes, StandardCharsets.UTF_8);
        System.out.println("[backend] " + r.method + " " + r.path + " -> "
                + (logged.length() > 300 ? logged.substring(0, 300) + "..." : logged));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"),
                    URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static void parseBody(String body, Map<String, String> into) throws UnsupportedEncodingException {
        if (body.isEmpty() || body.equals("null")) return;
        if (!body.startsWith("{")) {
            parseForm(body, into);
            return;
        }
        JsonObject o = new JsonParser().parse(body).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonNull()) continue;
            into.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
    }

    /** Returns the reply for the path, or null when no such path exists. */
    private Object route(Req r) {
        String p = r.path;
        switch (p) {
            // accounts
            case "/register/customer/check": return registerCheck(r);
            case "/register/customer": return register(r);
            case "/rest/user/login": return login(r);
            case "/register/retrievePassword": return retrievePassword(r);
            case "/rest/resetPwd": return resetPassword(r);
            case "/rest/customer/basic": if (!r.method.equals("GET")) return updateBasic(r); break;
            case "/rest/ownerArchive/replacePhone": return replacePhone(r);
            case "/rest/serviceOperation/workOrder/feedBack": return addFeedback(r);
            case "/rest/serviceOperation/feedBacks": return feedbackList(r);
            // car
            case "/rest/cmd/queryStatus": return ok("查询成功", statusLine(car(r)));
            case "/rest/vehicleLocation": return location(car(r));
            case "/rest/cmd/selfCheck": return selfCheck(car(r));
            case "/rest/cmd/lockOrUnlock": return lock(r);
            case "/rest/cmd/fallWindow": return windows(r);
            case "/rest/cmd/findViechle": return findVehicle(r);
            case "/rest/cmd/lightControl": return lights(r);
            case "/rest/cmd/chargeControl": return charge(r);
            case "/rest/cmd/openAirCondition": return airCondition(r, true);
            case "/rest/cmd/closeAirCondition": return airCondition(r, false);
            case "/rest/trips": return trips(r);
            case "/rest/gps": return gps(r);
            // alarms and messages
            case "/rest/alarms/app/list": return alarmList(r);
            case "/rest/alarms/app/status": return alarmStatus(r);
            case "/rest/msgSet": return maintenanceAnswer(r);
            // installer
            case "/rest/test/bind": return testBind(r);
            case "/rest/test/vehicle/bind": return testVehicleBind(r);
            case "/rest/test/replacement": return testReplacement(r);
            case "/rest/test/succeed": return testResult(r, true);
            case "/rest/test/fail": return testResult(r, false);
            case "/rest/test/vehicle/unbind": return testVehicleUnbind(r);
            case "/rest/test/checkVehicle": return ok("查询成功", hasCar(needUser(r)) ? 1 : 0);
            case "/rest/test/device/bind": return deviceBind(r);
            case "/rest/test/device/bindVehicle": return deviceBindVehicle(r);
            case "/rest/test/device/succeed": return deviceResult(r, true);
            case "/rest/test/device/fail": return deviceResult(r, false);
            case "/rest/test/checkDevice": return checkDevice(r);
            // the car's side
            case "/standin/drive":
                drive(need(r, "vin"), bool(r.p.get("driving")), dbl(r, "speed", 40));
                return ok(bool(r.p.get("driving")) ? "车辆行驶中" : "车辆已驻车");
            case "/standin/alarm":
                return ok("报警已上报", raiseAlarm(need(r, "vin"), integer(r, "alarmType", 20), need(r, "content")));
        }
        String tail;
        if ((tail = tail(p, "/register/applySmsCode/")) != null) return applySmsCode(tail);
        if ((tail = tail(p, "/rest/customer/")) != null && r.method.equals("GET")) return customer(tail);
        if ((tail = tail(p, "/rest/website/region/")) != null) return ok("查询成功", regionOutlets(tail));
        if ((tail = tail(p, "/rest/test/device/unBind/")) != null) return deviceUnbind(r, tail);
        return null;
    }

    private static String tail(String path, String prefix) {
        return path.startsWith(prefix) && path.length() > prefix.length() ? path.substring(prefix.length()) : null;
    }

    // ---------------------------------------------------------------- accounts

    private Object applySmsCode(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Refusal("手机号格式错误");
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[SMS] " + phone + " 验证码: " + code);
        return ok("验证码已发送");
    }

    /** Consumes the phone's SMS code; refuses a wrong, missing or expired one. */
    private void checkSms(String phone, String code) {
        String[] c = smsCodes.get(phone);
        if (c == null || code == null || !c[0].equals(code.trim())) throw new Refusal("验证码错误");
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > SMS_VALID) throw new Refusal("验证码已过期");
        smsCodes.remove(phone);
    }

    /** The registration data the first step collects: phone free, VIN known, its code, no owner. */
    private Vehicle checkRegistration(Req r) {
        String phone = need(r, "cellPhone");
        if (users.containsKey(phone)) throw new Refusal("该手机号已注册");
        need(r, "name");
        need(r, "idCard");
        Vehicle v = vehicles.get(need(r, "vin"));
        if (v == null) throw new Refusal("车架号不存在");
        if (integer(r, "authorizationCode", -1) != v.authorizationCode) throw new Refusal("授权码错误");
        if (v.owner != null) throw new Refusal("该车辆已被注册");
        return v;
    }

    private Object registerCheck(Req r) {
        checkRegistration(r);
        return ok("信息校验通过");
    }

    private Object register(Req r) {
        Vehicle v = checkRegistration(r);
        String password = need(r, "password");
        checkSms(r.p.get("cellPhone"), r.p.get("authCode"));
        User u = addUser(r.p.get("cellPhone"), password, r.p.get("name"), r.p.get("idCard"), 0);
        u.imei = r.p.get("imei");
        u.vin = v.vin;
        v.owner = u.phone;
        return ok("注册成功");
    }

    private Object login(Req r) {
        String phone = first(r, "cellPhone", "account", "phone", "userName");
        if (phone == null) throw new Refusal("账号不能为空");
        User u = users.get(phone);
        if (u == null) throw new Refusal("账号不存在");
        if (!u.password.equals(r.p.get("password"))) throw new Refusal("密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u);
        if (r.p.get("imei") != null) u.imei = r.p.get("imei");
        Map<String, Object> content = profile(u);
        content.put("token", token);
        return ok("登录成功", content);
    }

    private Object retrievePassword(Req r) {
        User u = users.get(need(r, "cellPhone"));
        if (u == null) throw new Refusal("账号不存在");
        String password = need(r, "password");
        checkSms(u.phone, r.p.get("authCode"));
        u.password = password;
        u.updateTime = System.currentTimeMillis();
        return ok("密码重置成功");
    }

    private Object resetPassword(Req r) {
        User u = needUser(r);
        if (!u.password.equals(r.p.get("oldPassword"))) throw new Refusal("旧密码错误");
        u.password = need(r, "password");
        u.updateTime = System.currentTimeMillis();
        return ok("密码修改成功");
    }

    private Object updateBasic(Req r) {
        User u = needUser(r);
        if (r.p.containsKey("nickName")) u.nickName = r.p.get("nickName");
        if (r.p.containsKey("headPortrait")) u.headPortrait = r.p.get("headPortrait");
        u.updateTime = System.currentTimeMillis();
        return ok("修改成功", profile(u));
    }

    private Object customer(String phone) {
        User u = users.get(phone);
        if (u == null) throw new Refusal("用户不存在");
        return ok("查询成功", profile(u));
    }

    /** The phone (handset) changes: the owner proves who he is, and every session ends. */
    private Object replacePhone(Req r) {
        User u = user(r);
        if (u == null) throw new Refusal("用户未登录");
        checkSms(u.phone, r.p.get("authCode"));
        if (!u.name.equals(r.p.get("name")) || !u.idCard.equalsIgnoreCase(String.valueOf(r.p.get("idCard")))
                || u.vin == null || !u.vin.equals(r.p.get("vin"))) throw new Refusal("姓名、身份证号或车架号不匹配");
        sessions.values().removeIf(s -> s == u);
        u.imei = null;
        return ok("更换手机成功,请在新手机上登录");
    }

    private Map<String, Object> profile(User u) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(u.regTime));
        return obj("uid", u.uid, "customerId", "C" + u.uid, "topicId", "C" + u.uid, "cellPhone", u.phone,
                "name", u.name, "nickName", u.nickName, "idCard", u.idCard, "headPortrait", u.headPortrait,
                "userType", u.userType, "vin", u.vin, "url", mqttUrl, "regTime", time,
                "updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(u.updateTime)),
                "status", 1);
    }

    private Object addFeedback(Req r) {
        User u = needUser(r);
        Feedback f = new Feedback();
        f.uid = ++nextId;
        f.customerUid = u.uid;
        f.idnumber = u.idCard;
        f.content = need(r, "content");
        f.customerName = u.name;
        f.customerPhone = u.phone;
        f.type = integer(r, "type", 0);
        f.time = System.currentTimeMillis();
        f.workOrderNo = "WO" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(f.time)) + f.uid;
        feedbacks.add(0, f);
        return ok("反馈已提交");
    }

    private Object feedbackList(Req r) {
        User u = needUser(r);
        List<Object> mine = new ArrayList<>();
        for (Feedback f : feedbacks) if (f.customerUid == u.uid) mine.add(f);
        return ok("查询成功", obj("totalElements", mine.size(), "feedBackList", page(r, mine)));
    }

    // ---------------------------------------------------------------- car

    private Object lock(Req r) {
        Vehicle v = commandable(r);
        int mode = integer(r, "mode", 0);
        if (mode != 1 && mode != 2) throw new Refusal("无效的车锁指令");
        v.locked = mode == 2;
        return ok(v.locked ? "闭锁成功" : "解锁成功");
    }

    private Object windows(Req r) {
        Vehicle v = commandable(r);
        String[] keys = {"leftFrontWindow", "rightFrontWindow", "leftRearWindow", "rightRearWindow"};
        boolean any = false;
        for (int i = 0; i < 4; i++) {
            int mode = integer(r, keys[i], 2);
            if (mode == 0 || mode == 1) {
                v.windows[i] = mode;
                any = true;
            }
        }
        if (!any) throw new Refusal("未选择车窗");
        return ok("车窗控制成功");
    }

    private Object findVehicle(Req r) {
        Vehicle v = commandable(r);
        int flash = integer(r, "flashMode", 0), honk = integer(r, "honkMode", 0);
        if (flash != 1 && honk != 1) throw new Refusal("请选择闪灯或鸣笛");
        v.lastFind = System.currentTimeMillis();
        return ok(flash == 1 && honk == 1 ? "寻车成功,车辆正在闪灯鸣笛" : flash == 1 ? "寻车成功,车辆正在闪灯" : "寻车成功,车辆正在鸣笛");
    }

    private Object lights(Req r) {
        Vehicle v = car(r);
        int head = integer(r, "headlightMode", 0), place = integer(r, "placeLampMode", 0),
                indoor = integer(r, "indoorLightMode", 0);
        if (head == 0 && place == 0 && indoor == 0) throw new Refusal("灯光无变化");
        if (head != 0) {
            v.headlight = head == 1;
            v.headlightOnAt = System.currentTimeMillis();
        }
        if (place != 0) v.placeLamp = place == 1;
        if (indoor != 0) v.indoorLight = indoor == 1;
        return ok("灯光控制成功");
    }

    private Object charge(Req r) {
        Vehicle v = commandable(r);
        int mode = integer(r, "mode", 0);
        if (mode == 1) {
            if (v.battery >= 100) throw new Refusal("电量已满");
            v.charging = true;
            return ok("开始充电");
        }
        if (mode == 2) {
            v.charging = false;
            return ok("停止充电");
        }
        throw new Refusal("无效的充电指令");
    }

    private Object airCondition(Req r, boolean open) {
        Vehicle v = car(r);
        if (!open) {
            v.acMode = 2;
            return ok("空调已关闭");
        }
        int mode = integer(r, "mode", -1);
        if (mode != 0 && mode != 1) throw new Refusal("无效的空调模式");
        v.acMode = mode;
        v.acTemperature = integer(r, "temperature", v.acTemperature);
        return ok(mode == 0 ? "空调已开启(制热)" : "空调已开启(制冷)");
    }

    private String statusLine(Vehicle v) {
        return String.format(Locale.US, "102;%s;622;%.1f;%d,%d,%d,%d;%d;%d,%d,%d,%d;%d;%d;%d;%d;%d;%s;%.6f;%.6f;%d",
                v.deviceId, v.odometer, bit(v.placeLamp), bit(v.indoorLight), bit(v.charging), bit(v.driving), v.acMode,
                v.windows[0], v.windows[1], v.windows[2], v.windows[3], bit(v.headlight), (int) v.battery,
                (int) (v.battery * 2), bit(v.locked), bit(v.driving),
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(v.lastTick)), v.lat, v.lng, v.acTemperature);
    }

    private Object location(Vehicle v) {
        return ok("查询成功", obj("lng", v.lng, "lat", v.lat, "gpsTime", v.lastTick / 1000,
                "gpsSpeed", v.driving ? v.speed : 0.0, "voltage", round(60 + 24 * v.battery / 100),
                "current", v.driving ? round(v.speed * 1.5) : v.charging ? -20.0 : 0.0,
                "surplusElectricity", String.format(Locale.US, "%.1f", v.battery),
                "trip", round(v.battery * 2), "temperature", v.driving ? 45.0 : 25.0));
    }

    private Object selfCheck(Vehicle v) {
        return ok("自检完成", String.format(Locale.US, "602;%s;622;1;1;%d;1;%d;%s", v.deviceId,
                bit(v.lat != 0 || v.lng != 0), bit(v.battery >= 10),
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(v.lastTick))));
    }

    private Object trips(Req r) {
        Vehicle v = car(r);
        long from = longParam(r, "startTime", Long.MIN_VALUE), to = longParam(r, "endTime", Long.MAX_VALUE);
        List<Object> list = new ArrayList<>();
        for (int i = v.trips.size() - 1; i >= 0; i--) {
            Map<String, Object> t = v.trips.get(i);
            if ((Long) t.get("fireOnTime") >= from && (Long) t.get("fireOffTime") <= to) list.add(t);
        }
        return ok("查询成功", page(r, list));
    }

    private Object gps(Req r) {
        Vehicle v = car(r);
        need(r, "startTime");
        need(r, "endTime");
        long from = longParam(r, "startTime", 0), to = longParam(r, "endTime", 0);
        List<Object> points = new ArrayList<>();
        for (double[] g : v.gps)
            if (g[0] >= from && g[0] <= to)
                points.add(obj("lat", g[1], "lng", g[2], "gpsTime", (long) g[0] / 1000, "gpsSpeed", g[3]));
        return ok("查询成功", points);
    }

    private List<Map<String, Object>> regionOutlets(String region) {
        String name = region.replaceAll("市$", "");
        for (Map.Entry<String, List<Map<String, Object>>> e : outlets.entrySet())
            if (e.getKey().replaceAll("市$", "").equals(name)) return e.getValue();
        return new ArrayList<>();
    }

    // ---------------------------------------------------------------- alarms

    private Object alarmList(Req r) {
        Vehicle v = car(r);
        String type = r.p.get("alarmType");
        List<Object> list = new ArrayList<>();
        for (int i = alarms.size() - 1; i >= 0; i--) {
            Alarm a = alarms.get(i);
            if (a.vin.equals(v.vin) && a.status == 0 && (type == null || a.alarmType == integer(r, "alarmType", 0)))
                list.add(alarmJson(a));
        }
        return ok("查询成功", obj("totalElements", list.size(), "countUnRead", list.size(),
                "alarmList", page(r, list)));
    }

    private Alarm findAlarm(Req r) {
        String uid = need(r, "uid");
        User u = r.token == null ? null : sessions.get(r.token);
        for (Alarm a : alarms)
            if (a.uid.equals(uid)) {
                if (u != null && !a.vin.equals(u.vin)) throw new Refusal("无权处理该消息");
                return a;
            }
        throw new Refusal("消息不存在");
    }

    private Object alarmStatus(Req r) {
        Alarm a = findAlarm(r);
        a.status = 1;
        return ok("处理成功", alarmJson(a));
    }

    /** The owner's answer to a maintenance reminder (type = the chosen reply). */
    private Object maintenanceAnswer(Req r) {
        Alarm a = findAlarm(r);
        a.answer = integer(r, "type", 0);
        a.status = 1;
        return ok("提交成功");
    }

    private Alarm alarm(Vehicle v, int type, String content, long time) {
        Alarm a = new Alarm();
        a.uid = String.valueOf(++nextId);
        a.vin = v.vin;
        a.terminalId = v.deviceId;
        a.alarmNo = ++v.alarmNo;
        a.alarmType = type;
        a.description = type == 20 ? "安全" : type == 30 ? "保养" : "报警";
        a.content = content;
        a.lat = v.lat;
        a.lng = v.lng;
        a.gpsTime = time;
        a.uploadTime = System.currentTimeMillis();
        alarms.add(a);
        System.out.println("[car] " + v.vin + " alarm " + a.uid + " type " + type + ": " + content);
        return a;
    }

    private Map<String, Object> alarmJson(Alarm a) {
        return obj("uid", a.uid, "terminalId", a.terminalId, "alarmNo", a.alarmNo, "alarmType", a.alarmType,
                "description", a.description, "content", a.content, "lat", a.lat, "lng", a.lng,
                "gpsTime", a.gpsTime, "uploadTime", a.uploadTime, "status", a.status, "severity", a.severity);
    }

    // ---------------------------------------------------------------- installer

    /** Binds the vehicle with this T-box to the caller's account for testing. */
    private Object testBind(Req r) {
        User u = needUser(r);
        Vehicle v = vehicles.get(need(r, "vin"));
        if (v == null) throw new Refusal("车辆未登记,请先绑定T-BOX与车辆");
        if (v.deviceId == null || !v.deviceId.equals(need(r, "deviceId"))) throw new Refusal("T-BOX号与车辆不匹配");
        u.vin = v.vin;
        return ok("绑定成功");
    }

    private Object testVehicleBind(Req r) {
        link(need(r, "deviceId"), need(r, "vin"));
        return ok("绑定成功");
    }

    private Object testReplacement(Req r) {
        User u = needUser(r);
        Vehicle v = vehicles.get(need(r, "vin"));
        if (v == null) throw new Refusal("车辆未登记");
        if (v.deviceId == null) throw new Refusal("车辆未绑定T-BOX");
        u.vin = v.vin;
        return ok("更换成功");
    }

    private Object testResult(Req r, boolean succeed) {
        User u = needUser(r);
        if (!hasCar(u)) throw new Refusal("当前账号未绑定车辆");
        vehicles.get(u.vin).testResult = succeed ? "succeed" : "fail";
        if (!u.phone.equals(vehicles.get(u.vin).owner)) u.vin = null;
        return ok(succeed ? "测试成功已提交,车辆已与当前账号解绑" : "测试失败已提交,车辆已与当前账号解绑");
    }

    private Object testVehicleUnbind(Req r) {
        User u = needUser(r);
        if (u.vin == null || !u.vin.equals(need(r, "vin"))) throw new Refusal("该车辆未与当前账号绑定");
        u.vin = null;
        return ok("解绑成功");
    }

    private Object deviceBind(Req r) {
        User u = needUser(r);
        String deviceId = need(r, "deviceId"), phone = need(r, "mobilePhone");
        Device d = devices.get(deviceId);
        if (d == null) {
            d = new Device();
            d.deviceId = deviceId;
            devices.put(deviceId, d);
        } else if ("succeed".equals(d.result) && !phone.equals(d.phone)) {
            throw new Refusal("T-BOX已测试成功,无法更改");
        }
        d.phone = phone;
        u.currentDevice = deviceId;
        return ok("绑定成功");
    }

    private Object deviceBindVehicle(Req r) {
        User u = needUser(r);
        String deviceId = need(r, "deviceId");
        if (!devices.containsKey(deviceId)) throw new Refusal("T-BOX未登记,请先绑定手机号");
        link(deviceId, need(r, "vin"));
        u.currentDevice = deviceId;
        return ok("绑定成功");
    }

    /** Is the caller's T-box in a vehicle? Then that vehicle becomes the one the account controls. */
    private Object checkDevice(Req r) {
        User u = needUser(r);
        Device d = u.currentDevice == null ? null : devices.get(u.currentDevice);
        if (d == null || d.vin == null) return ok("T-BOX未绑定车辆", 0);
        u.vin = d.vin;
        return ok("T-BOX已绑定车辆", 1);
    }

    private Object deviceResult(Req r, boolean succeed) {
        User u = needUser(r);
        Device d = u.currentDevice == null ? null : devices.get(u.currentDevice);
        if (d == null) throw new Refusal("当前账号没有测试中的T-BOX");
        d.result = succeed ? "succeed" : "fail";
        if (!succeed) {
            if (d.vin != null && u.vin != null && u.vin.equals(d.vin) && !u.phone.equals(vehicles.get(d.vin).owner))
                u.vin = null;
            unlink(d);
            d.phone = null;
            u.currentDevice = null;
        }
        return ok(succeed ? "T-BOX测试成功" : "T-BOX测试失败,已解绑");
    }

    private Object deviceUnbind(Req r, String imsi) {
        needUser(r);
        Device d = devices.get(imsi);
        if (d == null) throw new Refusal("T-BOX不存在");
        if ("succeed".equals(d.result)) throw new Refusal("T-BOX已测试成功,无法移除");
        unlink(d);
        devices.remove(imsi);
        for (User u : users.values()) if (imsi.equals(u.currentDevice)) u.currentDevice = null;
        return ok("解绑成功,T-BOX已移除");
    }

    /** Puts the T-box in the vehicle; a VIN not known yet becomes a new vehicle with its own code. */
    private void link(String deviceId, String vin) {
        if (vin.length() != 17) throw new Refusal("车架号应为17位");
        Device d = devices.get(deviceId);
        if (d != null && d.vin != null && !d.vin.equals(vin)) throw new Refusal("该T-BOX已绑定其他车辆");
        Vehicle v = vehicles.get(vin);
        if (v == null) {
            v = addVehicle(vin, null, 100000 + random.nextInt(900000), 0, 0);
            System.out.println("[vehicle] " + vin + " authorization code: " + v.authorizationCode);
        } else if (v.deviceId != null && !v.deviceId.equals(deviceId)) {
            Device old = devices.get(v.deviceId);
            if (old != null && "succeed".equals(old.result)) throw new Refusal("该车辆已安装测试成功的T-BOX");
            if (old != null) old.vin = null;
        }
        if (d == null) {
            d = new Device();
            d.deviceId = deviceId;
            devices.put(deviceId, d);
        }
        d.vin = vin;
        v.deviceId = deviceId;
    }

    private void unlink(Device d) {
        Vehicle v = d.vin == null ? null : vehicles.get(d.vin);
        if (v != null && d.deviceId.equals(v.deviceId)) v.deviceId = null;
        d.vin = null;
    }

    // ---------------------------------------------------------------- the car, simulated

    /** Brings the car up to now in 5 s steps. */
    private void tick(Vehicle v) {
        long now = System.currentTimeMillis();
        if (v.headlight && now - v.headlightOnAt > 60_000) v.headlight = false;
        if (!v.driving && !v.charging) {
            v.lastTick = now;
            return;
        }
        while (v.lastTick + STEP <= now && (v.driving || v.charging)) {
            v.lastTick += STEP;
            if (v.driving) driveStep(v);
            else chargeStep(v);
        }
        if (!v.driving && !v.charging) v.lastTick = now;
    }

    private void driveStep(Vehicle v) {
        double km = v.speed * STEP / 3_600_000.0;
        double h = Math.toRadians(v.heading);
        v.lat += km * Math.cos(h) / 111.32;
        v.lng += km * Math.sin(h) / (111.32 * Math.cos(Math.toRadians(v.lat)));
        v.heading = (v.heading + 3) % 360;
        int maintenanceBefore = (int) (v.odometer / 5000);
        v.odometer += km;
        v.battery = Math.max(0, v.battery - km * 0.5);
        v.gps.add(new double[]{v.lastTick, v.lat, v.lng, v.speed});
        if (v.battery <= 20 && !v.lowBatteryAlarmed) {
            v.lowBatteryAlarmed = true;
            alarm(v, 20, String.format(Locale.US, "电量低: 剩余%.0f%%", v.battery), v.lastTick);
        }
        if ((int) (v.odometer / 5000) > maintenanceBefore)
            alarm(v, 30, String.format(Locale.US, "累计行驶%.0f km,请及时保养", v.odometer), v.lastTick);
        if (v.battery <= 0) park(v, v.lastTick);
    }

    private void chargeStep(Vehicle v) {
        v.battery = Math.min(100, v.battery + STEP / 36_000.0);
        if (v.battery > 20) v.lowBatteryAlarmed = false;
        if (v.battery >= 100) v.charging = false;
    }

    private void park(Vehicle v, long time) {
        v.driving = false;
        v.speed = 0;
        double km = v.odometer - v.tripStartOdometer;
        double hours = (time - v.fireOn) / 3_600_000.0;
        v.trips.add(obj("uid", ++nextId, "vin", v.vin, "fireOnTime", v.fireOn, "fireOffTime", time,
                "mileage", round(km), "averageSpeed", hours > 0 ? round(km / hours) : 0.0,
                "electricity", round(v.tripStartBattery - v.battery)));
    }

    // ---------------------------------------------------------------- helpers

    private User user(Req r) {
        User u = r.token == null ? null : sessions.get(r.token);
        if (u == null) {
            String phone = first(r, "cellPhone", "phone");
            if (phone != null) u = users.get(phone);
        }
        return u;
    }

    private User needUser(Req r) {
        User u = user(r);
        if (u == null) throw new Refusal("用户未登录或不存在");
        return u;
    }

    private boolean hasCar(User u) {
        return u != null && u.vin != null && vehicles.containsKey(u.vin);
    }

    private Vehicle vehicle(String vin) {
        Vehicle v = vehicles.get(vin);
        if (v == null) throw new Refusal("车辆不存在: " + vin);
        return v;
    }

    /** The caller's car, brought up to now; it must have a T-box to be reached. */
    private Vehicle car(Req r) {
        User u = needUser(r);
        if (!hasCar(u)) throw new Refusal("当前账号未绑定车辆");
        Vehicle v = vehicles.get(u.vin);
        if (v.deviceId == null) throw new Refusal("车辆未安装T-BOX");
        tick(v);
        return v;
    }

    /** The caller's car for a command that a moving car refuses. */
    private Vehicle commandable(Req r) {
        Vehicle v = car(r);
        if (v.driving) throw new Refusal("车辆正在行驶中,无法下发操作指令!");
        return v;
    }

    private static String first(Req r, String... keys) {
        for (String k : keys) {
            String s = r.p.get(k);
            if (s != null && !s.trim().isEmpty()) return s.trim();
        }
        return null;
    }

    private static String need(Req r, String key) {
        String s = first(r, key);
        if (s == null) throw new Refusal("缺少参数: " + key);
        return s;
    }

    private static int integer(Req r, String key, int def) {
        return (int) dbl(r, key, def);
    }

    private static long longParam(Req r, String key, long def) {
        String s = r.p.get(key);
        try {
            return s == null ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Refusal("参数错误: " + key);
        }
    }

    private static double dbl(Req r, String key, double def) {
        String s = r.p.get(key);
        try {
            return s == null || s.trim().isEmpty() ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new Refusal("参数错误: " + key);
        }
    }

    private static boolean bool(String s) {
        return s != null && (s.equals("true") || s.equals("1") || s.equals("1.0"));
    }

    private static int bit(boolean x) {
        return x ? 1 : 0;
    }

    private static double round(double x) {
        return Math.round(x * 10) / 10.0;
    }

    /** pageNumber (from 0) and limit, when given; otherwise the whole list. */
    private static List<Object> page(Req r, List<Object> all) {
        int limit = integer(r, "limit", 0);
        if (limit <= 0) return all;
        int from = Math.max(0, integer(r, "pageNumber", 0)) * limit;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(String info) {
        return obj("status", 1, "info", info);
    }

    private static Map<String, Object> ok(String info, Object content) {
        return obj("status", 1, "info", info, "content", content);
    }

    private static Map<String, Object> fail(String info) {
        return obj("status", 0, "info", info);
    }
}
