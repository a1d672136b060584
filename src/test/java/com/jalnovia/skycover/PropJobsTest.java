/*
 * Runs the property-service jobs end to end under Robolectric, as a resident of the chosen estate,
 * against StubServer. Before each test, start brings up the server, replaces the request manager,
 * saves the chosen community and then logs in, so the first screen opened already has a user and a
 * role; stop shuts the server down afterwards. The static helpers open an activity and let its
 * network work settle, then follow the intent the app started last, tap tiles and list rows, play
 * the gallery-and-crop photo flow, and switch community from the home title. Tests prepare cases
 * by editing StubServer.store() and check what the app posted by reading it back with
 * ShopJobsTest.find.
 */
package com.jalnovia.skycover;

import static com.jalnovia.skycover.ShopJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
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
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.StoragePaths;

/** Property services (PROP-01..18) as the resident of estate 101 runs them against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PropJobsTest {

    @Before
    public void start() throws Exception {
        // The order matters: the server and a fresh request manager must exist before login fires
        // its request, and the community is saved first because login fetches the role for that
        // community.
        StubServer.start(0);
        Wait.freshRequestManager();
        AppUtils.saveChoseCommunity(RuntimeEnvironment.getApplication(), "绿园小区", "101");
        login("13800000001", "123456");
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    /** Logs in through LoginActivity; it also fetches the role for the chosen community. */
    static void login(String tel, String password) {
        // Clears the saved role so the wait below ends only when this login has stored a role;
        // otherwise the role of an earlier login, such as the first user's in
        // prop01HubRefusesNonOwnersAndClosedServices, would end the wait at once.
        AppUtils.saveRole("", RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username_inp)).setText(tel);
        ((EditText) login.findViewById(R.id.login_pw_inp)).setText(password);
        login.findViewById(R.id.login_reg_btn).performClick();
        // Blocks until the login request has completed and the role has been written, since the
        // click only starts the request.
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return !AppUtils.getRole(RuntimeEnvironment.getApplication()).isEmpty();
            }
        });
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) throws Exception {
        // setup() drives the activity through create, start and resume to visible, and
        // AppStartTest.settle then lets the requests started there finish, so callers can assert
        // on loaded content.
        T a = Robolectric.buildActivity(c, intent).setup().get();
        AppStartTest.settle();
        return a;
    }

    static <T extends Activity> T open(Class<T> c) throws Exception {
        // Uses a plain explicit intent with no extras, for screens that need nothing passed to
        // them.
        return open(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    /** The screen the app started last, opened with the app's own intent. */
    static <T extends Activity> T follow(Class<T> c) throws Exception {
        // getNextStartedActivity removes the intent it returns, so a later follow or clickTile
        // does not see the same start again; if nothing was started it returns null and the next
        // line fails with a NullPointerException.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Compares class names first so a wrong navigation fails with both names in the message,
        // not later on a missing view.
        assertEquals(c.getName(), next.getComponent().getClassName());
        return open(c, next);
    }

    /**
     * Returns the started intent without building the screen, for tests that only check where a
     * tap leads; each call consumes the intent its own tap started.
     */
    static Intent clickTile(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String shown(Activity a) {
        // Reads the whole window from the decor view, so text in title bars and lists is included.
        return AppStartTest.shown(a.getWindow().getDecorView());
    }

    static void clickItem(Activity a, int listId, int position) throws Exception {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
        // getChildAt takes an index among the views on screen while position is the adapter
        // position, so the first visible position is subtracted; with the list scrolled so row 3
        // is first, position 5 is child 2. The position is also passed as the row id.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        AppStartTest.settle();
    }

    /** Whether exactly one item of the list's adapter holds the text (rows below the screen included). */
    static boolean listed(Activity a, int listId, String text) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
        int rows = 0;
        // Goes through the adapter, not the child views, so rows not yet laid out below the screen
        // still count.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Each item is turned into JSON and the text searched in it, so the match can come
            // from any field; Gson escapes characters such as < > = & ' by default, so text
            // containing them would not match.
            if (item != null && new com.google.gson.Gson().toJson(item).contains(text)) {
                rows++;
            }
        }
        // Requires exactly one match: a row listed twice, for example after a refresh that appends
        // instead of replacing, fails as surely as a missing one.
        return rows == 1;
    }

    /** The user picks a picture from the gallery; the crop app (no such app here) writes its output. */
    static void pickPhoto(Activity a, int addButton) throws Exception {
        // Sets the storage state before the tap, so the code behind the button sees external
        // storage as mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        a.findViewById(addButton).performClick();
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        // Chooses item 1 of the source dialog, the gallery entry, which makes the app start the
        // gallery for a result.
        shadowOf(source).clickOnItem(1);
        java.io.File picked = java.io.File.createTempFile("pick", ".png");
        // Writes a real 8×8 PNG so the app finds a decodable image wherever it reads the picked or
        // cropped file.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(picked));
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        // Answers the gallery request with the temp file's URI, as the gallery would; the app
        // replies by starting the crop request.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // The crop request names in its output extra the file the crop should write; nothing
        // answers that request here, so the test copies the picture there itself, replacing any
        // file already at that path.
        android.net.Uri out = crop.getParcelableExtra("output");
        java.nio.file.Files.copy(picked.toPath(), new java.io.File(out.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The crop result carries no data; the app takes the picture from the output file written
        // above.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
    }

    static String toast() {
        // Reads only the latest toast and does not wait, so callers settle first when the toast
        // follows network work.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks the estate on the community search of the home title; the new home keeps what the server says of it. */
    static MainActivity switchCommunity(String name) throws Exception {
        // Opens a new home screen and taps its community title, which starts the community search.
        open(MainActivity.class).findViewById(R.id.shouyefragment_choose_community_title).performClick();
        QueryCommunitiesByNameOrByCoordinateActivity search = follow(QueryCommunitiesByNameOrByCoordinateActivity.class);
        AccJobsTest.pick((android.widget.ListView) search.findViewById(R.id.city_search_results), name);
        // The pick makes the app start a new home, which is returned so the caller can tap its
        // tiles.
        return follow(MainActivity.class);
    }

    @Test
    public void prop01HubOpensTheServicesOfAnOwner() throws Exception {
        // Each tileClick consumes its own started intent, so the five checks in a row each see
        // only the screen that one tile opens.
        CommunityServiceActivity hub = open(CommunityServiceActivity.class);
        assertEquals(PropertyFeeActivity.class.getName(), clickTile(hub, R.id.linearLayout4).getComponent().getClassName());
        assertEquals(RepairTypeActivity.class.getName(), clickTile(hub, R.id.linearLayout2).getComponent().getClassName());
        assertEquals(ComplaintsActivity.class.getName(), clickTile(hub, R.id.linearLayout6).getComponent().getClassName());
        assertEquals(IdentityActivity.class.getName(), clickTile(hub, R.id.linearLayout1).getComponent().getClassName());
        assertEquals(OpenDoorActivity.class.getName(), clickTile(hub, R.id.linearLayout9).getComponent().getClassName());
    }

    @Test
    public void prop01HubRefusesNonOwnersAndClosedServices() throws Exception {
        // The second account logs in; login clears the role first, so the wait ends only once this
        // account's role is saved.
        login("13800000002", "654321");
        // As a non-owner, the fee and complaint tiles show a toast asking for owner verification
        // and start no screen.
        CommunityServiceActivity hub = open(CommunityServiceActivity.class);
        hub.findViewById(R.id.linearLayout4).performClick();
        assertEquals("请联系物业管理处进行业主认证", toast());
        hub.findViewById(R.id.linearLayout6).performClick();
        assertEquals("请联系物业管理处进行业主认证", toast());
        switchCommunity("枫林苑").findViewById(R.id.shouye_property_service).performClick(); // services not opened there
        hub = follow(CommunityServiceActivity.class);
        // In this estate the repair tile shows a toast saying the service is not open, even though
        // the hub itself opens.
        hub.findViewById(R.id.linearLayout2).performClick();
        assertEquals("您所在的小区物业尚未开通该服务", toast());
    }

    @Test
    public void prop02NoticesListAndOpen() throws Exception {
        CommunityServiceActivity hub = open(CommunityServiceActivity.class);
        hub.findViewById(R.id.linearLayout5).performClick();
        MessageListActivity list = follow(MessageListActivity.class);
        assertTrue(shown(list), shown(list).contains("停水通知") && shown(list).contains("电梯检修") && !shown(list).contains("消防演练"));
        list.onLoadMore(); // the footer asks for the page after the last
        AppStartTest.settle();
        assertEquals("当前是最后一页！", toast());
        // Row 1 is the water-stop notice, whose detail page is checked below.
        clickItem(list, R.id.messages_listview, 1);
        // loaded gives the URL the detail screen loaded and page fetches it, so the assertion is
        // on the served content.
        String page = InfoJobsTest.page(InfoJobsTest.loaded(follow(MessageHtmlDetail.class)));
        assertTrue(page, page.contains("停水通知") && page.contains("本周六9:00-12:00停水。"));
    }

    @Test
    public void prop03Announcements() throws Exception {
        PropertyNoticeActivity notices = open(PropertyNoticeActivity.class);
        // Opening the screen reports the count of new notices in a toast.
        assertEquals("您有2条新通知", toast());
        assertTrue(shown(notices), shown(notices).contains("物业费调整公示") && shown(notices).contains("绿化养护安排"));
        // deepCopy keeps edits off announcement 212 itself; removing announcementUrl means the
        // detail URL checked below cannot be the copied page, so its content must name the new
        // title.
        JsonObject newer = find("announcements", "announcementId", "212").deepCopy();
        newer.addProperty("announcementId", "213");
        newer.addProperty("announcementTitle", "电梯年检公告");
        newer.addProperty("createTime", "2016-06-01 09:00:00");
        newer.remove("announcementUrl");
        StubServer.store().all("announcements").add(newer);
        // After a refresh the count is 1: only the announcement added since the last load is new.
        notices.onRefresh();
        AppStartTest.settle();
        assertEquals("您有1条新通知", toast());
        // Row 1 is the announcement just added, whose detail URL is read from the started intent.
        clickItem(notices, R.id.lv_property_notice, 1);
        String url = follow(PropertyNoticeHtmlUsActivity.class).getIntent().getStringExtra("url");
        assertTrue(url, InfoJobsTest.page(url).contains("电梯年检公告"));
    }

    @Test
    public void prop04To06FeesOrderPayAndBills() throws Exception {
        CommunityServiceActivity hub = open(CommunityServiceActivity.class);
        hub.findViewById(R.id.linearLayout4).performClick();
        PropertyFeeActivity fees = follow(PropertyFeeActivity.class);
        // Both unpaid fees of the house are listed with their amounts.
        assertTrue(shown(fees), shown(fees).contains("150.00") && shown(fees).contains("36.50"));
        fees.findViewById(R.id.btn_property_fee_pay).performClick();
        // Paying with no item selected only shows a toast.
        assertEquals("请选择要缴费项", toast());
        // Row 2 is the water fee; selecting it and paying creates the fee order read below.
        clickItem(fees, R.id.pl_property_fee_list, 2);
        fees.findViewById(R.id.btn_property_fee_pay).performClick();
        AppStartTest.settle();
        // PROP-05: the order for the water fee, paid by Alipay: the stand-in answers unpaid
        PropertyFeeDetailActivity detail = follow(PropertyFeeDetailActivity.class);
        assertTrue(shown(detail), shown(detail).contains("36.50"));
        // The first stored fee order is the one this tap created, and its total is the selected
        // fee.
        JsonObject order = StubServer.store().all("feeOrders").get(0).getAsJsonObject();
        assertEquals("36.50", order.get("totalFee").getAsString());
        detail.findViewById(R.id.btn_go_pay).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.settle();
        assertEquals("支付失败", toast());
        // and by AiPay: its pay page answers unpaid
        ((android.widget.RadioButton) detail.findViewById(R.id.fee_pay_aipay)).setChecked(true);
        detail.findViewById(R.id.btn_go_pay).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The AiPay page is started only after work that does not end on the click, so the test
        // waits for the start; peek leaves the intent to be taken below.
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        Intent aipay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.ai.aipay.AiPayActivity page = Robolectric.buildActivity(com.ai.aipay.AiPayActivity.class, aipay).setup().get();
        // EXT-10: the pay page ignores the back key and asks before it closes
        page.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(!page.isFinishing());
        // The close control is reached by position in the page's own layout, the first child of
        // the root's second child, since it has no id to find.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ((android.view.ViewGroup) root.getChildAt(1)).getChildAt(0).performClick(); // its close button
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppStartTest.shown(ask.getWindow().getDecorView()).contains("确定要取消支付？"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.settle();
        assertTrue(page.isFinishing());
        // Hands the page's result code back to the detail screen as the system would after the
        // page closes.
        shadowOf(detail).receiveResult(aipay, shadowOf(page).getResultCode(), null);
        assertEquals("支付未完成", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Neither the order nor bill 702 is marked paid after the unpaid answer.
        assertEquals("0", order.get("payState").getAsString());
        assertEquals("0", find("fees", "billid", "702").get("paytag").getAsString());
        String id = order.get("orderId").getAsString();
        // The order's id leads the form data posted to the pay page, followed by further fields
        // after the &.
        assertTrue(aipay.getStringExtra("postData"), aipay.getStringExtra("postData").startsWith("orderId=" + id + "&"));
        // paid by Alipay (the test's hook): the report names the order
        com.alipay.sdk.app.PayTask.setPaidForTest(true);
        try {
            ((android.widget.RadioButton) detail.findViewById(R.id.fee_pay_alipay)).setChecked(true);
            detail.findViewById(R.id.btn_go_pay).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppStartTest.settle();
        } finally {
            com.alipay.sdk.app.PayTask.setPaidForTest(false);
        }
        assertEquals("支付成功", toast());
        // The app reports the payment to the server, and the report carries the order's id.
        assertTrue(StubServer.store().all("payReports").toString(), find("payReports", "orderId", id) != null);
        // PROP-06: May's bills of the same house
        fees.findViewById(R.id.tv_property_fee_history).performClick();
        PropertyFeeHistoryBillingListActivity bills = follow(PropertyFeeHistoryBillingListActivity.class);
        bills.findViewById(R.id.et_property_fee_history_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months in updateDate start at 0, so 4 selects the fifth month of that year.
        picker.updateDate(2016, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.settle();
        assertTrue(shown(bills), shown(bills).contains("150.00") && shown(bills).contains("30.00"));
        // PROP-04 for an owner with no house in the estate
        StubServer.store().all("houses").remove(1);
        StubServer.store().all("houses").remove(0);
        hub.findViewById(R.id.linearLayout4).performClick();
        fees = follow(PropertyFeeActivity.class);
        // With no house left, the button reports that the user has no property.
        fees.findViewById(R.id.btn_extra).performClick();
        assertEquals("该用户暂无房产信息", toast());
    }

    @Test
    public void prop07To09RepairFileFollowAndRate() throws Exception {
        CommunityServiceActivity hub = open(CommunityServiceActivity.class);
        hub.findViewById(R.id.linearLayout2).performClick();
        RepairTypeActivity types = follow(RepairTypeActivity.class);
        // Row 1 is the door-and-window type, checked below as the filed repair's type name.
        clickItem(types, R.id.list, 1);
        InitiateRepairActivity form = follow(InitiateRepairActivity.class);
        ((EditText) form.findViewById(R.id.et_repair_detail)).setText("阳台窗户关不上");
        // the scanner's reply (no camera here): text that is no device, then a device
        form.findViewById(R.id.iv_btn_scan).performClick();
        // The scan button starts the scanner for a result; the same request is answered twice,
        // with result code 200 as the app expects.
        Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
        // Text that is not a device record is refused with a toast.
        shadowOf(form).receiveResult(scan, 200, new Intent().putExtra("result", "南门水泵"));
        assertEquals("没有设备信息", toast());
        // A JSON record with id, name and address fills the device fields of the form.
        shadowOf(form).receiveResult(scan, 200, new Intent().putExtra("result", "{\"id\":\"E1\",\"name\":\"水泵\",\"address\":\"地下室\"}"));
        assertTrue(shown(form), shown(form).contains("水泵") && shown(form).contains("地下室"));
        pickPhoto(form, R.id.iv_btn_camera);
        pickPhoto(form, R.id.iv_btn_camera);
        // After two photos a third tap is refused with a toast, so at most two are uploaded.
        form.findViewById(R.id.iv_btn_camera).performClick();
        assertEquals("最多可拍两张照片", toast());
        form.findViewById(R.id.commit_btn).performClick();
        AppStartTest.settle();
        assertEquals("报修成功， 您可以在“我的报修记录”中查看维修情况！", toast());
        // The repair is found by its description, and its type and two picture URLs are what the
        // form sent.
        JsonObject filed = find("repairs", "repairreason", "阳台窗户关不上");
        assertEquals("门窗维修", filed.get("repairtypename").getAsString());
        assertEquals(2, filed.getAsJsonArray("pictureUrlList").size());
        // PROP-08: the list the app opens after filing shows it; an order opens its detail
        XListViewActivity orders = follow(XListViewActivity.class);
        assertTrue(shown(orders), shown(orders).contains("门窗维修") && shown(orders).contains("水电维修"));
        // PROP-09: rate the finished order 602
        clickItem(orders, R.id.list_view, 2);
        OrderDetailNewActivity detail = follow(OrderDetailNewActivity.class);
        // The checks run in order: score first, then comment text, each stopping the submit with a
        // toast.
        detail.findViewById(R.id.order_detail_item_evaluate_btn_submit).performClick();
        assertEquals("对不起，请先打分", toast());
        ((RatingBar) detail.findViewById(R.id.order_detail_item_evaluate_rb_score)).setRating(4);
        detail.findViewById(R.id.order_detail_item_evaluate_btn_submit).performClick();
        assertEquals("您还没有填写评价内容", toast());
        ((EditText) detail.findViewById(R.id.order_detail_item_evaluate_et_comment)).setText("修得很快");
        detail.findViewById(R.id.order_detail_item_evaluate_btn_submit).performClick();
        AppStartTest.settle();
        JsonObject rated = find("repairs", "repairid", "602");
        // Rating moves order 602 to state 6 and stores the score of 4.
        assertEquals("6", rated.get("repairstate").getAsString());
        assertEquals("4", rated.get("satisfaction").getAsString());
        // Reopening with the same intent reloads the order, so the score and comment come back
        // from the server.
        detail = open(OrderDetailNewActivity.class, detail.getIntent()); // reopened: the score and comment given
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.order_detail_item_rating_rb_score)).getRating(), 0f);
        assertTrue(shown(detail), shown(detail).contains("[修得很快]"));
    }

    @Test
    public void prop10To12ComplaintSubmitHistoryAndRate() throws Exception {
        CommunityServiceActivity hub = open(CommunityServiceActivity.class);
        hub.findViewById(R.id.linearLayout6).performClick();
        ComplaintsActivity form = follow(ComplaintsActivity.class);
        // An empty complaint is refused with a toast before anything is sent.
        form.findViewById(R.id.send_complaints_request_btn).performClick();
        assertEquals("内容不能为空！", toast());
        ((EditText) form.findViewById(R.id.complaints_edittext)).setText("单元门坏了");
        // Two photos fill the complaint's limit; a third tap is refused.
        pickPhoto(form, R.id.complaints_btn);
        pickPhoto(form, R.id.complaints_btn);
        form.findViewById(R.id.complaints_btn).performClick();
        assertEquals("最多可拍两张照片", toast());
        form.findViewById(R.id.send_complaints_request_btn).performClick();
        AppStartTest.settle();
        JsonObject complaint = find("complaints", "complainContent", "单元门坏了");
        assertEquals("环境卫生", complaint.get("complainTypeName").getAsString());
        assertEquals(2, complaint.getAsJsonArray("pictureUrlList").size());
        // PROP-11: the history the app opens next lists it with the older ones
        HistoryComplaintActivity history = follow(HistoryComplaintActivity.class);
        // Each text must appear in exactly one row, so the new complaint is neither missing nor
        // duplicated next to the older one.
        assertTrue(listed(history, R.id.complaint_xListView, "单元门坏了") && listed(history, R.id.complaint_xListView, "楼道垃圾未及时清理"));
        // PROP-12: rate the handled one
        clickItem(history, R.id.complaint_xListView, 1);
        ComplaintDetailsActivity detail = follow(ComplaintDetailsActivity.class);
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.submit).getVisibility());
        ((RatingBar) detail.findViewById(R.id.ratingbar)).setRating(3);
        detail.findViewById(R.id.submit).performClick();
        assertEquals("您还没有填写评价内容", toast());
        ((EditText) detail.findViewById(R.id.evaluation_edit)).setText("处理及时");
        detail.findViewById(R.id.submit).performClick();
        AppStartTest.settle();
        assertEquals("评价成功", toast());
        // The stored visitScore is the rating given, as a string.
        assertEquals("3", find("complaints", "id", "501").get("visitScore").getAsString());
        // A fresh history screen is opened so the detail is loaded again after rating.
        clickItem(open(HistoryComplaintActivity.class), R.id.complaint_xListView, 1); // rated: no second rating
        assertEquals(android.view.View.GONE, follow(ComplaintDetailsActivity.class).findViewById(R.id.submit).getVisibility());
    }

    @Test
    public void prop13And14ConsultAndFaq() throws Exception {
        CommunityServiceActivity hub = open(CommunityServiceActivity.class);
        hub.findViewById(R.id.linearLayout7).performClick();
        ConsultingActivity consult = follow(ConsultingActivity.class);
        assertTrue(shown(consult), listed(consult, R.id.as_xlistview, "快递柜在南门保安室旁。"));
        consult.findViewById(R.id.ac_consulting_default_ui).performClick();
        consult.findViewById(R.id.ac_consulting_search).performClick();
        // An empty question is refused with a toast.
        assertEquals("输入不能为空", toast());
        ((EditText) consult.findViewById(R.id.ac_consulting_search_edittext)).setText("垃圾几点收？");
        consult.findViewById(R.id.ac_consulting_search).performClick();
        AppStartTest.settle();
        // The question just posted is stored beside the existing ones, three in all.
        assertEquals(3, StubServer.store().all("consults").size());
        assertTrue(shown(consult), listed(consult, R.id.as_xlistview, "垃圾几点收？"));
        // PROP-14
        consult.findViewById(R.id.common_propblems_button).performClick();
        CommonProblemsActivity faq = follow(CommonProblemsActivity.class);
        assertTrue(shown(faq), shown(faq).contains("物业费如何缴纳？"));
        ((EditText) faq.findViewById(R.id.et_search)).setText("门禁");
        // Searching replaces the list with matches only, so the fee question drops out.
        faq.findViewById(R.id.iv_search).performClick();
        AppStartTest.settle();
        assertTrue(shown(faq), shown(faq).contains("如何办理门禁卡？") && !shown(faq).contains("物业费如何缴纳？"));
    }

    @Test
    public void prop16And17IdentityStatusAndApply() throws Exception {
        CommunityServiceActivity hub = open(CommunityServiceActivity.class);
        hub.findViewById(R.id.linearLayout1).performClick();
        IdentityActivity identity = follow(IdentityActivity.class);
        assertTrue(shown(identity), shown(identity).contains("已通过") && shown(identity).contains("1号楼1单元101"));
        identity.findViewById(R.id.btn_sub_title).performClick();
        IdentityApplyActivity apply = follow(IdentityApplyActivity.class);
        apply.findViewById(R.id.btn_identity_submit).performClick();
        // Validation here uses an alert dialog rather than a toast.
        assertEquals("请输入姓名", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) apply.findViewById(R.id.edit_identity_name)).setText("张三");
        ((EditText) apply.findViewById(R.id.edit_identity_address)).setText("");
        apply.findViewById(R.id.btn_identity_submit).performClick();
        assertEquals("请输入详细地址", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) apply.findViewById(R.id.edit_identity_address)).setText("绿园小区2号楼1单元202");
        pickPhoto(apply, R.id.identity_front_layout);
        pickPhoto(apply, R.id.identity_back_layout);
        // Both sides of the ID are picked before submitting, so two picture URLs are stored.
        apply.findViewById(R.id.btn_identity_submit).performClick();
        AppStartTest.settle();
        assertEquals("申请成功， 您可以在“业主认证”中查看认证情况！", toast());
        JsonObject approve = find("approves", "addr", "绿园小区2号楼1单元202");
        // Status and picture count are joined into one string so a failure shows both.
        assertEquals("审核中 2", approve.get("checkName").getAsString() + " " + approve.getAsJsonArray("pictureUrlList").size());
        identity = open(IdentityActivity.class); // the application shows with its status and opens
        assertTrue(shown(identity), shown(identity).contains("[绿园小区2号楼1单元202]") && shown(identity).contains("[审核中]"));
        clickItem(identity, R.id.identityList, 1);
        // The detail screen receives the whole IdentityRecord as a serializable extra, and its
        // address is the one applied for.
        assertEquals("绿园小区2号楼1单元202", ((unnamed.IdentityRecord) follow(IdentityDetailActivity.class).getIntent().getSerializableExtra("data")).addr);
        // In an estate where the service is not open, the apply button shows a toast instead of
        // opening the form.
        switchCommunity("枫林苑").findViewById(R.id.shouye_property_service).performClick();
        follow(CommunityServiceActivity.class).findViewById(R.id.linearLayout1).performClick();
        identity = follow(IdentityActivity.class);
        identity.findViewById(R.id.btn_sub_title).performClick();
        assertEquals("您所在的小区物业尚未开通该服务", toast());
    }

    @Test
    public void prop15CommunityNumbersFromHome() throws Exception {
        MainActivity main = AppStartTest.startToMainScreen();
        main.findViewById(R.id.shouye_telephonenum).performClick();
        TelephoneNumActivity numbers = follow(TelephoneNumActivity.class);
        assertTrue(shown(numbers), shown(numbers).contains("1号楼") && shown(numbers).contains("13900000001"));
        android.view.ViewGroup list = (android.view.ViewGroup) numbers.findViewById(R.id.telephone_list);
        // Row 0's call icon opens a dialog whose call button starts a dial with that row's number.
        list.getChildAt(0).findViewById(R.id.cell_tel_call).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_call_phone_call).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13900000001", call.getDataString());
    }

    @Test
    public void prop18DoorKeysAndOpening() throws Exception {
        // records wait in the app's cache, on the phone's storage (the app looks once per process)
        StoragePaths.sdCardMounted = true;
        // Set before the door screen opens, since the app reads these paths once per process.
        StoragePaths.cacheDir = RuntimeEnvironment.getApplication().getCacheDir() + "/";
        CommunityServiceActivity hub = open(CommunityServiceActivity.class);
        hub.findViewById(R.id.linearLayout9).performClick();
        OpenDoorActivity door = follow(OpenDoorActivity.class);
        // Both locks come from the fetched keys, each in exactly one row.
        assertTrue(listed(door, R.id.listView, "南门") && listed(door, R.id.listView, "1号楼单元门"));
        door.findViewById(R.id.btn_select).performClick();
        AppStartTest.settle();
        // With Bluetooth off the open fails at once; the toast shows after settle.
        assertEquals("开门失败", toast()); // Bluetooth off
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        door.findViewById(R.id.btn_select).performClick();
        // Discovery finds the lock, the app sends key K001 over its socket, the helper answers OK,
        // and the screen reports success.
        endDiscovery("南门", "K001");
        assertEquals("开门成功", toast());
        // the next day (the day keys were last fetched is past), the first visit posts the records kept
        door.getSharedPreferences("shared_prefs_miaodou_file", 0).edit().remove("udate_data").commit();
        hub.findViewById(R.id.linearLayout9).performClick();
        follow(OpenDoorActivity.class);
        // The record posted is for device D001 with operateStatus 0.
        assertNotNull(find("doorRecords", "deviceId", "D001", "operateStatus", "0"));
    }

    /**
     * The Bluetooth host ends the discovery a tap started. A lock named lockName, if given, is found
     * first; over its link (Robolectric hands every RFCOMM request the same socket) it answers the
     * key keyCode and closes. Returns once the screen has told the outcome.
     */
    static void endDiscovery(String lockName, String keyCode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Counts toasts now so the wait at the end ends only on a toast shown after this call.
        int toasts = ShadowToast.shownToastCount();
        if (lockName != null) {
            BluetoothDevice lock = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
            shadowOf(lock).setName(lockName);
            // Shadows the socket the app will also get for its RFCOMM connection, so the test
            // reads what the app writes and feeds what it reads.
            ShadowBluetoothSocket link = shadowOf(lock.createRfcommSocketToServiceRecord(null));
            // The helper thread blocks on the app's write, so it must run before the broadcasts
            // that lead the app to connect.
            new Thread(() -> {
                try {
                    byte[] key = new byte[64];
                    // One read of up to 64 bytes is taken as the whole key and compared with
                    // keyCode.
                    if (keyCode.equals(new String(key, 0, link.getOutputStreamSink().read(key), "UTF-8"))) {
                        link.getInputStreamFeeder().write("OK".getBytes("UTF-8"));
                    }
                    // The feeder is always closed, so the app's read ends; without the OK the app
                    // sees only end of stream.
                    link.getInputStreamFeeder().close();
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }).start();
            // ACTION_FOUND goes before DISCOVERY_FINISHED so the lock is known when discovery
            // ends; with lockName null no lock is found.
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, lock));
        }
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        Wait.until(() -> ShadowToast.shownToastCount() > toasts);
    }
}
