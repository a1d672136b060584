/*
 * Robolectric tests for the neighbour circle and the convenience (yellow pages) tab against
 * StubServer. They cover categories, the filter drawer, reading, collecting, replying and
 * publishing posts, second-hand ads, and the user's own posts. On the convenience side they cover
 * search, category paging, business details, collects, call counts, reviews, error reports, photo
 * upload, adding and editing a business, and the user's own businesses. Before each test the
 * server starts and the city and community are saved, so screens load without the start flow. Many
 * tests try an action logged out first, expecting the login screen, then log in and repeat it.
 * Results of child screens are forwarded with receiveResult, and private members are read with
 * field().
 */
package com.jalnovia.skycover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.jalnovia.skycover.activity.ChatListActivity;
import com.jalnovia.skycover.activity.ConvenienceCommentActivity;
import com.jalnovia.skycover.activity.ConvenienceCommitError;
import com.jalnovia.skycover.activity.ConvenienceListActivity;
import com.jalnovia.skycover.activity.ConvenientDetailInfoActivity;
import com.jalnovia.skycover.activity.LinliquanDetailActivity;
import com.jalnovia.skycover.activity.LinliquanListActivity;
import com.jalnovia.skycover.activity.LoginActivity;
import com.jalnovia.skycover.activity.MainActivity;
import com.jalnovia.skycover.activity.NeighborhoodringActivity;
import com.jalnovia.skycover.activity.ReleaseChatActivity;
import com.jalnovia.skycover.activity.ReplyActivity;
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

/**
 * The neighbour circle and yellow pages jobs (NBR-01 to NBR-15), driven through the app's screens
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NbrJobsTest {

    @Before
    public void startServer() throws Exception {
        // Gives each test its own request manager before the server starts.
        Wait.freshRequestManager();
        StubServer.start(0);
        Context app = RuntimeEnvironment.getApplication();
        // Gives the telephony service a fixed device id for the screens that read it.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        // What the community choice on the way to the main screen keeps.
        AppUtils.saveCityId(app, "410100");
        AppUtils.saveChoseCommunity(app, "绿园小区", "101");
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * Waits for the login screen to finish itself, unlike InfoJobsTest.login, which waits for the
     * stored id and role.
     */
    static void login() {
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_username_inp)).setText("13800000001");
        ((EditText) a.findViewById(R.id.login_pw_inp)).setText("123456");
        a.findViewById(R.id.login_reg_btn).performClick();
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return a.isFinishing();
            }
        });
    }

    static <T extends Activity> T open(Class<T> c, Intent i) throws Exception {
        // setup() drives the screen to resumed. settle then lets its first requests answer.
        T a = Robolectric.buildActivity(c, i).setup().get();
        AppStartTest.settle();
        return a;
    }

    static Intent started() {
        // Each call consumes one started intent; null comes back once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String shown(Activity a) {
        return AppStartTest.shown(a.getWindow().getDecorView());
    }

    static void click(Activity a, int id) throws Exception {
        // Settles after the click, so any request it sent has answered before the caller asserts.
        a.findViewById(id).performClick();
        AppStartTest.settle();
    }

    /** Taps row i of a list (its header rows count). */
    static void tap(AdapterView<?> list, int i) throws Exception {
        // Builds a fresh row view from the adapter to pass along. For a ListView with headers,
        // getAdapter returns the wrapping adapter, so i counts header rows too.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        AppStartTest.settle();
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class. A field declared in a superclass
        // throws NoSuchFieldException.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static String store(String entity) {
        // Tests match substrings of this JSON text, such as "\"id\":\"CI2\"".
        return StubServer.store().all(entity).toString();
    }

    /** Drops the seeded collection of id, so collecting it shows in the store. */
    static void uncollect(String id) {
        // Removes, through the iterator, every collect whose JSON contains the quoted id in any
        // field. The next collect tap then adds a record instead of removing one.
        java.util.Iterator<com.google.gson.JsonElement> it = StubServer.store().all("collects").iterator();
        while (it.hasNext()) {
            if (it.next().toString().contains("\"" + id + "\"")) {
                it.remove();
            }
        }
    }

    static NeighborhoodringActivity circleHome() throws Exception {
        return open(NeighborhoodringActivity.class, new Intent(RuntimeEnvironment.getApplication(), NeighborhoodringActivity.class));
    }

    /** The grid cell of the circle home named name opens its category screen. */
    static Intent category(NeighborhoodringActivity home, String name) throws Exception {
        // Matches a cell when its shown text contains name, clicks the first match and returns the
        // intent it started. AssertionError is thrown if no cell matches.
        AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.gv_linliquan_header);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (AppStartTest.shown(grid.getAdapter().getView(i, null, grid)).contains(name)) {
                grid.performItemClick(null, i, i);
                return started();
            }
        }
        throw new AssertionError("no cell " + name);
    }

    @Test
    public void nbr01CircleHomeShowsHotTopicsAndCategories() throws Exception {
        MainActivity main = AppStartTest.startToMainScreen();
        // The circle is reached from the home tile, not built directly.
        main.findViewById(R.id.shouye_neighborhood_ring).performClick(); // the home tile 邻里圈
        NeighborhoodringActivity home = open(NeighborhoodringActivity.class, started());
        String s = shown(home);
        // The header grid shows the categories, and the hot topics show the chat post.
        assertTrue(s, s.contains("[邻里圈]") && s.contains("[二手闲置]") && s.contains("[闲聊]"));
        assertTrue(s, s.contains("[热门话题]") && s.contains("[周末一起跑步]"));
    }

    @Test
    public void nbr02CategoryListAndItsFilterDrawer() throws Exception {
        Intent i = category(circleHome(), "二手闲置");
        assertEquals(LinliquanListActivity.class.getName(), i.getComponent().getClassName());
        LinliquanListActivity list = open(LinliquanListActivity.class, i);
        String s = shown(list);
        // The second-hand list holds only its own category's post.
        assertTrue(s, s.contains("[二手闲置]") && s.contains("[出售自行车]") && !s.contains("周末一起跑步"));
        // The drawer lists the server's types and classes.
        click(list, R.id.main_header_right);
        assertTrue(shown(list).contains("[生鲜果蔬]"));
        // Type 二手 picked and confirmed: the list reloads filtered by it.
        tap((AdapterView<?>) list.findViewById(R.id.gv_second_market_item_first), 1);
        click(list, R.id.btn_second_market_filter_confirm);
        Object fragment = list.getSupportFragmentManager().findFragmentById(R.id.linliquan_list_activity);
        assertEquals("2", field(fragment, "typeFilter"));
        assertTrue(shown(list), shown(list).contains("[出售自行车]"));
        // Posting from the popup while logged out opens the login screen.
        ((View) field(fragment, "typeView1")).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void nbr03ChatCategoryListsItsTopicsAndGatesPublishing() throws Exception {
        Intent i = category(circleHome(), "闲聊");
        assertEquals(ChatListActivity.class.getName(), i.getComponent().getClassName());
        ChatListActivity chat = open(ChatListActivity.class, i);
        String s = shown(chat);
        assertTrue(s, s.contains("[周末一起跑步]") && !s.contains("出售自行车"));
        ((View) field(chat, "publishText")).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void nbr04ReadAPostPraiseAndCollect() throws Exception {
        LinliquanListActivity list = open(LinliquanListActivity.class, category(circleHome(), "二手闲置"));
        // Position 1 is the first post, past the header row.
        tap((ListView) list.findViewById(R.id.linliquan_lv), 1);
        LinliquanDetailActivity detail = open(LinliquanDetailActivity.class, started());
        String s = shown(detail);
        assertTrue(s, s.contains("[出售自行车]") && s.contains("[九成新，200元]"));
        click(detail, R.id.praise_text_view);
        // Praise only shows a toast and sends nothing.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.magazine_collect_btn);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        login();
        // Drops the seeded collect of CI2, so the first tap adds it and the second tap removes it
        // again.
        uncollect("CI2");
        click(detail, R.id.magazine_collect_btn);
        assertTrue(store("collects"), store("collects").contains("\"id\":\"CI2\""));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.magazine_collect_btn);
        assertTrue(store("collects"), !store("collects").contains("\"id\":\"CI2\""));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nbr05ReplyToAPost() throws Exception {
        login();
        // A comment row's reply button, under a business review and under a post, opens the form quoting its writer.
        ListView reviews = (ListView) businessDetail().findViewById(R.id.convenient_detail_xlistview);
        reviews.getAdapter().getView(reviews.getHeaderViewsCount(), null, reviews).findViewById(R.id.ibtnPraiseComment).performClick();
        Intent r = started();
        assertEquals("B1 2 1002", r.getStringExtra("bid") + " " + r.getStringExtra("reviewType") + " " + r.getStringExtra("quoteUserId"));
        ChatListActivity chat = open(ChatListActivity.class, category(circleHome(), "闲聊"));
        tap((ListView) chat.findViewById(R.id.chatlist_listview), 1);
        LinliquanDetailActivity detail = open(LinliquanDetailActivity.class, started());
        ListView comments = (ListView) detail.findViewById(R.id.list_view);
        comments.getAdapter().getView(comments.getHeaderViewsCount(), null, comments).findViewById(R.id.ibtnPraiseComment).performClick();
        Intent i = started();
        ReplyActivity reply = open(ReplyActivity.class, i);
        ((EditText) reply.findViewById(R.id.reply_content)).setText("   ");
        click(reply, R.id.actionbar_submit);
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.reply_content)).setText("我也想要");
        click(reply, R.id.actionbar_submit);
        assertTrue(reply.isFinishing());
        // The stored reply links the post, the replier 1001 and the text, and it names the quoted
        // writer.
        assertTrue(store("postReviews"), store("postReviews").contains("\"circleId\":\"CI1\",\"reviewUserId\":\"1001\",\"review\":\"我也想要\""));
        assertEquals("李师傅", ShopJobsTest.find("postReviews", "review", "我也想要").get("quoteUserName").getAsString());
        // Forwarding the reply screen's result to the detail screen makes the new reply appear
        // there.
        shadowOf(detail).receiveResult(i, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        assertTrue(StaffJobsTest.shown(detail), StaffJobsTest.shown(detail).contains("我也想要"));
    }

    @Test
    public void nbr06PublishAChatPost() throws Exception {
        login();
        ChatListActivity chat = open(ChatListActivity.class, category(circleHome(), "闲聊"));
        ((View) field(chat, "publishText")).performClick();
        Intent publish = started();
        ReleaseChatActivity release = open(ReleaseChatActivity.class, publish);
        ((EditText) release.findViewById(R.id.hite_releaseTitle_et)).setText("晚上散步");
        click(release, R.id.titlebar_right_btn);
        // A title with no content is refused.
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.hite_releaseContent_et)).setText("八点花园见");
        click(release, R.id.titlebar_right_btn);
        assertTrue(release.isFinishing());
        assertTrue(store("posts"), store("posts").contains("\"title\":\"晚上散步\""));
        // The chat list reloads with it on the publish screen's result.
        shadowOf(chat).receiveResult(publish, shadowOf(release).getResultCode(), shadowOf(release).getResultIntent());
        AppStartTest.settle();
        // rows() is used so the new post counts even when it sits below the visible part of the
        // list.
        assertTrue(shown(chat), rows(chat, R.id.chatlist_listview).contains("[晚上散步]"));
    }

    static MainActivity convenienceTab() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        AppStartTest.settle();
        return main;
    }

    static ConvenientDetailInfoActivity businessDetail() throws Exception {
        MainActivity main = convenienceTab();
        // Row 1 of the business list opens the detail of B1, the fruit shop.
        tap((ListView) main.findViewById(R.id.listview_busniess), 1);
        return open(ConvenientDetailInfoActivity.class, started());
    }

    @Test
    public void nbr09FindABusinessFromTheConvenienceTab() throws Exception {
        MainActivity main = convenienceTab();
        assertTrue(shown(main), shown(main).contains("[热门商户]") && shown(main).contains("[鲜果店]"));
        click(main, R.id.search_button);
        // Searching with an empty keyword is refused.
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.keyword_input)).setText("锁");
        click(main, R.id.search_button);
        String s = rows(open(ConvenienceListActivity.class, started()), R.id.lv_local_service);
        assertTrue(s, s.contains("[开锁王]") && !s.contains("鲜果店"));
        // Adds ten copies of B2 as B2-2 to B2-11, giving eleven laundries. 洗衣店11 is then absent
        // from the first page and appears only after loading more.
        for (int i = 2; i <= 11; i++) { // more than a page of laundries
            com.google.gson.JsonObject laundry = ShopJobsTest.find("businesses", "bId", "B2").deepCopy();
            laundry.addProperty("bId", "B2-" + i);
            laundry.addProperty("bName", "洗衣店" + i);
            StubServer.store().all("businesses").add(laundry);
        }
        tap((AdapterView<?>) main.findViewById(R.id.gridview_hotcategory), 1); // 干洗店
        ConvenienceListActivity list = open(ConvenienceListActivity.class, started());
        s = rows(list, R.id.lv_local_service);
        assertTrue(s, s.contains("[洗衣店]") && !s.contains("洗衣店11") && !s.contains("鲜果店") && !s.contains("开锁王"));
        // Calls the list's load-more listener directly, as its footer would.
        new unnamed.ConvenienceListRefreshListener(list).onLoadMore(); // the list's footer
        AppStartTest.settle();
        assertTrue(rows(list, R.id.lv_local_service).contains("[洗衣店11]"));
        // after the second page, another category from the drop menu starts at its first page
        click(list, R.id.ll_filter_menu);
        ListView menu = (ListView) ConvenienceListActivity.getDropMenuPopup(list).getContentView().findViewById(R.id.drop_menu_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            AdapterView<?> grid = (AdapterView<?>) menu.getAdapter().getView(i, null, menu).findViewById(R.id.photo_grid);
            for (int j = 0; j < grid.getAdapter().getCount(); j++) {
                // Clicks every grid cell whose second level is "211". The list then shows 开锁王 and
                // no laundries, so paging started over.
                if ("211".equals(((unnamed.SecondLevelType) grid.getAdapter().getItem(j)).getSecondLevel())) {
                    tap(grid, j);
                }
            }
        }
        s = rows(list, R.id.lv_local_service);
        assertTrue(s, s.contains("[开锁王]") && !s.contains("洗衣店"));
    }

    /** What the screen shows, the rows of its list below the screen included. */
    static String rows(Activity screen, int listId) {
        // Adds every adapter row, built fresh, to the screen's text. Rows scrolled out of view are
        // included, and visible rows may appear twice.
        ListView rows = (ListView) screen.findViewById(listId);
        StringBuilder s = new StringBuilder(shown(screen));
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            s.append(AppStartTest.shown(rows.getAdapter().getView(i, null, rows)));
        }
        return s.toString();
    }

    @Test
    public void nbr10ViewABusinessAndCollectIt() throws Exception {
        ConvenientDetailInfoActivity detail = businessDetail();
        String s = shown(detail);
        assertTrue(s, s.contains("[鲜果店]") && s.contains("[绿园小区南门]"));
        click(detail, R.id.header_collection_btn);
        // Collecting while logged out starts the login screen.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        login();
        uncollect("B1");
        click(detail, R.id.header_collection_btn);
        assertTrue(store("collects"), store("collects").contains("\"id\":\"B1\""));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Reads B1's stored call count before the call, to compare afterwards.
        int calls = ShopJobsTest.find("businesses", "bId", "B1").get("callSum").getAsInt();
        click(detail, R.id.orders_mail_phone); // the call record runs without a listener and counts for the business
        assertEquals(calls + 1, ShopJobsTest.find("businesses", "bId", "B1").get("callSum").getAsInt());
    }

    @Test
    public void nbr11ReviewABusiness() throws Exception {
        login();
        ConvenientDetailInfoActivity detail = businessDetail();
        click(detail, R.id.showInfo_write);
        ConvenienceCommentActivity comment = open(ConvenienceCommentActivity.class, started());
        // text_edit is the submit button; pressing it with an empty review is refused.
        click(comment, R.id.text_edit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.edit)).setText("很新鲜");
        click(comment, R.id.text_edit);
        assertTrue(store("reviews"), store("reviews").contains("\"review\":\"很新鲜\""));
        assertTrue(comment.isFinishing());
    }

    @Test
    public void nbr12ReportWrongBusinessInformation() throws Exception {
        login();
        ConvenientDetailInfoActivity detail = businessDetail();
        click(detail, R.id.showInfo_commitError);
        ConvenienceCommitError report = open(ConvenienceCommitError.class, started());
        click(report, R.id.text_edit);
        assertEquals("请选择错误类型", ShadowToast.getTextOfLatestToast());
        // Row 2 picks an error type. The angle brackets in the first text are refused as special
        // characters.
        tap((ListView) report.findViewById(R.id.corrective_listview), 2);
        ((EditText) report.findViewById(R.id.corrective_content)).setText("电话是<空号>");
        click(report, R.id.text_edit);
        assertEquals("输入包含特殊字符", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.corrective_content)).setText("电话打不通");
        click(report, R.id.text_edit);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(store("corrections"), store("corrections").contains("电话打不通"));
    }

    /** The row's delete button (the adapter's back view) opens the confirmation; "确定" deletes. */
    static void deleteRow(Activity a, ListView list, int row, int button) throws Exception {
        // Opens the confirmation and cancels it, then checks that posts and businesses are
        // unchanged. It then opens the confirmation again and accepts it.
        list.getAdapter().getView(row, null, list).findViewById(button).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Snapshot of both entity lists, taken before the cancel, to prove the cancel changed
        // nothing.
        String kept = store("posts") + store("businesses");
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStartTest.settle();
        assertEquals(kept, store("posts") + store("businesses")); // 取消 deletes nothing
        list.getAdapter().getView(row, null, list).findViewById(button).performClick();
        dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.settle();
    }

    @Test
    public void nbr08ManageMyPosts() throws Exception {
        login();
        com.jalnovia.skycover.activity.MyPostsActivity posts = open(com.jalnovia.skycover.activity.MyPostsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.jalnovia.skycover.activity.MyPostsActivity.class));
        String s = shown(posts);
        assertTrue(s, s.contains("[周末一起跑步]") && !s.contains("出售自行车"));
        ListView list = (ListView) posts.findViewById(R.id.listview_posts);
        // Row 1 is the resident's only post, CI1. Deleting it removes it from the store and from
        // the screen.
        deleteRow(posts, list, 1, R.id.text_simplelist_rank);
        assertFalse(store("posts"), store("posts").contains("CI1"));
        assertFalse(shown(posts), shown(posts).contains("[周末一起跑步]"));
    }

    @Test
    public void nbr15ManageMyBusinesses() throws Exception {
        // Opens the personal center before logging in; the my-businesses entry is clicked after
        // the login.
        com.jalnovia.skycover.activity.MainActivity main = AccJobsTest.personalCenter();
        login();
        click(main, R.id.convenience_my_business);
        com.jalnovia.skycover.activity.ConvenienceMyBusinessActivity mine = open(com.jalnovia.skycover.activity.ConvenienceMyBusinessActivity.class, started());
        ListView list = (ListView) mine.findViewById(R.id.ac_convenience_my_business_list);
        String s = AppStartTest.shown(list.getAdapter().getView(1, null, list));
        // Row 1 shows 洗衣店, and the list has 3 entries in all.
        assertTrue(s, s.contains("[洗衣店]") && list.getAdapter().getCount() == 3);
        deleteRow(mine, list, 1, 2131428629);
        // Deleting row 1 removes B2 and keeps B1.
        assertTrue(store("businesses"), store("businesses").contains("B1") && !store("businesses").contains("B2"));
    }

    @Test
    public void nbr07PostASecondHandAd() throws Exception {
        login();
        LinliquanListActivity list = open(LinliquanListActivity.class, category(circleHome(), "二手闲置"));
        Object fragment = list.getSupportFragmentManager().findFragmentById(R.id.linliquan_list_activity);
        ((View) field(fragment, "typeView2")).performClick();
        Intent publish = started();
        // Built through a controller, so sale.get() can be read again after each step.
        org.robolectric.android.controller.ActivityController<com.jalnovia.skycover.activity.SecondMarketSaleActivity> sale =
                Robolectric.buildActivity(com.jalnovia.skycover.activity.SecondMarketSaleActivity.class, publish).setup();
        AppStartTest.settle();
        ((EditText) sale.get().findViewById(R.id.contract_information)).setText("13800000001");
        ((EditText) sale.get().findViewById(R.id.describe_information)).setText("旧书一箱");
        click(sale.get(), R.id.submit_btn);
        // Contact and description alone are not enough; the category is still missing.
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        // The category comes from the chooser.
        click(sale.get(), R.id.classify_layout);
        Intent choose = started();
        com.jalnovia.skycover.activity.LinLiChooseSortActivity chooser = open(com.jalnovia.skycover.activity.LinLiChooseSortActivity.class, choose);
        tap((ListView) chooser.findViewById(R.id.listview), 0);
        // The chooser's pick reaches the sale form only through this forwarded result.
        shadowOf(sale.get()).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        click(sale.get(), R.id.submit_btn);
        assertTrue(sale.get().isFinishing());
        assertTrue(store("posts"), store("posts").contains("\"content\":\"旧书一箱\""));
        // Forwarding the sale's result makes the category list reload with the new post.
        shadowOf(list).receiveResult(publish, shadowOf(sale.get()).getResultCode(), shadowOf(sale.get()).getResultIntent());
        AppStartTest.settle();
        assertTrue(shown(list), rows(list, R.id.linliquan_lv).contains("旧书一箱"));
    }

    /**
     * The user taps the add-photo view and picks source ("拍照" or "从相册中选择") in the dialog; the
     * camera or gallery, then the crop app (no such apps here), hand back a small real JPEG.
     */
    static void pickPhoto(Activity a, View add, String source) throws Exception {
        // Marks external storage as mounted before the photo dialog is used.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        add.performClick();
        android.view.ViewGroup options = (android.view.ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.options);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (source.equals(((android.widget.Button) options.getChildAt(i)).getText().toString())) {
                options.getChildAt(i).performClick();
            }
        }
        // The nanoTime in the name gives each pick its own file, so a second pick does not
        // overwrite the first.
        java.io.File picked = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/pick" + System.nanoTime() + ".jpg");
        picked.getParentFile().mkdirs();
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, new java.io.FileOutputStream(picked));
        // Each pass answers one started-for-result request. If the request names an "output" Uri,
        // the JPEG is copied there and no data is returned. Otherwise the picked file's Uri is
        // returned as data. If nothing was started, the intent read here is null and the call
        // fails.
        for (int step = 0; step < 2; step++) { // the camera or gallery, then the crop
            Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
            android.net.Uri out = asked.getParcelableExtra("output");
            if (out != null) {
                java.nio.file.Files.copy(picked.toPath(), new java.io.File(out.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            shadowOf(a).receiveResult(asked, Activity.RESULT_OK, out != null ? null : new Intent().setData(android.net.Uri.fromFile(picked)));
        }
        AppStartTest.settle();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real bitmap decoding, as the start
    public void nbr13UploadPhotosOfABusiness() throws Exception {
        login();
        ConvenientDetailInfoActivity detail = businessDetail();
        click(detail, R.id.showInfo_addPic);
        com.jalnovia.skycover.activity.ConvenienceUploadPic upload = open(com.jalnovia.skycover.activity.ConvenienceUploadPic.class, started());
        click(upload, R.id.btn_submit);
        // Submitting with no picture is refused.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        android.widget.GridView grid = (android.widget.GridView) upload.findViewById(R.id.merchant_pic);
        pickPhoto(upload, grid.getAdapter().getView(0, null, grid).findViewById(R.id.add_image_imageview), "拍照");
        pickPhoto(upload, grid.getAdapter().getView(1, null, grid).findViewById(R.id.add_image_imageview), "从相册中选择");
        // After two picks the grid holds three cells.
        assertEquals(3, grid.getAdapter().getCount());
        click(upload, R.id.btn_submit);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(upload.isFinishing());
        // The server kept both JPEGs for B1, and the business's picture list shows them.
        java.util.List<String> urls = new java.util.ArrayList<String>();
        for (com.google.gson.JsonElement e : StubServer.store().all("businessPictures")) {
            if ("B1".equals(e.getAsJsonObject().get("bId").getAsString())) {
                urls.add(e.getAsJsonObject().get("pictureUrl").getAsString());
            }
        }
        // B1 has 4 stored pictures. The last one is fetched, and its first two bytes must be FF
        // D8, the JPEG start marker.
        assertEquals(4, urls.size());
        java.io.InputStream jpeg = new java.net.URL(urls.get(3)).openStream();
        assertEquals(0xFF, jpeg.read());
        assertEquals(0xD8, jpeg.read());
        jpeg.close();
        click(detail, R.id.convenient_detail_olp_placeholder);
        com.jalnovia.skycover.activity.ConvenienceShowPicListActivity list = open(com.jalnovia.skycover.activity.ConvenienceShowPicListActivity.class, started());
        android.widget.GridView shown = (android.widget.GridView) list.findViewById(R.id.ac_show_piclist);
        // The picture list shows the same 4 pictures.
        assertEquals(4, shown.getAdapter().getCount());
        // a picture opens large, also one that has no full-size url
        StaffJobsTest.shown(list);
        // Clicking the first picture must start the large picture screen.
        shown.performItemClick(shown.getChildAt(0), 0, 0);
        assertEquals(com.jalnovia.skycover.activity.ShowBigPicActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void nbr14AddAndEditMyBusiness() throws Exception {
        AppStartTest.startToMainScreen(); // the city id is the one the start saves
        login();
        MainActivity main = convenienceTab();
        ((EditText) main.findViewById(R.id.keyword_input)).setText("锁");
        click(main, R.id.search_button);
        click(open(ConvenienceListActivity.class, started()), R.id.add_button);
        com.jalnovia.skycover.activity.ConvenienceAddBusinessActivity add = open(com.jalnovia.skycover.activity.ConvenienceAddBusinessActivity.class, started());
        ((EditText) add.findViewById(R.id.convenience_add_business_name)).setText("修车铺");
        click(add, R.id.common_propblems_button);
        // A name alone is refused as incomplete.
        assertEquals("请填写完整的商家信息", ShadowToast.getTextOfLatestToast());
        // Category 汽车 from the class list, the spot from the map, the hours from the time dialog.
        click(add, R.id.convenience_add_business_category);
        Intent asked = shadowOf(add).getNextStartedActivityForResult().intent;
        com.jalnovia.skycover.activity.ConvenienceSelectClassActivity classes = open(com.jalnovia.skycover.activity.ConvenienceSelectClassActivity.class, asked);
        android.widget.ExpandableListView tree = (android.widget.ExpandableListView) classes.findViewById(R.id.convenience_select_class_list);
        // The 1 and 13 are the group and child indexes in the class tree. They are turned into the
        // flat list position that the click needs. The stored business later reads secondLevel
        // "214", and the edit form shows "汽车".
        int car = tree.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(1, 13));
        tree.performItemClick(tree.getExpandableListAdapter().getChildView(1, 13, false, null, tree), car, car);
        shadowOf(add).receiveResult(asked, shadowOf(classes).getResultCode(), shadowOf(classes).getResultIntent());
        click(add, R.id.convenience_add_business_location);
        asked = shadowOf(add).getNextStartedActivityForResult().intent;
        com.jalnovia.skycover.activity.ChooseAddressFromMapActivity map = open(com.jalnovia.skycover.activity.ChooseAddressFromMapActivity.class, asked);
        // The user drags the map to the shop; the map stand-in has no address search, so the address is typed.
        ((com.baidu.mapapi.map.MapView) map.findViewById(R.id.mapview)).getMap().setMapStatus(
                com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLngZoom(new com.baidu.mapapi.model.LatLng(34.75, 113.62), 15f));
        click(map, R.id.btn_action);
        shadowOf(add).receiveResult(asked, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        ((EditText) add.findViewById(R.id.convenience_add_business_address)).setText("绿园小区北门");
        click(add, R.id.convenience_add_business_hours);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) add.findViewById(R.id.convenience_add_business_phone)).setText("13700000000");
        ((EditText) add.findViewById(R.id.convenience_add_business_service_range)).setText("补胎换油");
        click(add, R.id.common_propblems_button);
        // With every field but the photo filled, the form is still refused.
        assertEquals("请填写完整的商家信息", ShadowToast.getTextOfLatestToast());
        pickPhoto(add, add.findViewById(R.id.convenience_add_business_pic), "拍照");
        click(add, R.id.common_propblems_button);
        assertTrue(add.isFinishing());
        com.google.gson.JsonObject b = ShopJobsTest.find("businesses", "bName", "修车铺");
        assertEquals("214 1001 9:00-18:00 34.75 绿园小区北门", b.get("secondLevel").getAsString() + " " + b.get("createUserId").getAsString() + " "
                + b.get("businessHours").getAsString() + " " + b.get("latitude").getAsString() + " " + b.get("address").getAsString());
        // The stored picture address comes from the upload, so it contains "loadimg.json".
        assertTrue(b.toString(), b.get("picUrl").getAsString().contains("loadimg.json"));

        // My businesses lists it; its detail offers the edit form, which closes when nothing changed.
        com.jalnovia.skycover.activity.ConvenienceMyBusinessActivity mine = open(com.jalnovia.skycover.activity.ConvenienceMyBusinessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.jalnovia.skycover.activity.ConvenienceMyBusinessActivity.class));
        ListView list = (ListView) mine.findViewById(R.id.ac_convenience_my_business_list);
        int row = 0;
        // Looks for the row showing 修车铺. If there is none, row ends at the count and the tap
        // fails.
        while (row < list.getAdapter().getCount() && !AppStartTest.shown(list.getAdapter().getView(row, null, list)).contains("[修车铺]")) {
            row++;
        }
        tap(list, row);
        ConvenientDetailInfoActivity detail = open(ConvenientDetailInfoActivity.class, started());
        click(detail, R.id.convenient_detail_edit_button);
        com.jalnovia.skycover.activity.ConvenienceAddBusinessActivity edit = open(com.jalnovia.skycover.activity.ConvenienceAddBusinessActivity.class, started());
        assertEquals("汽车", ((EditText) edit.findViewById(R.id.convenience_add_business_category)).getText().toString());
        String before = store("businesses");
        // Saving the edit form with no change closes it and leaves the businesses unchanged.
        click(edit, R.id.common_propblems_button);
        assertTrue(edit.isFinishing());
        assertEquals(before, store("businesses"));
        // A changed phone is sent and kept.
        click(detail, R.id.convenient_detail_edit_button);
        edit = open(com.jalnovia.skycover.activity.ConvenienceAddBusinessActivity.class, started());
        ((EditText) edit.findViewById(R.id.convenience_add_business_phone)).setText("13700000009");
        // A changed phone number replaces the old one in the store.
        click(edit, R.id.common_propblems_button);
        assertTrue(edit.isFinishing());
        assertTrue(store("businesses"), store("businesses").contains("\"phone\":\"13700000009\"") && !store("businesses").contains("13700000000"));
    }
}
