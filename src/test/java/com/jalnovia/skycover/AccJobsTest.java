/*
 * Robolectric tests that drive the real activities end to end against a StubServer started fresh
 * for every test. Small static helpers wrap each step, and open and click both call
 * AppStartTest.settle so that background requests finish before an assertion runs. next consumes
 * Robolectric's queue of started intents, so a test must take them in the order the app started
 * them. Assertions read the screen, the latest toast, the values AppUtils stored, or the stub
 * server's store, which records what the app sent.
 */
package com.jalnovia.skycover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabWidget;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import cn.jpush.android.api.JPushInterface;

import com.jalnovia.skycover.activity.AboutUsActivity;
import com.jalnovia.skycover.activity.AdvertisementPageActivity;
import com.jalnovia.skycover.activity.CouponsActivity;
import com.jalnovia.skycover.activity.GuideActivity;
import com.jalnovia.skycover.activity.ProtocolActivity;
import com.jalnovia.skycover.activity.SettingActivity;
import com.jalnovia.update.UpdateDialogActivity;
import com.jalnovia.skycover.activity.FeedBackActivity;
import com.jalnovia.skycover.activity.LoginActivity;
import com.jalnovia.skycover.activity.MainActivity;
import com.jalnovia.skycover.activity.PersonInfoActivity;
import com.jalnovia.skycover.activity.QueryCitiesActivity;
import com.jalnovia.skycover.activity.QueryCommunitiesByNameOrByCoordinateActivity;
import com.jalnovia.skycover.activity.RegistActivity;
import com.jalnovia.skycover.activity.RegistPassActivity;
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

/** The account and app-shell jobs (ACC-01..ACC-17), each driven through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AccJobsTest {

    /**
     * Runs before every test, giving each a new server and request manager. The push alias and
     * tags are reset to empty, so a login in one test cannot satisfy another test's alias check.
     */
    @Before
    public void startServer() throws Exception {
        StubServer.start(0);
        Wait.freshRequestManager();
        JPushInterface.setAliasAndTags(RuntimeEnvironment.getApplication(), "", new java.util.HashSet<String>(), null);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) throws InterruptedException {
        // setup() drives the activity through create, start, resume and visible; settle then lets
        // the requests fired during those steps finish.
        T a = Robolectric.buildActivity(c, intent).setup().get();
        AppStartTest.settle();
        return a;
    }

    static Intent next() {
        // Returns and removes the oldest started intent not yet taken, or null when none is
        // queued; the polling in acc14 relies on that null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * setText skips the keyboard, but text watchers still fire, and acc11's eight-character limit
     * depends on that.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String toast() {
        // Returns the most recent toast of the test, so after an action that shows none it still
        // returns the earlier text.
        return ShadowToast.getTextOfLatestToast();
    }

    static void click(Activity a, int id) throws InterruptedException {
        // performClick runs the listener synchronously; settle then waits for the work the
        // listener started.
        a.findViewById(id).performClick();
        AppStartTest.settle();
    }

    static JsonObject user(String tel) {
        // Reads the stub store's users table by phone number, so checks see what the server
        // actually saved.
        return ShopJobsTest.find("users", "teleno", tel);
    }

    /** Logs in through the app's login screen as a user does. */
    static LoginActivity login(String tel, String pass) throws InterruptedException {
        // A new LoginActivity on every call, so input from an earlier attempt never leaks into the
        // next.
        LoginActivity a = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(a, R.id.login_username_inp, tel);
        type(a, R.id.login_pw_inp, pass);
        click(a, R.id.login_reg_btn);
        return a;
    }

    @Test
    public void acc04_logInWithPhoneAndPassword() throws Exception {
        // A good login shows the success toast, stores the server's user id and sets the push
        // alias to the phone number.
        login("13800000001", "123456");
        assertEquals("登录成功！", toast());
        assertEquals("1001", AppUtils.getUserId(RuntimeEnvironment.getApplication()));
        assertEquals("13800000001", JPushInterface.getAlias());
    }

    @Test
    public void acc04_loginChecksAndServerErrors() throws Exception {
        // An empty name is refused before an empty password, and each case gets its own login
        // screen; only the wrong-password case reaches the server, whose error text is toasted.
        login("", "123456");
        assertEquals("请输入用户名！", toast());
        login("13800000001", "");
        assertEquals("请输入密码！", toast());
        login("13800000001", "999999");
        assertEquals("密码错误", toast());
        // None of the three attempts stored a user id.
        assertEquals("", AppUtils.getUserId(RuntimeEnvironment.getApplication()));
    }

    /**
     * The register and reset screens share these field ids, so one helper fills either; each call
     * sets all four fields, overwriting earlier input.
     */
    static void fillRegist(Activity a, String tel, String code, String pass, String again) {
        type(a, R.id.login_username_et, tel);
        type(a, R.id.regist_verifyright_et, code);
        type(a, R.id.login_paw_et, pass);
        type(a, R.id.regist_makesure_et, again);
    }

    @Test
    public void acc05_registerWithSmsCode() throws Exception {
        // Verify is pressed before fillRegist, so the code request uses the phone number carried
        // over in the intent from the login screen.
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.login_username_inp, "13900000009");
        click(login, R.id.button_activity_reg);
        RegistActivity a = open(RegistActivity.class, next());
        click(a, R.id.regist_verify_btn);
        assertEquals("验证码已经发送到您的手机，请注意查收！", toast());
        // StubServer.smsCode reads the code the server generated, so the right one is entered
        // without any real SMS.
        fillRegist(a, "13900000009", StubServer.smsCode("13900000009"), "abc123", "abc123");
        click(a, R.id.login_login_bt);
        assertEquals("注册成功！", toast());
        // The server keeps the password as it was sent, so this proves the typed value reached it.
        assertEquals("abc123", user("13900000009").get("password").getAsString());
        assertEquals(PersonInfoActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void acc05_registerFormChecks() throws Exception {
        // A single screen serves all cases, checked in the app's order: phone format (ten digits
        // here), password length (three characters), mismatch, then the server's wrong-code reply.
        // The last case uses the verify button with an already registered number.
        RegistActivity a = open(RegistActivity.class, new Intent());
        fillRegist(a, "1390000000", "123456", "abc123", "abc123");
        click(a, R.id.login_login_bt);
        assertEquals("手机号码格式不正确!", toast());
        fillRegist(a, "13900000009", "123456", "abc", "abc");
        click(a, R.id.login_login_bt);
        assertEquals("密码必须为6-15位数字或字母!", toast());
        fillRegist(a, "13900000009", "123456", "abc123", "abc124");
        click(a, R.id.login_login_bt);
        assertEquals("两次密码必须一致!", toast());
        fillRegist(a, "13900000009", "123456", "abc123", "abc123");
        click(a, R.id.login_login_bt);
        assertEquals("验证码错误", toast());
        fillRegist(a, "13800000001", "", "", "");
        click(a, R.id.regist_verify_btn);
        assertEquals("该手机号已注册", toast());
    }

    @Test
    public void acc06_resetPasswordWithSmsCode() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.login_username_inp, "13800000001");
        click(login, R.id.setting_forget_pw_txt);
        RegistPassActivity a = open(RegistPassActivity.class, next());
        click(a, R.id.regist_verify_btn);
        assertEquals("验证码已经发送到您的手机，请注意查收！", toast());
        fillRegist(a, "13800000001", StubServer.smsCode("13800000001"), "new123", "new123");
        click(a, R.id.login_login_bt);
        assertEquals("修改成功！", toast());
        // Logging in with the new password proves that the server stored it.
        login("13800000001", "new123");
        assertEquals("登录成功！", toast());
        // Five characters fall below the six-character minimum that the toast names.
        fillRegist(a, "13800000001", "123456", "new12", "new12");
        click(a, R.id.login_login_bt);
        assertEquals("密码必须为6-15位数字或字母!", toast());
    }

    @Test
    public void acc13_sendFeedback() throws Exception {
        // Settings are opened while logged out and the login happens afterwards; the feedback
        // screen is then reached from settings.
        SettingActivity settings = settings();
        login("13800000001", "123456");
        click(settings, R.id.feedback_layout);
        FeedBackActivity a = open(FeedBackActivity.class, next());
        type(a, R.id.et_feedback, "电梯太慢");
        click(a, R.id.topbar_rightbtn);
        // Feedback text alone is refused; both the text and a contact are required.
        assertEquals("请输入改进意见和联系电话后再提交", toast());
        type(a, R.id.et_contact, "13800000001");
        click(a, R.id.topbar_rightbtn);
        assertEquals("发送成功!", toast());
        // Exactly one stored feedback shows that the refused attempt sent nothing.
        assertEquals(1, StubServer.store().all("feedbacks").size());
    }

    /** From the launcher to the main screen, then the tab 我的. */
    static MainActivity personalCenter() throws Exception {
        // Tab index 3 is the fourth tab, PERSONAL in TabType's order.
        MainActivity main = AppStartTest.startToMainScreen();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        AppStartTest.settle();
        return main;
    }

    static String shown(Activity a) {
        // Collects the text of every view under the decor view; assertions search it with
        // contains.
        return AppStartTest.shown(a.getWindow().getDecorView());
    }

    @Test
    public void acc09_moveBetweenTheMainTabs() throws Exception {
        MainActivity main = AppStartTest.startToMainScreen();
        TabWidget tabs = (TabWidget) main.findViewById(android.R.id.tabs);
        String[] fragments = {"HomeFragment", "ConvenienceFragment", "SaveMoneyFragment", "PersonalCenterFragment"};
        // Walks from the last tab to the first, so each click switches away from the tab shown
        // before; index i must hold fragments[i], which is TabType's order.
        for (int i = 3; i >= 0; i--) {
            tabs.getChildTabViewAt(i).performClick();
            AppStartTest.settle();
            assertEquals(fragments[i], main.getTabFragment(i).getClass().getSimpleName());
            assertTrue(main.getTabFragment(i).isVisible());
        }
        tabs.getChildTabViewAt(2).performClick();
        AppStartTest.settle();
        // The save-money tab's right button opens the sliding menu.
        main.getTabFragment(2).getView().findViewById(R.id.btn_right_one).performClick(); // 省钱 filter
        assertTrue(main.getSlidingMenu().isMenuShowing());
        // One back press only shows the press-again-to-exit toast, and the activity keeps running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertTrue(!main.isFinishing());
        // A MainActivity started with "type" 4 opens on the tab at index 3.
        MainActivity cart = open(MainActivity.class, new Intent().putExtra("type", 4));
        assertTrue(cart.getTabFragment(3).isVisible());
    }

    @Test
    public void acc10_personalCenterShowsPointsAndGatesRows() throws Exception {
        // Logged out: the settings title and the login prompt show, the owner row is hidden, and
        // rows that need a login lead to LoginActivity.
        final MainActivity main = personalCenter();
        assertTrue(shown(main), shown(main).contains("[设置]") && shown(main).contains("马上登录"));
        assertEquals(android.view.View.GONE, main.findViewById(R.id.me_owner).getVisibility()); // shown only for an owner
        main.findViewById(R.id.integral_layout).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        main.findViewById(R.id.coming_soon_layout).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // The login screen finishes itself, and the stored role belongs to the chosen community.
        LoginActivity login = login("13800000001", "123456");
        assertEquals("0000010", AppUtils.getRole(main)); // the roles in the chosen community
        assertTrue(login.isFinishing());
        // onResume is called by hand because the main screen never left the foreground here; it
        // reloads the points and the profile.
        main.getTabFragment(3).onResume();
        // The points arrive from a request, so the text is polled until it reads 500.
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return "500".equals(((TextView) main.findViewById(R.id.text_integral)).getText().toString());
            }
        });
        assertTrue(shown(main).contains("张三"));
        main.findViewById(R.id.coupons_layout).performClick();
        assertEquals(CouponsActivity.class.getName(), next().getComponent().getClassName());
        // Once logged in, the coming-soon row shows a toast instead of opening login.
        main.findViewById(R.id.coming_soon_layout).performClick();
        assertEquals("敬请期待", toast());
    }

    @Test
    public void acc17_logOut() throws Exception {
        // Logout clears the user id, role and alias while the push tags keep "101"; the login
        // prompt returns, and gated rows lead to login again.
        MainActivity main = personalCenter();
        login("13800000001", "123456");
        main.getTabFragment(3).onResume();
        AppStartTest.settle();
        assertTrue(shown(main).contains("张三"));
        click(main, R.id.me_logout_btn);
        assertEquals("", AppUtils.getUserId(main));
        assertEquals("", AppUtils.getRole(main));
        assertEquals(null, JPushInterface.getAlias()); // cleared
        assertTrue(JPushInterface.getTags().contains("101"));
        assertTrue(shown(main).contains("马上登录"));
        main.findViewById(R.id.coupons_layout).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    static void pick(ListView list, String text) {
        // Matches an item by its toString or else by its Gson JSON, so beans without a useful
        // toString still match on a field value. The first match is clicked with a null view, and
        // no match fails the test.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().contains(text)
                    || new com.google.gson.Gson().toJson(list.getItemAtPosition(i)).contains(text)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    @Test
    public void acc07_chooseACityFromTheCommunitySearch() throws Exception {
        // An empty city id with the name "default" opens the community search before any city is
        // chosen; its title opens the city list.
        QueryCommunitiesByNameOrByCoordinateActivity search = open(QueryCommunitiesByNameOrByCoordinateActivity.class,
                new Intent().putExtra("city_id", "").putExtra("city_name", "default"));
        click(search, R.id.activity_title);
        QueryCitiesActivity cities = open(QueryCitiesActivity.class, next());
        assertTrue(shown(cities).contains("北京"));
        pick((ListView) cities.findViewById(R.id.list_view), "郑州");
        // Picking a city returns its id in the intent that reopens the community search, which
        // then lists that city's communities.
        Intent intent = next();
        assertEquals("410100", intent.getStringExtra("city_id"));
        QueryCommunitiesByNameOrByCoordinateActivity inCity = open(QueryCommunitiesByNameOrByCoordinateActivity.class, intent);
        assertTrue(shown(inCity).contains("绿园小区"));
        assertTrue(shown(inCity).contains("翠湖花园"));
    }

    @Test
    public void acc08_switchCommunityByName() throws Exception {
        MainActivity main = personalCenter();
        login("13800000001", "123456");
        click(main, R.id.choice_community);
        QueryCommunitiesByNameOrByCoordinateActivity a = open(QueryCommunitiesByNameOrByCoordinateActivity.class, next());
        // An empty name is refused with a toast before any request is made.
        click(a, R.id.search_button);
        assertEquals("小区名称不能为空", toast());
        type(a, R.id.city_search_input, "翠湖");
        click(a, R.id.search_button);
        ListView list = (ListView) a.findViewById(R.id.city_search_results);
        assertEquals(1, list.getCount());
        // Choosing the only match stores its id and the role expected there, restarts MainActivity
        // with "type" 4 and updates the user's push tags on the server.
        list.performItemClick(null, 0, 0);
        AppStartTest.settle();
        assertEquals("102", AppUtils.getChoseCommunityId(a));
        assertEquals("0000000", AppUtils.getRole(a)); // not this user's own community
        Intent back = next();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(4, back.getIntExtra("type", 0));
        assertTrue(user("13800000001").get("pushTags").getAsString().contains("102"));
    }

    @Test
    public void acc11_editMyProfile() throws Exception {
        MainActivity main = personalCenter();
        login("13800000001", "123456");
        main.getTabFragment(3).onResume();
        // The name and the masked phone number come from the stored login.
        click(main, R.id.real_person_info);
        PersonInfoActivity a = open(PersonInfoActivity.class, next());
        assertEquals("张三", ((TextView) a.findViewById(R.id.person_name_edit)).getText().toString());
        assertEquals("138****0001", ((TextView) a.findViewById(R.id.phone)).getText().toString());
        // Nine characters are typed: the screen toasts its limit and keeps the first eight, which
        // the save stores both locally and on the server.
        type(a, R.id.person_name_edit, "张三丰张三丰张三丰");
        assertEquals("最多输入8个字", toast());
        type(a, R.id.person_job_edit, "医生");
        type(a, R.id.person_floor_edit, "2");
        ((RadioButton) a.findViewById(R.id.female_radio)).setChecked(true);
        // The title bar's switch text saves the profile and closes the screen.
        click(a, R.id.title_switch_text);
        assertEquals("保存成功!", toast());
        assertTrue(a.isFinishing());
        assertEquals("张三丰张三丰张三", AppUtils.loadLoginData(a).username);
        JsonObject u = user("13800000001");
        assertEquals("张三丰张三丰张三", u.get("username").getAsString());
        assertEquals("医生", u.get("job").getAsString());
        // Checking the female radio button is sent as sex "0".
        assertEquals("0", u.get("sex").getAsString());
        assertEquals("2", u.get("floorcode").getAsString());
    }

    static SettingActivity settings() throws Exception {
        // Settings open from the personal center's right title button.
        MainActivity main = personalCenter();
        click(main, R.id.title_right_btn);
        return open(SettingActivity.class, next());
    }

    @Test
    public void acc12_settingsPushQuietHoursAndImageCache() throws Exception {
        SettingActivity a = settings();
        // Push starts on; each toggle stops or resumes push and flips the button's selected state.
        assertTrue(a.findViewById(R.id.push_toggle).isSelected());
        click(a, R.id.push_toggle);
        assertTrue(JPushInterface.isPushStopped(a));
        assertTrue(!a.findViewById(R.id.push_toggle).isSelected());
        click(a, R.id.push_toggle);
        assertTrue(!JPushInterface.isPushStopped(a));
        // With the pickers set to 22 and 7, the quiet hours show as text and reach push with start
        // hour 22.
        click(a, R.id.notice_time_layout);
        Dialog hours = ShadowDialog.getLatestDialog();
        ((NumberPicker) hours.findViewById(R.id.first_time_picker)).setValue(22);
        ((NumberPicker) hours.findViewById(R.id.second_time_picker)).setValue(7);
        hours.findViewById(R.id.notice_confirm).performClick();
        assertEquals("22:00 - 7:00", ((TextView) a.findViewById(R.id.notice_time_text)).getText().toString());
        assertEquals(22, JPushInterface.getSilenceTime()[0]);
        click(a, R.id.clear_cache_layout);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Clearing asks for confirmation first; after confirming, the test polls for the done
        // toast and then expects the dialog to be closed.
        assertTrue(ask.isShowing()); // asks first
        ask.findViewById(R.id.confirm_clear_cache_layout).performClick();
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return "清空图片缓存完成".equals(toast());
            }
        });
        assertTrue(!ask.isShowing());
    }

    @Test
    public void acc14_checkForANewVersion() throws Exception {
        SettingActivity a = settings();
        click(a, R.id.check_update_layout);
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return "当前已是最新版本无须更新!".equals(toast());
            }
        });
        // The first check finds no newer version; raising the server's latest to 2.0, above the
        // 1.0 that About shows, makes the next check start UpdateDialogActivity.
        StubServer.setLatestVersion("2.0");
        a.findViewById(R.id.check_update_layout).performClick();
        // A one-element array lets the anonymous Condition keep the intent it polls for, since it
        // can capture only effectively final locals.
        Intent[] got = new Intent[1];
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return (got[0] = next()) != null;
            }
        });
        UpdateDialogActivity dialog = open(UpdateDialogActivity.class, got[0]);
        assertTrue(shown(dialog).contains("版本升级"));
    }

    @Test
    public void acc03_15_guideAboutAndAgreementFromSettings() throws Exception {
        SettingActivity a = settings();
        click(a, R.id.guide_layout);
        GuideActivity guide = open(GuideActivity.class, next());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guider_viewPager);
        assertTrue(pager.getAdapter().getCount() > 1);
        // The go button is pressed on the last page; opened from settings, the guide returns to
        // SettingActivity.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppStartTest.settle();
        click(guide, R.id.btn_guide_go);
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
        click(a, R.id.about_us_layout);
        assertTrue(shown(open(AboutUsActivity.class, next())).contains("当前版本：1.0"));
        click(a, R.id.protocol_layout);
        assertTrue(shown(open(ProtocolActivity.class, next())).contains("用户协议"));
    }

    @Test
    public void acc16_shareTheApp() throws Exception {
        MainActivity main = personalCenter();
        click(main, R.id.share_layout);
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("ShareDialog", share.getClass().getSimpleName());
        assertTrue(share.isShowing());
        // EXT-07: the four targets; a pick closes the dialog
        android.support.v7.widget.RecyclerView targets = (android.support.v7.widget.RecyclerView) share.findViewById(R.id.share_recyview);
        // Four share targets, among them WeChat and QQ; tapping the first target's image closes
        // the dialog.
        assertEquals(4, targets.getAdapter().getItemCount());
        assertTrue(AppStartTest.shown(targets), AppStartTest.shown(targets).contains("微信") && AppStartTest.shown(targets).contains("QQ"));
        targets.getChildAt(0).findViewById(R.id.image).performClick();
        assertTrue(!share.isShowing());
    }

    /** The launcher as Android starts it. */
    static Activity launch() throws Exception {
        // Resolves the launcher activity through the package manager, as the system would, so the
        // test follows whatever the manifest names.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    @Test
    public void acc01_02_laterStartsShowTheLaunchAdThenTheMainScreen() throws Exception {
        // The first start picks a community in the located city, whose id is read back next.
        AppStartTest.startToMainScreen(); // first start: guide, a community of the located city, main screen
        assertEquals("410100", AppUtils.getCityId(RuntimeEnvironment.getApplication()));
        // The user switches to 翠湖花园, which has no ad yet, through the community search's city list.
        QueryCommunitiesByNameOrByCoordinateActivity search = open(QueryCommunitiesByNameOrByCoordinateActivity.class,
                new Intent().putExtra("city_id", "").putExtra("city_name", "default"));
        click(search, R.id.activity_title);
        QueryCitiesActivity cities = open(QueryCitiesActivity.class, next());
        pick((ListView) cities.findViewById(R.id.list_view), "郑州");
        QueryCommunitiesByNameOrByCoordinateActivity inCity = open(QueryCommunitiesByNameOrByCoordinateActivity.class, next());
        // The removed ad is kept in stored so that it can be put back later.
        com.google.gson.JsonElement stored = StubServer.store().all("ads").remove(1);
        pick((ListView) inCity.findViewById(R.id.city_search_results), "翠湖花园");
        AppStartTest.settle();
        Intent home = next();
        open(MainActivity.class, home);
        // A later start goes to the ad page, which with nothing cached passes straight on to the
        // main screen.
        launch();
        open(AdvertisementPageActivity.class, next()); // no ad cached: straight on to the main screen
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // Put back with adType "6", so the reopened home tab finds an ad to cache.
        stored.getAsJsonObject().addProperty("adType", "6");
        StubServer.store().all("ads").add(stored);
        open(MainActivity.class, home); // the home tab caches the community's ad
        launch();
        Intent ad = next();
        assertEquals(AdvertisementPageActivity.class.getName(), ad.getComponent().getClassName());
        AdvertisementPageActivity page = open(AdvertisementPageActivity.class, ad);
        click(page, R.id.ad_image); // goods ad while logged out
        // Both intents are joined, so the check holds whichever of the main and login screens was
        // started first.
        String opened = next().getComponent().getClassName() + " " + next().getComponent().getClassName();
        assertTrue(opened, opened.contains(MainActivity.class.getName()) && opened.contains(LoginActivity.class.getName()));
        // 跳过 before the countdown's first tick (it waits behind a running background task)
        final java.util.concurrent.CountDownLatch busy = new java.util.concurrent.CountDownLatch(1);
        // A task waiting on the latch occupies AsyncTask's serial executor, so the countdown
        // queued behind it cannot tick before skip is pressed.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            public void run() {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                }
            }
        });
        try {
            click(open(AdvertisementPageActivity.class, ad), R.id.skip_button);
        } finally {
            // Released in finally, so a failing click cannot leave the executor blocked.
            busy.countDown();
        }
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // an ad cached without its show flag: straight on to the main screen
        stored.getAsJsonObject().remove("isShow");
        // stored is the same object that was put back into the store, so removing isShow above
        // changes the ad the server hands out.
        open(MainActivity.class, home);
        launch();
        open(AdvertisementPageActivity.class, next());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }
}
