package com.veltanix.sy.sendi.sendiapp.server;

import android.content.Context;
import android.os.Handler;

import com.veltanix.demo.basis.trust.TrustLog;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * MQTT client of the push server: a subclass sets the server url, topics and credentials from the
 * app name; the messages of the topics in urlPrefixes reach the message handler on the main thread.
 * connect, disconnect and close run one after another on a thread of the client's own, so the
 * caller never waits on the network.
 */
public abstract class AppServer {

    protected String serverUrl;
    protected String customerTopic;
    protected String testTopic;
    protected String[] urlPrefixes;
    protected String name;
    protected String secret;

    private MqttClient client;
    private MessageHandler messageHandler;
    private final Handler mainHandler;
    /**
     * One thread runs connect, disconnect and close in the order they were called. client is only
     * touched on this thread, so the calls never overlap.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public interface MessageHandler {
        void onMessage(String topic, Object payload);
    }

    protected AppServer(Context context, String appName) {
        // The main looper, so onMessage always runs on the UI thread.
        mainHandler = new Handler(context.getMainLooper());
        setAppName(appName);
    }

    protected abstract void setAppName(String appName);

    public void setMessageListener(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    /**
     * Takes the app name whose topics the next connect subscribes to.
     */
    public void subscribe(String appName) {
        setAppName(appName);
    }

    /**
     * A refused login (MqttSecurityException) is logged on the worker like any other failure.
     */
    public void connect() throws MqttSecurityException {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                connectClient();
            }
        });
    }

    private void connectClient() {
        try {
            // Drops an earlier connection before client is replaced.
            disconnectClient();
            // Client id is customerTopic + "_" + name. Under MQTT, the broker cuts off an older
            // session that has the same id.
            client = new MqttClient(serverUrl, customerTopic + "_" + name, new MemoryPersistence());
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    // Only logged. Nothing reconnects here; another connect() call is needed.
                    TrustLog.log("mqtt connection lost");
                }

                @Override
                public void messageArrived(final String topic, final MqttMessage message) {
                    // Paho calls back on its own thread, so delivery hops to the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The handler is read at delivery time, so a later setMessageListener
                            // applies to messages already queued.
                            if (messageHandler != null) {
                                // The payload is decoded as UTF-8, so onMessage always gets a
                                // String from here.
                                messageHandler.onMessage(topic, new String(message.getPayload(), StandardCharsets.UTF_8));
                            }
                        }
                    });
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(name);
            // setAppName must have set name and secret before connect runs.
            options.setPassword(secret.toCharArray());
            // A clean session keeps no subscriptions on the broker, so every connect subscribes
            // again below.
            options.setCleanSession(true);
            client.connect(options);
            for (String topic : urlPrefixes) {
                // Empty entries are skipped, so a slot in urlPrefixes can be left blank.
                if (!topic.isEmpty()) {
                    client.subscribe(topic);
                }
            }
        } catch (MqttException e) {
            // Only logged; client may stay created but unconnected.
            TrustLog.logError("mqtt connect: " + e.getMessage());
        }
    }

    public void disconnect() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                disconnectClient();
            }
        });
    }

    private void disconnectClient() {
        try {
            // Never-connected or already dropped clients are not disconnected again.
            if (client != null && client.isConnected()) {
                client.disconnect();
            }
        } catch (MqttException e) {
            TrustLog.logError("mqtt disconnect: " + e.getMessage());
        }
    }

    public void close() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                closeClient();
            }
        });
    }

    private void closeClient() {
        disconnectClient();
        try {
            if (client != null) {
                client.close();
            }
        } catch (MqttException e) {
            TrustLog.logError("mqtt close: " + e.getMessage());
        }
        // Cleared even if close failed, so the next connect starts from a new client.
        client = null;
    }
}
