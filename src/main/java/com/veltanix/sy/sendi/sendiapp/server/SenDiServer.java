/*
 * A bound service that receives messages through AppPathServer, parses each payload into a
 * NotificationBean and routes it by type. Depending on type, a message becomes a system
 * notification, a callback to a listener, a delayed alarm status or maintenance data. Clients bind
 * through LocalBinder, set the static sharedCallback, then call connect, which copies that
 * callback. The first connect builds the client; later calls subscribe and reconnect.
 * handleMessage and the delayed alarm pass share pendingBeans under the service's lock.
 */
package com.veltanix.sy.sendi.sendiapp.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.server.app.AppPathServer;
import com.veltanix.sy.sendi.sendiapp.tool.TrustAnalysis;
import com.veltanix.sy.sendi.sendiapp.tool.beans.beantool.MaintenanceBean;
import com.veltanix.sy.sendi.sendiapp.tool.beans.beantool.NotificationBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttSecurityException;

public class SenDiServer extends Service {
    /**
     * Static, so ids keep rising across service instances; each posted notification gets a new id
     * and never replaces an earlier one.
     */
    private static int notificationId = 0;
    public NotificationManager notificationManager;
    private Binder binder = new LocalBinder();
    Callback callback;
    private Context context = this;

    protected AppPathServer mqttClient;
    public boolean isRunning = false;
    protected Gson gson;
    private final long timeoutMillis = 5_000;
    /**
     * callback is set only in connect, so this requires connect to have run with sharedCallback
     * assigned.
     */
    private void sendMaintenance(String typeName, MaintenanceBean maintenanceBeans) {
        callback.onMaintenance(typeName, maintenanceBeans);
    }

    /**
     * connect copies this value, so it must be assigned before connect; later changes take effect
     * only at the next connect.
     */
    public static Callback sharedCallback;

    public interface Callback {
        void onNotification(String typeName, NotificationBean.ContentBean bean);

        void onMaintenance(String typeName, MaintenanceBean maintenanceBeans);

        void onAlarmStatus(int type,boolean moreTime);
    }

    public class LocalBinder extends Binder {
        public SenDiServer getService() {
            return SenDiServer.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void disconnect() {
        mqttClient.disconnect();
    }

    /**
     * The first call creates the client for path, attaches the listener and creates the Gson and
     * notification manager. Later calls subscribe the existing client to path and connect it,
     * printing and ignoring a security failure.
     */
    public void connect(final String path) {
        callback = sharedCallback;
        if (mqttClient == null) {
            mqttClient = new AppPathServer(context.getApplicationContext(), path);
            mqttClient.setMessageListener(messageListener);
            gson = new Gson();
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        } else {
            try {
                mqttClient.subscribe(path);
                mqttClient.connect();
            } catch (MqttSecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds type 2 and type 3 beans until the delayed pass; read and cleared only while holding
     * the service's lock.
     */
    List<NotificationBean> pendingBeans = new ArrayList<>();

    public void close() {
        mqttClient.close();
    }

    /**
     * Type 0 goes to dispatchNotification, type 1 is always posted, types 2 and 3 are buffered,
     * type 4 is parsed again as a MaintenanceBean and any other type posts a notification showing
     * the type number.
     */
    public synchronized void handleMessage(String message) {
        TrustLog.log("|msg:" + message);
        NotificationBean trustBean = TrustAnalysis.resultTrustBean(message, NotificationBean.class);
        int type = trustBean.getType();
        switch (type) {
            case 0:
                dispatchNotification(Config.messageTypeNames.get(type), trustBean);
                break;
            case 1:
                showNotificationBean(Config.messageTypeNames.get(type), trustBean);
                break;
            case 2:
                pendingBeans.add(trustBean);
                processPendingAfterDelay();
                break;
            case 3:
                pendingBeans.add(trustBean);
                processPendingAfterDelay();
                break;
            case 4:
                MaintenanceBean maintenanceBean = TrustAnalysis.resultTrustBean(message, MaintenanceBean.class);
                sendMaintenance("保养推送", maintenanceBean);
                break;
            default:
                // For type 7 the content is "7", which is non-null, so the expanded text shows the
                // time and then "7".
                postNotification("未知类型", "" + trustBean.getType(), formatTime(trustBean.getTime()));
                break;
        }

    }

    /**
     * Formats epoch milliseconds as month-day hour:minute:second in the device's default time
     * zone.
     */
    private String formatTime(long time) {
        return new SimpleDateFormat("MM-dd HH:mm:ss").format(time);
    }

    /**
     * Receives the payloads of the subscribed topics.
     */
    protected AppPathServer.MessageHandler messageListener = new AppPathServer.MessageHandler() {

        @Override
        public void onMessage(String topic, Object payload) {
            // Only the two topics in Config.urlPrefixes are handled, both by the same method;
            // payloads on any other topic are dropped.
            if (topic.equals(Config.urlPrefixes[0])) {
                handleMessage(payload.toString());
            } else if (topic.equals(Config.urlPrefixes[1])) {
                handleMessage(payload.toString());
            }
        }
    };

    private void showNotificationBean(String typeName, NotificationBean trustBean) {
        NotificationBean.ContentBean contentBean = trustBean.getContent();
        postNotification(contentBean.getCategory(), contentBean.getMessage(), formatTime(trustBean.getTime()));
    }

    /**
     * Non-null content gives a collapsed text of "查看详情" and an expanded text of the time line
     * followed by content; null content shows subtext in both. The notification is dismissed on
     * tap and uses default sound, vibration and lights.
     */
    private void postNotification(String title, String content, String subtext) {
        android.support.v7.app.NotificationCompat.Builder b = new android.support.v7.app.NotificationCompat.Builder(this);
        b.setContentTitle(title);

        b.setSmallIcon(R.mipmap.icon);
        b.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon));
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        if (content != null) {
            b.setContentText("查看详情");
            bigTextStyle.bigText(subtext + "\n" + content);
        } else {
            b.setContentText(subtext);
            bigTextStyle.bigText(subtext);
        }
        b.setStyle(bigTextStyle);
        b.setAutoCancel(true);
        b.setDefaults(Notification.DEFAULT_ALL);
        notificationManager.notify(notificationId++, b.build());
    }

    private void dispatchNotification(String typeName, NotificationBean trustBean) {
        NotificationBean.ContentBean contentBean = trustBean.getContent();
        int severity = contentBean.getSeverity();
        // Severity 0 becomes a system notification; any other severity goes to the callback, which
        // requires connect to have set it.
        if (severity == 0) {
            // post notification
            postNotification(contentBean.getCategory(), contentBean.getMessage(), formatTime(trustBean.getTime()));
        } else {
            callback.onNotification(typeName, contentBean);
        }
    }


    private boolean processing = false;

    /**
     * Each buffered message starts its own thread. For example, three beans with times 100, 300
     * and 200 arriving within a second: the first worker picks 300, reports its type and clears
     * the buffer. The other two then find an empty buffer and report nothing.
     */
    private void processPendingAfterDelay() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1_000);
                    // The pass holds the service's lock, which handleMessage takes too, so no bean
                    // is added between the scan and the clear. A worker that finds another already
                    // processing does nothing, since the running pass consumes the whole buffer.
                    synchronized (SenDiServer.this) {
                        if (!processing) {
                            TrustLog.log("accList.size:" + pendingBeans.size());
                            processing = true;
                            NotificationBean newestBean = null;
                            for (int i = 0; i < pendingBeans.size(); i++) {
                                if (newestBean == null)
                                    newestBean = pendingBeans.get(i);
                                else {
                                    // The comparison is strict, so of two beans with equal times
                                    // the one buffered first is kept.
                                    if (newestBean.getTime() < pendingBeans.get(i).getTime()) {
                                        newestBean = pendingBeans.get(i);
                                    } else {
                                        TrustLog.log("acc this is  invalid");
                                    }
                                }
                            }
                            processPending(newestBean);
                            processing = false;
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();

    }

    /**
     * A null target, from an empty buffer, changes nothing. Otherwise the newest type is reported
     * with moreTime false and all buffered beans are dropped, including the older ones.
     */
    private synchronized void processPending(NotificationBean targetBean) {
        if (targetBean != null) {
            callback.onAlarmStatus(targetBean.getType(),false);
            pendingBeans.clear();
        }
    }

}
