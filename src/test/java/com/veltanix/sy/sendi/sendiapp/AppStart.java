package com.veltanix.sy.sendi.sendiapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltanix.sy.sendi.sendiapp.activity.loginregist.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the phone would (`mvn -q test -Dtest=AppStart`): Robolectric creates the
 * Application (TestConfig: Config with the back-end stand-in and MQTT broker on loopback), then
 * the manifest's MAIN/LAUNCHER activity; prints the texts and hints the screen shows, one a line,
 * and draws it into target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void startReachesTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Comes from the manifest's MAIN/LAUNCHER activity. If there is none, this is null and the
        // next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs work the screen posted to the main looper, so the texts are final before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        collect(root, shown);
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        for (String line : shown) System.out.println(line);
        // createBitmap throws if the root has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative path, so the file lands under the working directory's target folder.
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertEquals(LoginActivity.class, screen.getClass());
        // containsAll ignores order and any extra texts; on failure the message lists everything
        // that was found.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("手机号", "密码", "登录", "注册账号", "忘记密码")));
    }

    private static void collect(View view, List<String> shown) {
        // isShown is false when this view or any of its parents is hidden, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The hint counts only when the text is empty. An empty phone field, for example,
            // reports its hint.
            CharSequence line = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (line != null && line.length() > 0) shown.add(line.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), shown);
        }
    }
}
