package com.veltanix.sy.sendi.sendiapp;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veltanix.sy.sendi.sendiapp.tool.request.TrustRequest;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the screen tests share (waits are Ui.until): pull to refresh, read a label or a list row, and
 * send one request to the back-end stand-in as the app does (for what no screen asks).
 */
public final class ScreenSteps {

    /** What the user's pull on the layout does. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        // Private field of SwipeRefreshLayout. Calling the listener directly leaves the layout's
        // refreshing state untouched, and it throws if no listener was set.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row's view once scrolled to, or null. */
    public static View row(RecyclerView list, int position) {
        // Scroll, then idle, so the holder is laid out before it is looked up. Null means the row
        // is still not bound.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Sends the name/value pairs to the path with the session's token and returns the reply body. */
    public static String send(String path, int method, Object... pairs) throws Exception {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate name and value; an odd count throws. A HashMap has no fixed order,
        // so path methods should get one pair only.
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        // Capacity 1, which fits the one reply each request gives.
        final BlockingQueue<Object> reply = new ArrayBlockingQueue<>(1);
        // The status is dropped, so an error message comes back just like a body.
        new TrustRequest((code, status, result) -> reply.add(result), Config.tomcatBaseUrl)
                .Request(path, map, 1, method, 1, Config.token);
        // Null when no reply came within 10 seconds.
        return (String) reply.poll(10, TimeUnit.SECONDS);
    }
}
