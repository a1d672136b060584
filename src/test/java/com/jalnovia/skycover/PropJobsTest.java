package com.jalnovia.skycover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnovia.skycover.activity.*;
import com.jalnovia.skycover.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;

/** Property services (PROP-01..18) as the resident of estate 101 runs them against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PropJobsTest {

    @Before
    public void start() throws Exception {
        StubServer.start(0);
        // the request manager is a process-wide singleton: let it take this test's application
        java.lang.reflect.Field instance = unnamed.AppRequestManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppUtils.saveChoseCommunity(RuntimeEnvironment.getApplication(), "绿园小区", "101");
        login("13800000001", "123456");
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    /** Logs in through LoginActivity; it also fetches the role for the chosen community. */
    static void login(String tel, String password) {
        AppUtils.saveRole("", RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username_inp)).setText(tel);
        ((EditText) login.findViewById(R.id.login_pw_inp)).setText(password);
        login.findViewById(R.id.login_reg_btn).performClick();
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return !AppUtils.getRole(RuntimeEnvironment.getApplication()).isEmpty();
            }
        });
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        AppStartTest.settle();
        return a;
    }

    static <T extends Activity> T open(Class<T> c) throws Exception {
        return open(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    /** The screen the app started last, opened with the app's own intent. */
    static <T extends Activity> T follow(Class<T> c) throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        return open(c, next);
    }

    static Intent clickTile(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String shown(Activity a) {
        return AppStartTest.shown(a.getWindow().getDecorView());
    }

    static void clickItem(Activity a, int listId, int position) throws Exception {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        AppStartTest.settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static JsonObject stored(String entity, String key, String value) {
        for (JsonElement e : StubServer.store().all(entity)) {
            if (e.getAsJsonObject().has(key) && value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void prop01HubOpensTheServicesOfAnOwner() throws Exception {
        CommunityServiceActivity hub = open(CommunityServiceActivity.class);
        assertEquals(PropertyFeeActivity.class.getName(), clickTile(hub, R.id.linearLayout4).getComponent().getClassName());
        assertEquals(RepairTypeActivity.class.getName(), clickTile(hub, R.id.linearLayout2).getComponent().getClassName());
        assertEquals(ComplaintsActivity.class.getName(), clickTile(hub, R.id.linearLayout6).getComponent().getClassName());
        assertEquals(IdentityActivity.class.getName(), clickTile(hub, R.id.linearLayout1).getComponent().getClassName());
        assertEquals(OpenDoorActivity.class.getName(), clickTile(hub, R.id.linearLayout9).getComponent().getClassName());
    }

    @Test
    public void prop01HubRefusesNonOwnersAndClosedServices() throws Exception {
        login("13800000002", "654321");
        CommunityServiceActivity hub = open(CommunityServiceActivity.class);
        hub.findViewById(R.id.linearLayout4).performClick();
        assertEquals("请联系物业管理处进行业主认证", toast());
        hub.findViewById(R.id.linearLayout6).performClick();
        assertEquals("请联系物业管理处进行业主认证", toast());
        RuntimeEnvironment.getApplication().getSharedPreferences("comm_usercount", 0).edit().putString("bound", "0").commit();
        hub.findViewById(R.id.linearLayout2).performClick();
        assertEquals("您所在的小区物业尚未开通该服务", toast());
    }

    @Test
    public void prop02NoticesListAndOpen() throws Exception {
        CommunityServiceActivity hub = open(CommunityServiceActivity.class);
        hub.findViewById(R.id.linearLayout5).performClick();
        MessageListActivity list = follow(MessageListActivity.class);
        assertTrue(shown(list), shown(list).contains("停水通知") && shown(list).contains("电梯检修") && !shown(list).contains("消防演练"));
        clickItem(list, R.id.messages_listview, 1);
        assertTrue(shown(follow(MessageHtmlDetail.class)).length() > 0);
    }

    @Test
    public void prop03Announcements() throws Exception {
        PropertyNoticeActivity notices = open(PropertyNoticeActivity.class);
        assertTrue(shown(notices), shown(notices).contains("物业费调整公示") && shown(notices).contains("绿化养护安排"));
        clickItem(notices, R.id.lv_property_notice, 1);
        follow(PropertyNoticeHtmlUsActivity.class);
    }

    @Test
    public void prop04To06FeesOrderPayAndBills() throws Exception {
        CommunityServiceActivity hub = open(CommunityServiceActivity.class);
        hub.findViewById(R.id.linearLayout4).performClick();
        PropertyFeeActivity fees = follow(PropertyFeeActivity.class);
        assertTrue(shown(fees), shown(fees).contains("150.00") && shown(fees).contains("36.50"));
        fees.findViewById(R.id.btn_property_fee_pay).performClick();
        assertEquals("请选择要缴费项", toast());
        clickItem(fees, R.id.pl_property_fee_list, 2);
        fees.findViewById(R.id.btn_property_fee_pay).performClick();
        AppStartTest.settle();
        // PROP-05: the order for the water fee, paid by Alipay: the stand-in answers unpaid
        PropertyFeeDetailActivity detail = follow(PropertyFeeDetailActivity.class);
        assertTrue(shown(detail), shown(detail).contains("36.50"));
        JsonObject order = StubServer.store().all("feeOrders").get(0).getAsJsonObject();
        assertEquals("36.50", order.get("totalFee").getAsString());
        detail.findViewById(R.id.btn_go_pay).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.settle();
        assertEquals("0", order.get("payState").getAsString());
        assertEquals("0", stored("fees", "billid", "702").get("paytag").getAsString());
        // PROP-06: May's bills of the same house
        fees.findViewById(R.id.tv_property_fee_history).performClick();
        PropertyFeeHistoryBillingListActivity bills = follow(PropertyFeeHistoryBillingListActivity.class);
        bills.findViewById(R.id.et_property_fee_history_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2016, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.settle();
        assertTrue(shown(bills), shown(bills).contains("150.00") && shown(bills).contains("30.00"));
    }
}
