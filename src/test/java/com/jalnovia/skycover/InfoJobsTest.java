package com.jalnovia.skycover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalnovia.skycover.activity.*;
import com.jalnovia.skycover.server.StubServer;

import cn.jpush.android.api.JPushInterface;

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

/** The community station, web page and other content jobs (shared/jobs.md, INFO), run as the resident. */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {
    String base;

    @Before
    public void start() throws Exception {
        base = StubServer.start(0);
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

    /** Starts the screen an intent the app sent names, as Android would. */
    static Activity open(Intent i) throws Exception {
        Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                .setup().get();
        AppStartTest.settle();
        return a;
    }

    static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    static String screen(Activity a) {
        return AppStartTest.shown(a.getWindow().getDecorView());
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The address the screen handed its WebView. */
    static String loaded(Activity a) {
        return shadowOf(find(a.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    static <T> T find(View v, Class<T> c) {
        if (c.isInstance(v)) {
            return c.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The first shown view whose text is s. */
    static View text(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = text(((ViewGroup) v).getChildAt(i), s);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    static void dump(View v, String ind) {
        System.out.println("DUMP" + ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            dump(((ViewGroup) v).getChildAt(i), ind + "  ");
        }
    }

    static JsonArray store(String entity) {
        return StubServer.store().all(entity);
    }

    /** The community station from the home tile "小区驿站", after login. */
    static CommunityInnActivity station() throws Exception {
        MainActivity main = AppStartTest.startToMainScreen();
        login();
        main.findViewById(R.id.shouye_communityInn).performClick();
        return (CommunityInnActivity) open(next());
    }

    @Test
    public void info01DailyPicks() throws Exception {
        CommunityInnActivity a = station();
        dump(a.getWindow().getDecorView(), "");
        String s = screen(a);
        assertTrue(s, s.contains("[小区春季花展]") && s.contains("[垃圾分类指南]"));
    }

    @Test
    public void info02ReadCollectArticle() throws Exception {
        CommunityInnActivity station = station();
        ((View) text(station.getWindow().getDecorView(), "小区春季花展").getParent()).performClick();
        Activity a = open(next());
        assertTrue(loaded(a), loaded(a).startsWith(base + "/files/se1.html?user_id="));
        a.findViewById(R.id.registanceTitlebarBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.collection_btn).performClick();
        AppStartTest.settle();
        assertEquals("1001", store("selectionCollects").get(0).getAsJsonObject().get("userId").getAsString());
        assertEquals("SE1", store("selectionCollects").get(0).getAsJsonObject().get("contentId").getAsString());
    }

    @Test
    public void info03ReportArticle() throws Exception {
        login();
        Activity detail = open(intent(DailySelectionDetailHtml.class).putExtra("url", base + "/files/se2.html")
                .putExtra("contentId", "SE2").putExtra("collectFlag", "0").putExtra("complaintFlag", "0"));
        detail.findViewById(R.id.registanceTitlebarBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.complaint_btn).performClick();
        Activity a = open(next());
        a.findViewById(R.id.actionbar_submit).performClick();
        assertEquals("举报内容为空", toast());
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        a.findViewById(R.id.actionbar_submit).performClick();
        AppStartTest.settle();
        assertEquals("举报成功", toast());
        JsonObject r = store("reports").get(0).getAsJsonObject();
        assertEquals("SE2", r.get("contentId").getAsString());
        assertEquals(2, r.get("reasons").getAsString().split(",").length);
    }

    @Test
    public void info04And05ActivityNotices() throws Exception {
        CommunityInnActivity station = station();
        ((ViewPager) station.findViewById(R.id.communityInn_viewPager)).setCurrentItem(1);
        AppStartTest.settle();
        assertTrue(screen(station), screen(station).contains("[周末亲子活动]"));
        station.findViewById(R.id.notice_card_view).performClick();
        Activity a = open(next());
        assertTrue(loaded(a), loaded(a).startsWith(base + "/files/"));
    }

    @Test
    public void info06LifeService() throws Exception {
        Activity list = open(intent(LifeServiceActivity.class));
        text(list.getWindow().getDecorView(), "电费").performClick();
        Activity a = open(next());
        assertEquals(base + "/files/l2.html", loaded(a));
    }

    @Test
    public void info07WebLink() throws Exception {
        Activity a = open(intent(LoadingWebViewURLActivity.class).putExtra("url", base + "/files/ad1.html"));
        assertEquals(base + "/files/ad1.html", loaded(a));
    }

    @Test
    public void info08Meituan() throws Exception {
        Activity a = open(intent(MeituanHtml.class));
        assertTrue(loaded(a), loaded(a).contains("r.union.meituan.com"));
        assertTrue(NetworkConnection.resolve(loaded(a).trim()).startsWith(base + "/url/visit/"));
    }

    @Test
    public void info10MerchantPortal() throws Exception {
        login();
        Activity a = open(intent(CommercialTenantActivity.class));
        assertTrue(loaded(a), loaded(a).contains("merchant!login.htm?user_id=1001"));
        assertTrue(NetworkConnection.resolve(loaded(a)).startsWith(base + "/ZDW_MOBILE/"));
    }

    @Test
    public void info11PushMessages() throws Exception {
        login();
        Activity a = open(intent(JMessageActivity.class));
        assertTrue(screen(a).contains("[您还没有消息哦!]"));
        Bundle b = new Bundle();
        b.putString(JPushInterface.EXTRA_ALERT, "明日停水通知");
        new JPushReceiver().onReceive(a, new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtras(b));
        Thread.sleep(300);
        a = open(intent(JMessageActivity.class));
        assertTrue(screen(a), screen(a).contains("明日停水通知"));
    }

    @Test
    public void info12AppointmentsByService() throws Exception {
        login();
        Activity a = open(intent(IMAppointmentListActivity.class));
        assertTrue(screen(a), screen(a).contains("[日常保洁]") && screen(a).contains("[空调清洗]"));
        a.findViewById(R.id.layout_right).performClick();
        ListView templets = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.list_view);
        for (int i = 0; i < templets.getCount(); i++) {
            if ("家电清洗".equals(((unnamed.AppointmentTemplet) templets.getItemAtPosition(i)).templetName)) {
                templets.performItemClick(null, i, i);
            }
        }
        AppStartTest.settle();
        assertTrue(screen(a), !screen(a).contains("[日常保洁]") && screen(a).contains("[空调清洗]"));
    }
}
