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
        login();
        ShopHomePageActivity s = open(ShopHomePageActivity.class, to(ShopHomePageActivity.class).putExtra("partnerId", "301"));
        android.widget.ListView lv = (android.widget.ListView) s.findViewById(R.id.lv_shophome);
        System.out.println("SHOP05: " + screen(s) + " count " + lv.getAdapter().getCount() + " h " + lv.getHeight() + " ch " + lv.getChildCount());
        android.view.ViewGroup root = (android.view.ViewGroup) lv.getParent();
        for (int k = 0; k < root.getChildCount(); k++) System.out.println("  child " + root.getChildAt(k) + " h " + root.getChildAt(k).getHeight());
        StubServer.store().all("cart").add(com.google.gson.JsonParser.parseString("{\"userId\":\"1001\",\"publishId\":\"P1\",\"partnerId\":\"301\",\"goodsTitle\":\"矿泉水\",\"nowPrice\":\"19.90\",\"price\":\"24.00\",\"count\":\"2\",\"selectStatus\":\"1\"}"));
        ShoppingCartActivity c = open(ShoppingCartActivity.class, to(ShoppingCartActivity.class));
        System.out.println("SHOP07: " + screen(c));
        c.findViewById(R.id.btn_checkout).performClick();
        Intent i = next();
        System.out.println("SHOP07 next: " + i + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Activity co = open(com.jalnovia.skycover.activity.ConfirmOrderActivity.class, i);
        System.out.println("SHOP08: " + screen(co));
        Activity oa = open(com.jalnovia.skycover.activity.OrderAddressSelectActivity.class, to(com.jalnovia.skycover.activity.OrderAddressSelectActivity.class));
        System.out.println("SHOP09: " + screen(oa));
        GoodIntroduceActivity g = open(GoodIntroduceActivity.class, to(GoodIntroduceActivity.class).putExtra("goodsId", "GD1").putExtra("publishId", "P1"));
        System.out.println("SHOP06: " + screen(g));
    }
}
