/*
 * Bootstraps the app process: onCreate initializes the map SDK, the click-statistics agent, the
 * image loader, a location client with its listener, the push notification builders, speech and
 * chat, and each SDK's debug mode follows ApiConfig.useTestServer. The instance also serves as
 * shared state, holding the list of activities and the last known city, address and coordinates
 * through plain getters and setters. startLocation and stopLocation drive the location client
 * created in onCreate, so they work only after onCreate has run.
 */
package com.jalnovia.skycover;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.jalnovia.statisticsservice.AIClickAgent;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.SDKInitializer;
import com.easemob.chat.EMChat;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.LocatedCityCallback;
import unnamed.LocationCallback;
import unnamed.AppUtils;
import unnamed.HXSDKHelper;
import unnamed.LocationListener;

public class TCApplication extends MultiDexApplication
{
    public static final String TAG = TCApplication.class.getSimpleName();

    private TCApplication appInstance;

    private TCApplication application;

    // 保存所有的activity
    public List<Activity> activities;

    // 定位服务
    public LocationClient locationClient;

    // 定位监听器
    public LocationListener locationListener;

    public String cityName;

    private String address;

    // 纬度
    private double latitude;

    // 经度
    private double longitude;
    private double distance; // 距离，定位重新开始时清零
    public void setDistance(double distance) { this.distance = distance; }

    public final String usernameKey = "username";

    public String getCityName()
    {
        return this.cityName;
    }

    public void setCityName(String cityName)
    {
        this.cityName = cityName;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public static String defaultText = "";

    @Override
    public void onCreate()
    {
        Log.d(TAG, " start application at " + Calendar.getInstance().getTimeInMillis());

        activities = new ArrayList<Activity>();

        super.onCreate();

        // The Baidu map SDK is initialized with the application before any map or location object
        // is built below.
        SDKInitializer.initialize(this);

        AIClickAgent.setRequestURL("http://203.0.113.1:8090/pmcs/masterController/ctrl.json");

        AIClickAgent.init(this);

        AIClickAgent.setDebugMode(ApiConfig.useTestServer);

        initImageLoader(this);

        // initialize location service
        locationClient = new LocationClient(this.getApplicationContext());

        locationListener = new LocationListener(this);

        locationClient.registerLocationListener(locationListener);

        AppUtils.clearLocation(this);

        // jpush
        JPushInterface.setDebugMode(ApiConfig.useTestServer);

        JPushInterface.init(this);

        setupCustomPushNotification();

        setupBasicPushNotification();

        // iflytek
        SpeechUtility.createUtility(this, "appid=IFLYTEK_APP_ID");

        Log.d(TAG, " end application at " + Calendar.getInstance().getTimeInMillis());
        // HXSDKHelper.init below reads application, so this assignment has to stay above it or the
        // helper would receive null.
        application = this;
        appInstance = this;

        // hx
        HXSDKHelper.getInstance().init(application);
        EMChat.getInstance().setDebugMode(ApiConfig.useTestServer);

    }

    public static LocatedCityCallback globalCallback;

    /**
     * The callback is held in a static field, so it outlives the component that set it until
     * another call replaces it.
     */
    public static void setGlobalCallback(LocatedCityCallback callback)
    {
        globalCallback = callback;
    }

    private void setupCustomPushNotification()
    {
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(this, R.layout.recieve_notificattion_content,
                R.id.jpush_content, R.id.title_id, R.id.jpush_iv);
        cBuilder.statusBarDrawable = R.drawable.notification_logo;
        cBuilder.layoutIconDrawable = R.drawable.ic_notification;
        // Registered under builder id 2: notifications that name id 2 use this custom layout,
        // while all others fall back to the default builder set in setupBasicPushNotification.
        JPushInterface.setPushNotificationBuilder(2, cBuilder);
    }

    private void setupBasicPushNotification()
    {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.ic_notification;
        // Auto-cancel removes the notification when the user taps it; the defaults add the system
        // sound, vibration and light pattern.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    public void startLocation()
    {
        // Options are reapplied on every call, the client is started only if it is idle, and
        // requestLocation then asks for a fix at once instead of waiting for the first 1000 ms
        // scan; results reach locationListener.
        configureLocationOption();

        if (!locationClient.isStarted())
        {
            locationClient.start();
        }

        locationClient.requestLocation();
    }

    public void stopLocation()
    {
        // The isStarted guard means a call while the client is already stopped does nothing.
        if (locationClient.isStarted())
        {
            locationClient.stop();
        }
    }

    private void configureLocationOption()
    {
        // Any exception while building or applying the options is printed and swallowed, so the
        // client keeps whatever options it had before.
        try
        {
            // configure location option
            LocationClientOption option = new LocationClientOption();
            // High-accuracy mode, results in Baidu's bd09ll latitude/longitude, one scan every
            // 1000 ms while started, the device direction, and a resolved address with each fix.
            option.setLocationMode(LocationMode.Hight_Accuracy);
            // 设置返回的定位结果坐标系
            option.setCoorType("bd09ll");
            // 定位请求的间隔，单位ms
            int span = 1000;
            option.setScanSpan(span);
            option.setNeedDeviceDirect(true);
            // 设置需要地址信息
            option.setIsNeedAddress(true);

            locationClient.setLocOption(option);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private LocationCallback userProfile;

    public void setUserProfile(LocationCallback userProfile)
    {
        this.userProfile = userProfile;
    }

    // 初始化图片加载框架
    public void initImageLoader(Context context)
    {
        // Decode threads run at priority 3 (NORM_PRIORITY 5 minus 2), the newest queued request is
        // served first (LIFO), disk cache files get MD5 names within 10 * 1024 * 1024 = 10485760
        // bytes, and images are decoded to at most 500x500; this must run before other code uses
        // ImageLoader.getInstance().
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).discCacheSize(10 * 1024 * 1024).memoryCacheExtraOptions(500, 500)
                .discCacheExtraOptions(500, 500, null).build();

        ImageLoader.getInstance().init(config);
    }

}
