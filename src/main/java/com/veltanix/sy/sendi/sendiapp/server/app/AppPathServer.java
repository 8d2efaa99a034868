/*
 * Sets up an AppServer from Config: the MQTT URL and topics are copied as they are, while the URL
 * prefix, name and secret all come from the app name.
 */
package com.veltanix.sy.sendi.sendiapp.server.app;

import android.content.Context;

import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.server.AppServer;

public class AppPathServer extends AppServer {


    public AppPathServer(Context context, String appName) {
        super(context, appName);
    }


    @Override
    protected void setAppName(String appName) {
        serverUrl = Config.mqttServerUrl;
        customerTopic = Config.mqttCustomerTopic;
        testTopic = Config.mqttTestTopic;

        // This writes into the shared Config array, so every holder of Config.urlPrefixes sees the
        // change; for example, appName "demo" gives "/app/demo".
        Config.urlPrefixes[0] = "/app/" + appName;
        urlPrefixes = Config.urlPrefixes;

        Config.defaultPassword = appName;
        Config.defaultSecret = appName;
        name = appName;
        secret = Config.defaultSecret;

    }
}
