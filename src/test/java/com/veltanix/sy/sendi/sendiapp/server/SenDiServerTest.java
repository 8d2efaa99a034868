package com.veltanix.sy.sendi.sendiapp.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SenDiServerTest {

    /**
     * Each call starts a new service, connects it as "c1" and hands it one message. It returns
     * every notification posted so far.
     */
    private List<Notification> post(String message) {
        SenDiServer server = Robolectric.setupService(SenDiServer.class);
        server.connect("c1");
        server.handleMessage(message);
        return shadowOf((NotificationManager) server.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    @Test
    public void commandReplyPostsItsCategoryAndMessage() {
        List<Notification> all = post("{\"type\":1,\"time\":1700000000000,"
                + "\"content\":{\"category\":\"命令回复\",\"message\":\"锁车成功\",\"severity\":0,\"uid\":\"7\"}}");
        // One message posts exactly one notification.
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals("命令回复", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The collapsed text is fixed, and the message appears only in the big text, after a
        // newline.
        assertEquals("查看详情", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().endsWith("\n锁车成功"));
    }

    @Test
    public void unknownTypePostsTheUnknownNotice() {
        List<Notification> all = post("{\"type\":9,\"time\":1700000000000}");
        assertEquals("未知类型", all.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // For a type it does not know, the big text ends with that type's number.
        assertTrue(all.get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().endsWith("\n9"));
    }
}
