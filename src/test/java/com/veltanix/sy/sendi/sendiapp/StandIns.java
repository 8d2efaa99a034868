package com.veltanix.sy.sendi.sendiapp;

import backend.BackEndStandIn;
import io.moquette.broker.Server;

import java.util.Properties;

/**
 * Starts, once per run, the back-end stand-in and an MQTT broker (moquette) on loopback, and
 * points Config's server and push urls at them: the setting that must be made before the first
 * screen starts, since ConfigRefs copies Config's values when it is first read.
 */
public final class StandIns {

    public static BackEndStandIn backEnd;
    public static Server broker;

    public static synchronized void start() {
        if (backEnd != null) {
            return;
        }
        try {
            Properties properties = new Properties();
            properties.setProperty("host", "127.0.0.1");
            // Port 0 lets the system pick a free port; the port actually taken is read back after
            // start.
            properties.setProperty("port", "0");
            properties.setProperty("allow_anonymous", "true");
            properties.setProperty("persistence_enabled", "false");
            broker = new Server();
            broker.startServer(properties);
            backEnd = BackEndStandIn.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Config's urls are set only after both servers have started, since they need the ports
        // picked.
        Config.tomcatBaseUrl = backEnd.baseUrl();
        Config.mqttServerUrl = "tcp://127.0.0.1:" + broker.getPort();
        backEnd.setMqttUrl(Config.mqttServerUrl);
    }
}
