/*
 * Drives the staff screens end to end under Robolectric, asserting on rendered text, toasts and
 * the records kept by the stub server. Each test starts the stub server, logs in as a staff
 * account and reaches a screen by tapping a tile of the service hub. fromHub taps a tile and hands
 * off to next, which builds the activity that was last requested and waits on AppStartTest.settle
 * for its loading. shown lays a window out tall before reading its text, so list rows are
 * rendered. Tests share the stub store and the saved login, so setup runs its steps in a fixed
 * order and teardown always stops the server.
 */
package com.jalnovia.skycover;

import static com.jalnovia.skycover.ShopJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalnovia.skycover.activity.AcceptOrdersActivity;
import com.jalnovia.skycover.activity.CommunityServiceActivity;
import com.jalnovia.skycover.activity.OrderDetailNewActivity;
import com.jalnovia.skycover.activity.PatrolDetailActivity;
import com.jalnovia.skycover.activity.RoomProblemDetailActivity;
import com.jalnovia.skycover.activity.RoomProblemOperActivity;
import com.jalnovia.skycover.activity.XListViewActivity;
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

/**
 * The staff tools (jobs STAFF-01..11) as the staff account reaches them: logged in through the
 * login screen, then the staff tiles of the 物业服务 hub.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffJobsTest {

    /**
     * Runs before every test, so each test starts from a freshly started stub server and a fresh
     * staff login; the community is saved before the login call runs.
     */
    @Before
    public void logInAsStaff() throws Exception {
        // Marks external storage as mounted before anything else runs; answerCamera later writes
        // image files for the photo tests.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        StubServer.start(0);
        Wait.freshRequestManager();
        AppUtils.saveChoseCommunity(RuntimeEnvironment.getApplication(), "绿园小区", "101");
        // Reuses the login flow from PropJobsTest, so the staff session is in place before any hub
        // is built.
        PropJobsTest.login("13800000002", "654321");
    }

    /**
     * Stopping the server after each test lets the next setup start a new one.
     */
    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * Builds a new hub on every call, so tile visibility always reflects the role saved at that
     * moment, as the role test relies on after logging in again.
     */
    static CommunityServiceActivity hub() {
        return Robolectric.buildActivity(CommunityServiceActivity.class).setup().get();
    }

    /** Taps a staff tile of the hub and starts the screen it asks for. */
    static Activity fromHub(int tile) throws Exception {
        CommunityServiceActivity hub = hub();
        hub.findViewById(tile).performClick();
        return next(hub);
    }

    /** Starts the screen the activity asked for last and lets it load. */
    static Activity next(Activity from) throws Exception {
        // Reading the next started intent consumes it, so a given start request can be turned into
        // an activity only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent is passed along so its extras reach the new screen, and setup runs it through
        // create, start and resume.
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Settling after setup lets the screen's server answers arrive before the caller reads it.
        AppStartTest.settle();
        return a;
    }

    /** What the screen shows, laid out tall enough that every list row is there. */
    static String shown(Activity a) {
        // A ListView builds only the rows that fit its height, so measuring at 480 by 4000 pixels
        // exactly and laying out at that size makes every row exist before the text is collected.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        return AppStartTest.shown(root);
    }

    /**
     * Dialog text is read as it stands, without the forced layout used for activities.
     */
    static String shown(Dialog d) {
        return AppStartTest.shown(d.getWindow().getDecorView());
    }

    /**
     * Builds the row view from the adapter with no recycled view and passes the position as both
     * position and id, so listeners see the row index as the id.
     */
    static void tapRow(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Picks a row of a selection dialog and confirms it. */
    static void pick(int list, int row, int confirm) {
        // Takes the newest dialog, so this must run right after the click that opened the
        // selection dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        tapRow((ListView) d.findViewById(list), row);
        d.findViewById(confirm).performClick();
    }

    /** Row of the work-order list showing the text (list rows start after the pull header). */
    static int orderRow(Activity list, String text) {
        // Scans the adapter rather than the visible children, so the index returned counts the
        // header slot and can go straight to performItemClick.
        ListView lv = (ListView) list.findViewById(R.id.list_view);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object o = lv.getAdapter().getItem(i);
            // Null items are skipped, and the address and repair type are joined, so the text may
            // match either one, for example "2号楼" in an address or "门窗维修" as a type.
            if (o != null && (((unnamed.OrderItem) o).repairaddress + ((unnamed.OrderItem) o).repairtypename).contains(text)) {
                return i;
            }
        }
        // Fails with the whole screen's text so a missing row shows what was listed instead.
        throw new AssertionError("no row " + text + " in " + shown(list));
    }

    /**
     * The staff login from setup shows the tiles; logging in as the other account must hide them.
     */
    @Test
    public void staffTilesShowOnlyForStaffRoles() throws Exception {
        assertEquals(View.VISIBLE, hub().findViewById(R.id.staff_tiles).getVisibility());
        PropJobsTest.login("13800000001", "123456");
        // The role is checked before the second hub is built, so a wrong role is reported here
        // rather than as a visibility mismatch.
        assertEquals("0000010", AppUtils.getRole(RuntimeEnvironment.getApplication()));
        assertEquals(View.GONE, hub().findViewById(R.id.staff_tiles).getVisibility());
    }

    @Test
    public void staff01_browseAndFilterWorkOrders() throws Exception {
        Activity mine = fromHub(R.id.staff_my_orders);
        // The screen text must begin with the title and then the filter button.
        assertTrue(shown(mine), shown(mine).startsWith("[我的工单] [筛选]"));
        assertTrue(shown(mine), shown(mine).contains("[门窗维修]") && shown(mine).contains("[绿园小区2号楼1单元202]"));
        // The filter drawer: tick 完工 and confirm.
        mine.findViewById(R.id.action_button).performClick();
        assertTrue(XListViewActivity.getSlidingMenu((XListViewActivity) mine).isMenuShowing());
        // The drawer's views sit in the activity's own window, so they are looked up through its
        // decor view.
        View menu = mine.getWindow().getDecorView();
        android.widget.GridView grid = (android.widget.GridView) menu.findViewById(R.id.gridview_top);
        // Grid position 4 is the 完工 state the comment above names.
        tapRow(grid, 4);
        menu.findViewById(R.id.confirm).performClick();
        // Confirming sends a new query, so the list is read only after settling.
        AppStartTest.settle();
        assertTrue(shown(mine), shown(mine).contains("[门窗维修]") && !shown(mine).contains("[水电维修]"));
        // A keyword instead of a state (清空条件 first).
        mine.findViewById(R.id.btn_right).performClick();
        ((EditText) menu.findViewById(R.id.et_filter_content)).setText("漏水");
        menu.findViewById(R.id.confirm).performClick();
        AppStartTest.settle();
        assertTrue(shown(mine), shown(mine).contains("[水电维修] [绿园小区1号楼1单元101]") && !shown(mine).contains("[门窗维修]"));
        // A keyword that matches nothing empties the list.
        ((EditText) menu.findViewById(R.id.et_filter_content)).setText("无此工单");
        menu.findViewById(R.id.confirm).performClick();
        AppStartTest.settle();
        assertFalse(shown(mine), shown(mine).contains("[水电维修]"));

        // The property order list is a separate tile and must open with its own title and show the
        // same orders.
        Activity property = fromHub(R.id.staff_property_orders);
        assertTrue(shown(property), shown(property).startsWith("[物业工单] [筛选]") && shown(property).contains("[门窗维修]"));
    }

    @Test
    public void staff02_processAWorkOrder() throws Exception {
        Activity mine = fromHub(R.id.staff_my_orders);
        ((ListView) mine.findViewById(R.id.list_view)).performItemClick(null, orderRow(mine, "2号楼"), 0);
        Activity detail = next(mine);
        assertTrue(detail instanceof OrderDetailNewActivity);
        assertTrue(shown(detail), shown(detail).contains("卫生间灯不亮"));
        EditText note = (EditText) detail.findViewById(R.id.order_detail_item_edit_et_remark);
        // An empty note is refused by a toast before any request, so no settle is needed here.
        note.setText("");
        detail.findViewById(R.id.order_detail_item_edit_btn_submit).performClick();
        assertEquals("请填写维修说明。", ShadowToast.getTextOfLatestToast());

        // Suspend (the tab a dispatched order opens on) with an estimated repair time.
        assertTrue(shown(detail), shown(detail).contains("[维修中] [挂起] [完工]"));
        detail.findViewById(R.id.order_detail_item_edit_layout_estimate).performClick();
        // The estimate control opens a dialog holding a DatePicker next to its 确定 button.
        Dialog estimate = ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) ((android.view.ViewGroup) button(estimate.getWindow().getDecorView(), "确定").getParent())
                .getChildAt(0)).updateDate(2016, 4, 3);
        button(estimate.getWindow().getDecorView(), "确定").performClick();
        note.setText("等待配件");
        detail.findViewById(R.id.order_detail_item_edit_btn_submit).performClick();
        AppStartTest.settle();
        assertEquals(detail.getString(R.string.toast_annouce_order_update_success), ShadowToast.getTextOfLatestToast());
        JsonObject order = find("repairs", "repairid", "603");
        // Submitting the 挂起 tab stores state "3" with the note on repair 603.
        assertEquals("3", order.get("repairstate").getAsString());
        assertEquals("等待配件", order.get("repairsnote").getAsString());
        // The stored record must carry the picked day followed by a space and a time starting with
        // 1.
        assertTrue(order.toString(), order.toString().contains("2016-05-03 1"));
        // A successful submit finishes the detail screen and starts the list again, which next
        // then builds.
        assertTrue(detail.isFinishing());
        Activity list = next(detail);
        assertTrue(shown(list), shown(list).startsWith("[我的工单]") && shown(list).contains("[挂起]"));

        // Back in the suspended order: the tab worded 维修中 leaves it 维修中 (state 4).
        ((ListView) list.findViewById(R.id.list_view)).performItemClick(null, orderRow(list, "2号楼"), 0);
        Activity again = next(list);
        // The tab with the id ending in complete carries the 维修中 label; the assertions below tie
        // it to state 4.
        again.findViewById(R.id.order_detail_item_edit_tab_complete).performClick();
        ((EditText) again.findViewById(R.id.order_detail_item_edit_et_remark)).setText("配件已到，开始维修");
        again.findViewById(R.id.order_detail_item_edit_btn_submit).performClick();
        AppStartTest.settle();
        assertEquals("配件已到，开始维修", find("repairs", "repairid", "603").get("repairsnote").getAsString());
        assertEquals("4", find("repairs", "repairid", "603").get("repairstate").getAsString());
        // Processing by staff must leave the order owned by the resident who filed it.
        assertEquals("1004", find("repairs", "repairid", "603").get("userid").getAsString()); // still the resident's order
        // and the tab worded 完工 finishes it (state 5, shown 完成)
        list = next(again);
        ((ListView) list.findViewById(R.id.list_view)).performItemClick(null, orderRow(list, "2号楼"), 0);
        again = next(list);
        // The tab with the id ending in repairing carries the 完工 label and moves the order to
        // state 5.
        again.findViewById(R.id.order_detail_item_edit_tab_repairing).performClick();
        again.findViewById(R.id.order_detail_item_edit_btn_submit).performClick();
        AppStartTest.settle();
        assertEquals("5", find("repairs", "repairid", "603").get("repairstate").getAsString());
    }

    @Test
    public void staff03_aDoneOrderOpensItsDetails() throws Exception {
        Activity mine = fromHub(R.id.staff_my_orders);
        ((ListView) mine.findViewById(R.id.list_view)).performItemClick(null, orderRow(mine, "门窗维修"), 0);
        Activity detail = next(mine);
        assertTrue(detail instanceof AcceptOrdersActivity);
        assertTrue(shown(detail), shown(detail).contains("[报修类型:] [门窗维修]") && shown(detail).contains("[卧室门锁坏了]")
                && shown(detail).contains("[报修单号:] [602] [工单状态:] [完工]"));
    }

    @Test
    public void staff04_06_pickAGuardAndBrowseHisPatrols() throws Exception {
        // Two patrols of mine today: the list opens on today and shows each once.
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        for (String place : new String[] {"5号楼-消防通道", "北门岗亭-监控室"}) {
            JsonObject patrol = new JsonObject();
            // Ids follow from the store's size at the time, so with five patrols stored the two
            // new ones get 995 and then 996 and never collide with each other.
            patrol.addProperty("id", 990 + StubServer.store().all("patrols").size());
            // All fields are written as strings; userid "1002" is the id the staff account's own
            // patrols are saved under in the patrol test.
            for (String[] field : new String[][] {{"cellid", "101"}, {"userid", "1002"}, {"address", place}, {"addtime", now}, {"staffName", "李师傅"}}) {
                patrol.addProperty(field[0], field[1]);
            }
            // The patrols are put straight into the server's store, so the app fetches them like
            // any other record.
            StubServer.store().all("patrols").add(patrol);
        }
        Activity dispatch = fromHub(R.id.staff_dispatch);
        // The dispatch screen's submit button opens the list of guards to choose from.
        dispatch.findViewById(R.id.btn_submit).performClick();
        Activity guards = next(dispatch);
        assertTrue(shown(guards), shown(guards).contains("[李师傅] [王保安]"));
        // Committing before a guard is chosen only shows a toast and starts no screen.
        guards.findViewById(R.id.add_patrol_commit).performClick();
        assertEquals("请选择员工在进行操作", ShadowToast.getTextOfLatestToast());
        tapRow((ListView) guards.findViewById(R.id.com_nsk_list), 0);
        guards.findViewById(R.id.add_patrol_commit).performClick();
        Activity patrols = next(guards);
        String today = shown(patrols);
        // Matching indexOf and lastIndexOf proves that each of today's places appears exactly
        // once.
        assertTrue(today, today.startsWith("[巡检记录列表]") && today.contains("[5号楼-消防通道]") && today.contains("[北门岗亭-监控室]")
                && today.indexOf("[5号楼-消防通道]") == today.lastIndexOf("[5号楼-消防通道]")
                && today.indexOf("[北门岗亭-监控室]") == today.lastIndexOf("[北门岗亭-监控室]"));
        // Each pass picks a day of the fifth month (month index 4) and expects that day's place in
        // the list.
        for (String[] day : new String[][] {{"1", "1号楼楼道"}, {"2", "地下车库"}}) {
            patrols.findViewById(R.id.btn_date).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(2016, 4, Integer.parseInt(day[0]));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppStartTest.settle();
            // The date header is rendered with a leading space, hence the space inside the
            // bracket.
            assertTrue(shown(patrols), shown(patrols).contains("[ 2016-05-0" + day[0] + "]") && shown(patrols).contains("[" + day[1] + "]"));
        }
        ((ListView) patrols.findViewById(R.id.lst_patrol)).performItemClick(null, 1, 0);
        Activity detail = next(patrols);
        assertTrue(detail instanceof PatrolDetailActivity);
        assertTrue(shown(detail), shown(detail).contains("[地下车库] [李师傅]"));
    }

    @Test
    public void staff05_submitASitePatrol() throws Exception {
        Activity patrol = fromHub(R.id.staff_patrol);
        // Sending with nothing filled in gives the empty-input toast and no request.
        patrol.findViewById(R.id.btn_send).performClick();
        assertEquals(patrol.getString(R.string.user_input_null_tip), ShadowToast.getTextOfLatestToast());
        // The QR scanner answers with the scanned place.
        patrol.findViewById(R.id.btn_search).performClick();
        // The scan button starts the QR scanner for a result; its intent is answered directly
        // below.
        Intent scan = shadowOf(patrol).getNextStartedActivityForResult().intent;
        // The screen accepts result code 200 and a JSON result, and shows the scanned place as
        // name and address joined by a dash.
        shadowOf(patrol).receiveResult(scan, 200, new Intent().putExtra("result", "{\"id\":7,\"name\":\"3号楼\",\"address\":\"楼顶\"}"));
        assertTrue(shown(patrol), shown(patrol).contains("[3号楼-楼顶]"));
        // Two photos: the first slot, then the one it opened.
        patrol.findViewById(R.id.photo_slot_1).performClick();
        // Each photo slot leads to the camera and then the cropper, both answered by answerCamera.
        answerCamera(patrol);
        // A second slot appears only once the first one holds a photo.
        assertEquals(View.VISIBLE, patrol.findViewById(R.id.photo_slot_2).getVisibility());
        patrol.findViewById(R.id.photo_slot_2).performClick();
        answerCamera(patrol);
        patrol.findViewById(R.id.btn_send).performClick();
        AppStartTest.settle();
        assertEquals("巡检提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = find("patrols", "address", "3号楼-楼顶");
        assertEquals("1002", saved.get("userid").getAsString());
        // Both photos must reach the stored patrol as two picture URLs.
        assertEquals(saved.toString(), 2, saved.getAsJsonArray("pictureUrlList").size());
        assertTrue(patrol.isFinishing());
    }

    /** 验房 → 1号楼 → its rooms; returns the room screen. */
    static Activity building() throws Exception {
        // Row 0 of the house list is the first building, 1号楼.
        Activity inspect = fromHub(R.id.staff_inspect);
        tapRow((ListView) inspect.findViewById(R.id.house_listview), 0);
        return next(inspect);
    }

    /**
     * Searches the view tree depth first and returns the first Button whose text matches exactly,
     * or null; callers click the result at once, so a missing button fails with a null pointer.
     */
    static android.widget.Button button(View v, String text) {
        if (v instanceof android.widget.Button && text.equals(((android.widget.Button) v).getText().toString())) {
            return (android.widget.Button) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.Button b = button(((android.view.ViewGroup) v).getChildAt(i), text);
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /**
     * Lays the room screen out first, so its adapter-backed rows, which hold the room buttons, are
     * created before the search.
     */
    static Activity room(Activity rooms, String name) throws Exception {
        shown(rooms);
        button(rooms.getWindow().getDecorView(), name).performClick();
        return next(rooms);
    }

    @Test
    public void staff07_walkAnInspectionBatch() throws Exception {
        // Tapped before the server answered (it is not there yet).
        StubServer.stop();
        Activity early = Robolectric.buildActivity(com.jalnovia.skycover.activity.HouceInspectActivity.class).setup().get();
        early.findViewById(R.id.batch_layout).performClick();
        assertEquals("没有验房信息", ShadowToast.getTextOfLatestToast());
        // The rooms screen is built directly with the building extras but has no unit data, so its
        // title button only warns.
        Activity earlyRooms = Robolectric.buildActivity(com.jalnovia.skycover.activity.HouseRoomActivity.class,
                new Intent().putExtra("houseNum", "10").putExtra("houseName", "1号楼")).setup().get();
        earlyRooms.findViewById(R.id.titlebar_button).performClick();
        assertEquals("单元信息未初始化!", ShadowToast.getTextOfLatestToast());
        // The server comes back for the rest of the test while the saved staff login stays in
        // place.
        StubServer.start(0);

        Activity inspect = fromHub(R.id.staff_inspect);
        assertTrue(shown(inspect), shown(inspect).contains("[1号楼] [2号楼] [绿园小区:一期交房验收]"));
        inspect.findViewById(R.id.batch_layout).performClick();
        // Row 1 of the batch dialog is the second batch, whose buildings replace the first
        // batch's.
        pick(R.id.list_item, 1, R.id.tv_confirm_con);
        AppStartTest.settle();
        assertTrue(shown(inspect), shown(inspect).contains("[3号楼] [绿园小区:二期交房验收]"));

        Activity rooms = building();
        assertTrue(shown(rooms), shown(rooms).contains("[1F] [101] [102]") && shown(rooms).contains("[1单元]"));
        // The title button opens the unit chooser, and row 1 switches the screen to the second
        // unit.
        rooms.findViewById(R.id.titlebar_button).performClick();
        pick(R.id.taskselect_dialog_list, 1, R.id.taskselect_confirm);
        AppStartTest.settle();
        assertTrue(shown(rooms), shown(rooms).contains("[2单元]"));
    }

    @Test
    public void staff08_reviewARoomAndPassIt() throws Exception {
        Activity problems = room(building(), "101");
        assertTrue(shown(problems), shown(problems).contains("[客厅]") && shown(problems).contains("[卫生间]"));
        // Room 101 still has problems that are not passed, so passing the whole room is refused.
        problems.findViewById(R.id.btn_qrtg).performClick();
        assertEquals("房间不全是已通过的问题！", ShadowToast.getTextOfLatestToast());

        Activity empty = room(building(), "102");
        empty.findViewById(R.id.btn_qrtg).performClick();
        // Room 102 has no problems, so a confirm dialog opens instead of the refusal.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shown(confirm), shown(confirm).contains("确认整个房间都通过吗？"));
        button(confirm.getWindow().getDecorView(), "确定").performClick();
        AppStartTest.settle();
        // Confirming moves the store's struct record with id 112 to state "4".
        assertEquals("4", find("structs", "structId", "112").get("state").getAsString());
    }

    /** The user takes a photo: 拍照 in the source dialog, the camera's and the cropper's answers (a small image). */
    static void takePhoto(Activity a) throws Exception {
        // Item 0 of the source dialog is 拍照, which starts the camera.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        answerCamera(a);
    }

    static void answerCamera(Activity a) throws Exception {
        // Two result requests follow one photo: the camera, then the cropper, and each names its
        // output file in the "output" extra.
        for (int step = 0; step < 2; step++) { // camera, then crop
            Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
            // The image must exist at the requested path before the result comes back, since the
            // screen reads it from there.
            java.io.File file = new java.io.File(((android.net.Uri) asked.getParcelableExtra("output")).getPath());
            // Parent folders are created because the requested path may point into a folder that
            // does not exist yet.
            file.getParentFile().mkdirs();
            java.io.FileOutputStream out = new java.io.FileOutputStream(file);
            // An 8 by 8 PNG is enough for the screen to load an image from the file.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // The reply carries RESULT_OK and no data; the image itself is the file written above.
            shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent());
            Thread.sleep(1100); // the picker names files by the second
        }
    }

    @Test
    public void staff09_addARoomProblem() throws Exception {
        // Before the inspection dictionaries came (验房 not opened yet) there is no position.
        Activity bare = Robolectric.buildActivity(RoomProblemOperActivity.class, new Intent().putExtra("roomNum", "111")).setup().get();
        bare.findViewById(R.id.rl_check_item_selector).performClick();
        assertEquals("请先选择部位", ShadowToast.getTextOfLatestToast());

        Activity problems = room(building(), "101");
        problems.findViewById(R.id.btn_add_problem).performClick();
        Activity add = next(problems);
        assertTrue(add instanceof RoomProblemOperActivity);
        add.findViewById(R.id.rl_position_selector).performClick();
        pick(R.id.taskselect_dialog_list, 1, R.id.taskselect_confirm);
        add.findViewById(R.id.rl_check_item_selector).performClick();
        // Row 1 of the check items is 管道, which the saved record checks below.
        pick(R.id.taskselect_dialog_list, 1, R.id.taskselect_confirm); // 管道
        add.findViewById(R.id.rl_description_selector).performClick();
        pick(R.id.taskselect_dialog_list, 0, R.id.taskselect_confirm);
        add.findViewById(R.id.rl_level_selector).performClick();
        pick(R.id.taskselect_dialog_list, 1, R.id.taskselect_confirm);
        ((EditText) add.findViewById(R.id.et_remark)).setText("地漏堵塞");
        // Two photos fill both slots; the third tap below only shows the limit toast.
        for (int i = 0; i < 2; i++) {
            add.findViewById(R.id.ib_add_photo).performClick();
            takePhoto(add);
        }
        add.findViewById(R.id.ib_add_photo).performClick();
        assertEquals("最多可拍两张照片", ShadowToast.getTextOfLatestToast());
        // Prints the screen text to the test log, which helps when the save assertions fail.
        System.out.println("add " + shown(add));
        add.findViewById(R.id.btn_save).performClick();
        AppStartTest.settle();
        JsonObject saved = find("problems", "remark", "地漏堵塞");
        System.out.println("saved " + saved);
        // The four chosen descriptions are stored separately and are checked here as one joined
        // string.
        assertEquals("卫生间 管道 堵塞 甲建筑公司", saved.get("positionDes").getAsString() + " " + saved.get("checkItemDes").getAsString() + " "
                + saved.get("descriptionDes").getAsString() + " " + saved.get("dutyDes").getAsString());
        // The saved problem is tied to struct 111.
        assertEquals("111", saved.get("structId").getAsString());
        // Each photo must give a non-empty URL in its own field.
        assertTrue(saved.toString(), saved.get("url1").getAsString().length() > 0 && saved.get("url2").getAsString().length() > 0);
    }

    @Test
    public void staff10_acceptOrRejectARectifiedProblem() throws Exception {
        Activity problems = room(building(), "101");
        ListView list = (ListView) problems.findViewById(R.id.lv_problem_list);
        // Row 2 of the problem list is the 客厅 problem, which can be accepted.
        tapRow(list, 2);
        Activity detail = next(problems);
        assertTrue(detail instanceof RoomProblemDetailActivity);
        assertTrue(shown(detail), shown(detail).contains("客厅"));
        detail.findViewById(R.id.accept).performClick();
        AppStartTest.settle();
        // Accepting moves problem 3 to state "4" and closes the detail screen.
        assertEquals("4", find("problems", "proId", "3").get("state").getAsString());
        assertTrue(detail.isFinishing());

        // The problems screen stays open under the closed detail, so its list can be tapped again.
        tapRow(list, 0);
        Activity open = next(problems);
        // The problem in row 0 opens without a visible accept button.
        assertFalse(open.findViewById(R.id.accept).getVisibility() == View.VISIBLE);
    }

    @Test
    public void staff11_readMeters() throws Exception {
        Activity tasks = fromHub(R.id.staff_meter);
        assertTrue(shown(tasks), shown(tasks).contains("[2016年5月水表]"));
        ((ListView) tasks.findViewById(R.id.lv_meter_read_task)).performItemClick(null, 3, 0);
        Activity units = next(tasks);
        assertTrue(shown(units), shown(units).contains("[未抄] [102] [S1002]"));
        ListView meters = (ListView) units.findViewById(R.id.meterread_xlv);
        // Position 2 opens the reading dialog for the meter whose last reading was 98.
        meters.performItemClick(null, 2, 0);
        Dialog reading = ShadowDialog.getLatestDialog();
        assertTrue(shown(reading), shown(reading).contains("[上期读数：98]"));
        EditText value = (EditText) reading.findViewById(R.id.meterread_commit_dialog_edit);
        reading.findViewById(R.id.meterread_commit_dialog_confirm).performClick();
        // An empty value and a non-number each get their own toast and store nothing.
        assertEquals("输入读数为空", ShadowToast.getTextOfLatestToast());
        value.setText("abc");
        reading.findViewById(R.id.meterread_commit_dialog_confirm).performClick();
        assertEquals("数据格式不正确！", ShadowToast.getTextOfLatestToast());
        // Below the last reading: the confirm panel first.
        value.setText("90");
        reading.findViewById(R.id.meterread_commit_dialog_confirm).performClick();
        assertEquals(View.VISIBLE, reading.findViewById(R.id.meterread_commit_dialog_error).getVisibility());
        assertEquals(View.GONE, reading.findViewById(R.id.meterread_commit_dialog_1).getVisibility());
        // Confirming on the error panel saves the lower reading anyway.
        reading.findViewById(R.id.meterread_commit_error_confirm).performClick();
        AppStartTest.settle();
        assertEquals("90", find("meterRecords", "meterId", "M2").get("currentRecordData").getAsString());
        // The unit list, still open under the dialog, shows the new reading once the save has
        // settled.
        assertTrue(shown(units), shown(units).contains("[本期读数:  90]"));
    }
}
