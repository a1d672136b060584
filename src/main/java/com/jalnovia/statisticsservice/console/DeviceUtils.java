/*
 * Static helpers that read device, app, network and user details from the platform and from the
 * app's own shared preferences. Many of them return an empty string, a default or a fallback
 * instead of throwing. PageTracker calls several public ones every time a page ends. Each page
 * close therefore reads preferences, deserialises the stored login object, walks network
 * interfaces and queries device identifiers on the calling thread. getImei chains three identifier
 * sources, and generateId builds the session ids AgentCore uses.
 */
package com.jalnovia.statisticsservice.console;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.jalnovia.statisticsservice.c.Logger;
import com.jalnovia.tatacommunity.data.model.LoginResultData;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public final class DeviceUtils {

    /**
     * Holds the last login object deserialised by getTelNo; each successful read overwrites it.
     */
    private static LoginResultData loginData;


    /**
     * 读取/proc/cpuinfo首行冒号后的内容
     */
    private static String readCpuInfo() {
        // Takes the text after the first colon of the first line and trims it. With no colon,
        // indexOf gives -1, so the whole line is returned. A missing file or an empty first line
        // yields an empty string. So does an IOException, which leaves result null.
        BufferedReader reader;
        String result = null;

        FileReader fr;
        try {
            fr = new FileReader("/proc/cpuinfo");
            try {
                reader = new BufferedReader(fr, 1024);
                result = reader.readLine();
                reader.close();
                fr.close();
            } catch (IOException ioe) {
            }
        } catch (FileNotFoundException e) {

            return "";
        }

        if (result == null) {
            return "";
        }
        return result.substring(result.indexOf(':') + 1).trim();
    }

    /**
     * 生成流水号
     *
     * @param length 长度
     */
    public static String generateId(int length) {
        // Appends a random int to a 10-character MMddHHmmss stamp and cuts the result to length.
        // For 15, the id is the stamp plus the number's first five characters, a minus sign
        // included: '0314153045' with -98765432 gives '0314153045-9876'. substring throws if the
        // combined text is shorter than length.
        SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmss");
        String time = sdf.format(new Date());
        Random random = new Random();
        int randmonNum = random.nextInt();
        return (time + randmonNum).substring(0, length);
    }

    /**
     * 获取应用版本名称
     */
    public static String getAppVersionName(Context ac) {
        // Empty when the package lookup throws NameNotFoundException.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = ac.getPackageManager();
            PackageInfo pi = null;

            pi = pm.getPackageInfo(ac.getPackageName(), 0);

            versionName = pi.versionName;
        } catch (NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * 判断是否同一天
     */
    public static boolean isSameDay(long last, long current) {

        // Compares calendar dates in the default time zone as yyyy-MM-dd strings. So 23:59 and
        // 00:01 on the next day count as different days, although they are only two minutes apart.
        Date date1 = new Date(last);
        Date date2 = new Date(current);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String lastDate = format.format(date1);
        String currentDate = format.format(date2);

        return lastDate.equals(currentDate);

    }


    /**
     * 是否获取权限
     */
    static private boolean hasPermission(Context context, String permission) {
        // Asks the package manager whether this app's own package holds the permission.
        PackageManager localPackageManager = context.getPackageManager();

        if (localPackageManager.checkPermission(permission,
                context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;

    }

    static private boolean isPackageInstalled(String pck, Context context) {
        // Reports false only when the package manager throws NameNotFoundException for the name.
        boolean bRet = true;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(pck,
                    PackageManager.GET_ACTIVITIES);
        } catch (NameNotFoundException e) {
            bRet = false;
        }
        return bRet;
    }


    /**
     * 求两个日期时间相差的秒数(endTime - startTime)
     *
     * @param startTime      起始时间
     * @param endTime        终止时间
     */
    static private long secondsBetween(long startTime, long endTime) {
        // Formatting and reparsing to whole seconds drops the milliseconds before subtracting. For
        // example, 1999 ms and 3001 ms become 1000 and 3000, giving 2 seconds. An end before the
        // start gives a negative count, and a parse failure returns 0.
        SimpleDateFormat formatter;
        long seconds = 0;
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date startDateTime = new Date(startTime);
        Date endDateTime = new Date(endTime);

        String sStartDate = formatter.format(startDateTime);
        String sEndDate = formatter.format(endDateTime);

        try {
            Date startDate = formatter.parse(sStartDate);
            Date endDate = formatter.parse(sEndDate);

            long l = endDate.getTime() - startDate.getTime();
            seconds = l / 1000;
        } catch (Exception e) {

        }

        return seconds;
    }


    public static String getImei(Context context) {

        // Tries the telephony device id when READ_PHONE_STATE is granted, then the Wi-Fi MAC, then
        // Secure.ANDROID_ID. Each later source is used only when the earlier one gave an empty
        // result.
        String imei = "";

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // A missing telephony service is only logged. When the permission is granted, the later
        // getDeviceId call then throws inside the try, so the MAC fallback is used.
        if (telephonyManager == null) {
            Logger.error("Examplecorp", "No IMEI.");
        }

        try {
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                imei = telephonyManager.getDeviceId();
            }

        } catch (Exception e) {
            Logger.logError("Examplecorp", "No IMEI.", e);
        }

        if (TextUtils.isEmpty(imei)) {
            Logger.error("Examplecorp", "No IMEI.");

            imei = getMacAddress2(context);

            // 02:00:00:00:00:00 is the fixed value the platform returns when it withholds the real
            // Wi-Fi MAC, so it is treated the same as no MAC.
            if (TextUtils.isEmpty(imei) || "02:00:00:00:00:00".equals(imei)) {
                Logger.error("Examplecorp",
                        "Failed to take mac as IMEI. Try to use Secure.ANDROID_ID instead.");

                imei = Secure.getString(context.getContentResolver(),
                        Secure.ANDROID_ID);

                Logger.error("Examplecorp", "getDeviceId: Secure.ANDROID_ID: "
                        + imei);

            }

        }

        return imei;

    }

    /**
     * 判断存储卡是否已挂载
     */
    @SuppressWarnings("deprecation")
    private static boolean isSdCardMounted() {
        // A read-only mount reports a different state string, so it does not count as mounted.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 读取登入手机号
     */
    public static String getTelNo(Context context) {
        // Reverses how the login result was stored. Base64 text from shared preferences is decoded
        // and read back with Java serialization as a LoginResultData, whose teleno is returned. An
        // absent entry skips decoding. Stream, I/O or missing-class errors are printed and leave
        // the empty default.
        ObjectInputStream ois = null;
        String teleno = "";
        // 从本地获取缓存的用户登录信息
        SharedPreferences userInfoPreferences = context
                .getSharedPreferences("shared_prefs_userinfo",
                        Context.MODE_PRIVATE);

        // 读取SharedPreferences中保存的登录结果信息
        String data = userInfoPreferences.getString(
                "response_login_data", "");
        if (!"".equals(data)) {
            byte[] base64Bytes = Base64.decode(data.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            try {
                ois = new ObjectInputStream(bais);
                loginData = (LoginResultData) ois.readObject();
                ois.close();
                teleno = loginData.teleno;
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return teleno;
    }

    /**
     * 读取提交小区ID
     */
    public static String getCommunityId(Context context) {
        String idcommunity = "";
        // 从本地读取提交数据时选择地址
        SharedPreferences userAddreessPreferences = context
                .getSharedPreferences(
                        "shared_prefs_chose_community",
                        Context.MODE_PRIVATE);
        // Empty when the key is absent.
        idcommunity = userAddreessPreferences
                .getString(
                        "shared_prefs_chose_community_id",
                        "");
        return idcommunity;
    }

    /**
     * 获取本机ip地址
     */
    public static String getIpAddress2(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        String ip = "";

        // Wi-Fi reports the address as an int with the first octet in the low byte. Shifts bind
        // tighter than the mask, so 0x0101A8C0 formats as 192.168.1.1.
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();
            int i = wifiinfo.getIpAddress();
            ip = String.format("%d.%d.%d.%d", i & 0xff, i >> 8 & 0xff, i >> 16 & 0xff, i >> 24 & 0xff);
        } else {
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                // Without Wi-Fi, returns the first non-loopback IPv4 address in interface order.
                // An exception or no match leaves the empty string.
                while (en.hasMoreElements()) {
                    Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
        return ip;
    }

    /**
     * 判断本APP是否运行在主进程
     */
    static private boolean isMainProcess(Context context) {

        // Finds this pid among the running app processes and compares its name with the package
        // name. A missing entry, an empty name or any exception counts as the main process. So
        // only a process found with a different name returns false.
        String processName = null;
        try {
            int pid = Process.myPid();

            Logger.debug("PID", pid + "");
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningAppProcessInfo> infos = mActivityManager
                    .getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo info : infos) {

                if (info.pid == pid) {
                    processName = info.processName.trim();
                    Logger.debug("App", processName);
                }

            }

        } catch (Exception e) {


            processName = null;
        }

        if (TextUtils.isEmpty(processName)
                || context.getPackageName().equals(processName)) {
            return true;
        }

        return false;
    }

    /**
     * check if language is chinese
     */
    static private boolean isChinaLocale(Context context) {

        // Compares the full locale strings, so only exactly zh_CN matches; zh_TW or plain zh do
        // not.
        return context.getResources().getConfiguration().locale.toString()
                .equals(Locale.CHINA.toString());

    }

    /**
     * check if screen is portrait
     */

    static private boolean isPortrait(Context context) {
        Configuration mConfiguration = context.getResources()
                .getConfiguration(); //获取设置的配置信息

        int ori = mConfiguration.orientation; //获取屏幕方向

        return ori == Configuration.ORIENTATION_PORTRAIT;

    }


    static private String getAppVersionCode(Context context) {
        String versionCode = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = null;

            pi = pm.getPackageInfo(context.getPackageName(), 0);

            // The integer versionCode rendered as decimal text; empty if the lookup fails.
            versionCode = pi.versionCode + "";
        } catch (NameNotFoundException e) {
        }
        return versionCode;
    }

    static private String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (NameNotFoundException e) {
        }
        // Empty when the application info cannot be found.
        return (info != null) ? (String) pm.getApplicationLabel(info) : "";

    }


    /**
     * 获取设备Mac地址.
     */
    static private String getMacAddress2(Context context) {

        // Returns the connected Wi-Fi MAC only when ACCESS_WIFI_STATE is granted. Otherwise, or on
        // an exception, the empty default is returned. getImei's isEmpty check also covers a null
        // from the platform.
        String macAddress = "";

        try {

            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            if (hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                macAddress = wifiInfo.getMacAddress();
            } else {
                Logger.error("Examplecorp",
                        "Could not get mac address."
                                + "[no permission android.permission.ACCESS_WIFI_STATE");
            }

        } catch (Exception e) {
            Logger.error("Examplecorp", "Could not get mac address." + e.toString());

        }

        return macAddress;
    }


    static private String getOperatorName(Context context) {
        String carrier = "";
        // Empty when the telephony service is unavailable or the call throws.
        try {
            TelephonyManager telMngr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telMngr == null) {
                return carrier;
            }

            carrier = telMngr.getNetworkOperatorName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return carrier;
    }


    static private String getScreenResolution(Context context) {
        String resolution = "";
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            // Height comes first: a display 1080 pixels wide and 1920 high gives '1920*1080'.
            resolution = "" + String.valueOf(screenHeight) + "*"
                    + String.valueOf(screenWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resolution;
    }


    static private String[] getNetworkType(Context context) {

        // Slot 0 holds the connection label and slot 1 the mobile subtype name, for example
        // {'2G/3G', 'LTE'}. Wi-Fi is checked first and leaves slot 1 empty. Any connected mobile
        // network is labelled 2G/3G, whatever its subtype. A missing permission or manager leaves
        // both slots empty. A null NetworkInfo throws into the catch, which also leaves them
        // empty.
        String[] result = {"", ""};
        try {

            if (!hasPermission(context,
                    Manifest.permission.ACCESS_NETWORK_STATE)) {

                Logger.error("ExampleCorp",
                        "no permission android.permission.ACCESS_NETWORK_STATE");
                result[0] = "";

            } else {
                ConnectivityManager connManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connManager == null) {

                    result[0] = "";
                } else {
                    NetworkInfo networkinfo = connManager
                            .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                    if (networkinfo.getState() == NetworkInfo.State.CONNECTED) {
                        // Wifi Type
                        result[0] = "Wi-Fi";
                    } else {
                        networkinfo = connManager
                                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                        if (networkinfo.getState() == NetworkInfo.State.CONNECTED) {
                            // mobile network
                            result[0] = "2G/3G";
                            result[1] = networkinfo.getSubtypeName();
                        }

                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }


    static private boolean isNetworkAvailable(Context context) {
        // A missing manager or an exception counts as available. Only a present manager reporting
        // no connected or connecting active network returns false.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                return true;
            } else {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null) {
                    if (info.isConnectedOrConnecting()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }


    static private Locale getUserLocale(Context context) {

        // Reads the locale from the system settings configuration. A failure or a null locale
        // falls back to Locale.getDefault().
        Locale locale = null;
        try {
            Configuration aConfiguration = new Configuration();
            aConfiguration.setToDefaults();
            Settings.System.getConfiguration(context.getContentResolver(),
                    aConfiguration);
            locale = aConfiguration.locale;
        } catch (Exception setLocaleExcpt) {
            Logger.error("ExampleCorp", "fail to read user config locale");

        }
        return locale == null ? Locale.getDefault() : locale;

    }
    static private int getTimeZoneOffset(Context context) {
        // Calendar.getInstance with a locale still uses the default time zone, so the user locale
        // does not change the result. The raw offset excludes daylight saving and is truncated to
        // whole hours: +5:30 gives 19800000 / 3600000 = 5. It falls back to 8 on an exception.
        int ret = 8;
        try {
            Calendar cal = Calendar.getInstance(getUserLocale(context));
            if (null != cal) {
                ret = cal.getTimeZone().getRawOffset() / (60 * 60 * 1000);
            }
        } catch (Exception e) {
            Logger.logError("ExampleCorp", "error in getTimeZone", e);

        }
        return ret;

    }
}
