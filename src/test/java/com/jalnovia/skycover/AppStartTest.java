/*
 * Starts the app from the launcher intent that the manifest declares and follows each screen the
 * way a user would until MainActivity appears, then checks the main screen's banner image, tabs
 * and chosen community. startToMainScreen drives that walk. For each screen it builds the activity
 * named by the current intent, lets work finish with settle, prints the visible texts from shown,
 * performs the screen's user step with act, and reads the next started intent. The helpers are
 * static and package-visible, so other test classes reuse the same walk, settling and text
 * capture. StubServer is started inside startToMainScreen and stopped by the @After method.
 */
package com.jalnovia.skycover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.jalnovia.skycover.activity.GuideActivity;
import com.jalnovia.skycover.activity.MainActivity;
import com.jalnovia.skycover.activity.QueryCommunitiesByNameOrByCoordinateActivity;
import com.jalnovia.skycover.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the stand-in server on loopback, then the launcher the manifest names,
 * followed as a user goes (the guide's last page, the first community found) to the main screen.
 * Prints what each screen shows and saves the main screen as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class AppStartTest {

    @After
    public void stopServer() {
        // JUnit runs this after every test, even a failing one, so a server started by
        // startToMainScreen is stopped before the next test starts its own.
        StubServer.stop();
    }

    /** Lets the looper, animations and the worker threads that talk to the server run. */
    static void settle() throws InterruptedException {
        // Sixteen rounds each advance the main looper's clock by 250 ms and then sleep 40 ms of
        // real time. That gives 16 × 250 = 4 s of posted work and animation time, plus 16 × 40 =
        // 640 ms in which worker threads can post their answers back. Idling the looper alone
        // would not wait for those threads.
        for (int i = 0; i < 16; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(40);
        }
    }

    /**
     * The result is a depth-first list of visible non-empty texts, each as "[text] ", with the
     * last space trimmed; the tab assertion below compares against exactly this format.
     */
    static String shown(View v) {
        StringBuilder sb = new StringBuilder();
        texts(v, sb);
        return sb.toString().trim();
    }

    private static void texts(View v, StringBuilder sb) {
        // A view that is not VISIBLE returns before its children are visited, so nothing inside a
        // hidden container is captured.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too; empty ones are skipped so blank labels never
        // produce "[]".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append('[').append(((TextView) v).getText()).append("] ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** What a user does on the screens before the main one. */
    static void act(Activity a) throws InterruptedException {
        if (a instanceof GuideActivity) {
            ViewPager pager = (ViewPager) a.findViewById(R.id.guider_viewPager);
            // Jumps straight to the last guide page, where the go button is pressed, and settles
            // so the page change has finished before the click.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            settle();
            a.findViewById(R.id.btn_guide_go).performClick();
        } else if (a instanceof QueryCommunitiesByNameOrByCoordinateActivity) {
            ListView list = (ListView) a.findViewById(R.id.city_search_results);
            // Clicks the first result row; the rows come from the server answer that the settle
            // after setup waited for, and with no rows getChildAt(0) would be null.
            list.performItemClick(list.getChildAt(0), 0, 0);
        }
    }

    /** Starts the launcher as Android does and follows the app until the main screen. */
    static MainActivity startToMainScreen() throws Exception {
        // Both happen before the launcher activity is built, so that screen's first requests find
        // a fresh request manager and a running server.
        Wait.freshRequestManager();
        StubServer.start(0);
        // The first screen is whatever the manifest declares as launcher, not a class named in
        // this test.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // At most eight screens are walked. A screen that starts nothing fails at once with its
        // own name, and a longer chain ends in "no main screen".
        for (int step = 0; step < 8; step++) {
            // Each round builds the class named by the current intent, hands it that intent and
            // runs it through setup().
            Activity a = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            settle();
            System.out.println("== " + a.getClass().getSimpleName() + ": " + shown(a.getWindow().getDecorView()));
            if (a instanceof MainActivity) {
                return (MainActivity) a;
            }
            act(a);
            settle();
            // getNextStartedActivity removes the intent from the application's queue, so each
            // round reads only what the last act started.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                throw new AssertionError(a.getClass().getSimpleName() + " started no screen");
            }
        }
        throw new AssertionError("no main screen");
    }

    /** Draws the screen as it is laid out in its window, with the pictures that have come. */
    static void screenshot(Activity a, File file) throws Exception {
        View root = a.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which comes from the w480dp-h800dp
        // qualifier; native graphics mode makes draw() produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + file);
    }

    @Test
    public void launcherReachesTheMainScreenWithTheServersData() throws Exception {
        // A first start: none of the pictures that earlier tests (drawn without native graphics,
        // so blank) left in the app's image cache, which lies outside Robolectric's sandbox.
        File[] cached = new File(unnamed.StoragePaths.imageCacheDir).listFiles();
        // listFiles gives null when the directory is absent, so a run with no cache yet skips the
        // deletion.
        for (int i = 0; cached != null && i < cached.length; i++) {
            cached[i].delete();
        }
        MainActivity main = startToMainScreen();
        settle(); // the home pictures the server serves arrive
        View banner = InfoJobsTest.find(main.getWindow().getDecorView(), com.jalnovia.skycover.ui.widget.MyView_1.class);
        // The banner's image must already hold a drawable, checked before the screenshot so the
        // saved picture shows it.
        assertNotNull(InfoJobsTest.find(banner, android.widget.ImageView.class).getDrawable());
        screenshot(main, new File("target/main-screen.png"));

        TabWidget tabs = (TabWidget) main.findViewById(android.R.id.tabs);
        // Exactly four tabs, whose visible labels must match in this order.
        assertEquals(4, tabs.getTabCount());
        assertEquals("[首页] [便民] [省钱] [我的]", shown(tabs));
        // The community chosen on the way comes back from the server on the home tab.
        assertTrue(shown(main.getWindow().getDecorView()).startsWith("[绿园小区]"));
    }
}
