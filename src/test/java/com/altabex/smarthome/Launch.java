/*
 * Drives the app as a user would, one screen at a time. It starts the local server and points the
 * app at it. Then it repeatedly builds the activity named by the last started intent and runs its
 * looper until that activity starts another. On the guide and login screens it acts once along the
 * way. It reports each screen when it has opened the next one or given up waiting. The walk stops
 * after six screens or at the first screen that opens nothing.
 */
package com.altabex.smarthome;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.altabex.smarthome.activity.launcher.GuideActivity;
import com.altabex.smarthome.activity.user.LoginActivity;
import com.altabex.smarthome.standin.StandInServer;
import com.blankj.utilcode.util.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the program's start (README). Starts the stand-in server, runs the app from the
 * manifest's launcher activity under Robolectric, follows each screen it opens (leaving the guide
 * and logging in as a user would, with -Dphone / -Dpassword, default the demo account), prints
 * each screen with its fragments and visible texts, and writes target/screens/<n>-<screen>.png.
 * Run: bash scripts/start.sh
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Listens on -Dport, or port 0 when none is given.
        StandInServer server = new StandInServer(Integer.getInteger("port", 0));
        server.start();
        System.out.println("Stand-in server: " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // The app reads its server address from the test_ip setting.
        SPUtils.getInstance().put("test_ip", server.baseUrl());
        // Without this the app's MQTT service bind would get a null binder.
        TestSupport.useBroker();
        // The user allows the storage permission that the splash asks for.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        // The manifest's launcher activity is the first screen.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int shown = 0;
        for (int step = 0; intent != null && step < 6; step++) {
            // The class to build comes from the started intent's component name.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Cleared so the inner loop runs until this screen starts a new activity.
            intent = null;
            String action = null;
            // At most 40 rounds of 250 ms looper time, 10 s in all, plus a short real sleep for
            // background requests.
            for (int i = 0; i < 40 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(50);
                // Acts once, after the screen has had 13 × 250 = 3250 ms of looper time to settle.
                if (i == 12) {
                    action = act(activity);
                }
                // Takes the intent off the queue, so each started activity is followed once.
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // Each screen as it was when it opened the next one; the last one as it stays.
            show(activity, ++shown);
            if (action != null) {
                System.out.println("  (" + action + ")");
            }
        }
        // Stops the server after the walk.
        server.stop();
    }

    /** What a user does on the guide and on the login screen; says what it did. */
    private static String act(Activity activity) {
        if (activity instanceof GuideActivity) {
            ViewPager pager = activity.findViewById(R.id.guide_vp);
            // Jumps straight to the last guide page.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            // Runs the page change's posted work before the tap.
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.guide_btn_start).performClick();
            return "user swipes to the last page and taps start";
        } else if (activity instanceof LoginActivity) {
            // Without -Dphone or -Dpassword the demo account signs in.
            String phone = System.getProperty("phone", TestSupport.DEMO_PHONE);
            String password = System.getProperty("password", TestSupport.DEMO_PASSWORD);
            ((EditText) activity.findViewById(R.id.login_et_phone_user)).setText(phone);
            ((EditText) activity.findViewById(R.id.login_et_password)).setText(password);
            activity.findViewById(R.id.login_tv_enter).performClick();
            return "user types " + phone + " / " + password + " and taps login";
        }
        // Other screens get no action, so no action line is printed for them.
        return null;
    }

    private static void show(Activity activity, int n) throws Exception {
        System.out.println("Showing: " + activity.getClass().getName());
        // Only a FragmentActivity has support fragments to list.
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("  fragment: " + f.getClass().getName() + (f.isVisible() ? "" : " (hidden)"));
            }
        }
        for (String text : TestSupport.texts(activity)) {
            // Empty text views are skipped.
            if (!text.isEmpty()) {
                System.out.println("  \"" + text + "\"");
            }
        }
        // The latest toast of the whole run, which may come from an earlier screen.
        String toast = TestSupport.lastToast();
        if (toast != null) {
            System.out.println("  toast: \"" + toast + "\"");
        }
        View decor = activity.getWindow().getDecorView();
        // Draws the whole window, status of views included, at the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // Old screenshots are deleted only at the first screen, so one run's files stay together.
        if (n == 1 && dir.isDirectory()) {
            for (File old : dir.listFiles()) {
                old.delete();
            }
        }
        // For example, the second screen is saved as 2-GuideActivity.png.
        File out = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
        dir.mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  screen: " + out.getPath());
    }
}
