package com.jalnovia.skycover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalnovia.skycover.activity.LoginActivity;
import com.jalnovia.skycover.activity.MainActivity;
import com.jalnovia.skycover.activity.ShopHomePageActivity;
import com.jalnovia.skycover.activity.GoodIntroduceActivity;
import com.jalnovia.skycover.activity.ShoppingCartActivity;
import com.jalnovia.skycover.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;

/** The shopping jobs (shared/jobs.md, SHOP), run as the resident through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    @Before
    public void start() throws Exception {
        StubServer.start(0);
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    /** Logs the resident in through LoginActivity. */
    static void login() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_username_inp)).setText("13800000001");
        ((EditText) a.findViewById(R.id.login_pw_inp)).setText("123456");
        a.findViewById(R.id.login_reg_btn).performClick();
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return !AppUtils.getUserIdOrEmpty(RuntimeEnvironment.getApplication()).isEmpty();
            }
        });
    }

    static <T extends Activity> T open(Class<T> c, Intent i) throws Exception {
        T a = Robolectric.buildActivity(c, i).setup().get();
        AppStartTest.settle();
        return a;
    }

    static Intent to(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    static String screen(Activity a) {
        return AppStartTest.shown(a.getWindow().getDecorView());
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void explore() throws Exception {
        MainActivity main = AppStartTest.startToMainScreen();
        login();
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        AppStartTest.settle();
        System.out.println("SHOP04: " + screen(main));
        unnamed.SaveMoneyFragment f = (unnamed.SaveMoneyFragment) main.getTabFragment(2);
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) f.getView().findViewById(R.id.recycler_view);
        System.out.println("SHOP04 rv: " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " h " + rv.getHeight()+ " " + f.getView().getHeight());
        ShopHomePageActivity s = open(ShopHomePageActivity.class, to(ShopHomePageActivity.class).putExtra("partnerId", "301"));
        System.out.println("SHOP05: " + screen(s));
        GoodIntroduceActivity g = open(GoodIntroduceActivity.class, to(GoodIntroduceActivity.class).putExtra("goodsId", "GD1").putExtra("publishId", "P1"));
        System.out.println("SHOP06: " + screen(g));
        ShoppingCartActivity c = open(ShoppingCartActivity.class, to(ShoppingCartActivity.class));
        System.out.println("SHOP07: " + screen(c));
    }
}
