/*
 * Runs the points, mall, auction, comment and gift-box jobs under Robolectric against StubServer,
 * logging the resident in through the real login screen where a job needs it. Each test gets a
 * fresh request manager and a started server before it and a stopped server after. The helpers
 * open screens and let their requests settle, follow the intent the app started last, read a
 * window's text, wait for a given toast, turn a ViewPager to a tab and tap rows of the mall's
 * lists. Balances are read from user 1001 in the server store, so assertions check what the server
 * recorded, not only what a screen shows.
 */
package com.jalnovia.skycover;

import static com.jalnovia.skycover.ShopJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnovia.skycover.activity.EarnIntegralActivity;
import com.jalnovia.skycover.activity.ExchangesDetailsActivity;
import com.jalnovia.skycover.activity.ExchangesDetailsOrderActivity;
import com.jalnovia.skycover.activity.GiftBoxActivity;
import com.jalnovia.skycover.activity.IntegralAuctionCommentActivity;
import com.jalnovia.skycover.activity.IntegralAuctionDetailActivity;
import com.jalnovia.skycover.activity.IntegralHtmlActivity;
import com.jalnovia.skycover.activity.IntegralMallActivity;
import com.jalnovia.skycover.activity.LoginActivity;
import com.jalnovia.skycover.activity.MainActivity;
import com.jalnovia.skycover.activity.SurpriseHtmlDetail;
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

/** The points and gifts jobs (shared/jobs.md, PTS), run as the resident through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class PtsJobsTest {

    @Before
    public void start() {
        Wait.freshRequestManager(); // not the manager an earlier test class left with its Application
        StubServer.start(0);
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    /** Logs the resident in through LoginActivity. */
    static void login() {
        // The resident's credentials are fixed, so every test here acts as user 1001.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_username_inp)).setText("13800000001");
        ((EditText) a.findViewById(R.id.login_pw_inp)).setText("123456");
        a.findViewById(R.id.login_reg_btn).performClick();
        // Ends when a user id is saved; the click only starts the request.
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return !AppUtils.getUserIdOrEmpty(RuntimeEnvironment.getApplication()).isEmpty();
            }
        });
    }

    static <T extends Activity> T open(Class<T> c, Intent i) throws Exception {
        // setup() makes the activity visible and settle lets its requests finish before the caller
        // asserts.
        T a = Robolectric.buildActivity(c, i).setup().get();
        AppStartTest.settle();
        return a;
    }

    /** Opens the screen the last action started, checking it is of class c. */
    static <T extends Activity> T openNext(Class<T> c) throws Exception {
        // getNextStartedActivity removes the intent, so each tap's started screen is followed
        // once.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return open(c, i);
    }

    static String screen(Activity a) {
        return AppStartTest.shown(a.getWindow().getDecorView());
    }

    static void toast(final String text) {
        // Waits rather than reads, since many toasts appear only after a server reply; only the
        // latest toast counts, so a later toast hides the one expected.
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static String points() {
        // Reads the balance as the server stores it, under the field name intergral, as a string.
        return find("users", "userid", "1001").get("intergral").getAsString();
    }

    static void page(Activity a, int id, int item) throws Exception {
        ((ViewPager) a.findViewById(id)).setCurrentItem(item);
        AppStartTest.settle();
    }

    static IntegralMallActivity mall() throws Exception {
        return open(IntegralMallActivity.class, new Intent(RuntimeEnvironment.getApplication(), IntegralMallActivity.class));
    }

    /** Taps row i (after the list header) of the mall's tab list. */
    static void tapGift(IntegralMallActivity mall, int tab, int i) throws Exception {
        page(mall, R.id.viewpager, tab);
        ViewPager pager = (ViewPager) mall.findViewById(R.id.viewpager);
        // Takes the pager child at index tab, relying on the pages being attached in tab order:
        // tab 1 is child 1.
        ListView list = (ListView) pager.getChildAt(tab).findViewById(R.id.lv_integral_auction);
        // i + 1 skips the list header at position 0, so tapGift(mall, 1, 0) taps adapter position
        // 1, the first auction; no row view is passed.
        list.performItemClick(null, i + 1, 0);
    }

    @Test
    public void pts01PointsBalanceAndHistoryByTab() throws Exception {
        final MainActivity main = AccJobsTest.personalCenter();
        login();
        // The tab was built before login, so onResume is called by hand to make it load the points
        // of the user now logged in.
        main.getTabFragment(3).onResume(); // back from the login screen: the tab shows the points
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return "500".equals(((TextView) main.findViewById(R.id.text_integral)).getText().toString());
            }
        });
        main.findViewById(R.id.integral_layout).performClick(); // 我的 → 积分
        EarnIntegralActivity a = openNext(EarnIntegralActivity.class);
        assertEquals("500", ((TextView) a.findViewById(R.id.tv_integral_count)).getText().toString());
        assertTrue(screen(a), screen(a).contains("[+  300] [注册奖励]"));
        // Tab 3 of the history lists the expiry entry.
        page(a, R.id.my_integral_viewpager, 3);
        assertTrue(screen(a), screen(a).contains("[    50] [2015年积分过期]"));
    }

    @Test
    public void pts02EarnPointsAndRulesPages() throws Exception {
        login();
        EarnIntegralActivity a = open(EarnIntegralActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EarnIntegralActivity.class).putExtra("earn", "500"));
        // The view with id back opens the earn-points page here, which the title and URL below
        // confirm.
        a.findViewById(R.id.back).performClick();
        IntegralHtmlActivity h = openNext(IntegralHtmlActivity.class);
        assertEquals("赚积分", ((TextView) h.findViewById(R.id.tv_title_middle)).getText().toString());
        // The page is identified by the file its URL ends with.
        assertTrue(shadowOf(((android.webkit.WebView) h.findViewById(R.id.pro_webview))).getLastLoadedUrl().endsWith("makemoney_app.html"));
        IntegralMallActivity m = mall();
        m.findViewById(R.id.title_bar_right_button).performClick();
        h = openNext(IntegralHtmlActivity.class);
        assertEquals("活动规则", ((TextView) h.findViewById(R.id.tv_title_middle)).getText().toString());
    }

    @Test
    public void pts03MallExchangeAndAuctionTabs() throws Exception {
        login();
        open(EarnIntegralActivity.class, new Intent(RuntimeEnvironment.getApplication(), EarnIntegralActivity.class).putExtra("earn", "500"))
                .findViewById(R.id.fab_integral_mall).performClick(); // the points screen's mall button
        IntegralMallActivity m = openNext(IntegralMallActivity.class);
        assertEquals("500", ((TextView) m.findViewById(R.id.coin_txt)).getText().toString());
        assertTrue(screen(m), screen(m).contains("[保温杯] [￥50.00 元] [100]"));
        page(m, R.id.viewpager, 1);
        // Tab 1 lists auctions with their current bid and state.
        assertTrue(screen(m), screen(m).contains("[电饭煲] [当前出价] [300] [拍卖中]"));
    }

    @Test
    public void pts04ExchangeAGift() throws Exception {
        login();
        // Tab 0 row 1 is the umbrella gift G2.
        tapGift(mall(), 0, 1);
        ExchangesDetailsActivity d = openNext(ExchangesDetailsActivity.class);
        assertTrue(screen(d), screen(d).contains("[雨伞]") && screen(d).contains("[剩余10件]") && screen(d).contains("雨伞质量不错"));
        d.findViewById(R.id.act_exchanges_details_fab).performClick(); // a comment on the gift
        // Comments made from a gift's detail are stored with commentType 0.
        comment("雨伞很好", "0");
        d.findViewById(R.id.act_exchanges_details_btn).performClick();
        ExchangesDetailsOrderActivity o = openNext(ExchangesDetailsOrderActivity.class);
        assertTrue(screen(o), screen(o).contains("[金水路1号绿园小区1号楼101]"));
        o.findViewById(R.id.confirm_button).performClick();
        toast("兑换成功");
        // The balance drops from 500 to 300, the gift's price of 200, and one fewer G2 remains.
        assertEquals("300", points());
        assertEquals("9", find("gifts", "giftId", "G2").get("giftRemain").getAsString());
    }

    @Test
    public void pts04ExchangeMistakes() throws Exception {
        login();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ExchangesDetailsActivity.class)
                .putExtra("activityId", "A1").putExtra("giftId", "G1");
        org.robolectric.android.controller.ActivityController<ExchangesDetailsActivity> c =
                Robolectric.buildActivity(ExchangesDetailsActivity.class, i).create();
        ExchangesDetailsActivity d = c.get();
        d.findViewById(R.id.act_exchanges_details_btn).performClick(); // before the detail has loaded
        toast("数据错误");
        // The rest of the lifecycle runs now, and settle lets the detail load.
        c.start().resume().visible();
        AppStartTest.settle();
        d.findViewById(R.id.act_exchanges_details_btn).performClick();
        ExchangesDetailsOrderActivity o = openNext(ExchangesDetailsOrderActivity.class);
        // Lowered after the order screen opened, so the refusal comes from the server check on
        // confirm.
        find("users", "userid", "1001").addProperty("intergral", "50"); // fewer points than the gift costs
        o.findViewById(R.id.confirm_button).performClick();
        toast("积分不足或礼品已兑完");
        d.findViewById(R.id.act_exchanges_details_btn).performClick();
        // Index 1 goes before index 0 so both addresses are removed; the reverse order would shift
        // the second to index 0 and remove(1) would throw.
        StubServer.store().all("addresses").remove(1);
        StubServer.store().all("addresses").remove(0);
        o = openNext(ExchangesDetailsOrderActivity.class);
        o.findViewById(R.id.confirm_button).performClick();
        toast("请先填写收货地址");
        // Neither refusal took points or stock.
        assertEquals("50", points());
        assertEquals("10", find("gifts", "giftId", "G1").get("giftRemain").getAsString());
    }

    @Test
    public void pts05BidInAnAuction() throws Exception {
        login();
        tapGift(mall(), 1, 0);
        IntegralAuctionDetailActivity a = openNext(IntegralAuctionDetailActivity.class);
        // For A3, bid at 300 in the mall, the screen starts one step of 10 above, at 310; the plus
        // tap makes it 320.
        assertEquals("310", ((TextView) a.findViewById(R.id.tv_cur_integration)).getText().toString());
        a.findViewById(R.id.tv_plus_integration).performClick();
        a.findViewById(R.id.bid_button).performClick();
        toast("出价成功");
        AppStartTest.settle();
        JsonObject g = find("gifts", "activityId", "A3");
        // The server records the bid of 320 as current and the resident as the highest bidder.
        assertEquals("320", g.get("currentIntegral").getAsString());
        assertEquals("1001", g.get("currentUserId").getAsString());
        assertTrue(screen(a), screen(a).contains("[当前价： 320积分]"));
        assertTrue(screen(a), screen(a).contains("[拍卖纪录 (2)]"));
        assertEquals("张三", StubServer.store().all("bids").get(2).getAsJsonObject().get("userName").getAsString());
    }

    @Test
    public void pts05BidMistakes() throws Exception {
        login();
        IntegralAuctionDetailActivity a = open(IntegralAuctionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralAuctionDetailActivity.class)
                        .putExtra("activityId", "A4").putExtra("giftId", "G4").putExtra("availableIntegral", "500"));
        a.findViewById(R.id.tv_minus_integration).performClick(); // 160 -> 150, the current bid
        assertEquals("150", ((TextView) a.findViewById(R.id.tv_cur_integration)).getText().toString());
        a.findViewById(R.id.tv_minus_integration).performClick();
        toast("不能低于当前出价！");
        a.findViewById(R.id.tv_plus_integration).performClick();
        // 160 is now more than the 100 points held, so the bid is refused.
        find("users", "userid", "1001").addProperty("intergral", "100"); // a bid over the points held
        a.findViewById(R.id.bid_button).performClick();
        toast("出价须高于当前价且不超过可用积分");
        find("users", "userid", "1001").addProperty("intergral", "500");
        a.findViewById(R.id.bid_button).performClick();
        toast("出价成功");
        AppStartTest.settle();
        // Bidding again while highest is refused with a toast and leaves the price at 160.
        a.findViewById(R.id.bid_button).performClick();
        toast("您当前最高价！");
        assertEquals("160", find("gifts", "activityId", "A4").get("currentIntegral").getAsString());
    }

    @Test
    public void pts06ReadAndPostComments() throws Exception {
        login();
        IntegralAuctionDetailActivity a = open(IntegralAuctionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralAuctionDetailActivity.class)
                        .putExtra("activityId", "A3").putExtra("giftId", "G3"));
        a.findViewById(R.id.comment_fab).performClick(); // the detail's own comment dialog
        // Comments made from an auction's detail are stored with commentType 1.
        comment("好东西", "1");
        a.findViewById(R.id.title_bar_right_button).performClick();
        IntegralAuctionCommentActivity c = openNext(IntegralAuctionCommentActivity.class);
        assertTrue(screen(c), screen(c).contains("这个电饭煲不错"));
        ListView list = (ListView) c.findViewById(R.id.thesis_listview);
        // Counts rows before posting, so the new comment must add exactly one row.
        int rows = list.getAdapter().getCount();
        c.findViewById(R.id.commit_btn).performClick();
        comment("想要", "1");
        assertEquals(rows + 1, list.getAdapter().getCount());
    }

    /** Types text into the comment dialog just opened and submits it. */
    static void comment(String text, String type) throws Exception {
        // Clears earlier toasts so a success toast from an earlier comment cannot end the wait.
        ShadowToast.reset();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment_edit)).setText(text);
        dialog.findViewById(R.id.btn_submit).performClick();
        toast("评论成功！");
        AppStartTest.settle();
        // The comment is looked up by its text, and its type shows which screen posted it.
        assertEquals(type, find("comments", "commentContent", text).get("commentType").getAsString());
    }

    @Test
    public void pts07GiftBoxTabs() throws Exception {
        GiftBoxActivity g = open(GiftBoxActivity.class, ShopJobsTest.fromPersonalCenter(R.id.gift_box_layout)); // 我的 → 礼包
        assertTrue(screen(g), screen(g).contains("[一等奖] [电饭煲] [中奖日期：2016年04月15日]"));
        page(g, R.id.pager, 1);
        // Tab 1 lists the won auction with its price and a receive action.
        assertTrue(screen(g), screen(g).contains("[电水壶] [成交价：160积分] [2016年06月01日] [去收货]"));
        page(g, R.id.pager, 0);
        assertTrue(screen(g), screen(g).contains("[雨伞] [成交价：200积分]"));
    }

    @Test
    public void pts08ClaimAWonAuction() throws Exception {
        login();
        GiftBoxActivity g = open(GiftBoxActivity.class, new Intent(RuntimeEnvironment.getApplication(), GiftBoxActivity.class));
        page(g, R.id.pager, 1);
        // findViewById returns the first matching view under the whole pager, in depth-first
        // order.
        g.findViewById(R.id.pager).findViewById(R.id.txt_timer_desc).performClick();
        AppStartTest.settle();
        ExchangesDetailsOrderActivity o = openNext(ExchangesDetailsOrderActivity.class);
        assertTrue(screen(o), screen(o).contains("[去收货]"));
        o.findViewById(R.id.confirm_button).performClick();
        toast("拍卖成功");
        assertEquals("1", find("exchanges", "orderId", "X3").get("isReceive").getAsString());
        // Claiming deducts the winning price: 500 - 160 leaves 340.
        assertEquals("340", points());
    }

    @Test
    public void pts09DailyLotteryNeedsLogin() throws Exception {
        MainActivity main = AppStartTest.startToMainScreen();
        // Without a login the lottery tile starts the login screen.
        main.findViewById(R.id.sye_free_meal).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        login();
        main.findViewById(R.id.sye_free_meal).performClick();
        String url = InfoJobsTest.loaded(openNext(SurpriseHtmlDetail.class));
        // The lottery URL carries the logged-in user's id, and the server answers it with an HTML
        // page.
        assertTrue(url.contains("user_id=1001") && InfoJobsTest.page(url).startsWith("<html>"));
    }
}
