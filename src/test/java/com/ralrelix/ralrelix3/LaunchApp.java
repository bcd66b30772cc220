package com.ralrelix.ralrelix3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the manifest's launcher activity through the real Application, lets its
 * tasks run, prints the activity now on screen with its visible texts and writes a PNG of it. The app's back end is
 * the loopback stand-in: ApiConfig.baseUrl and BaseHttpRequest.fixedHostsUrl (the hosts the code names) point at it.
 * Surefire's plain run skips it (its name is no test name): mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class LaunchApp {
    @Test
    public void start() throws Exception {
        backend.BackendServer server = new backend.BackendServer(new com.google.gson.JsonObject()).start();
        app.config2.ApiConfig.baseUrl = server.url();
        app.http.request.BaseHttpRequest.fixedHostsUrl = server.url();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (intent == null) throw new AssertionError("no LAUNCHER activity in the manifest");
        Activity shown = null;
        for (int hop = 0; intent != null && hop < 3; hop++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            shown = controller.get();
            try {
                controller.setup().visible();
            } catch (RuntimeException e) {
                // show where the start stopped, and what is on screen by then
                System.out.println("The start stopped in " + cls.getSimpleName() + ": " + e);
                for (StackTraceElement el : e.getStackTrace()) {
                    String c = el.getClassName();
                    if (!c.startsWith("org.robolectric") && !c.startsWith("android.") && !c.startsWith("java")) {
                        System.out.println("  at " + el);
                        break;
                    }
                }
                break;
            }
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper();
                Robolectric.flushBackgroundThreadScheduler();
            }
            intent = shadowOf(shown).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) intent = null;
        }
        View root = shown.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            android.util.DisplayMetrics dm = shown.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        System.out.println("On screen: " + shown.getClass().getName());
        dump(root);
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/launch.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        server.stop();
    }

    static void dump(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("  text: " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i));
    }
}
