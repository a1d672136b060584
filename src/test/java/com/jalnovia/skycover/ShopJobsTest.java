/*
 * Runs the resident's shopping flows in Robolectric against StubServer, whose JSON store the tests
 * seed, change directly and read back to check what the app's screens sent. Each test runs between
 * start and stop, which bring up a newly started stub and shut it down. Screens are read as
 * bracketed text through AppStartTest.shown and checked by substring, and navigation is checked
 * through the application's record of started intents, taken one at a time with next. The store
 * helpers find, matches, count and inCart look up entities by name and value pairs. The UI helpers
 * bundle taps that several tests repeat, usually calling next before a click so the next call
 * after the click returns the intent that click started.
 */
package com.jalnovia.skycover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jalnovia.skycover.activity.LoginActivity;
import com.jalnovia.skycover.activity.MainActivity;
import com.jalnovia.skycover.activity.ShopHomePageActivity;
import com.jalnovia.skycover.activity.GoodIntroduceActivity;
import com.jalnovia.skycover.activity.ShoppingCartActivity;
import com.jalnovia.skycover.activity.ConfirmOrderActivity;
import com.jalnovia.skycover.activity.GoodBasicInfoActivity;
import com.jalnovia.skycover.activity.NewOrderAddressActivity;
import com.jalnovia.skycover.activity.OrderAddressSelectActivity;
import com.jalnovia.skycover.server.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import android.support.v7.widget.RecyclerView;
import android.widget.TabHost;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import com.jalnovia.skycover.activity.MyCollectionActivity;
import com.jalnovia.skycover.activity.CouponsActivity;
import com.jalnovia.skycover.activity.GroupBuyingActivity;
import com.jalnovia.skycover.activity.GroudDetailActivity;
import com.jalnovia.skycover.activity.PreferentialDetailActivity;
import com.jalnovia.skycover.activity.WebViewActivity;
import android.app.Dialog;
import com.jalnovia.skycover.activity.MyGoodsOrderDetailActivity;
import com.jalnovia.skycover.activity.MyGoodsOrdersListActivity;
import android.widget.RadioButton;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppUtils;

/** The shopping jobs (shared/jobs.md, SHOP), run as the resident through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * Runs before each test: request handling is reset through Wait first, and only then is the
     * stub server started, so every test talks to a newly started stub.
     */
    @Before
    public void start() throws Exception {
        Wait.freshRequestManager();
        StubServer.start(0);
    }

    /**
     * JUnit runs this after every test, failed ones included, so the server started in start is
     * always stopped again.
     */
    @After
    public void stop() {
        StubServer.stop();
    }

    /**
     * Builds an explicit intent for activity class c with the Robolectric application as context;
     * tests add extras to it or hand it to PtsJobsTest.open.
     */
    static Intent to(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /**
     * Renders the activity's whole decor view through AppStartTest.shown; the bracketed texts
     * asserted throughout this class are substrings of the string it returns.
     */
    static String screen(Activity a) {
        return AppStartTest.shown(a.getWindow().getDecorView());
    }

    /**
     * Takes one recorded activity-start intent off the shadow application's list, or null when
     * none is left. Because each call removes what it returns, tests call it once before a click
     * to discard an intent left over from opening a screen.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The latest toast stays the latest until another is shown or ShadowToast.reset is called, so
     * a check can see an older toast when the step under test shows none; shop15to17 resets before
     * each check for that reason.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A line of the resident's cart on the server (as the add buttons leave it). */
    static void inCart(String publishId, String count) {
        // The goods entry is deep-copied so the line carries every field of the goods, such as
        // title and price, while the properties set below leave the stored goods untouched. An
        // unknown publishId makes find return null, and the copy then throws.
        JsonObject line = find("goods", "publishId", publishId).deepCopy();
        // User 1001 is the resident whose cart lines the tests expect after PtsJobsTest.login, as
        // shop06 shows by finding the added line under that userId.
        line.addProperty("userId", "1001");
        line.addProperty("count", count);
        // A selectStatus of "1" is the ticked state; shop07 shows that unticking a row stores "0"
        // and that checkout counts only ticked lines.
        line.addProperty("selectStatus", "1");
        // The line is written straight into the store with no request, so only screens opened
        // afterwards show it; shop07 reopens the cart after each call for this reason.
        StubServer.store().all("cart").add(line);
    }

    /** The first stored item whose fields match each pair. */
    static JsonObject find(String entity, String... pairs) {
        // Scans the entity's stored array in order and returns the stored object itself, not a
        // copy, so tests change store entries through it, as shop08 does with isDown.
        for (JsonElement e : StubServer.store().all(entity)) {
            if (matches(e.getAsJsonObject(), pairs)) {
                return e.getAsJsonObject();
            }
        }
        // No match gives null; callers that chain get on the result then fail with a
        // NullPointerException rather than a failed assertion.
        return null;
    }

    /** Whether the item's fields match each pair. */
    static boolean matches(JsonObject item, String... pairs) {
        // With no pairs the loop never runs and the result stays true, so count("cart") counts
        // every line of every user.
        boolean all = true;
        // Pairs are read as name then value; the bound i + 1 < pairs.length drops an odd trailing
        // name instead of reading past the end.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            // A missing field compares the value against null, which is never equal. getAsString
            // also turns the number 0 into "0", so for an item holding publishId "P1" and
            // selectStatus 0, the pairs publishId, P1, selectStatus, 0 both match and all stays
            // true.
            all &= pairs[i + 1].equals(item.has(pairs[i]) ? item.get(pairs[i]).getAsString() : null);
        }
        return all;
    }

    /** The cart's checkout: the intent it starts for ConfirmOrderActivity. */
    static Intent fromTheCart() throws Exception {
        // The cart must already hold ticked lines, usually from inCart, or checkout shows a toast
        // and starts no confirm screen, as shop07 shows.
        ShoppingCartActivity c = PtsJobsTest.open(ShoppingCartActivity.class, to(ShoppingCartActivity.class));
        // Discards the intent left from opening the cart, so the call after the checkout click
        // returns the checkout's own intent.
        next();
        c.findViewById(R.id.btn_checkout).performClick();
        return next();
    }

    static int count(String entity, String... pairs) {
        // Counts with the same rule as matches: count("orders") counts all orders, and each extra
        // pair narrows the count.
        int n = 0;
        for (JsonElement e : StubServer.store().all(entity)) {
            n += matches(e.getAsJsonObject(), pairs) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void shop01HomeShowsTheChosenCommunitysColumnsAndPopularity() throws Exception {
        // The default community shows its own notice and two columns and no popularity line; that
        // line appears after the switch below, once residents are counted.
        MainActivity main = AppStartTest.startToMainScreen(); // 绿园小区, the first community found
        String shown = StaffJobsTest.shown(main) + " columns: " + AppStartTest.shown(main.findViewById(R.id.shouyefragment_list));
        assertTrue(shown, shown.startsWith("[绿园小区]") && shown.contains("[停水通知] [本周六上午停水]")
                && shown.endsWith("columns: [精选] [便民]") && !shown.contains("小区人气"));
        // 翠湖花园 has eleven residents; chosen from the home title, the home shows its own data
        for (int i = 0; i < 11; i++) {
            // Eleven users are stored with cellid 102, the id the popularity line counts for 翠湖花园.
            // For i from 0 to 10, "20" + i gives the ids 200 to 209 and then 2010, so all eleven
            // differ.
            JsonObject resident = new JsonObject();
            resident.addProperty("userid", "20" + i);
            resident.addProperty("cellid", "102");
            StubServer.store().all("users").add(resident);
        }
        // Clears pending intents so the next call returns the search screen that the title click
        // starts.
        next();
        main.findViewById(R.id.shouyefragment_choose_community_title).performClick();
        Activity search = PtsJobsTest.open(com.jalnovia.skycover.activity.QueryCommunitiesByNameOrByCoordinateActivity.class, next());
        AccJobsTest.pick((ListView) search.findViewById(R.id.city_search_results), "翠湖花园");
        // Settling lets the pick finish before next reads the MainActivity intent it started; the
        // home screen is then reopened with that intent.
        AppStartTest.settle();
        main = PtsJobsTest.open(MainActivity.class, next());
        shown = StaffJobsTest.shown(main) + " columns: " + AppStartTest.shown(main.findViewById(R.id.shouyefragment_list));
        // Eleven stored residents give "小区人气：11", and only the chosen community's notice and its
        // single column are shown.
        assertTrue(shown, shown.startsWith("[翠湖花园] [小区人气：11 ]") && shown.contains("[消防演练]") && !shown.contains("停水通知")
                && shown.endsWith("columns: [精选]"));
    }

    @Test
    public void shop04PartnerShopsOnTheSavingTab() throws Exception {
        MainActivity main = AppStartTest.startToMainScreen();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        // Tab index 2 is the saving tab (省钱) that holds the partner shop grid and the cart button.
        tabs.setCurrentTab(2);
        AppStartTest.settle();
        String shown = screen(main);
        assertTrue(shown, shown.contains("[绿园便利店] [半小时送达] [鲜果坊] [新鲜水果]"));
        // logged out, the cart opens the login screen
        next();
        // Nobody is logged in in this test, so the cart button starts LoginActivity rather than
        // the cart.
        main.findViewById(R.id.ibtn_cart).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // a shop tile opens its page
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view);
        // Child 1 is the second tile, 鲜果坊 in the shown order; its page is started with partnerId
        // "302".
        grid.getChildAt(1).findViewById(R.id.item_container).performClick();
        Intent shop = next();
        assertEquals(ShopHomePageActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("302", shop.getStringExtra("partnerId"));
        // the filter drawer: 生鲜 lists only 鲜果坊
        ((android.widget.GridView) main.findViewById(R.id.gv)).performItemClick(null, 1, 1);
        main.findViewById(R.id.btn_confirm).performClick();
        AppStartTest.settle();
        assertTrue(screen(main), screen(main).contains("[鲜果坊]") && !screen(main).contains("绿园便利店"));
    }

    @Test
    public void shop05ShopPageListsAndSearchesItsGoods() throws Exception {
        MainActivity main = AppStartTest.startToMainScreen();
        next();
        // 超市专场 starts the shop page of 绿园便利店, which lists its goods before any search.
        main.findViewById(R.id.shouye_supermarket).performClick(); // the home tile 超市专场
        ShopHomePageActivity s = PtsJobsTest.openNext(ShopHomePageActivity.class);
        String shown = screen(s);
        assertTrue(shown, shown.contains("[绿园便利店]") && shown.contains("[矿泉水 550ml*12]"));
        ((EditText) s.findViewById(R.id.et_search_bar)).setText("抽纸");
        // The search button applies the typed keyword; after settling only the matching 抽纸 row
        // remains.
        s.findViewById(R.id.iv_search_bar).performClick();
        AppStartTest.settle();
        shown = screen(s);
        assertTrue(shown, shown.contains("[抽纸 10包]") && !shown.contains("矿泉水"));
        next();
        s.findViewById(R.id.iv_cart).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void shop06GoodsDetailAddsToTheCartAndCollects() throws Exception {
        // Logging in first makes the add and collect requests below act for user 1001.
        PtsJobsTest.login();
        // the shop's goods row starts the TabActivity and its basic-info tab (RealTabHost's shadows let it run)
        ShopHomePageActivity shop = PtsJobsTest.open(ShopHomePageActivity.class, to(ShopHomePageActivity.class).putExtra("partnerId", "301"));
        // Partner 301 is 绿园便利店; tapping the water row starts GoodIntroduceActivity, a tab host
        // whose current child activity is GoodBasicInfoActivity.
        InfoJobsTest.tapRow((ListView) shop.findViewById(R.id.lv_shophome), "矿泉水 550ml*12");
        GoodIntroduceActivity host = PtsJobsTest.openNext(GoodIntroduceActivity.class);
        final GoodBasicInfoActivity g = (GoodBasicInfoActivity) host.getCurrentActivity();
        // The toast text is joined to the screen only so a failing assertion also prints any toast
        // that was shown.
        String shown = screen(host) + " " + toast();
        assertTrue(shown, shown.contains("[商品信息] [商品] [详情]") && shown.contains("[19.9] [矿泉水 550ml*12]") && shown.contains("[加入购物车]"));
        // a drag on the pictures pauses their auto play until the finger lifts
        assertEquals(java.util.Arrays.asList(false, true), drag(g.findViewById(R.id.myViewpager), new java.util.concurrent.Callable<Object>() {
            public Object call() {
                return GoodBasicInfoActivity.isAutoPlay(g);
            }
        }));
        // Settling after each tap lets the first add finish before the second is sent.
        g.findViewById(R.id.local_addbtn).performClick();
        AppStartTest.settle();
        g.findViewById(R.id.local_addbtn).performClick();
        AppStartTest.settle();
        // find returns the first matching line, so a count of "2" shows that the second add raised
        // the existing line rather than storing a second line of count 1.
        assertEquals("2", find("cart", "userId", "1001", "publishId", "P1").get("count").getAsString());
        host.findViewById(R.id.good_collect).performClick();
        AppStartTest.settle();
        assertEquals(1, count("goodsCollects", "userId", "1001", "publishId", "P1"));
        // The collect button is also checked, so the screen's own state follows the stored
        // collection.
        assertTrue(((com.jalnovia.skycover.utils.view.CheckableImageButton) host.findViewById(R.id.good_collect)).ismChecked());
    }

    @Test
    public void shop07CartChecksOutTheSelectedGoods() throws Exception {
        MainActivity main = AppStartTest.startToMainScreen();
        PtsJobsTest.login();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        AppStartTest.settle();
        next();
        // The cart button is tapped while logged in, so the intent it starts opens the cart and is
        // kept to reopen the cart several times below.
        main.findViewById(R.id.ibtn_cart).performClick(); // the 省钱 tab's cart
        Intent cart = next();
        ShoppingCartActivity c = PtsJobsTest.open(ShoppingCartActivity.class, cart);
        c.findViewById(R.id.btn_checkout).performClick();
        assertEquals("购物车没有货物！", toast());
        inCart("P2", "1");
        inCart("P1", "2");
        c = PtsJobsTest.open(ShoppingCartActivity.class, cart);
        String shown = screen(c);
        // The total is 1 × ￥25.00 for the tissues plus 2 × ￥19.90 for the water, so 25.00 + 39.80
        // = ￥64.80.
        assertTrue(shown, shown.contains("[绿园便利店]") && shown.contains("[抽纸 10包] [￥25.00] [-] [+] [1]") && shown.contains("[￥64.80]"));
        // the row's select box: the water off, then the tissues too
        select(c, "矿泉水 550ml*12");
        assertTrue(screen(c), screen(c).contains("[￥25.00] [￥0.00]"));
        select(c, "抽纸 10包");
        c.findViewById(R.id.btn_checkout).performClick();
        // With both rows unticked, checkout refuses with a toast and starts nothing.
        assertEquals("当前没有选中商品！", toast());
        select(c, "抽纸 10包");
        next();
        c.findViewById(R.id.btn_checkout).performClick();
        Intent confirm = next();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // Only the tissues are ticked: 1 × ￥25.00 is sent as "2500", the amount in hundredths.
        assertEquals("2500", confirm.getStringExtra("goodsAmount"));
        // the single delete removes that line only
        c.findViewById(R.id.edit_button).performClick();
        // In edit mode each row offers btn3, which deletes only that row's line.
        row(c, "抽纸 10包").findViewById(R.id.btn3).performClick();
        AppStartTest.settle();
        assertEquals(0, count("cart", "publishId", "P2"));
        // The water line survives the delete and keeps the "0" it got when it was unticked above.
        assertEquals(1, count("cart", "publishId", "P1", "selectStatus", "0"));
        // a shop's own box, in edit mode, changes that shop's lines only
        inCart("P3", "1");
        // The water line is ticked again directly in the store so that the shop box below has a
        // ticked line to change.
        find("cart", "publishId", "P1").addProperty("selectStatus", "1");
        c = PtsJobsTest.open(ShoppingCartActivity.class, cart);
        c.findViewById(R.id.edit_button).performClick();
        // Tapping the 绿园便利店 header box in edit mode unticks the water line, while P3's line, under
        // another shop, keeps "1".
        row(c, "绿园便利店").findViewById(R.id.checkbox).performClick();
        AppStartTest.settle();
        assertEquals(1, count("cart", "publishId", "P1", "selectStatus", "0"));
        assertEquals(1, count("cart", "publishId", "P3", "selectStatus", "1"));
    }

    /** Taps the select box of the cart row showing the goods' title; the cart reloads. */
    static void select(ShoppingCartActivity c, String title) throws Exception {
        // Each tap flips the row's tick; settling waits for the reload that follows, so later
        // reads see the stored state.
        row(c, title).findViewById(R.id.checkbox).performClick();
        AppStartTest.settle();
    }

    /** The cart's row showing a goods title. */
    static android.view.View row(ShoppingCartActivity c, String title) {
        StaffJobsTest.shown(c); // laid out tall: every row is there
        // InfoJobsTest.text finds the view showing the title; a title that is not shown gives
        // null, and the loop below then throws.
        android.view.View row = InfoJobsTest.text(c.findViewById(R.id.lv_cart), title);
        // Climbs from the text view to the ancestor that is a direct child of the ListView, the
        // whole row, so the row's own buttons can be found inside it.
        while (!(row.getParent() instanceof ListView)) {
            row = (android.view.View) row.getParent();
        }
        return row;
    }

    @Test
    public void shop08ConfirmOrderSubmitsToTheDefaultAddress() throws Exception {
        PtsJobsTest.login();
        inCart("P1", "2");
        // Marking the water off sale blocks both the cash on delivery choice and the order.
        find("goods", "publishId", "P1").addProperty("isDown", "0"); // taken off sale: no cash on delivery, no order
        ConfirmOrderActivity co = PtsJobsTest.open(ConfirmOrderActivity.class, fromTheCart());
        String shown = screen(co);
        // 张三 is the default address shown on the confirm screen; the total is 2 × ￥19.90 = ￥39.80.
        assertTrue(shown, shown.contains("[张三] [13800000001]") && shown.contains("[￥39.80]"));
        co.findViewById(R.id.tv_pay_type).performClick();
        // The pay type row starts a screen whose resultInfo names the goods that is off sale.
        assertEquals("矿泉水 550ml*12已下架", next().getStringExtra("resultInfo"));
        co.findViewById(R.id.bt_submit_order).performClick();
        AppStartTest.settle();
        assertEquals("矿泉水 550ml*12已下架", toast());
        // The seeded store holds two orders, so a count that is still 2 shows that the blocked
        // submit stored nothing.
        assertEquals(2, StubServer.store().all("orders").size());
        // The goods is put back on sale, so the second submit goes through.
        find("goods", "publishId", "P1").addProperty("isDown", "1");
        co.findViewById(R.id.tv_switch_invoice).performClick(); // an invoice, with its title
        ((android.widget.EditText) co.findViewById(R.id.et_invoice_title)).setText("绿园物业公司");
        co.findViewById(R.id.bt_submit_order).performClick();
        AppStartTest.settle();
        // The new order is appended as the third, index 2, and its receiver, street and amount
        // come from the default address and the 39.80 total.
        assertEquals(3, StubServer.store().all("orders").size());
        JsonObject order = StubServer.store().all("orders").get(2).getAsJsonObject();
        assertEquals("张三 金水路1号绿园小区1号楼101 39.80", order.get("receiverName").getAsString() + " "
                + order.get("orderStreet").getAsString() + " " + order.get("realityMoney").getAsString());
        assertEquals("1", order.get("payState").getAsString()); // 待支付
        assertEquals("绿园物业公司 0", order.get("invCompany").getAsString() + " " + order.get("isOpen").getAsString());
        // A stored order empties the resident's cart.
        assertEquals(0, count("cart", "userId", "1001"));
    }

    @Test
    public void shop08WithoutAnAddressTheOrderWaits() throws Exception {
        PtsJobsTest.login();
        inCart("P1", "1");
        // Index 1 is removed before index 0 because removing index 0 first would shift the second
        // address down to 0 and leave remove(1) pointing past it; this clears both seeded
        // addresses.
        StubServer.store().all("addresses").remove(1);
        StubServer.store().all("addresses").remove(0);
        ConfirmOrderActivity co = PtsJobsTest.open(ConfirmOrderActivity.class, fromTheCart());
        co.findViewById(R.id.bt_submit_order).performClick();
        AppStartTest.settle();
        assertEquals("请先填写收货地址", toast());
        // Without any address the submit only shows a toast, and the order count stays at the
        // seeded two.
        assertEquals(2, StubServer.store().all("orders").size());
    }

    @Test
    public void shop09NewDeliveryAddress() throws Exception {
        PtsJobsTest.login();
        inCart("P1", "1");
        ConfirmOrderActivity co = PtsJobsTest.open(ConfirmOrderActivity.class, fromTheCart());
        co.findViewById(R.id.rl_sku_info_address).performClick(); // the order's address row: the list
        // The address list intent is kept so the list can be reopened after the address is added.
        Intent addresses = next();
        OrderAddressSelectActivity list = PtsJobsTest.open(OrderAddressSelectActivity.class, addresses);
        list.findViewById(R.id.btn_actionbar_menu).performClick();
        NewOrderAddressActivity a = PtsJobsTest.openNext(NewOrderAddressActivity.class);
        a.findViewById(R.id.layout_region).performClick();
        // The region picker needs a city first, so tapping it before any choice only shows a
        // toast.
        assertEquals("请先选择城市", toast());
        a.findViewById(R.id.layout_provinces).performClick();
        AppStartTest.settle();
        // Item 0 of the province dialog and, below, item 1 of the city dialog and item 0 of the
        // region dialog give 河南省, 洛阳市 and 老城区, as the final assertion confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        a.findViewById(R.id.layout_city).performClick();
        AppStartTest.settle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 洛阳市
        a.findViewById(R.id.layout_region).performClick();
        AppStartTest.settle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) a.findViewById(R.id.order_user_name_edit)).setText("李四");
        a.findViewById(R.id.btn_save).performClick();
        // Save checks the street before the phone number, so the missing street is reported first.
        assertEquals("请填写详细地址!", toast());
        ((EditText) a.findViewById(R.id.orderAddr_streetEdit)).setText("花园路8号");
        ((EditText) a.findViewById(R.id.orderAddr_telEdit)).setText("1390000000");
        a.findViewById(R.id.btn_save).performClick();
        // A ten-digit number is rejected; the eleven-digit one set next is accepted.
        assertEquals("联系电话格式不正确!", toast());
        ((EditText) a.findViewById(R.id.orderAddr_telEdit)).setText("13900000000");
        a.findViewById(R.id.btn_save).performClick();
        AppStartTest.settle();
        assertEquals("新增地址成功", toast());
        // The saved address is found by receiver name, and the failure message prints the whole
        // address store if it is missing.
        JsonObject added = find("addresses", "receiverName", "李四");
        assertTrue(String.valueOf(StubServer.store().all("addresses")), added != null);
        assertEquals("河南省洛阳市老城区", added.get("provinceName").getAsString() + added.get("cityName").getAsString() + added.get("regionName").getAsString());
        // the list now has three; with five the add button refuses
        list = PtsJobsTest.open(OrderAddressSelectActivity.class, addresses);
        ListView rows = (ListView) list.findViewById(R.id.order_address_list_view);
        // The adapter count includes any header and footer rows, so those are taken off; two
        // seeded addresses plus the new one give 3.
        assertEquals(3, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        // Two more copies make 3 + 2 = 5 addresses, the limit at which the add button refuses.
        for (int k = 0; k < 2; k++) {
            StubServer.store().all("addresses").add(added.deepCopy());
        }
        list = PtsJobsTest.open(OrderAddressSelectActivity.class, addresses);
        list.findViewById(R.id.btn_actionbar_menu).performClick();
        assertEquals("最多只能添加5条收货地址", toast());
    }

    /** The order's row of the order list (its OrderDetailClickListener) opens the detail. */
    static MyGoodsOrderDetailActivity order(String orderId) throws Exception {
        // Opens the order list directly and discards the intent left from opening it, so openNext
        // below sees the detail started by the row click.
        ListView rows = (ListView) PtsJobsTest.open(MyGoodsOrdersListActivity.class, to(MyGoodsOrdersListActivity.class))
                .findViewById(R.id.lv_orders_list);
        next();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each adapter item is turned into JSON with Gson and searched for the quoted pair, so
            // "O1" cannot match an order "O10"; every matching row is clicked.
            if (new com.google.gson.Gson().toJson(rows.getAdapter().getItem(i)).contains("\"orderId\":\"" + orderId + "\"")) {
                // The click goes to a row view built by the adapter's getView, not to a child on
                // screen, so rows below the fold can still be opened.
                rows.getAdapter().getView(i, null, rows).performClick();
            }
        }
        return PtsJobsTest.openNext(MyGoodsOrderDetailActivity.class);
    }

    /** The screen a row of the personal center (tab 我的) opens for the resident. */
    static Intent fromPersonalCenter(int row) throws Exception {
        // The personal center is opened before logging in, and the intent queue is cleared
        // afterwards so the row click's intent is the one returned.
        MainActivity main = AccJobsTest.personalCenter();
        PtsJobsTest.login();
        next();
        main.findViewById(row).performClick();
        return next();
    }

    @Test
    public void shop10MyGoodsOrders() throws Exception {
        String shown = NbrJobsTest.rows(PtsJobsTest.open(MyGoodsOrdersListActivity.class, fromPersonalCenter(R.id.orders_layout)), R.id.lv_orders_list);
        // The seeded orders are listed one paid and waiting to ship and one unpaid, each ￥19.90
        // for one item.
        assertTrue(shown, shown.contains("[￥19.90] [共1件] [已支付] [待发货]") && shown.contains("[￥19.90] [共1件] [待支付] [未发货]"));
    }

    @Test
    public void shop11PayingAnswersUnpaidUntilTheServerSaysPaid() throws Exception {
        PtsJobsTest.login();
        MyGoodsOrderDetailActivity d = order("O2");
        assertTrue(screen(d), screen(d).contains("[处理中] [待支付 未发货]"));
        d.findViewById(R.id.btn_pay).performClick();
        AppStartTest.settle();
        // Paying O2 with the default method ends in the failure toast, and the order stays unpaid.
        assertEquals("支付失败", toast());
        ((RadioButton) d.findViewById(R.id.rb_goods_pay_wx)).setChecked(true);
        d.findViewById(R.id.btn_pay).performClick();
        // Choosing WeChat pay answers only with the install toast, and the stored payState stays
        // "1".
        assertEquals("请先安装微信才能使用微信支付！", toast());
        assertEquals("1", find("orders", "orderId", "O2").get("payState").getAsString());
        // Only once the stub marks O2 paid does the reopened detail show it paid and drop the
        // confirm pay button.
        StubServer.markPaid("O2");
        d = order("O2");
        assertTrue(screen(d), screen(d).contains("[已支付 未发货]") && !screen(d).contains("确认支付"));
    }

    @Test
    public void shop12CancelAPendingOrderOnly() throws Exception {
        PtsJobsTest.login();
        MyGoodsOrderDetailActivity d = order("O1");
        d.findViewById(R.id.iv_title_delete).performClick();
        // O1, already paid, cannot be deleted; O2, pending, can be cancelled through the dialog's
        // deldialog button.
        assertEquals("当前订单不能删除！", toast());
        d = order("O2");
        d.findViewById(R.id.iv_title_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deldialog).performClick();
        AppStartTest.settle();
        assertEquals("取消成功！", toast());
        // The cancel is stored on the server as dealState "2".
        assertEquals("2", find("orders", "orderId", "O2").get("dealState").getAsString());
    }

    @Test
    public void shop18CouponsActivateByCode() throws Exception {
        CouponsActivity c = PtsJobsTest.open(CouponsActivity.class, fromPersonalCenter(R.id.coupons_layout));
        assertTrue(screen(c), screen(c).contains("[5] [满20减5] [使用要求：满20元可以使用]"));
        c.findViewById(R.id.coupons_activate).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_confirm_activate).performClick();
        // An empty code is refused with a toast before any request is made.
        assertEquals("请输入激活码", toast());
        ((EditText) d.findViewById(R.id.activation_code)).setText("TATA2016");
        d.findViewById(R.id.btn_confirm_activate).performClick();
        AppStartTest.settle();
        // The code activates coupon UC3 for user 1001, stored with state "0".
        assertEquals(1, count("userCoupons", "userId", "1001", "couponId", "UC3", "state", "0"));
    }

    @Test
    public void shop14GroupBuysFromTheSavingTab() throws Exception {
        MainActivity main = AppStartTest.startToMainScreen();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        AppStartTest.settle();
        next();
        // The saving tab's fragment title starts GroupBuyingActivity; its intent is kept to reopen
        // the screen after the city changes.
        main.getTabFragment(2).getView().findViewById(R.id.title_textview).performClick();
        Intent i = next();
        assertEquals(GroupBuyingActivity.class.getName(), i.getComponent().getClassName());
        GroupBuyingActivity g = PtsJobsTest.open(GroupBuyingActivity.class, i);
        String shown = screen(g);
        assertTrue(shown, shown.contains("水果拼盘"));
        // With a supported city the group buy tab is visible and the empty-city message is absent.
        assertTrue(shown, g.findViewById(R.id.tabGroup).getVisibility() == android.view.View.VISIBLE && !shown.contains("当前城市暂无团购和优惠"));
        // the drawer: 生活服务 picked, then confirmed
        unnamed.GroupBuyingFilterFragment filter = (unnamed.GroupBuyingFilterFragment) g.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        android.widget.GridView kinds = (android.widget.GridView) filter.getView().findViewById(R.id.gv_groupbuying_filter_item);
        // The 生活服务 kind is found by its category name rather than by a fixed position, so a
        // reordered grid still picks it.
        for (int k = 0; k < kinds.getCount(); k++) {
            if ("生活服务".equals(((unnamed.FilterCategory) kinds.getAdapter().getItem(k)).categoryName)) {
                kinds.performItemClick(null, k, 0);
            }
        }
        filter.getView().findViewById(R.id.btn_filter_confirm).performClick();
        AppStartTest.settle();
        // Confirming the filter leaves only the 生活服务 deal 衬衫干洗 and drops the fruit platter.
        assertTrue(screen(g), screen(g).contains("衬衫干洗") && !screen(g).contains("水果拼盘"));
        // 郑州, picked from the city list, is not one of the four cities with group buys and
        // discounts: both tabs are hidden.
        Intent search = to(com.jalnovia.skycover.activity.QueryCommunitiesByNameOrByCoordinateActivity.class)
                .putExtra("city_id", "").putExtra("city_name", "default");
        PtsJobsTest.open(com.jalnovia.skycover.activity.QueryCommunitiesByNameOrByCoordinateActivity.class, search)
                .findViewById(R.id.activity_title).performClick();
        // The title tap on the community search screen starts QueryCitiesActivity, where the city
        // is picked.
        Activity cities = PtsJobsTest.open(com.jalnovia.skycover.activity.QueryCitiesActivity.class, next());
        AccJobsTest.pick((ListView) cities.findViewById(R.id.list_view), "郑州");
        // The group buy screen is reopened with the intent kept above, so it reads the newly
        // picked city.
        g = PtsJobsTest.open(GroupBuyingActivity.class, i);
        assertEquals(android.view.View.GONE, g.findViewById(R.id.tabGroup).getVisibility());
        assertTrue(screen(g).contains("[当前城市暂无团购和优惠]"));
        assertEquals(android.view.View.GONE, g.findViewById(R.id.tabPreferential).getVisibility());
    }

    @Test
    public void shop13MyCollectionsByKind() throws Exception {
        MyCollectionActivity c = PtsJobsTest.open(MyCollectionActivity.class, fromPersonalCenter(R.id.community_collection));
        c.findViewById(R.id.btn_group).performClick();
        AppStartTest.settle();
        // Each kind button reloads the list with that kind of collection: the group buy, the
        // coupon, then goods.
        assertTrue(screen(c), screen(c).contains("水果拼盘"));
        c.findViewById(R.id.btn_coupon).performClick();
        AppStartTest.settle();
        assertTrue(screen(c), screen(c).contains("满50减10"));
        c.findViewById(R.id.btn_goods).performClick();
        AppStartTest.settle();
        // The resident has collected no goods, so the goods kind shows only this toast.
        assertEquals("暂无数据", toast()); // no goods collected yet
    }

    /** Taps banner i of the home carousel; the screen it starts. */
    static Intent banner(MainActivity main, int i) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(R.id.shouyefragment_viewpager);
        // Jumping without animation makes page i current at once, so the view tagged with the
        // string of i can be found and clicked.
        pager.setCurrentItem(i, false);
        // Clears pending intents so the returned intent is the one the banner click started.
        next();
        pager.findViewWithTag(String.valueOf(i)).performClick();
        return next();
    }

    /** Drags across a pager: what auto play reads during the drag and after the finger lifts. */
    static java.util.List<Object> drag(View pager, java.util.concurrent.Callable<Object> autoPlay) throws Exception {
        // two moves: the first may only hand the gesture from a picture to the pager
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE}) {
            // Down at x 300, then two moves to x 100 at y 50 make a 200-pixel drag to the left;
            // the finger is still down when autoPlay is read.
            pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 300 : 100, 50, 0));
        }
        Object dragging = autoPlay.call();
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 50, 0));
        // Returns two values, the auto play state during the drag and then after ACTION_UP; the
        // tests expect false then true.
        return java.util.Arrays.asList(dragging, autoPlay.call());
    }

    @Test
    public void shop02BannersOpenTheirTargets() throws Exception {
        final MainActivity main = AppStartTest.startToMainScreen();
        // a drag on the carousel pauses it until the finger lifts
        assertEquals(java.util.Arrays.asList(false, true), drag(main.findViewById(R.id.shouyefragment_viewpager), new java.util.concurrent.Callable<Object>() {
            public Object call() throws Exception {
                // Reads the autoPlayEnabled field of the home fragment tagged "首页" through
                // NbrJobsTest.field, since the fragment itself is the one that pauses.
                return NbrJobsTest.field(main.getSupportFragmentManager().findFragmentByTag("首页"), "autoPlayEnabled");
            }
        }));
        // Logging in first lets the lottery, points mall and gift banners open their own screens
        // instead of the login screen.
        PtsJobsTest.login();
        // the seed's banners: web page, goods, shop, lottery, deal, points mall, gift, 驿站
        String[][] targets = {{"LoadingWebViewURLActivity", "url", System.getProperty(StubServer.PROPERTY) + "/files/page1.html"},
                {"LoadingWebViewURLActivity", "url", System.getProperty(StubServer.PROPERTY) + "/files/page2.html"},
                {"GoodIntroduceActivity", "goodsId", "GD1", "publishId", "P1"}, {"ShopHomePageActivity", "partnerId", "302"},
                {"SurpriseHtmlDetail"}, {"GroudDetailActivity", "businessId", "B1", "dealId", "D1"}, {"IntegralMallActivity"},
                {"ExchangesDetailsActivity", "activityId", "A3", "giftId", "G3"}, {"CommunityInnActivity", "stationType", "1"}};
        // Each row names the activity's simple name followed by extra name and value pairs; for
        // the deal row, businessId B1 and dealId D1 are both checked. The URL rows use the stub's
        // base address from the system property StubServer.PROPERTY.
        for (int i = 0; i < targets.length; i++) {
            Intent target = banner(main, i);
            assertEquals("com.jalnovia.skycover.activity." + targets[i][0], target.getComponent().getClassName());
            for (int k = 1; k < targets[i].length; k += 2) {
                assertEquals(targets[i][k + 1], target.getStringExtra(targets[i][k]));
            }
        }
    }

    @Test
    public void shop02LotteryPointsMallAndGiftBannersNeedLogin() throws Exception {
        MainActivity main = AppStartTest.startToMainScreen();
        // Indexes 4, 6 and 7 are the lottery, points mall and gift banners of shop02's table;
        // logged out, each starts LoginActivity.
        for (int i : new int[] {4, 6, 7}) {
            assertEquals(LoginActivity.class.getName(), banner(main, i).getComponent().getClassName());
        }
    }

    @Test
    public void shop03HomeTilesOpenTheirScreens() throws Exception {
        MainActivity main = AppStartTest.startToMainScreen();
        // The tiles and screens arrays run in parallel: each screens row gives the activity's
        // simple name, a text that screen must show, and, for some rows, an extra's name and
        // value.
        int[] tiles = {R.id.shouye_celldynamic, R.id.shouye_meituan, R.id.shouye_communityInn, R.id.shouye_life_service,
                R.id.shouye_neighborhood_ring, R.id.shouye_property_service, R.id.shouye_supermarket};
        String[][] screens = {{"MessageHtmlDetail", "[公告详情]", "id", "201"}, {"MeituanHtml", "[美团]"}, {"CommunityInnActivity", "[小区春季花展]"},
                {"LifeServiceActivity", "[水费] [电费]"}, {"NeighborhoodringActivity", "[周末一起跑步]"},
                {"CommunityServiceActivity", "[小区服务]"}, {"ShopHomePageActivity", "[绿园便利店]", "partnerId", "301"}};
        for (int t = 0; t < tiles.length; t++) {
            next();
            main.findViewById(tiles[t]).performClick();
            Intent i = next();
            assertEquals("com.jalnovia.skycover.activity." + screens[t][0], i.getComponent().getClassName());
            // Rows without an extra compare null with null, so only the tiles that pass an id are
            // checked for it.
            assertEquals(screens[t].length > 2 ? screens[t][3] : null, screens[t].length > 2 ? i.getStringExtra(screens[t][2]) : null);
            // The started activity is opened from the intent's own class name, so each tile's
            // screen is also rendered and checked.
            Activity a = PtsJobsTest.open(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
            assertTrue(screen(a), screen(a).contains(screens[t][1]));
        }
        // an estate with no news yet: the home screen opens all the same
        com.google.gson.JsonArray notices = StubServer.store().all("notices");
        // Walks backwards so removing a notice does not shift entries not yet checked; cellid 101
        // is the default community shown next. A notice without cellid would throw here.
        for (int n = notices.size() - 1; n >= 0; n--) {
            if ("101".equals(notices.get(n).getAsJsonObject().get("cellid").getAsString())) {
                notices.remove(n);
            }
        }
        // MainActivity is reopened with an empty intent to show the default community even with no
        // notices.
        main = PtsJobsTest.open(MainActivity.class, new Intent());
        assertTrue(screen(main), screen(main).contains("[绿园小区]"));
    }

    /** The started intent of row `position` (section header = 0) of GroupBuyingActivity's deal or coupon list. */
    static Intent fromTheDealList(boolean coupons, int position) throws Exception {
        GroupBuyingActivity g = PtsJobsTest.open(GroupBuyingActivity.class, to(GroupBuyingActivity.class));
        if (coupons) {
            // The coupons flag switches to the preferential tab before a row is clicked.
            g.findViewById(R.id.tabPreferential).performClick();
            AppStartTest.settle();
        }
        ListView rows = (ListView) g.findViewById(R.id.listView);
        next();
        // The clicked child is the visible child at that index, which matches the adapter position
        // only while the list is at the top; the tests' position 2 opens deal D2 or coupon C2.
        rows.performItemClick(rows.getChildAt(position), position, position);
        AppStartTest.settle();
        return next();
    }

    /** GroupBuyingActivity's goods tab (小区折扣), searched for a keyword. */
    static GroupBuyingActivity discountGoods(String keyword) throws Exception {
        GroupBuyingActivity g = PtsJobsTest.open(GroupBuyingActivity.class, to(GroupBuyingActivity.class));
        // tabAll is the goods tab (小区折扣); the keyword search runs on that tab after it has loaded.
        g.findViewById(R.id.tabAll).performClick();
        AppStartTest.settle();
        ((EditText) g.findViewById(R.id.et_search)).setText(keyword);
        g.findViewById(R.id.tvSearch).performClick();
        AppStartTest.settle();
        return g;
    }

    @Test
    @Config(qualifiers = "h1600dp") // room for every goods row
    public void shop15DiscountGoodsGoIntoTheCart() throws Exception {
        PtsJobsTest.login();
        GroupBuyingActivity g = discountGoods("");
        String shown = screen(g);
        // The first call lists both the water and the apples, with the 全部分类 filter shown.
        assertTrue(shown, shown.contains("[矿泉水 550ml*12]") && shown.contains("[苹果 5斤]") && shown.contains("[全部分类]"));
        g = discountGoods("苹果");
        shown = screen(g);
        assertTrue(shown, shown.contains("[苹果 5斤]") && !shown.contains("矿泉水"));
        ListView goods = (ListView) g.findViewById(R.id.lv_goods);
        // The first row after the headers is 苹果 5斤, P3, once the search has left only that row.
        goods.getChildAt(goods.getHeaderViewsCount()).findViewById(R.id.btnBookPractice).performClick();
        AppStartTest.settle();
        assertEquals("1", find("cart", "userId", "1001", "publishId", "P3").get("count").getAsString());
        // The cart badge shows the one line now stored for the resident.
        assertEquals("1", ((android.widget.TextView) g.findViewById(R.id.tv_cart_num)).getText().toString());
    }

    @Test
    public void shop16GroupBuyCollectCallAndBuy() throws Exception {
        PtsJobsTest.login();
        Intent i = fromTheDealList(false, 2);
        assertEquals(GroudDetailActivity.class.getName(), i.getComponent().getClassName());
        GroudDetailActivity d = PtsJobsTest.open(GroudDetailActivity.class, i);
        String shown = screen(d);
        // Deal D2 of the laundry shows its price against the original price and its buyer count.
        assertTrue(shown, shown.contains("[洗衣店]") && shown.contains("[￥9.9] [原价15]") && shown.contains("[[衬衫干洗]衬衫干洗一件]") && shown.contains("[已购45人]"));
        d.findViewById(R.id.title_collection).performClick();
        AppStartTest.settle();
        assertEquals("收藏成功！", toast());
        // Collecting stores one groupbuyCollects entry for user 1001 and D2.
        assertEquals(1, count("groupbuyCollects", "userId", "1001", "dealId", "D2"));
        d.findViewById(R.id.call).performClick();
        // The call button opens a dialog rather than dialling, and the share button opens the
        // ShareSDK ShareDialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        d.findViewById(R.id.title_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof cn.sharesdk.onekeyshare.dialog.ShareDialog);
        d.findViewById(R.id.groud_buy_button).performClick();
        AppStartTest.settle();
        Intent web = next();
        // Buying records the purchase and starts WebViewActivity on the deal's d2.html page.
        assertTrue(web.getStringExtra("webview"), web.getComponent().getClassName().equals(WebViewActivity.class.getName()) && web.getStringExtra("webview").endsWith("/files/d2.html"));
        assertEquals(1, count("groupbuyBuys", "userId", "1001", "dealId", "D2"));
        // The buy leaves the single collect entry as it was, still one.
        assertEquals(1, count("groupbuyCollects", "userId", "1001", "dealId", "D2"));
    }

    @Test
    public void shop17CouponCollectAndItsPage() throws Exception {
        PtsJobsTest.login();
        Intent i = fromTheDealList(true, 2);
        assertEquals(PreferentialDetailActivity.class.getName(), i.getComponent().getClassName());
        PreferentialDetailActivity p = PtsJobsTest.open(PreferentialDetailActivity.class, i);
        String shown = screen(p);
        // Coupon C2 of the laundry shows its title, discount and end date.
        assertTrue(shown, shown.contains("[洗衣店]") && shown.contains("[8折洗衣]") && shown.contains("[洗衣8折]") && shown.contains("2030-12-31"));
        p.findViewById(R.id.shop_collection_button).performClick();
        AppStartTest.settle();
        assertEquals("优惠收藏成功！", toast());
        assertEquals(1, count("couponCollects", "userId", "1001", "couponId", "C2"));
        p.findViewById(R.id.give_heart_tag).performClick();
        // The heart tag opens the coupon's c2.html page in a web view.
        assertTrue(next().getStringExtra("webview").endsWith("/files/c2.html"));
        p.findViewById(R.id.content_call).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        p.findViewById(R.id.share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof cn.sharesdk.onekeyshare.dialog.ShareDialog);
    }

    @Test
    public void shop15to17LoggedOutBuyOrCollectAsksForLogin() throws Exception {
        GroupBuyingActivity g = discountGoods("");
        // Clears pending intents so the book click's login intent is the one read below.
        next();
        ListView goods = (ListView) g.findViewById(R.id.lv_goods);
        goods.getChildAt(goods.getHeaderViewsCount()).findViewById(R.id.btnBookPractice).performClick();
        AppStartTest.settle();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        GroudDetailActivity d = PtsJobsTest.open(GroudDetailActivity.class, fromTheDealList(false, 2));
        d.findViewById(R.id.groud_buy_button).performClick();
        assertEquals("请登录！", toast());
        // The toast is reset between checks so each 请登录 comes from the click just made, not from
        // an earlier one.
        ShadowToast.reset();
        d.findViewById(R.id.title_collection).performClick();
        assertEquals("请登录！", toast());
        PreferentialDetailActivity p = PtsJobsTest.open(PreferentialDetailActivity.class, fromTheDealList(true, 2));
        ShadowToast.reset();
        p.findViewById(R.id.shop_collection_button).performClick();
        assertEquals("请登录！", toast());
        // The sum stays 0 only if no cart line, deal or coupon collect, or purchase was written by
        // any of the logged-out taps.
        assertEquals(0, count("cart") + count("groupbuyCollects", "dealId", "D2") + count("couponCollects", "couponId", "C2") + count("groupbuyBuys"));
    }
}
