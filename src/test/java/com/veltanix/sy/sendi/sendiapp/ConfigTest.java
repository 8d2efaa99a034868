package com.veltanix.sy.sendi.sendiapp;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Test
    public void startFillsNamesAndBindsTheServer() throws Exception {
        // The cast fails unless the test application is Config.
        Config config = (Config) RuntimeEnvironment.getApplication();
        assertEquals(config, Config.appContext);
        assertEquals("报警", Config.messageTypeNames.get(0));
        assertEquals("命令回复", Config.messageTypeNames.get(1));
        assertEquals("正常", ConfigRefs.messageTypeNames.get(1));
        assertEquals("异常", ConfigRefs.messageTypeNames.get(0));
        // A cache entry under the key "null" must exist, or this line throws.
        assertFalse(ConfigRefs.controlBeanCache.get("null").isAirConditioning());

        // Runs work posted during start before the server field is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The field is private, so it is read through reflection.
        Field server = Config.class.getDeclaredField("senDiServer");
        server.setAccessible(true);
        assertNotNull(server.get(config));
    }
}
