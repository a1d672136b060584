/*
 * Checks the app's ties to outside services: push delivery and routing, hub badges, chat sessions
 * and notifications, the WeChat entry and payment screens, the bank page, analytics upload, the
 * update flow, Bluetooth door opening, location and the photo picker. Each test gets a new
 * Application and a running StubServer from startServer, and stopServer stops the server and
 * clears a process-wide BLE flag. The shared helpers do four jobs: log in through the real login
 * screen, deliver push broadcasts, reset the chat helper singleton, and pop started intents with
 * next(). Many tests first drain that intent queue so that the intents they read come from their
 * own action.
 */
package com.jalnovia.skycover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.hzblzx.miaodou.sdk.core.bluetooth.CSRUartService;
import com.hzblzx.miaodou.sdk.core.bluetooth.NRFUartService;
import com.jalnovia.easemob.chat.ChatActivity;
import com.jalnovia.skycover.activity.CommunityServiceActivity;
import com.jalnovia.skycover.activity.JPushReceiver;
import com.jalnovia.skycover.activity.LoginActivity;
import com.jalnovia.skycover.activity.MainActivity;
import com.jalnovia.skycover.activity.MessageHtmlDetail;
import com.jalnovia.skycover.activity.OpenDoorActivity;
import com.jalnovia.skycover.activity.SettingActivity;
import com.jalnovia.skycover.activity.QueryCitiesActivity;
import com.jalnovia.skycover.activity.QueryCommunitiesByNameOrByCoordinateActivity;
import com.jalnovia.skycover.activity.SplashActivity;
import com.jalnovia.skycover.activity.ZhengZhouBankActivity;
import com.jalnovia.skycover.chat.ChatLoginActivity;
import com.jalnovia.skycover.server.StubServer;
import com.jalnovia.skycover.wxapi.WXEntryActivity;
import com.jalnovia.skycover.wxapi.WXPayEntryActivity;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.jalnovia.update.ProgressDialogActivtiy;
import com.jalnovia.update.UpdateDialogActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.HXSDKHelper;
import unnamed.PhotoPicker;
import unnamed.RecordLoader;

/**
 * EXT jobs: push, badges, chat, WeChat, the bank page, analytics, update, Bluetooth, location, photos.
 * The share dialog (EXT-07) is checked from the personal center's share row (AccJobsTest.acc16), the
 * AiPay page (EXT-10) where a fee order opens it (PropJobsTest.prop04To06).
 */
@RunWith(RobolectricTestRunner.class)
public class ExtJobsTest {

    private Application app;

    @Before
    public void startServer() {
        // Robolectric creates a new Application for each test, so the instance is taken here each
        // time; every helper and assertion reads this one.
        app = RuntimeEnvironment.getApplication();
        // Every test starts with a running server; tests that need startToMainScreen stop it
        // first, because that method starts its own.
        StubServer.start(0);
    }

    @After
    public void stopServer() {
        StubServer.stop();
        // The flag is static and outlives the test's Application, so it is reset here rather than
        // left to the next test class.
        unnamed.AppState.bleEnabled = false; // process-wide: EXT-14's BLE must not reach later test classes
    }

    /** Logs in through the app's login screen (its request runs through MyRequestService). */
    private LoginActivity login(String user, String password) {
        // Builds the real login screen, fills both fields and presses the button; the caller
        // continues only once a non-empty user id has been stored from the server's answer.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_username_inp)).setText(user);
        ((EditText) a.findViewById(R.id.login_pw_inp)).setText(password);
        a.findViewById(R.id.login_reg_btn).performClick();
        Wait.until(() -> !"".equals(AppUtils.getUserIdOrEmpty(app)));
        return a;
    }

    /**
     * Wraps one key and value in a bundle and hands it to JPushInterface.deliver as a push with
     * the given action. It then idles the main looper so the receiver's posted work runs before
     * the caller checks anything.
     */
    private void push(String action, String key, String value) {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        JPushInterface.deliver(app, action, extras);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The chat helper is set up once per process; here each test's application is a new one. */
    private void freshChatHelper() throws Exception {
        // The singleton field is cleared by reflection because an earlier test left a helper built
        // on an older Application. After init with this test's app, the user logs in and
        // ChatLoginActivity is set up under that user.
        java.lang.reflect.Field f = HXSDKHelper.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        HXSDKHelper.getInstance().init(app);
        login("13800000001", "123456");
        Robolectric.buildActivity(ChatLoginActivity.class).setup();
    }

    /**
     * Returns the oldest started activity intent not yet read, or null when none remain; the empty
     * while loops use it to discard earlier intents.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    // EXT-01, EXT-15
    @Test
    public void pushesAreKeptRoutedWhenTappedAndRefetchRoles() {
        login("13800000001", "123456");
        assertEquals("1001", AppUtils.getUserId(app));
        // Discards the intents the login started, so the two reads after the tap belong to the
        // opened notification.
        while (next() != null) {
        }
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"data\":\"1\",\"id\":\"77\"}");
        // The intents are read in the order the receiver started them: the detail screen first,
        // then MainActivity.
        Intent detail = next();
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(MessageHtmlDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("77", detail.getStringExtra("id"));
        // With a data value the receiver does not route to a page, the tap opens SplashActivity
        // instead.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"data\":\"999\",\"id\":\"1\"}");
        assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());
        // code 15: the roles are fetched again from the server and announced
        AppUtils.saveChoseCommunity(app, "绿园小区", "101");
        // The role is emptied first, so a non-empty role afterwards can only come from the fetch
        // that message 15 triggers.
        AppUtils.saveRole("", app);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "15");
        Wait.until(() -> !"".equals(AppUtils.getRole(app)));
        // a shown notification is kept as a message of this user and community
        Bundle shown = new Bundle();
        shown.putString(JPushInterface.EXTRA_ALERT, "明天上午停水");
        shown.putString(JPushInterface.EXTRA_EXTRA, "{\"data\":\"1\",\"id\":\"78\"}");
        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, shown);
        // The message is looked up under community "101" and user "1001", the ids saved and logged
        // in above.
        Wait.until(() -> new RecordLoader(app, "oarecord").queryMessages("101", "1001", "0", "10").toString().contains("明天上午停水"));
        assertTrue(AppUtils.isNotifactionMessage(app));
    }

    @Test
    public void nonNumericCustomMessageIsIgnored() {
        // The receiver is called directly with a non-numeric message. The test passes only if this
        // throws nothing and a hub built afterwards shows no badge.
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, "abc");
        new JPushReceiver().onReceive(app, intent);
        CommunityServiceActivity hub = Robolectric.buildActivity(CommunityServiceActivity.class).setup().get();
        assertTrue(CommunityServiceActivity.getMessageBadge(hub).getVisibility() != View.VISIBLE);
    }

    // EXT-02
    @Test
    public void noticePushShowsTheHubBadge() {
        CommunityServiceActivity hub = Robolectric.buildActivity(CommunityServiceActivity.class).setup().get();
        View badge = CommunityServiceActivity.getMessageBadge(hub);
        // The badge starts hidden, and message "14" must show it on the hub that is already open,
        // with no rebuild.
        assertTrue(badge.getVisibility() != View.VISIBLE);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "14");
        assertEquals(View.VISIBLE, badge.getVisibility());
        // the hub opened again keeps the badge while the notices are unread
        hub = Robolectric.buildActivity(CommunityServiceActivity.class).setup().get();
        assertEquals(View.VISIBLE, CommunityServiceActivity.getMessageBadge(hub).getVisibility());
    }

    // EXT-03
    @Test
    public void pushAliasAndTagsFollowLoginAndCommunity() throws Exception {
        // Stopped because startToMainScreen starts the server itself.
        StubServer.stop();
        AppStartTest.startToMainScreen();
        // On failure, the tags set during startup are shown in the assertion message; they must
        // contain a CITY_ tag.
        assertTrue(JPushInterface.getTags().toString(), JPushInterface.getTags().toString().contains("CITY_"));
        login("13800000001", "123456");
        AppStartTest.settle();
        // The push alias is set after login and must equal the phone number used to log in.
        assertEquals("13800000001", JPushInterface.getAlias());
        // the settings' push switch and quiet hours: AccJobsTest.acc12_settingsPushQuietHoursAndImageCache
    }

    // EXT-04
    @Test
    public void chatLoginOpensTheChatAndASentTextStaysInItsConversation() {
        login("13800000001", "123456");
        while (next() != null) {
        }
        // templetId is the only extra given; ChatLoginActivity must start ChatActivity on its own,
        // and that intent carries serviceImNumber.
        Intent start = new Intent(app, ChatLoginActivity.class).putExtra("templetId", "1");
        Robolectric.buildActivity(ChatLoginActivity.class, start).setup();
        Intent chat = next();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatActivity a = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        ((EditText) a.findViewById(R.id.et_sendmessage)).setText("你好，物业");
        a.findViewById(R.id.btn_send).performClick();
        // Idling lets the send's posted work run before the conversation is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The conversation is keyed by the chat intent's serviceImNumber, and its last kept
        // message must carry the sent text.
        List<EMMessage> kept = EMChatManager.getInstance().getConversation(chat.getStringExtra("serviceImNumber")).getAllMessages();
        assertEquals("你好，物业", ((TextMessageBody) kept.get(kept.size() - 1).getBody()).getMessage());
        ListView list = (ListView) a.findViewById(R.id.list);
        // The chat list shows one row per kept message.
        assertEquals(kept.size(), list.getAdapter().getCount());
    }

    // EXT-05
    @Test
    public void newChatMessageRaisesANotificationThatOpensItsChat() throws Exception {
        // The helper is reset so that it works against this test's Application, whose
        // NotificationManager is inspected below.
        freshChatHelper();
        EMChatManager.getInstance().receiveText("kefu01", "您的报修已受理");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        // The notification text is the sender, a colon, a space and the body.
        assertEquals("kefu01: 您的报修已受理", String.valueOf(shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence("android.text")));
        assertTrue(app.getSharedPreferences("notifaction_massge", 0).getBoolean("isHXMessage", false));
        // The notification's PendingIntent gives back its saved intent, and a ChatActivity built
        // from it must show the received text.
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        ChatActivity a = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertTrue(AppStartTest.shown(a.getWindow().getDecorView()), AppStartTest.shown(a.getWindow().getDecorView()).contains("您的报修已受理"));
    }

    // EXT-06
    @Test
    public void incomingCallIsLogged() throws Exception {
        // Earlier entries are cleared so the search below sees only this test's logs.
        ShadowLog.clear();
        freshChatHelper();
        app.sendBroadcast(new Intent(EMChatManager.getInstance().getIncomingCallBroadcastAction()).putExtra("from", "kefu01"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Any entry whose message matches exactly counts; the tag is not checked.
            logged |= "app received a incoming call".equals(item.msg);
        }
        assertTrue(logged);
    }

    // EXT-08, EXT-09
    @Test
    public void weChatEntryAndPayResultScreensCloseAndKeepTheAnswer() {
        // The WeChat entry screen must already be finishing after setup.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
        // The same pay response is used twice. With the paid flag off the stored code must be -2,
        // and with it on it must be 0; the flag is reset straight away so later tests see it off.
        Intent resp = new Intent(app, WXPayEntryActivity.class).putExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, 5);
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, resp).setup().get().isFinishing());
        assertEquals(-2, WXPayEntryActivity.payErrCode);
        WXAPIFactory.setPaidForTest(true);
        Robolectric.buildActivity(WXPayEntryActivity.class, resp).setup();
        WXAPIFactory.setPaidForTest(false);
        assertEquals(0, WXPayEntryActivity.payErrCode);
    }

    // EXT-11
    @Test
    public void bankPageCloseAndBackReturnClose() {
        // Both ways out, the close button and Back, must finish with a result whose params extra
        // is "Close"; Back is also checked for RESULT_OK.
        Intent i = new Intent(app, ZhengZhouBankActivity.class).putExtra("resultbody", "<form></form>");
        ZhengZhouBankActivity a = Robolectric.buildActivity(ZhengZhouBankActivity.class, i).setup().get();
        a.findViewById(R.id.zzbank_close).performClick();
        assertTrue(a.isFinishing());
        assertEquals("Close", shadowOf(a).getResultIntent().getStringExtra("params"));
        ZhengZhouBankActivity b = Robolectric.buildActivity(ZhengZhouBankActivity.class, i).setup().get();
        b.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        assertEquals("Close", shadowOf(b).getResultIntent().getStringExtra("params"));
    }

    // EXT-12
    @Test
    public void analyticsEventsReachTheServerAndBadEventsLoseTheirParams() throws Exception {
        // A fresh request manager makes the events below go to this test's server.
        Wait.freshRequestManager();
        // a screen's event: the notice tile of the property-services hub
        Robolectric.buildActivity(CommunityServiceActivity.class).setup().get().findViewById(R.id.linearLayout5).performClick();
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "小区驿站");
        StringBuilder longId = new StringBuilder();
        // Fifty copies of a two-character string make a 100-character id, and the test expects an
        // id this long to be dropped.
        for (int i = 0; i < 50; i++) {
            longId.append("事件");
        }
        AIClickAgent.onEvent(app, longId.toString(), "2", map);
        Map<String, String> bad = new HashMap<String, String>();
        // A null value in the map must leave that event with an empty subList.
        bad.put("type", null);
        AIClickAgent.onEvent(app, "首页-常用号码", "2", bad);
        AppStartTest.settle();
        // After this explicit broadcast to AIReceiver the events are expected at the server; the
        // wait polls the statistics until the last event is there.
        app.sendBroadcast(new Intent(app, com.jalnovia.statisticsservice.console.AIReceiver.class));
        Wait.until(() -> StubServer.store().all("statistics").toString().contains("首页-常用号码"));
        String stored = StubServer.store().all("statistics").toString();
        // The pattern ties the event name to the first closing brace after it, then requires a
        // subList holding a paramValue of skycover.
        assertTrue(stored, java.util.regex.Pattern.compile("\"operName\":\"物业服务-小区公告点击\"[^}]*\\},\"subList\":\\[[^\\]]*\"paramValue\":\"skycover\"")
                .matcher(stored).find());
        // the over-long id is dropped, the event with a null value keeps no params
        assertFalse(stored.contains(longId));
        assertTrue(stored, java.util.regex.Pattern.compile("\"operName\":\"首页-常用号码\"[^}]*\\},\"subList\":\\[\\]")
                .matcher(stored).find());
    }

    // EXT-13
    @Test
    public void updateDialogDownloadsTheApkAndOpensTheInstaller() throws Exception {
        // A newer version on the server makes the splash offer the update.
        StubServer.setLatestVersion("2.0");
        AccJobsTest.launch(); // the splash checks for an update
        final Intent[] asked = new Intent[1];
        // Each check drains every started intent, the splash's own ones included, and keeps the
        // update dialog's intent in asked[0]. The array lets that value be set inside the
        // anonymous class and read after the wait.
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                for (Intent i = next(); i != null; i = next()) {
                    if (UpdateDialogActivity.class.getName().equals(i.getComponent().getClassName())) {
                        asked[0] = i;
                    }
                }
                return asked[0] != null;
            }
        });
        UpdateDialogActivity d = Robolectric.buildActivity(UpdateDialogActivity.class, asked[0]).setup().get();
        assertTrue(AppStartTest.shown(d.getWindow().getDecorView()).contains("修复已知问题"));
        // The storage state is set to mounted before the click that starts the download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        d.findViewById(R.id.update_thisApp).performClick();
        Intent progress = next();
        assertEquals(ProgressDialogActivtiy.class.getName(), progress.getComponent().getClassName());
        Robolectric.buildActivity(ProgressDialogActivtiy.class, progress).setup();
        // Done once an intent with the APK MIME type is started, which is how the installer is
        // opened.
        Wait.until(() -> {
            Intent i = next();
            return i != null && "application/vnd.android.package-archive".equals(i.getType());
        });
    }

    // EXT-14
    @Test
    public void aScanWithoutTheLockFailsAndTheNextTapIsTaken() throws Exception {
        // no lock in range: each tap's scan ends without it, the open fails and the next tap is taken
        AppUtils.saveChoseCommunity(app, "绿园小区", "101");
        login("13800000001", "123456");
        OpenDoorActivity door = PropJobsTest.open(OpenDoorActivity.class);
        // Bluetooth is switched on only after the door screen is open.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Each of two taps starts a scan that endDiscovery ends with nothing found, and the latest
        // toast must be the failure text. A second identical outcome shows that the first failure
        // did not block the next tap.
        for (int tap = 0; tap < 2; tap++) {
            door.findViewById(R.id.btn_select).performClick();
            PropJobsTest.endDiscovery(null, null);
            assertEquals("开门失败", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void bluetoothManagerBindsBothUartServices() throws Exception {
        // BLE is reported as supported before any screen is built.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Wait.freshRequestManager();
        AppUtils.saveChoseCommunity(app, "绿园小区", "101"); // as the community choice keeps it
        login("13800000001", "123456");
        // The hub is opened only after the login has stored a role.
        Wait.until(new Wait.Condition() {
            public boolean holds() {
                return !AppUtils.getRole(app).isEmpty();
            }
        });
        // the door screen, from the hub's door tile, sets up the Bluetooth link
        CommunityServiceActivity hub = Robolectric.buildActivity(CommunityServiceActivity.class).setup().get();
        AppStartTest.settle();
        // Earlier started intents are discarded, so the one read after the tile click is the door
        // screen.
        while (next() != null) {
        }
        hub.findViewById(R.id.linearLayout9).performClick();
        Intent door = next();
        assertEquals(com.jalnovia.skycover.activity.OpenDoorActivity.class.getName(), door.getComponent().getClassName());
        // created only: the stand-in services give no binder, so Android would call back no connection
        Robolectric.buildActivity(com.jalnovia.skycover.activity.OpenDoorActivity.class, door).create();
        // Started services are drained into a space-separated list of class names. Two bound
        // connections must exist, and the names must include both UART services.
        Intent first = shadowOf(app).getNextStartedService();
        StringBuilder names = new StringBuilder();
        for (Intent i = first; i != null; i = shadowOf(app).getNextStartedService()) {
            names.append(i.getComponent().getClassName()).append(' ');
        }
        assertEquals(2, shadowOf(app).getBoundServiceConnections().size());
        assertTrue(names.toString(), names.toString().contains(NRFUartService.class.getName())
                && names.toString().contains(CSRUartService.class.getName()));
    }

    // EXT-16
    @Test
    public void locationStartsStopsAndAFixIsKept() throws Exception {
        Wait.freshRequestManager();
        TCApplication tc = (TCApplication) app;
        // the city list (from the community search's title) asks for the device's location
        Intent search = new Intent(app, QueryCommunitiesByNameOrByCoordinateActivity.class).putExtra("city_id", "").putExtra("city_name", "default");
        // Clicking the search screen's title starts the city list, whose intent is read by next()
        // below.
        Robolectric.buildActivity(QueryCommunitiesByNameOrByCoordinateActivity.class, search).setup().get()
                .findViewById(R.id.activity_title).performClick();
        AppUtils.clearLocation(app); // the search's own fix forgotten: the city list locates anew
        Activity cities = Robolectric.buildActivity(QueryCitiesActivity.class, next()).setup().get();
        // the list starts location and the fix of skycover.location (pom.xml) is kept and shown
        assertEquals(34.76, tc.getLatitude(), 0.001);
        assertEquals(113.66, tc.getLongitude(), 0.001);
        assertEquals("郑州市", AppUtils.getLocation(app));
        assertTrue(AppStartTest.shown(cities.getWindow().getDecorView()), AppStartTest.shown(cities.getWindow().getDecorView()).contains("[GPS定位] [郑州市]"));
        // The location client must be stopped once a fix has been kept.
        assertFalse(tc.locationClient.isStarted()); // and the location stops
    }

    // EXT-17
    @Test
    public void photoPickerOpensCameraGalleryCropAndNeedsTheSdCard() {
        // A bare Activity hosts the picker, and its requests show up as activities started for
        // result.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPicker picker = new PhotoPicker(a);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        picker.takePhoto();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        assertNotNull(camera.getParcelableExtra("output"));
        picker.pickFromGallery();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        picker.getCropOptions().setCropEnabled(true);
        // Cropping with a null argument must use the camera's output location as its data, as the
        // equality below requires.
        picker.cropImage(null);
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(camera.getParcelableExtra("output"), crop.getData());
        // With the card unmounted, takePhoto must show the toast, and the request it still starts
        // carries no output extra.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        picker.takePhoto();
        assertEquals("无法保存上传的图片，请检查SD卡是否挂载", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult().intent.getParcelableExtra("output"));
    }
}
