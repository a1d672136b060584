/*
 * Robolectric tests that drive the resident's content screens against StubServer: community
 * station articles and notices, web pages, the launch ad, featured apps, appointment orders,
 * rentals and delegations. Each test checks both what the screens show and what the server's JSON
 * store recorded. A test moves from screen to screen by clicking a view, taking the intent the app
 * started with next(), and building that screen with open(), which settles pending answers. start
 * and stop give each test its own server and request manager. Tests that go through
 * AppStartTest.startToMainScreen reread base afterwards, because that start restarts the server.
 */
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
    /**
     * Root address returned by StubServer.start. WebView addresses are compared against it, so it
     * must be refreshed whenever the server restarts.
     */
    String base;

    @Before
    public void start() throws Exception {
        // The address returned here becomes the prefix every expected page address is built on.
        base = StubServer.start(0);
        // Gives each test a new request manager, so requests queued by an earlier test don't
        // answer into this one.
        Wait.freshRequestManager();
    }

    @After
    public void stop() throws Exception {
        AppStartTest.settle(); // the screens' last answers arrive before the server goes
        StubServer.stop();
    }

    /** Logs the resident in through LoginActivity, in the community the start screen chose (101). */
    static void login() {
        // The default resident. Its id later shows up in the store as "1001", for example in the
        // merchant portal address and in collects.
        login("13800000001", "123456");
    }

    /**
     * Logs in through LoginActivity. Community 101 is saved only when none is chosen yet, so a
     * community picked earlier in the test is kept. The method returns only after both the user id
     * and the role are stored, because the role arrives in a later request than the login answer.
     */
    static void login(String tel, String password) {
        final android.content.Context c = RuntimeEnvironment.getApplication();
        if (AppUtils.getChoseCommunityId(c).isEmpty()) {
            AppUtils.saveChoseCommunity(c, "绿园小区", "101");
        }
        // setup() runs the screen through create, start and resume, so its views exist before the
        // fields are filled.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_username_inp)).setText(tel);
        ((EditText) a.findViewById(R.id.login_pw_inp)).setText(password);
        a.findViewById(R.id.login_reg_btn).performClick();
        // The user id is non-empty only once the login answer has been handled.
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return !AppUtils.getUserIdOrEmpty(c).isEmpty();
            }
        });
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return !AppUtils.getRole(c).isEmpty(); // getroles, sent after the login
            }
        });
    }

    /** Starts the screen an intent the app sent names, as Android would. */
    static Activity open(Intent i) throws Exception {
        // The class comes from the intent's component, so the intent must be explicit; info15
        // resolves its implicit intent before calling this. asSubclass throws if the named class
        // is not an Activity.
        Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                .setup().get();
        // Lets the new screen's first server answers arrive before the caller reads it.
        AppStartTest.settle();
        return a;
    }

    static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    static String screen(Activity a) {
        // Assertions throughout match bracketed entries such as "[已预约]" in this text.
        return AppStartTest.shown(a.getWindow().getDecorView());
    }

    static Intent next() {
        // Each call takes one intent off the application's queue of started screens, and null
        // comes back once it is empty. So a test calls this once per click that starts a screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The address the screen handed its WebView. */
    static String loaded(Activity a) {
        // Takes the first WebView in a depth-first walk of the window. A screen with no WebView
        // makes find return null, and the shadowOf call then fails.
        return shadowOf(find(a.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /** The page the stand-in serves at an address the app opens (a 404 throws). */
    static String page(String url) throws Exception {
        // The "\A" delimiter makes the whole stream a single token, so next() returns the full
        // page. The address is trimmed first.
        return new java.util.Scanner(new java.net.URL(url.trim()).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /**
     * Depth-first, pre-order search. The view itself is returned when it matches, and null comes
     * back when nothing in the tree does.
     */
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
        // Needs an exact text match on a TextView that is shown. This skips copies held on hidden
        // pages or tabs.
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

    static JsonArray store(String entity) {
        // Returns the server's live array, so changes made here, such as in adTap or the rentals
        // test, are what the app reads next.
        return StubServer.store().all(entity);
    }

    /** The community station from the home tile "小区驿站", after login. */
    CommunityInnActivity station() throws Exception {
        // Starting the app restarts the server, so login must come after base is reread.
        MainActivity main = AppStartTest.startToMainScreen();
        base = System.getProperty(StubServer.PROPERTY); // the start restarted the server
        login();
        main.findViewById(R.id.shouye_communityInn).performClick();
        // The cast fails if the home tile starts a different screen.
        return (CommunityInnActivity) open(next());
    }

    @Test
    public void info01DailyPicks() throws Exception {
        CommunityInnActivity a = station();
        String s = screen(a);
        // The daily picks page lists both seeded article titles.
        assertTrue(s, s.contains("[小区春季花展]") && s.contains("[垃圾分类指南]"));
    }

    @Test
    public void info02ReadCollectArticle() throws Exception {
        CommunityInnActivity station = station();
        ((View) text(station.getWindow().getDecorView(), "小区春季花展").getParent()).performClick();
        Activity a = open(next());
        // The detail page loads the article with the resident's id as a query parameter.
        assertTrue(loaded(a), loaded(a).startsWith(base + "/files/se1.html?user_id="));
        // The title bar button opens a dialog that holds both the collect and the complaint
        // buttons.
        a.findViewById(R.id.registanceTitlebarBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.collection_btn).performClick();
        AppStartTest.settle();
        // The collect is stored under the logged-in resident, 1001, and the article's content id.
        assertEquals("1001", store("selectionCollects").get(0).getAsJsonObject().get("userId").getAsString());
        assertEquals("SE1", store("selectionCollects").get(0).getAsJsonObject().get("contentId").getAsString());
    }

    @Test
    public void info03ReportArticle() throws Exception {
        CommunityInnActivity station = station();
        ((View) text(station.getWindow().getDecorView(), "垃圾分类指南").getParent()).performClick();
        Activity detail = open(next());
        detail.findViewById(R.id.registanceTitlebarBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.complaint_btn).performClick();
        Activity a = open(next());
        // Submitting with no reason picked is refused on the screen.
        a.findViewById(R.id.actionbar_submit).performClick();
        assertEquals("举报内容为空", toast());
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.recyclerView);
        // Picks the first two reasons. They are later stored as one comma-joined string, so
        // splitting it gives 2 entries.
        list.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        list.getChildAt(1).findViewById(R.id.itemLayout).performClick();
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
        assertTrue(screen(station), screen(station).contains("[周末亲子活动]") && screen(station).contains("[业主篮球赛报名]"));
        // The notice card opens its page; startsWith allows any query after the address.
        station.findViewById(R.id.notice_card_view).performClick();
        Activity a = open(next());
        assertTrue(loaded(a), loaded(a).startsWith(base + "/files/se3.html"));
    }

    @Test
    public void info06LifeService() throws Exception {
        MainActivity main = AppStartTest.startToMainScreen();
        base = System.getProperty(StubServer.PROPERTY); // the start restarted the server
        main.findViewById(R.id.shouye_life_service).performClick(); // the home tile 更多
        Activity list = open(next());
        ((View) text(list.getWindow().getDecorView(), "电费").getParent()).performClick();
        Activity a = open(next());
        assertEquals(base + "/files/l2.html", loaded(a));
    }

    @Test
    public void info08Meituan() throws Exception {
        // Runs with no login. The tile opens a WebView whose address contains the union host, and
        // the page at that address must be readable HTML.
        AppStartTest.startToMainScreen().findViewById(R.id.shouye_meituan).performClick(); // the home tile 美团
        Activity a = open(next());
        assertTrue(loaded(a), loaded(a).contains("r.union.meituan.com"));
        assertTrue(page(loaded(a)).startsWith("<html>"));
    }

    @Test
    public void info10MerchantPortal() throws Exception {
        // The intent comes from tapping the business tenant entry in the personal center, which
        // puts the resident's id into the merchant login address.
        Activity a = open(ShopJobsTest.fromPersonalCenter(R.id.business_tenant));
        assertTrue(loaded(a), loaded(a).contains("merchant!login.htm?user_id=1001"));
        assertTrue(page(loaded(a)).startsWith("<html>"));
    }

    @Test
    public void info11PushMessages() throws Exception {
        // The intent is kept so the same messages screen can be opened a second time after the
        // push arrives.
        Intent messages = ShopJobsTest.fromPersonalCenter(R.id.message_layout);
        Activity a = open(messages);
        assertTrue(screen(a).contains("[您还没有消息哦!]"));
        Bundle b = new Bundle();
        b.putString(JPushInterface.EXTRA_ALERT, "明日停水通知");
        // Calls the receiver directly with a notification-received broadcast carrying the alert
        // text, as the push SDK would deliver it.
        new JPushReceiver().onReceive(a, new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtras(b));
        // Waits 300 ms before a new copy of the screen is built and loads the list.
        Thread.sleep(300);
        a = open(messages);
        assertTrue(screen(a), screen(a).contains("明日停水通知"));
    }

    @Test
    public void info12AppointmentsByService() throws Exception {
        login();
        org.robolectric.android.controller.ActivityController<IMAppointmentListActivity> c =
                Robolectric.buildActivity(IMAppointmentListActivity.class, intent(IMAppointmentListActivity.class)).setup();
        AppStartTest.settle();
        Activity a = c.get();
        assertEquals("BO1 BO2 ", orders((ListView) a.findViewById(R.id.listView)));
        // Pausing and resuming the controller imitates coming back from an order; the list must
        // reload to the same two orders.
        c.pause().resume(); // back from an order: the list loads again
        AppStartTest.settle();
        assertEquals("BO1 BO2 ", orders((ListView) a.findViewById(R.id.listView)));
        a.findViewById(R.id.layout_right).performClick();
        // The templet choices sit in the latest popup window, not in the activity's view tree.
        ListView templets = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.list_view);
        // Clicks every templet named "家电清洗"; the loop doesn't stop at the first match.
        for (int i = 0; i < templets.getCount(); i++) {
            if ("家电清洗".equals(((unnamed.AppointmentTemplet) templets.getItemAtPosition(i)).templetName)) {
                templets.performItemClick(null, i, i);
            }
        }
        AppStartTest.settle();
        // After filtering by that templet only BO2 is left.
        assertEquals("BO2 ", orders((ListView) a.findViewById(R.id.listView)));
        assertTrue(screen(a), screen(a).contains("[家电清洗]") && screen(a).contains("[空调清洗]"));
    }

    /**
     * Joins the order ids with a trailing space, so two orders give "BO1 BO2 ". Items that are not
     * AppointmentItem are skipped, and an empty list gives "".
     */
    static String orders(ListView lv) {
        String s = "";
        for (int i = 0; i < lv.getCount(); i++) {
            if (lv.getItemAtPosition(i) instanceof unnamed.AppointmentItem) {
                s += ((unnamed.AppointmentItem) lv.getItemAtPosition(i)).getOrderId() + " ";
            }
        }
        return s;
    }

    /** The launch ad of 绿园小区, of the given type on the server: the home tab caches it, a later start shows it, the user taps it; the screen it opens. */
    Intent adTap(String type) throws Exception {
        // Gives back the intent for the screen the ad tap opens over the main screen, or null if
        // no other screen was started.
        MainActivity main = AppStartTest.startToMainScreen();
        base = System.getProperty(StubServer.PROPERTY); // the start restarted the server
        // Changes the stored ad after the restart, so the type the app later fetches is the one
        // given.
        store("ads").get(0).getAsJsonObject().addProperty("adType", type);
        // no location fix: the user picks the city, then the estate, on the home title's search
        main.findViewById(R.id.shouyefragment_choose_community_title).performClick();
        // The title of the search screen opens the city list.
        open(next()).findViewById(R.id.activity_title).performClick();
        AccJobsTest.pick((ListView) open(next()).findViewById(R.id.list_view), "郑州");
        AccJobsTest.pick((ListView) open(next()).findViewById(R.id.city_search_results), "绿园小区");
        // Opening the next screen returns home, where the home tab fetches and caches the
        // community's ad.
        open(next()); // the home tab caches the community's ad
        // A second launch reads the cached ad and must start the advertisement page first.
        AccJobsTest.launch();
        Intent page = next();
        assertEquals(AdvertisementPageActivity.class.getName(), page.getComponent().getClassName());
        open(page).findViewById(R.id.ad_image).performClick();
        Thread.sleep(3500); // the page's 3 s countdown thread ends here, not in a later test
        AppStartTest.settle();
        Intent target = null;
        // Drains every started intent. The last one that isn't MainActivity wins, because the page
        // also sends the user on to the main screen.
        for (Intent i = next(); i != null; i = next()) {
            if (!i.getComponent().getClassName().equals(MainActivity.class.getName())) {
                target = i; // started over the main screen
            }
        }
        return target;
    }

    @Test
    public void info07WebLinkFromAd() throws Exception {
        // Ad type "1" opens a web page at the ad's address, with no query.
        Activity a = open(adTap("1"));
        assertEquals(base + "/files/ad1.html", loaded(a));
    }

    @Test
    public void info09FeaturedApps() throws Exception {
        // Login comes before adTap here, because adTap itself doesn't log in.
        login();
        // Ad type "5" opens the featured apps list.
        Activity list = open(adTap("5"));
        assertTrue(screen(list), screen(list).contains("[彩球连连消]") && screen(list).contains("[街巷飞奔]"));
        final BoutiqueDetailActivity a = openApp(list, "街巷飞奔");
        assertTrue(screen(a), screen(a).contains("[街巷飞奔]") && screen(a).contains("[跑酷游戏]"));
        a.findViewById(R.id.app_action).performClick();
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                // Waits for the whole apk to be saved.
                return AppUtils.fileExistsInStorage(a, "app2.apk"); // fetched from the download host in blocks
            }
        });
        // The next started intent is the package installer's view intent for the saved file.
        Intent install = next();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/boutique/app2.apk"));
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                // The second stored app's download count must read "801" once the download has
                // been counted.
                return "801".equals(store("apps").get(1).getAsJsonObject().get("downloadcount").getAsString());
            }
        });
        // a download that can't start ends: the server is gone when 彩球连连消's download starts
        final BoutiqueDetailActivity failed = openApp(list, "彩球连连消");
        // The server is stopped before the tap, so this download can't connect.
        StubServer.stop();
        failed.findViewById(R.id.app_action).performClick();
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return "下载异常！".equals(toast());
            }
        });
        // After the failure the action button is visible again, and the download map holds no
        // entry for the app's address.
        assertEquals(View.VISIBLE, failed.findViewById(R.id.app_action).getVisibility());
        assertTrue(!AppUtils.entryMap.containsKey(failed.downloadUrl));
    }

    /** The featured app's detail screen, opened by a tap on its row in the list. */
    static BoutiqueDetailActivity openApp(Activity list, String title) throws Exception {
        // Walks up from the title text to the ListView's direct child, so the click lands on the
        // row the list handles.
        View row = text(list.getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        return (BoutiqueDetailActivity) open(next());
    }

    /** The appointment order BO1 opened from the list, as the list's item click does. */
    static Activity appointment() throws Exception {
        // Opens the list and clicks the item whose order id is BO1. If BO1 is missing, next()
        // returns null and open throws.
        Activity list = open(intent(IMAppointmentListActivity.class));
        ListView lv = (ListView) list.findViewById(R.id.listView);
        for (int i = 0; i < lv.getCount(); i++) {
            Object item = lv.getItemAtPosition(i);
            if (item instanceof unnamed.AppointmentItem && "BO1".equals(((unnamed.AppointmentItem) item).getOrderId())) {
                lv.performItemClick(null, i, i);
            }
        }
        return open(next());
    }

    @Test
    public void info13ConfirmAndPayAppointment() throws Exception {
        // logged out, the server refuses the confirmation and the screen says so
        Activity out = open(intent(IMAppointmentDetailsActivity.class).putExtra("orderId", "BO1"));
        out.findViewById(R.id.appointment_confirm_button).performClick();
        // The confirm dialog's "确认" text is found by its label and clicked.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        AppStartTest.settle();
        assertEquals("用户不存在，请重新登录", toast());
        login();
        Activity a = appointment();
        System.out.println("INFO13: " + screen(a));
        assertTrue(screen(a), screen(a).contains("[已预约]"));
        a.findViewById(R.id.appointment_confirm_button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        text(d.getWindow().getDecorView(), "确认").performClick();
        AppStartTest.settle();
        JsonObject o = store("bookOrders").get(0).getAsJsonObject();
        // Confirming stores modifyType "1" and the confirmed status on the first book order. The
        // screen then shows the new status.
        assertEquals("1", o.get("modifyType").getAsString());
        assertEquals("已确认", o.get("orderStatusMean").getAsString());
        assertEquals("提交成功", toast());
        assertTrue(screen(a), screen(a).contains("[已确认]"));
        // Pressing pay must end in the failure toast; there is a short pause and a settle before
        // that toast is read.
        a.findViewById(R.id.appointment_pay_button).performClick();
        Thread.sleep(300);
        AppStartTest.settle();
        assertEquals("支付失败", toast());
    }

    @Test
    public void info14RateAppointment() throws Exception {
        // logged out, the server refuses the rating and the screen stays open
        Activity out = open(intent(IMAppointmentCommentActivity.class).putExtra("orderId", "BO1").putExtra("sessionId", "S1"));
        out.findViewById(R.id.comment_submit).performClick();
        AppStartTest.settle();
        assertEquals("用户不存在，请重新登录", toast());
        assertTrue(!out.isFinishing());
        login();
        Activity detail = appointment();
        detail.findViewById(R.id.appointment_comment_button).performClick();
        Activity a = open(next());
        ((EditText) a.findViewById(R.id.comment_edit)).setText("服务很好，师傅说\"随叫随到\"");
        ((android.widget.RatingBar) a.findViewById(R.id.service_rating_bar)).setRating(4);
        ((android.widget.RatingBar) a.findViewById(R.id.attitude_rating_bar)).setRating(5);
        a.findViewById(R.id.comment_submit).performClick();
        AppStartTest.settle();
        assertEquals("评价成功", toast());
        assertTrue(a.isFinishing());
        JsonObject o = store("bookOrders").get(0).getAsJsonObject();
        assertEquals("服务很好，师傅说\"随叫随到\"", o.get("commentContent").getAsString());
        // The rating bar's value of 4 is stored as the float text "4.0".
        assertEquals("4.0", o.get("serviceQuailty").getAsString());
        assertEquals("已评价", o.get("orderStatusMean").getAsString());
    }

    @Test
    public void info15ServiceDetailPage() throws Exception {
        // Implicit intent: its action, data, type and category must match a filter the app
        // declares.
        Intent i = new Intent("com.jalnovia.skycover.servicedetail").setDataAndType(android.net.Uri.parse("pas:asdwd"), "vnd.android.cursor.item/pas")
                .addCategory(Intent.CATEGORY_DEFAULT).putExtra("url", base + "/files/service1.html");
        // Resolves the component from the package manager, because open reads the class name from
        // it.
        i.setComponent(i.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        Activity a = open(i);
        assertEquals(base + "/files/service1.html", loaded(a));
    }

    /** The rental hub tile (property services, tile 8). */
    static Activity rentals() throws Exception {
        // Tile 8 of the property services hub opens the rental screen.
        Activity hub = open(intent(CommunityServiceActivity.class));
        hub.findViewById(R.id.linearLayout8).performClick();
        return open(next());
    }

    @Test
    public void info16And19RentalListingsAndDetails() throws Exception {
        login();
        // Gives the second seeded listing to another owner, so the list must show only the
        // resident's listing.
        store("rentals").get(1).getAsJsonObject().addProperty("userId", "1004"); // another owner's listing
        Activity a = rentals();
        System.out.println("INFO16: " + screen(a));
        assertTrue(screen(a), screen(a).contains("[1号楼1单元101 两室一厅]") && !screen(a).contains("2号楼1单元202"));
        // Clicks by list position, so the list's own item click handler runs.
        tapRow((ListView) a.findViewById(R.id.xlistview_list), "1号楼1单元101 两室一厅");
        Activity d = open(next());
        // The details pager shows three tabs: house info, viewings and contract. Each later page
        // is checked after switching to it.
        assertTrue(screen(d), screen(d).contains("[房屋信息] [看房记录] [合同信息] [13800000001] [张三] [押一付三] [整租] [精装]"));
        ViewPager pager = (ViewPager) d.findViewById(R.id.details_viewpager);
        pager.setCurrentItem(1);
        AppStartTest.settle();
        assertTrue(screen(d), screen(d).contains("[2016-04-05 15:00] [带客户看房] [带领人：李师傅] [2016-04-08 10:00] [客户二次看房] [带领人：李师傅]"));
        pager.setCurrentItem(2);
        AppStartTest.settle();
        assertTrue(screen(d), screen(d).contains("[HT1001] [1号楼1单元101 两室一厅] [2016-04-01] [2017-04-01] [赵六] [2000] [整租一年]"));
    }

    @Test
    public void info17And18Delegation() throws Exception {
        login();
        Activity a = rentals();
        ((android.widget.TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        AppStartTest.settle();
        assertTrue(screen(a), screen(a).contains("[绿园小区1号楼1单元101]") && screen(a).contains("[审核中]"));
        a.findViewById(R.id.ll_apply_struct_contract).performClick();
        Activity form = open(next());
        // Submitting the empty form names the first missing field, the house type.
        form.findViewById(R.id.button_rental_fill_submit).performClick();
        AppStartTest.settle();
        assertEquals("请选择户型！", toast());
        pick(form, R.id.tablerow_rental_fill_4, "三室一厅");
        pick(form, R.id.tablerow_rental_fill_5, "95");
        pick(form, R.id.tablerow_rental_fill_6, "南北");
        pick(form, R.id.tablerow_rental_fill_7, "精装修");
        pick(form, R.id.tablerow_rental_fill_8, "整租");
        form.findViewById(R.id.button_rental_fill_submit).performClick();
        AppStartTest.settle();
        // With the house details filled, the next missing field is the contact.
        assertEquals("请填写联系人！", toast());
        pick(form, R.id.tablerow_rental_fill_9, "李四");
        pick(form, R.id.tablerow_rental_fill_11, "13900000009");
        form.findViewById(R.id.button_rental_fill_submit).performClick();
        AppStartTest.settle();
        assertEquals("提交成功！", toast());
        // The new delegation follows the seeded one at index 1. "精装修" is stored as decoration "3".
        JsonObject d = store("delegations").get(1).getAsJsonObject();
        assertEquals("1101", d.get("houseId").getAsString());
        assertEquals("95", d.get("area").getAsString());
        assertEquals("3", d.get("decoration").getAsString());
        assertEquals("李四", d.get("linkMan").getAsString());
    }

    /** Fills a row of the rental form through its picker screen (a listed choice, else typed in). */
    static void pick(Activity form, int row, String value) throws Exception {
        form.findViewById(row).performClick();
        Intent i = next();
        Activity p = open(i);
        ListView options = (ListView) p.findViewById(R.id.listview_option);
        boolean listed = false;
        for (int k = 0; k < options.getCount() && !listed; k++) {
            if (value.equals(options.getItemAtPosition(k))) {
                options.performItemClick(null, k, k);
                listed = true;
            }
        }
        if (!listed) {
            ((EditText) p.findViewById(R.id.edit_text_custom)).setText(value);
            p.findViewById(R.id.button_info_i_know).performClick();
        }
        // Without this step the form never receives the picked value.
        shadowOf(form).receiveResult(i, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    static void tapRow(ListView list, String s) {
        View row = text(list, s);
        // getPositionForView takes any view inside a row, so the text view found by text() is
        // enough.
        int pos = list.getPositionForView(row);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
    }

    @Test
    public void rentalsNeedAnOwner() throws Exception {
        // A second account with no owner role is stopped at the tile: a toast appears and no
        // screen is opened.
        login("13800000002", "654321");
        Activity hub = open(intent(CommunityServiceActivity.class));
        hub.findViewById(R.id.linearLayout8).performClick();
        assertEquals("请联系物业管理处进行业主认证", toast());
    }

    /** The checks the INFO jobs rest on, each tried with the harmless mistake. */
    @Test
    public void loggedOutAndMissingData() throws Exception {
        // collect or report an article while logged out: the login screen
        Activity detail = open(intent(DailySelectionDetailHtml.class).putExtra("url", base + "/files/se1.html")
                .putExtra("contentId", "SE1").putExtra("collectFlag", "0").putExtra("complaintFlag", "0"));
        detail.findViewById(R.id.registanceTitlebarBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.collection_btn).performClick();
        // Collecting starts the login screen and stores nothing.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(0, store("selectionCollects").size());
        // an appointment order opened with no order id: nothing is sent
        Activity order = open(intent(IMAppointmentDetailsActivity.class));
        order.findViewById(R.id.appointment_confirm_button).performClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        assertEquals("数据错误！", toast());
        // rating an order opened before its session is known
        Activity rate = open(intent(IMAppointmentCommentActivity.class).putExtra("orderId", "BO2"));
        rate.findViewById(R.id.comment_submit).performClick();
        assertEquals("数据错误!", toast());
        AppStartTest.settle();
        // BO2 gained no modifyType, so nothing reached the server.
        assertTrue(!store("bookOrders").get(1).getAsJsonObject().has("modifyType"));
        // leaving the rental form asks first
        login();
        Activity form = open(intent(RentalFillInformationActivity.class));
        // The back image on the rental form asks for confirmation before leaving.
        form.findViewById(R.id.imageview_back).performClick();
        AppStartTest.settle();
        assertTrue(AppStartTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("[确定要离开？]"));
    }
}
