package com.veltanix.sy.sendi.sendiapp;

import android.content.ComponentName;
import android.content.Intent;

import com.veltanix.sy.sendi.sendiapp.server.SenDiServer;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Application that Robolectric creates in place of Config (it looks for "Test" + the
 * application's class name): it starts the stand-ins and points Config at them, and hands Config's
 * own bindService the SenDiServer binder, as the phone would.
 */
public class TestConfig extends Config {

    @Override
    public void onCreate() {
        StandIns.start();
        SenDiServer server = Robolectric.buildService(SenDiServer.class).create().get();
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, SenDiServer.class), server.onBind(new Intent(this, SenDiServer.class)));
        super.onCreate();
    }
}
