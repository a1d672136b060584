package com.jalnovia.skycover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalnovia.skycover.activity.CommunityServiceActivity;
import com.jalnovia.skycover.activity.LoginActivity;
import com.jalnovia.skycover.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;

/** The staff tools (jobs STAFF-01..11), as the staff account reaches them from the 物业服务 hub. */
@RunWith(RobolectricTestRunner.class)
public class StaffJobsTest {

    @Before
    public void logInAsStaff() throws Exception {
        StubServer.start(0);
        AppUtils.saveChoseCommunity(RuntimeEnvironment.getApplication(), "绿园小区", "101");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username_inp)).setText("13800000002");
        ((EditText) login.findViewById(R.id.login_pw_inp)).setText("654321");
        login.findViewById(R.id.login_reg_btn).performClick();
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return AppUtils.getRole(RuntimeEnvironment.getApplication()).length() > 0;
            }
        });
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Clicks a staff tile of the hub and starts the screen it asks for. */
    static Activity fromHub(int tile) throws Exception {
        CommunityServiceActivity hub = Robolectric.buildActivity(CommunityServiceActivity.class).setup().get();
        hub.findViewById(tile).performClick();
        return next(hub);
    }

    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        AppStartTest.settle();
        System.out.println("== " + a.getClass().getSimpleName() + ": " + AppStartTest.shown(a.getWindow().getDecorView()));
        return a;
    }

    @Test
    public void explore() throws Exception {
        System.out.println("role " + AppUtils.getRole(RuntimeEnvironment.getApplication()));
        int[] tiles = {R.id.staff_my_orders, R.id.staff_property_orders, R.id.staff_patrol, R.id.staff_dispatch, R.id.staff_inspect, R.id.staff_meter};
        for (int t : tiles) {
            try {
                fromHub(t);
            } catch (Throwable e) {
                e.printStackTrace(System.out);
            }
        }
    }
}
