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

    static String shown(Activity a) {
        return AppStartTest.shown(a.getWindow().getDecorView());
    }

    @Test
    public void explore() throws Exception {
        Activity dispatch = fromHub(R.id.staff_dispatch);
        dispatch.findViewById(R.id.btn_submit).performClick();
        Activity emp = next(dispatch);
        android.widget.ListView el = (android.widget.ListView) emp.findViewById(R.id.com_nsk_list);
        el.performItemClick(el.getChildAt(0), 0, 0);
        emp.findViewById(R.id.add_patrol_commit).performClick();
        Activity pl = next(emp);
        android.widget.ListView pll = (android.widget.ListView) pl.findViewById(R.id.lst_patrol);
        pl.findViewById(R.id.btn_date).performClick();
        android.app.DatePickerDialog dp = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dp.updateDate(2016, 4, 1);
        dp.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.settle();
        System.out.println("patrol rows " + pll.getCount() + shown(pl));
        pll.performItemClick(null, 1, 0);
        Activity pd = next(pl);

        Activity inspect = fromHub(R.id.staff_inspect);
        android.widget.ListView hl = (android.widget.ListView) inspect.findViewById(R.id.house_listview);
        hl.performItemClick(null, 0, 0);
        Activity room = next(inspect);
        android.widget.ListView rl = (android.widget.ListView) room.findViewById(R.id.lv_room_basic);
        System.out.println("room rows " + rl.getCount() + " " + rl.getChildCount() + " " + rl);
        room.findViewById(R.id.titlebar_button).performClick();
        System.out.println("dlg " + AppStartTest.shown(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }
}
