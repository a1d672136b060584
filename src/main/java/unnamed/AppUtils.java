/*
 * Static helpers used across the app for stored user settings, login data, image processing,
 * sharing, statistics headers and navigation from server-sent codes. Most lasting state sits in
 * named SharedPreferences files, and most getters pair with a saver that writes the same file and
 * key with a synchronous commit. A few static fields cache the device id, screen density, display
 * options and retry counters for the whole process. Login data is stored by saveLoginData as
 * Base64 text of a Java-serialized object and read back by loadLoginData, which getUserId, the
 * statistics builders, call logging, jump handling and the chat login all go through.
 * handleJumpInfo and handlePushMessage turn numeric codes into Activity intents; for most push
 * codes, when the app is already running, MainActivity is started beneath the target so Back
 * returns to it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.dialog.ShareDialog;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalnovia.skycover.activity.CommunityInnActivity;
import com.jalnovia.skycover.activity.CommunityServiceActivity;
import com.jalnovia.skycover.activity.ComplaintsActivity;
import com.jalnovia.skycover.activity.CouponsActivity;
import com.jalnovia.skycover.activity.ExchangesDetailsActivity;
import com.jalnovia.skycover.activity.GiftBoxActivity;
import com.jalnovia.skycover.activity.GoodIntroduceActivity;
import com.jalnovia.skycover.activity.GroudDetailActivity;
import com.jalnovia.skycover.activity.HistoryComplaintActivity;
import com.jalnovia.skycover.activity.IMAppointmentDetailsActivity;
import com.jalnovia.skycover.activity.IntegralAuctionDetailActivity;
import com.jalnovia.skycover.activity.IntegralMallActivity;
import com.jalnovia.skycover.activity.LoadingWebViewURLActivity;
import com.jalnovia.skycover.activity.LoginActivity;
import com.jalnovia.skycover.activity.MainActivity;
import com.jalnovia.skycover.activity.MessageHtmlDetail;
import com.jalnovia.skycover.activity.MyGoodsOrderDetailActivity;
import com.jalnovia.skycover.activity.OpenDoorActivity;
import com.jalnovia.skycover.activity.OrderDetailNewActivity;
import com.jalnovia.skycover.activity.PropertyFeeActivity;
import com.jalnovia.skycover.activity.PropertyNoticeActivity;
import com.jalnovia.skycover.activity.RentalCommissionedActivity;
import com.jalnovia.skycover.activity.RentalDetailsActivity;
import com.jalnovia.skycover.activity.ShopHomePageActivity;
import com.jalnovia.skycover.activity.SplashActivity;
import com.jalnovia.skycover.activity.SurpriseHtmlDetail;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.jalnovia.tatacommunity.data.model.LoginResultData;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class AppUtils {

	public static final String TAG = AppUtils.class.getSimpleName();
	/**
	 * Process-wide login record that starts as an empty LoginResultData; loadLoginData builds and
	 * returns its own object and does not write to this field, so the two can differ.
	 */
	public static LoginResultData loginData = new LoginResultData();
	public static String userPhone = "";
	/**
	 * Display options built lazily by displayImageWithFallback on its first call and reused by
	 * every later call, so the fallback resource passed that first time is the one later images
	 * show on failure or on an empty URI.
	 */
	private static DisplayImageOptions imageOptions;
	/**
	 * Universal Image Loader singleton; the library has to be configured before displayImage is
	 * called through it.
	 */
	private static ImageLoader imageLoader = ImageLoader.getInstance();
	private static DisplayImageOptions fallbackImageOptions;
	/**
	 * Cache for getDeviceId; it stays empty until getDeviceId fills it, and getCachedDeviceId
	 * returns it as is.
	 */
	private static String deviceId = "";
	/**
	 * Set to true when loginEasemob starts a chat login; package-private so other classes in this
	 * package can read or clear it.
	 */
	static boolean loggingIn;
	/**
	 * Map from cache key to DownloadTask, queried by containsCacheKey.
	 */
	public static Map<String, DownloadTask> entryMap = new HashMap<String, DownloadTask>();
	/**
	 * Folder name appended to the external storage root by fileExistsInStorage; its leading slash
	 * is what joins it to the root path.
	 */
	public static String storageDir = "/boutique";
	public static int defaultMode = 1;
	/**
	 * maxRetries and retryCount together drive isBelowMaxRetry, which stays true while fewer than
	 * 3 retries have been counted; nothing in this class increments retryCount.
	 */
	public static int maxRetries = 3;
	public static int retryCount = 0;

	/**
	 * Both values are copied into every StatisticInfo built by buildRequestHeader,
	 * buildRequestHeaderWithEnter and buildStatisticInfo, so changing them affects all later
	 * statistics.
	 */
	public static String fromType = "0";
	public static String statisticType = "0";

	/**
	 * Screen density in dpi cached by adjustTextSize; 0 means it has not been read yet.
	 */
	public static int screenDensity = 0;

	/**
	 * Comparator used by getCityIdByName to sort its City list.
	 */
	static Comparator<City> itemComparator = new PinyinComparator();

	/**
	 * Returns each house's houseinfo text in list order; an empty list yields a one-element array
	 * holding "", never an empty array, so a caller indexing element 0 always finds an entry.
	 */
	public static String[] houseInfoNames(List<HouseInfo> infos) {
		String[] result = new String[infos.size()];
		if (infos.size() <= 0) {
			result = new String[] { "" };
		} else {
			for (int i = 0; i < infos.size(); i++) {
				result[i] = infos.get(i).houseinfo;
			}
		}
		return result;
	}

	/**
	 * Same shape as houseInfoNames but reads subData.areaName of each item; empty input also gives
	 * { "" }.
	 */
	public static String[] areaNames(List<AreaCodeItem> infos) {
		String[] result = new String[infos.size()];
		if (infos.size() <= 0) {
			result = new String[] { "" };
		} else {
			for (int i = 0; i < infos.size(); i++) {
				result[i] = infos.get(i).subData.areaName;
			}
		}
		return result;
	}

	/**
	 * A fresh formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe; the
	 * result is the current year, a hyphen and the two-digit month.
	 */
	public static String currentYearMonth() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
		return format.format(new Date());
	}

	/**
	 * Same as currentYearMonth but without the hyphen, giving the year followed directly by the
	 * two-digit month.
	 */
	public static String currentYearMonthCompact() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMM", Locale.CHINA);
		return format.format(new Date());
	}

	/**
	 * Normalises a year and month to "yyyy-MM" by parsing "year-month" and formatting it again,
	 * which zero-pads the month: month 3 of year Y becomes "Y-03". Parsing is lenient, so month 13
	 * of year Y rolls over to "(Y+1)-01". If parsing fails, date stays null and the final format
	 * call is handed null.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatYearMonth(int year, int month) {
		// 返回"yyyy-MM"格式字符串

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
		Date date = null;
		try {
			date = format.parse(year + "-" + month);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		return new SimpleDateFormat("yyyy-MM").format(date);
	}

	/**
	 * Compact variant: year and month are joined with no separator before parsing, so month 3 of a
	 * four-digit year Y is parsed from "Y3"; yyyy takes the first four digits, MM the rest, and
	 * the output zero-pads to "Y03".
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatYearMonthCompact(int year, int month) {
		// 返回"yyyyMM"格式字符串

		SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
		Date date = null;
		try {
			date = format.parse("" + year + month);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		return new SimpleDateFormat("yyyyMM").format(date);
	}

	/**
	 * Reads the Base64 text saved by saveLoginData, decodes it and deserialises a LoginResultData.
	 * It never returns null: with nothing stored, or when decoding or deserialising fails (for
	 * instance after the class shape changes), the caller gets a fresh empty LoginResultData.
	 */
	public static LoginResultData loadLoginData(final Context context) {

		LoginResultData loginData = new LoginResultData();
		SharedPreferences shared = context.getSharedPreferences(
				"shared_prefs_userinfo", Context.MODE_PRIVATE);
		String dataLogin = shared.getString("response_login_data", "");
		// An empty string is the default when the key has never been written, so a first launch
		// skips decoding entirely.
		if (!"".equals(dataLogin)) {
			// String -> byte[]：
			byte[] mobileByte = Base64.decode(dataLogin.getBytes(),
					Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(mobileByte);
			try {
				// readObject must yield a LoginResultData; a ClassCastException from this cast is
				// not among the exceptions caught below.
				ObjectInputStream ois = new ObjectInputStream(bais);
				loginData = (LoginResultData) ois.readObject();
				ois.close();
			} catch (StreamCorruptedException e) {
				Log.v(TAG, "StreamCorruptedException================"
						+ e.getMessage());
				e.printStackTrace();
			} catch (IOException e) {
				Log.v(TAG,
						"IOException================" + e.getMessage());
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				Log.v(TAG, "ClassNotFoundException================"
						+ e.getMessage());
				e.printStackTrace();
			} finally {
				// The byte stream is closed in finally so it is released on every path, including
				// after a failed read.
				try {
					bais.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return loginData;
	}

	/**
	 * Serialises the object with Java serialization, Base64-encodes it and stores it under the
	 * same file and key that loadLoginData reads. Although the parameter is typed Parcelable, the
	 * runtime object must also be Serializable; otherwise writeObject throws
	 * NotSerializableException, an IOException that is logged, and nothing is saved.
	 */
	public static void saveLoginData(Parcelable loginData, final Context context) {

		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_userinfo", Context.MODE_PRIVATE).edit();
		// create a new ByteArrayOutputStream.
		ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
		try {
			// create a new ObjectOutputStream from the
			// ByteArrayOutputStream.
			ObjectOutputStream ois = new ObjectOutputStream(byteOutStream);
			// write the object to the ObjectOutputStream.
			ois.writeObject(loginData);
			// get the byte array from the ByteArrayOutputStream.
			byte[] mobileByte = byteOutStream.toByteArray();
			// Base64 output is plain ASCII, so building the String with the platform charset keeps
			// it intact for decoding in loadLoginData.
			editor.putString("response_login_data", new String(Base64.encode(
					mobileByte, Base64.DEFAULT)));
			// commit writes to disk before returning; its boolean success result is not checked.
			editor.commit();
			ois.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			try {
				byteOutStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 保存用户角色信息
	 * 
	 * @param role
	 * @param context
	 */
	public static void saveRole(String role, final Context context) {
		// Role, masked phone numbers and the default city name share the "shared_prefs_userrole"
		// file under separate keys.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_userrole", Context.MODE_PRIVATE).edit();
		editor.putString("role", role);
		editor.commit();
	}

	/**
	 * 保存用户手机暗信息
	 * 
	 * @param id
	 * @param telNumber
	 * @param context
	 */
	public static void saveTelNumber(String id, String telNumber,
			final Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_userrole", Context.MODE_PRIVATE).edit();
		// Each id gets its own key, "telnumber" followed by the id, so numbers for several ids
		// coexist; id "7" is stored under "telnumber7".
		editor.putString("telnumber" + id, telNumber);
		editor.commit();
	}

	/**
	 * 获取用户手机暗信息
	 * 
	 * @param context
	 * @param id
	 */
	public static String getTelNumber(final Context context, String id) {
		// Returns "" when nothing was saved for this id.
		String role = context.getSharedPreferences("shared_prefs_userrole",
				Context.MODE_PRIVATE).getString("telnumber" + id, "");
		return role;
	}

	/**
	 * 保存用户取到的默认城市名称信息
	 * 
	 * @param context
	 * @param citiesname
	 */
	public static void saveCitiesName(final Context context,
			String citiesname) {
		// Overwrites any earlier city name; getCitiesName returns "" until this has run.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_userrole", Context.MODE_PRIVATE).edit();
		editor.putString("citiesname", citiesname);
		editor.commit();
	}

	/**
	 * 获取用户取到的默认城市名称信息
	 * 
	 * @param context
	 */
	public static String getCitiesName(final Context context) {
		String role = context.getSharedPreferences("shared_prefs_userrole",
				Context.MODE_PRIVATE).getString("citiesname", "");
		return role;
	}

	/**
	 * 返回用户角色信息
	 * 
	 * @param context
	 * @return
	 */
	public static String getRole(Context context) {
		// Empty string when no role has been saved.
		String role = context.getSharedPreferences("shared_prefs_userrole",
				Context.MODE_PRIVATE).getString("role", "");
		return role;
	}

	/**
	 * 网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Only the currently active network is considered.
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which is reported as
		// unavailable.
		if (activeNetInfo != null) {
			return activeNetInfo.isAvailable();
		}
		return false;
	}

	/**
	 * 返回用户id
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserId(Context context) {
		// loadLoginData never returns null, so the result is whatever userid the stored or freshly
		// created record holds, possibly null.
		LoginResultData loginData = loadLoginData(context);
		if (loginData != null)
			return loginData.userid;
		return null;
	}

	/**
	 * The city id lives in the same file as the chosen community and the push tag, and getCityId
	 * reads it back.
	 */
	public static void saveCityId(Context context, String cityid) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_chose_community", Context.MODE_PRIVATE).edit();
		editor.putString("shared_prefs_cityid", cityid);
		editor.commit();
	}

	/**
	 * Stored as a boolean in the community file; no reader for this key appears in this class.
	 */
	public static void saveJPushTag(Context context, boolean Tag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_chose_community", Context.MODE_PRIVATE).edit();
		editor.putBoolean("JPushTag", Tag);
		editor.commit();
	}

	/**
	 * "" when no city has been saved.
	 */
	public static String getCityId(Context context) {
		String cityid = context.getSharedPreferences(
				"shared_prefs_chose_community", Context.MODE_PRIVATE)
				.getString("shared_prefs_cityid", "");
		return cityid;
	}

	// 保存更新惠生活时间
	public static void saveConvenienceTime(Context context, String time) {
		// The timestamp text is stored verbatim; getConvenienceTime returns "" until it is saved.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_update_time", Context.MODE_PRIVATE).edit();
		editor.putString("convenience_time", time);
		editor.commit();
	}

	// 获取更新惠生活时间
	public static String getConvenienceTime(Context context) {
		String time = context.getSharedPreferences(
				"shared_prefs_update_time", Context.MODE_PRIVATE).getString(
				"convenience_time", "");
		return time;
	}
	//保存更新邻里惠店铺时间
	public static void saveConvenienceLinliTime(Context context, String time) {
		// Separate key in the same update-time file, so the two timestamps are tracked
		// independently.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_update_time", Context.MODE_PRIVATE).edit();
		editor.putString("convenience_linli_time", time);
		editor.commit();
	}
	//获取更新邻里惠店铺时间
	public static String getConvenienceLinliTime(Context context) {
		String time = context.getSharedPreferences(
				"shared_prefs_update_time", Context.MODE_PRIVATE).getString(
						"convenience_linli_time", "");
		return time;
	}

	/**
	 * 返回用户id
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserIdOrEmpty(Context context) {
		// Turns a null id into "" so callers can build URLs and compare against "" without null
		// checks; a non-null id comes back unchanged.
		String userId = getUserId(context);
		if (userId != null) {
			return "" + userId;
		} else {
			return "";
		}

	}

	/**
	 * 保存位置信息
	 * 
	 * @param context
	 * @param location
	 */
	public static void saveLocation(Context context, String location) {
		// The location string is the only key this class writes to "shared_prefs_filename".
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_filename", Context.MODE_PRIVATE).edit();
		editor.putString("shared_prefs_location", location);
		editor.commit();
	}

	/**
	 * 返回保存的位置信息
	 * 
	 * @param context
	 * @return
	 */
	public static String getLocation(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				"shared_prefs_filename", Context.MODE_PRIVATE);
		// Returns the text "default" rather than "" when no location was saved, so callers must
		// compare against that marker.
		return prefs.getString("shared_prefs_location", "default");
	}

	/**
	 * 清除保存的位置信息
	 * 
	 * @param context
	 */
	public static void clearLocation(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_filename", Context.MODE_PRIVATE).edit();
		// clear removes every key in this file, not only the location, so anything else stored in
		// "shared_prefs_filename" is erased too.
		editor.clear();
		editor.commit();

	}

	/**
	 * Convenience form with fallback resource 0, meaning no placeholder image.
	 */
	public static void displayImage(String url, ImageView imageView,
			ImageLoadingListener loadingListener) {
		displayImageWithFallback(url, imageView, loadingListener, 0);
	}

	public static void displayImageWithFallback(String url,
			ImageView imageView, ImageLoadingListener loadingListener,
			int fallBackResource) {
		if (fallBackResource != 0 && fallbackImageOptions == null) {
			imageOptions = fallbackImageOptions;
		}
		// The options object is created only once; afterwards later fallBackResource values are
		// not applied. It clears the view before loading, caches neither in memory nor on disk,
		// scales exactly, decodes to RGB_565 (two bytes per pixel instead of four) and fades in
		// over 300 ms.
		if (imageOptions == null) {
			imageOptions = new DisplayImageOptions.Builder()
					.resetViewBeforeLoading(true).cacheOnDisc(false)
					.cacheInMemory(false).showImageOnFail(fallBackResource)
					.showImageForEmptyUri(fallBackResource)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(300)).build();
		}
		// Loading runs asynchronously; loadingListener receives the library's start, failure and
		// completion callbacks.
		imageLoader.displayImage(url, imageView, imageOptions,
				loadingListener);
	}

	/**
	 * Crops the bitmap to a square and masks it to a circle. Portrait or square input keeps the
	 * top width-by-width square; landscape input keeps a centred height-by-height square. Example:
	 * 200×100 gives clip 50, a source rect spanning x 50 to 150, and a 100×100 output with radius
	 * 50; 100×300 takes the top 100×100.
	 */
	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float left, top, right, bottom, dstLeft, dstTop, dstRight, dstBottom;
		if (width <= height) {
			left = 0;
			top = 0;
			right = width;
			bottom = width;

			height = width;

			dstLeft = 0;
			dstTop = 0;
			dstRight = width;
			dstBottom = width;
		} else {
			// (width - height) / 2 is integer division done before widening to float, so an odd
			// difference drops the half pixel: 201×100 gives clip 50 and a 101-pixel-wide source
			// squeezed into the 100-pixel destination.
			float clip = (width - height) / 2;
			left = clip;
			right = width - clip;
			top = 0;
			bottom = height;
			width = height;

			dstLeft = 0;
			dstTop = 0;
			dstRight = height;
			dstBottom = height;
		}

		// ARGB_8888 keeps an alpha channel so the area outside the circle stays transparent.
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		// Only this colour's full alpha matters: under SRC_IN the bitmap is painted where the
		// circle is opaque, so the grey itself never shows.
		final int color = 0xff424242;
		final Paint paint = new Paint();

		final Rect src = new Rect((int) left, (int) top, (int) right,
				(int) bottom);
		final Rect dst = new Rect((int) dstLeft, (int) dstTop, (int) dstRight,
				(int) dstBottom);
		final RectF rectF = new RectF(dst);
		// Half the side length; using it as both corner radii turns the square round-rect into a
		// full circle.
		final float cornerRadius = width / 2;

		paint.setAntiAlias(true);

		// Clears the new canvas to fully transparent before the mask is drawn.
		canvas.drawARGB(0, 0, 0, 0);

		paint.setColor(color);
		canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
		// The circle has to be drawn before this mode is set, because SRC_IN keeps source pixels
		// only where the destination already has alpha.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	/**
	 * 压缩图片并返回压缩文件
	 * 
	 * @param filePath
	 * @param parent
	 * @return
	 */
	public synchronized static File compressImage720(String filePath,
			File parent) {
		// name keeps the leading slash from lastIndexOf, so "/a/b/photo.jpg" gives "/photo.jpg",
		// which can be appended straight to the parent's path. A path with no slash makes
		// lastIndexOf return -1 and substring throw.
		String name = filePath.substring(filePath.lastIndexOf("/"));
		Bitmap bm = null;
		// The first pass with inJustDecodeBounds only fills outWidth and outHeight without
		// allocating pixels; decodeFile returns null here.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		bm = BitmapFactory.decodeFile(filePath, opt);

		int w = 720;
		int h = 1280;
		// Integer division already truncates, so the factor is the floor of the larger ratio: a
		// 3000×4000 image gives 4 and 3, so inSampleSize becomes 4. Images within 720×1280 keep
		// the default of 1, and the decoder may round other values down to a power of two.
		int wi = opt.outWidth / w;
		int hi = opt.outHeight / h;
		double x = Math.ceil(wi);
		double y = Math.ceil(hi);
		double sl = Math.max(x, y);
		if (sl > 1.0) {
			opt.inSampleSize = (int) sl;
		}

		// The second pass decodes real pixels with RGB_565, two bytes per pixel and no alpha.
		opt.inJustDecodeBounds = false;
		opt.inPreferredConfig = Bitmap.Config.RGB_565;

		bm = BitmapFactory.decodeFile(filePath, opt);
		File compressFile = null;
		FileOutputStream fos;
		// The output is the parent path plus the source file's name, so an existing file of that
		// name in parent is overwritten.
		if (parent != null) {
			compressFile = new File(parent.getAbsolutePath() + name);
		} else {
			compressFile = new File(name);
		}
		try {
			fos = new FileOutputStream(compressFile);

			// JPEG quality 15 gives strong compression; the stream is flushed and closed only when
			// compress reports success.
			if (bm.compress(Bitmap.CompressFormat.JPEG, 15, fos)) {
				fos.flush();
				fos.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any failure, including a null bitmap from an unreadable file, returns the original
			// uncompressed file instead of the compressed one.
			return new File(filePath);
		} finally {
			// Recycling in finally frees the pixel memory on every path, right after the file is
			// written or the attempt fails.
			if (bm != null && !bm.isRecycled()) {
				bm.recycle();
				bm = null;
			}
		}
		return compressFile;
	}

	/**
	 * Same two-pass downsampling as compressImage720 but bounded by 960×540, at JPEG quality 100,
	 * with a caller-supplied name. name is joined to parent without a separator, so it must begin
	 * with "/" to land inside parent. Example: 4000×3000 gives ratios 4 and 5, so inSampleSize 5.
	 * Both methods are static synchronized on the class, so only one compression runs at a time.
	 */
	public synchronized static File compressImage960(String filePath,
			File parent, String name) {
		Bitmap bm = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		bm = BitmapFactory.decodeFile(filePath, opt);

		int w = 960;
		int h = 540;
		int wi = opt.outWidth / w;
		int hi = opt.outHeight / h;
		double x = Math.ceil(wi);
		double y = Math.ceil(hi);
		double sl = Math.max(x, y);
		if (sl > 1.0) {
			opt.inSampleSize = (int) sl;
		}

		opt.inJustDecodeBounds = false;
		opt.inPreferredConfig = Bitmap.Config.RGB_565;

		bm = BitmapFactory.decodeFile(filePath, opt);
		File compressFile = null;
		FileOutputStream fos;
		if (parent != null) {
			compressFile = new File(parent.getAbsolutePath() + name);
		} else {
			compressFile = new File(name);
		}
		try {
			fos = new FileOutputStream(compressFile);

			// Quality 100 keeps full fidelity; only the downsampling above shrinks the output.
			if (bm.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
				fos.flush();
				fos.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return new File(filePath);
		} finally {
			if (bm != null && !bm.isRecycled()) {
				bm.recycle();
				bm = null;
			}
		}
		return compressFile;
	}

	/**
	 * 保存当前选择的小区
	 * 
	 * @param context
	 * @param name
	 * @param id
	 */
	public static void saveChoseCommunity(Context context, String name,
			String id) {
		// getChoseCommunityId is read while the editor is still uncommitted, so it returns the
		// community being replaced, which is stored as the previous id. Choosing the same
		// community twice stores it as both current and previous.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_chose_community", Context.MODE_PRIVATE).edit();
		// 切换前的小区id，供banner请求使用
		editor.putString("shared_prefs_prev_community_id", getChoseCommunityId(context));
		editor.putString("shared_prefs_chose_community_name", name);
		editor.putString("shared_prefs_chose_community_id", id);
		editor.commit();
	}

	/**
	 * 返回当前小区名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getChoseCommunityName(Context context) {
		String name = context.getSharedPreferences(
				"shared_prefs_chose_community", Context.MODE_PRIVATE)
				.getString("shared_prefs_chose_community_name", "");
		return name;
	}

	/**
	 * 返回当前小区id
	 * 
	 * @param context
	 * @return
	 */
	public static String getChoseCommunityId(Context context) {
		String id = context.getSharedPreferences(
				"shared_prefs_chose_community", Context.MODE_PRIVATE)
				.getString("shared_prefs_chose_community_id", "");
		return id;
	}

	// 返回切换前的小区id
	public static String getPrevCommunityId(Context context) {
		// Returns "" before any choice and also after the first one, since the first
		// saveChoseCommunity records the empty default as the previous id.
		return context.getSharedPreferences("shared_prefs_chose_community",
				Context.MODE_PRIVATE).getString("shared_prefs_prev_community_id", "");
	}

	/**
	 * 返回当前登录用户绑定小区情况
	 * 
	 * @param context
	 * @return
	 */
	public static String getBoundFlag(Context context) {
		// Reads a flag from "comm_usercount", a file this class never writes; "" when absent.
		String id = context.getSharedPreferences("comm_usercount",
				Context.MODE_PRIVATE).getString("bound", "");
		return id;
	}

	/**
	 * 根据type id返回对应access类型名称
	 * 
	 * @param type
	 * @return 水管:0 电线:1 煤气:2 电话:3 其他:4
	 */
	public static String getDeviceTypeName(int type) {
		// Codes 0 to 4 map to labels; any other code returns "".
		String name = "";
		switch (type) {
		case 0:
			name = "水管";
			break;
		case 1:
			name = "电线";
			break;
		case 2:
			name = "煤气";
			break;
		case 3:
			name = "电话";
			break;
		case 4:
			name = "其他";
			break;
		default:
			break;
		}
		return name;
	}

	/**
	 * 获取维修状态文字
	 * 
	 * @param state
	 * @param isAssist
	 *            是否协助
	 * @return
	 */
	public static String getRepairStateText(String state, String isAssist) {
		// Maps repair state codes "1" to "6" to labels; an unknown or null state gives "". For "6"
		// the label depends on isAssist: "3" yields 回访完成 and anything else 完工. isAssist must be
		// non-null whenever state is "6", because equals is called on it.
		String stateText = "";
		if ("1".equals(state)) {
			stateText = "已提交";
		} else if ("2".equals(state)) {
			stateText = "已派单";
		} else if ("3".equals(state)) {
			stateText = "挂起";
		} else if ("4".equals(state)) {
			stateText = "维修中";
		} else if ("5".equals(state)) {
			stateText = "完工";
		} else if ("6".equals(state) && !isAssist.equals("3")) {
			stateText = "完工";
		} else if ("6".equals(state) && isAssist.equals("3")) {
			stateText = "回访完成";
		}

		return stateText;
	}

	/**
	 * 获取维修状态code
	 * 
	 * @return
	 */
	public static String getRepairStateCode(String state) {
		// Goes from a label back to a code; labels not listed here, and null, give "".
		String code = "";
		if ("报修中".equals(state)) {
			code = "1";
		} else if ("已派单".equals(state)) {
			code = "2";
		} else if ("挂起".equals(state)) {
			code = "3";
		} else if ("维修中".equals(state)) {
			code = "4";
		} else if ("完工".equals(state)) {
			code = "5";
		} else if ("完工回访".equals(state)) {
			code = "6";
		}

		return code;
	}

	/**
	 * 是否已选取
	 * 
	 * @param flag
	 *            标志位
	 * @param index
	 *            选取值的位置
	 * @return
	 */
	public static Boolean isFlagSet(String flag, int index) {
		// flag is a string of '0' and '1' characters, one per option, and the result says whether
		// the character at index is '1'. Example: flag "0101" gives true for index 1 and false for
		// index 2. An empty flag gives false without reading index; for any other flag, index must
		// be below its length or substring throws.
		if (flag.length() > 0
				&& "1".equals(flag.substring(index, index + 1))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 返回当前运行程序设备id，当前取的是IMEI码
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceId(Context context) {
		// Reads the IMEI through TelephonyManager on the first call and caches it in the static
		// field, so later calls skip the system query. Values longer than 15 characters are cut to
		// 15. Reading it needs the phone-state permission.
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (StringHelper.isEmpty(deviceId)) {
			deviceId = tm.getDeviceId();
			// The null check comes first because getDeviceId returns null on devices without a
			// telephony id.
			if (deviceId != null && deviceId.length() > 15) {
				deviceId = deviceId.substring(0, 15);
			}

		}
		return deviceId;
	}

	/**
	 * Returns the device's IPv4 address as dotted text. With Wi-Fi enabled it formats WifiInfo's
	 * packed int; otherwise it walks the network interfaces and returns the first IPv4 address
	 * that is not loopback. Returns "" when nothing is found or enumeration throws.
	 */
	public static String getIpAddress3(Context context) {
		String ipAddress = "";
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager.isWifiEnabled()) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int ip = wifiInfo.getIpAddress();
			ipAddress = String.format("%d.%d.%d.%d", (ip & 0xff),
					(ip >> 8 & 0xff), (ip >> 16 & 0xff), (ip >> 24 & 0xff));
		} else {
			try {
				for (Enumeration<NetworkInterface> enNetI = NetworkInterface
						.getNetworkInterfaces(); enNetI
						.hasMoreElements();) {
					NetworkInterface netI = enNetI.nextElement();
					for (Enumeration<InetAddress> enumIpAddr = netI
							.getInetAddresses(); enumIpAddr.hasMoreElements();) {
						InetAddress inetAddress = enumIpAddr.nextElement();
						// Loopback addresses fall through to the next address; IPv6 addresses are
						// skipped by the instanceof check.
						if (inetAddress.isLoopbackAddress()) {
							// 排除loopback类型地址
						} else if (inetAddress instanceof Inet4Address) {
							return inetAddress.getHostAddress().toString();
						}
					}
				}
			} catch (Exception e) {

			}
		}

		return ipAddress;
	}

	/**
	 * Returns the cache without touching TelephonyManager, so it is empty until getDeviceId has
	 * run once in this process.
	 */
	public static String getCachedDeviceId() {
		return deviceId;
	}

	/**
	 * ACCESS调用电话该方法调用后，不用单独调用记录拨打电话接口
	 * 
	 * @param context
	 * @param phoneNum
	 * @param devicestate
	 */
	public static void callPhone(Context context, String phoneNum,
			String devicestate) {
		// trim removes spaces around the number before the tel: URI is built.
		Uri uri = Uri.parse("tel:" + phoneNum.trim());
		String userId = AppUtils.getUserIdOrEmpty(context);
		String imei = AppUtils.getDeviceId(context);
		String cityId = AppUtils.getCityId(context);
		// The call record, built from user id, IMEI, device state and city id, is handed to
		// AppRequestManager before the dial intent starts, with null as the second argument.
		AppRequestManager.getInstance(context).execute(
				RequestFactory.createCallRecordRequest(userId, imei,
						devicestate, cityId), null);
		// ACTION_CALL dials at once without user confirmation and needs the CALL_PHONE permission;
		// without it startActivity throws SecurityException.
		Intent intent = new Intent(Intent.ACTION_CALL, uri);
		context.startActivity(intent);
	}

	/**
	 * 不会调用是否拨打电话接口
	 * 
	 * @param context
	 * @param phoneNum
	 */
	public static void dialPhone(Context context, String phoneNum) {
		// Same dialling as callPhone but without sending the call record.
		Uri uri = Uri.parse("tel:" + phoneNum.trim());
		Intent intent = new Intent(Intent.ACTION_CALL, uri);
		context.startActivity(intent);
	}

	/**
	 * Writes the bitmap as a quality-100 JPEG to AsyncImageLoader.imageDir + key, creating the
	 * folder first if needed. The two parts are joined with no separator, so imageDir must end
	 * with one for the file to land inside it. Errors are printed and the method returns normally.
	 */
	public static void saveBitmap(Bitmap bitmap, String key) {

		try {

			File file = new File(AsyncImageLoader.imageDir);

			if (!file.exists()) {

				file.mkdirs();

			}
			String filename = AsyncImageLoader.imageDir + key;

			file = new File(filename);

			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file));

			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

			bos.flush();

			bos.close();

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	/**
	 * Returns null when the file is missing or decoding fails or throws, rather than passing an
	 * exception on.
	 */
	public static Bitmap decodeFileSafe(String pathName) {
		Bitmap bitmap = null;
		try {
			if (new File(pathName).exists()) {
				bitmap = BitmapFactory.decodeFile(pathName);
			}
		} catch (Exception e) {

		}
		return bitmap;
	}

	/**
	 * Scales width and height independently, so aspect ratio is not preserved: 200×100 to 50×50
	 * uses factors 0.25 and 0.5. The true flag turns on bilinear filtering.
	 */
	public static Bitmap scaleBitmap(Bitmap target, int newWidth, int newHeight) {
		int width = target.getWidth();
		int height = target.getHeight();
		Matrix matrix = new Matrix();
		float scaeWidth = ((float) newWidth) / width;
		float scaeHeight = ((float) newHeight) / height;
		matrix.postScale(scaeWidth, scaeHeight);
		Bitmap resizeBmp = Bitmap.createBitmap(target, 0, 0, width, height,
				matrix, true);
		return resizeBmp;
	}

	/**
	 * getPackageInfo throws NameNotFoundException for an absent package, which becomes false; the
	 * GET_ACTIVITIES data it also fetches is not read.
	 */
	public static boolean isPackageInstalled(Context context, String pgkName) {
		boolean result = false;
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(pgkName, PackageManager.GET_ACTIVITIES);
			result = true;
		} catch (PackageManager.NameNotFoundException e) {
			result = false;
		}
		return result;
	}

	/**
	 * Starts an explicit component in another package with ACTION_VIEW; FLAG_ACTIVITY_NEW_TASK
	 * lets this run from a non-Activity context, and startActivity throws
	 * ActivityNotFoundException if the component does not exist.
	 */
	public static void launchComponent(Context context, String pkg,
			String clsName) {

		Intent intent = new Intent();

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		ComponentName cn = new ComponentName(pkg, clsName);

		intent.setComponent(cn);

		intent.setAction(Intent.ACTION_VIEW);

		context.startActivity(intent);

	}

	/**
	 * Hands the file to the package installer through a file URI with the APK MIME type.
	 */
	public static void installApk(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * Checks for fileName inside the storageDir folder on external storage.
	 */
	public static boolean fileExistsInStorage(Context context, String fileName) {
		File file = new File(
				Environment.getExternalStorageDirectory() + AppUtils.storageDir,
				fileName);
		return file.exists();
	}

	/**
	 * Reads DownloadDao's stored paths and returns true only on an exact, case-sensitive match
	 * with packageName; a new DownloadDao is created on every call.
	 */
	public static boolean containsInstalledPackage(Context context,
			String packageName) {
		DownloadDao downLoadDao = new DownloadDao(context);
		List<String> packageNameList = downLoadDao.getFilePaths();
		for (String s : packageNameList) {
			if (packageName.equals(s)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True while retryCount < maxRetries, i.e. for counts 0, 1 and 2 with the default limit of 3.
	 */
	public static boolean isBelowMaxRetry() {
		return retryCount < maxRetries;
	}

	/**
	 * Exact-key lookup in entryMap.
	 */
	public static boolean containsCacheKey(String cacheKey) {
		return entryMap.containsKey(cacheKey);
	}

	/**
	 * Configures a ShareDialog with the given content and flags, shows it at once and returns it
	 * so the caller keeps a handle. The integer passed to the constructor is a style resource id.
	 */
	public static ShareDialog showShareDialog(Context context, String url,
			String title, String content, String imageurl, String contentId,
			ShareDialog.OnLabClickListener onLabClickListener, boolean isShowCollection,
			boolean collectedFlag, boolean isShowComplaint) {
		// 菜单对话框样式资源
		ShareDialog menuDialog = new ShareDialog(context, 2131623973);
		menuDialog.setUrl(url);
		menuDialog.setTitle(title);
		menuDialog.setContent(content);
		menuDialog.setImageurl(imageurl);
		menuDialog.setIsShowCollection(isShowCollection);
		menuDialog.setOnLabClickListener(onLabClickListener);
		menuDialog.setContentId(contentId);
		menuDialog.setCollectFlag(collectedFlag);
		menuDialog.setComplaintFlag(isShowComplaint);
		menuDialog.show();

		return menuDialog;
	}

	/**
	 * 分享到QQ
	 * 
	 * @param context
	 * @param title
	 * @param text
	 * @param imgUrl
	 * @param titleUrl
	 */
	public static void shareToQq(Context context, String title, String text,
			String imgUrl, String titleUrl) {
		QQ.ShareParams qq = new QQ.ShareParams();
		SinaWeibo.ShareParams sina = new SinaWeibo.ShareParams();
		qq.title = title;
		qq.text = text;
		qq.imageUrl = imgUrl;
		// A null or empty link falls back to a fixed share page.
		if (titleUrl != null && !titleUrl.equals("")) {
			qq.titleUrl = titleUrl;
		} else {
			qq.titleUrl = "https://www.share-home.example/share/m_app.html";
		}

		// ShareSDK looks up the QQ platform; sharing is asynchronous and results arrive on
		// ShareCallbackA.
		Platform qq1 = ShareSDK.getPlatform(context, QQ.NAME);
		qq1.setPlatformActionListener(new ShareCallbackA());
		qq1.share(qq);
	}

	/**
	 * 分享朋友圈
	 * 
	 * @param context
	 * @param title
	 * @param text
	 * @param imgUrl
	 * @param titleUrl
	 */
	public static void shareToWechatMoments(Context context, String title,
			String text, String imgUrl, String titleUrl) {
		Log.v(TAG, "showShareWeixinFriend............");
		WechatMoments.ShareParams wechatMoments = new WechatMoments.ShareParams();
		// SHARE_WEBPAGE sends a link card built from title, text, image and url.
		wechatMoments.shareType = Platform.SHARE_WEBPAGE;
		wechatMoments.title = title;
		wechatMoments.imageUrl = imgUrl;
		wechatMoments.text = text;
		if (titleUrl != null && !titleUrl.equals("")) {
			wechatMoments.url = titleUrl;
		} else {
			wechatMoments.url = "https://www.share-home.example/share/m_app.html";
		}
		// Moments share results are reported to ShareCallbackB.
		Platform wechatfavorite = ShareSDK.getPlatform(context,
				WechatMoments.NAME);
		wechatfavorite.setPlatformActionListener(new ShareCallbackB());
		wechatfavorite.share(wechatMoments);
	}

	/**
	 * 分享微信好友
	 * 
	 * @param context
	 * @param title
	 * @param text
	 * @param imgUrl
	 * @param titleUrl
	 */
	public static void shareToWechat(Context context, String title,
			String text, String imgUrl, String titleUrl) {
		Log.v(TAG, "showShareWeixin............");
		Wechat.ShareParams wexin = new Wechat.ShareParams();
		wexin.shareType = Platform.SHARE_WEBPAGE;
		wexin.title = title;
		wexin.imageUrl = imgUrl;
		wexin.text = text;
		if (titleUrl != null && !titleUrl.equals("")) {
			wexin.url = titleUrl;
		} else {
			wexin.url = "https://www.share-home.example/share/m_app.html";
		}

		// WeChat friend shares report to ShareCallbackC; the default link matches the QQ and
		// Moments helpers.
		Platform weixin = ShareSDK.getPlatform(context, Wechat.NAME);
		weixin.setPlatformActionListener(new ShareCallbackC());
		weixin.share(wexin);
	}

	/**
	 * 新浪微博
	 * 
	 * @param context
	 * @param text
	 * @param imgUrl
	 * @param latitude
	 * @param longitude
	 */
	public static void shareToSinaWeibo(Context context, String text,
			String imgUrl, double latitude, double longitude) {
		Log.v(TAG, "showShareSinaWeibo............");
		// Only text and image URL are set for Weibo; results go to ShareCallbackD.
		SinaWeibo.ShareParams sina = new SinaWeibo.ShareParams();
		sina.text = text;
		sina.imageUrl = imgUrl;

		Platform weibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
		weibo.setPlatformActionListener(new ShareCallbackD());
		weibo.share(sina);
	}

	/**
	 * Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at density
	 * 1.5 gives 4.5 + 0.5 = 5 px.
	 */
	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	/**
	 * Returns versionName from the app's own PackageInfo, or null if the lookup throws.
	 */
	public static String getAppVersionName(Context context) {
		String appVersionName = null;
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo packInfo = pm.getPackageInfo(context.getPackageName(),
					0);
			Log.d(TAG, "packInfo.versionName-->>" + packInfo.versionName);
			appVersionName = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appVersionName;
	}

	// 根据图标类型返回对应的图标资源
	public static int getIconResId(String type) {
		// Maps a type string to one of three drawable ids: numeric types 2, 7, 9, 11 and 13 share
		// one, other numeric types another, and non-numeric text a third. "[0-9]*" also matches
		// "", so type must be non-empty or Integer.parseInt throws; digit strings beyond int range
		// throw too.
		Pattern p = Pattern.compile("[0-9]*");
		Matcher m = p.matcher(type);
		if (m.matches()) {
			switch (Integer.parseInt(type)) {
			case 2:
				return 2130838303;
			case 7:
				return 2130838303;
			case 9:
				return 2130838303;
			case 11:
				return 2130838303;
			case 13:
				return 2130838303;
			default:
				return 2130838305;
			}
		} else {
			return 2130838714;
		}
	}

	/**
	 * Treats an integer string as an amount in hundredths and inserts the decimal point: "5" gives
	 * "0.05", "12" gives "0.12" and "12345" gives "123.45". Text already containing "." is
	 * returned unchanged and null becomes "".
	 */
	public static String formatPrice(String price) {
		if (price == null) {
			price = "";
		} else if (!price.contains(".")) {

			if (price.length() == 1) {
				price = "0.0" + price;
			} else if (price.length() == 2) {
				price = "0." + price;

			} else {
				price = price.substring(0, price.length() - 2) + "."
						+ price.substring(price.length() - 2, price.length());
			}
		}
		return price;
	}

	/**
	 * Same inputs as formatPrice, but three or more digits lose the last two: "12345" gives "123".
	 * One- and two-digit inputs still get the "0.0" or "0." prefix, and values containing "." are
	 * unchanged.
	 */
	public static String formatPriceInteger(String price) {
		if (price == null) {
			price = "";
		} else if (!price.contains(".")) {

			if (price.length() == 1) {
				price = "0.0" + price;
			} else if (price.length() == 2) {
				price = "0." + price;

			} else {
				price = price.substring(0, price.length() - 2);
			}
		}
		return price;
	}

	/**
	 * Fills a StatisticInfo with user, device, community, source, IP and version data, wraps it in
	 * a StatisticRequest and serialises it with Gson. Removing the first and last characters
	 * strips the outer object's braces, so the result is only its member list, shaped like
	 * "name":{...}.
	 */
	public static String buildRequestHeader(Context context) {
		StatisticRequest request = new StatisticRequest();
		StatisticInfo statisticInfo = new StatisticInfo();
		LoginResultData loginData = loadLoginData(context);
		statisticInfo.setTel(loginData.teleno);
		// String concatenation turns a null user id into the text "null".
		statisticInfo.setUserId(getUserId(context) + "");
		statisticInfo.setImei(getDeviceId(context));
		statisticInfo.setType(AppUtils.statisticType);
		statisticInfo.setCellId(getChoseCommunityId(context));
		statisticInfo.setFromType(fromType);
		// The IP, app version name and stored version info are read again on every call; only the
		// device id is cached.
		statisticInfo.setIp(getIpAddress3(context));
		statisticInfo.setAppVersion("android-" + getAppVersionName(context));
		statisticInfo.setSysVersion("android" + android.os.Build.VERSION.RELEASE);
		statisticInfo.setVersionInfo(AppUtils.getVersionInfo(context));

		request.setDatastatic(statisticInfo);
		Gson gson = new Gson();
		String jsonRequest = gson.toJson(request);
		String params = jsonRequest.substring(1, jsonRequest.length() - 1);

		Log.d("请求头：", params);
		return params;
	}

	/**
	 * Same header as buildRequestHeader plus enterType, but without the versionInfo field.
	 */
	public static String buildRequestHeaderWithEnter(Context context,
			String enterType) {
		StatisticRequest request = new StatisticRequest();
		StatisticInfo statisticInfo = new StatisticInfo();
		LoginResultData loginData = loadLoginData(context);
		statisticInfo.setTel(loginData.teleno);
		statisticInfo.setUserId(getUserId(context) + "");
		statisticInfo.setImei(getDeviceId(context));
		statisticInfo.setType(AppUtils.statisticType);
		statisticInfo.setCellId(getChoseCommunityId(context));
		statisticInfo.setFromType(fromType);
		statisticInfo.setIp(getIpAddress3(context));
		statisticInfo.setEnterType(enterType);
		statisticInfo.setAppVersion("android-" + getAppVersionName(context));
		statisticInfo.setSysVersion("android"
				+ android.os.Build.VERSION.RELEASE);

		request.setDatastatic(statisticInfo);
		Gson gson = new Gson();
		String jsonRequest = gson.toJson(request);
		String params = jsonRequest.substring(1, jsonRequest.length() - 1);

		Log.d("请求头：", params);
		return params;
	}

	/**
	 * A lighter StatisticInfo with only tel, user id, IMEI, type, community and source; no IP or
	 * version fields are filled and nothing is serialised.
	 */
	public static StatisticInfo buildStatisticInfo(Context context) {
		StatisticInfo statisticInfo = new StatisticInfo();
		LoginResultData loginData = loadLoginData(context);
		statisticInfo.setTel(loginData.teleno);
		statisticInfo.setUserId(getUserId(context) + "");
		statisticInfo.setImei(getDeviceId(context));
		statisticInfo.setType(AppUtils.statisticType);
		statisticInfo.setCellId(getChoseCommunityId(context));
		statisticInfo.setFromType(fromType);
		return statisticInfo;
	}

	/**
	 * 是否有新消息标志
	 * 
	 * @param context
	 * @return 是否有新消息
	 */
	public static boolean isConsultingNewMessage(Context context) {
		// false when the flag was never saved; catching Throwable also turns a non-boolean value
		// stored under this key, which makes getBoolean throw ClassCastException, into false.
		SharedPreferences shared = context.getSharedPreferences(
				"shared_prefs_consulting_new_message", Context.MODE_PRIVATE);
		boolean result = false;
		try {
			result = shared.getBoolean("response_get_consulting_list", false);
		} catch (Throwable e) {

		}
		return result;
	}

	// 通过格式返回标题
	public static String formatMonthTitle(String datetype) {
		// Expects text starting "yyyy-MM" and rebuilds it as year 年 month 月, so "Y-05" becomes
		// "Y年05月"; the literal 总金额 passes through. Input shorter than seven characters makes
		// substring throw.
		if ("总金额".equals(datetype)) {
			return "总金额";
		} else {
			String month = datetype.substring(0, 4) + "年"
					+ datetype.substring(5, 7) + "月";
			return month;
		}

	}

	/**
	 * 保存消息标志
	 * 
	 * @param flag
	 * @param context
	 */
	public static void saveMessageFlag(String flag, Context context) {
		// Sets the new-message flag to true only when flag equals the currently chosen community
		// id, otherwise false. A null flag throws NullPointerException, which is caught, so
		// nothing is put but commit still runs.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_consulting_new_message", Context.MODE_PRIVATE)
				.edit();
		try {
			if (flag.equals(getChoseCommunityId(context))) {
				editor.putBoolean("response_get_consulting_list", true);
				Log.v(TAG, "saveMessageFlag  收到新消息标志..............");
			} else {
				editor.putBoolean("response_get_consulting_list", false);
				Log.v(TAG, "移除新消息标志..............");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * Navigates according to jumpInfo's scType code, reading extra values from its parameter list.
	 * Codes 1 to 5 and 7 to 9 are handled; any other number does nothing, and a non-numeric scType
	 * makes Integer.parseInt throw. Codes 4, 7 and 8 send a logged-out user to LoginActivity
	 * instead of the target.
	 */
	public static void handleJumpInfo(final Context context,
			final JumpInfo jumpInfo) {
		switch (Integer.parseInt(jumpInfo.paramData.scType)) {
		case 1:
			// 跳转Web页面
			Map<String, String> paramsMap = new HashMap<String, String>();
			// Later entries with the same paramCode overwrite earlier ones in the map.
			for (int i = 0; i < jumpInfo.getParamList().size(); i++) {
				paramsMap.put(((JumpParam) jumpInfo.getParamList().get(i)).paramCode,
						((JumpParam) jumpInfo.getParamList().get(i)).paramValue);
			}
			String bannerUrl = paramsMap.get("url");
			String couponFlag = paramsMap.get("couponFlag");
			// With couponFlag "1" the user and community ids are appended with "&", so the url
			// needs to carry a query string already; a null user id appears as "null".
			if (couponFlag != null && couponFlag.equals("1")) {
				bannerUrl = bannerUrl + "&userId="
						+ AppUtils.getUserId(context) + "&cellId="
						+ AppUtils.getChoseCommunityId(context);
			}
			Intent bannerWebIntent = new Intent(context,
					LoadingWebViewURLActivity.class);
			bannerWebIntent.putExtra("url", bannerUrl);
			context.startActivity(bannerWebIntent);
			break;
		case 2:
			// 进入商品详情页面
			String goodsId = "";
			String publishId = "";
			// Only the first two parameters are examined; each may set goodsId or publishId and
			// other codes are ignored. With fewer than two parameters both stay "".
			if (jumpInfo.paramList.size() >= 2) {

				if ("goodsId".equals(jumpInfo.paramList.get(0).paramCode)) {
					goodsId = jumpInfo.paramList.get(0).paramValue;
				} else if ("publishId"
						.equals(jumpInfo.paramList.get(0).paramCode)) {
					publishId = jumpInfo.paramList.get(0).paramValue;
				}

				if ("goodsId".equals(jumpInfo.paramList.get(1).paramCode)) {
					goodsId = jumpInfo.paramList.get(1).paramValue;
				} else if ("publishId"
						.equals(jumpInfo.paramList.get(1).paramCode)) {
					publishId = jumpInfo.paramList.get(1).paramValue;
				}
			}

			Intent goodDetailIntent = new Intent(context,
					GoodIntroduceActivity.class);

			goodDetailIntent.putExtra("goodsId", goodsId);
			goodDetailIntent.putExtra("publishId", publishId);
			context.startActivity(goodDetailIntent);
			break;
		// Takes the first parameter's value as the partner id without checking its code; an empty
		// parameter list throws.
		case 3:
			// 进入商家主页
			String partnerId = jumpInfo.paramList.get(0).paramValue;

			Log.d("跳转》》》》》", partnerId);
			Intent intent = new Intent();
			intent.setClass(context, ShopHomePageActivity.class);
			intent.putExtra("partnerId", partnerId);
			context.startActivity(intent);
			break;
		// A null or empty user id counts as logged out and opens LoginActivity.
		case 4:
			// 进入惊喜
			if (!"".equals(AppUtils.getUserId(context))
					&& AppUtils.getUserId(context) != null) {
				Intent intent2 = new Intent(context, SurpriseHtmlDetail.class);
				context.startActivity(intent2);
			} else {
				Intent intent2 = new Intent(context, LoginActivity.class);
				context.startActivity(intent2);
			}

			break;
		case 5:
			// 团购详情
			String businessId = "";
			String dealId = "";
			// Both ids come from a trimmed code-to-value map; a key that is absent gives null
			// rather than "", and with fewer than two parameters both stay "".
			if (jumpInfo.paramList.size() >= 2) {
				Map<String, String> paramMap = new HashMap<String, String>();
				for (int i = 0; i < jumpInfo.paramList.size(); i++) {
					paramMap.put(jumpInfo.paramList.get(i).paramCode.trim(),
							jumpInfo.paramList.get(i).paramValue.trim());
				}
				businessId = paramMap.get("businessId");
				dealId = paramMap.get("dealId");
			}
			Log.d(">>>>>>>>>>>>>>", businessId + "X" + dealId);
			Intent intent3 = new Intent(context, GroudDetailActivity.class);
			intent3.putExtra("businessId", businessId);
			intent3.putExtra("dealId", dealId);
			context.startActivity(intent3);
			break;
		// getUserIdOrEmpty returns "" for a missing user, so this single comparison also covers
		// null.
		case 7:
			// 积分商城
			if ("".equals(AppUtils.getUserIdOrEmpty(context))) {
				Intent intent4 = new Intent(context, LoginActivity.class);
				context.startActivity(intent4);
			} else {
				Intent intent4 = new Intent(context, IntegralMallActivity.class);
				context.startActivity(intent4);
			}
			break;
		case 8:
			// 竞拍换购详情
			if ("".equals(AppUtils.getUserIdOrEmpty(context))) {
				Intent intent5 = new Intent(context, LoginActivity.class);
				context.startActivity(intent5);
			} else {
				String goodsidString = "";
				String activityidString = "";
				String typeString="";
				// At least three parameters are needed to read activityId, giftId and type;
				// otherwise all three stay "".
				if (jumpInfo.paramList.size() >= 3) {
					Map<String, String> paramMap2 = new HashMap<String, String>();
					for (int i = 0; i < jumpInfo.paramList.size(); i++) {
						paramMap2.put(jumpInfo.paramList.get(i).paramCode.trim(),
								jumpInfo.paramList.get(i).paramValue.trim());
					}
					activityidString = paramMap2.get("activityId");
					goodsidString = paramMap2.get("giftId");
					typeString=paramMap2.get("type");
				}
				// type "0" opens the auction detail; any other value, including "" or null, opens
				// the exchange detail.
				if("0".equals(typeString)){
					Intent auctionIntent = new Intent(context,
							IntegralAuctionDetailActivity.class);
					auctionIntent.putExtra("activityId", activityidString);
					auctionIntent.putExtra("giftId", goodsidString);
					context.startActivity(auctionIntent);
				}else{
					Intent exchangeIntent = new Intent(context,
							ExchangesDetailsActivity.class);
					exchangeIntent.putExtra("activityId", activityidString);
					exchangeIntent.putExtra("giftId", goodsidString);
					context.startActivity(exchangeIntent);
				}	
			}
			break;
		case 9:
			// stationType comes only from the first parameter and only when its code is
			// "stationType"; otherwise "" is passed, and an empty list throws.
			Intent communityIntent = new Intent(context,
					CommunityInnActivity.class);
			communityIntent
					.putExtra(
							"stationType",
							"stationType".equals(jumpInfo.paramList.get(0).paramCode) ? jumpInfo.paramList
									.get(0).paramValue : "");
			context.startActivity(communityIntent);
			break;

		}
	}

	/**
	 * Routes a push message's JSON extras to the screen for its "data" code, passing "id" and
	 * other fields as intent extras. When isrunning is true most codes start MainActivity and the
	 * target together with NEW_TASK and CLEAR_TOP, so Back from the target returns to the main
	 * screen. When false, codes 1 to 11 and 99 first log a click event through AIClickAgent and
	 * start only the target. Null extras, unreadable extras and codes without a case go to
	 * SplashActivity, but only when isrunning is true.
	 */
	@SuppressLint("NewApi")
	public static void handlePushMessage(final Context context,
			String extraInfo, boolean isrunning) {
		if (extraInfo != null) {
			String usercode = "";
			String msgid = "";
			JSONObject extraKeyValueObj = null;
			// If "data" is absent the JSONException leaves usercode at "" and the splash path is
			// taken; if only "id" is absent, usercode is already set and msgid stays "".
			try {
				extraKeyValueObj = new JSONObject(extraInfo);
				usercode = extraKeyValueObj.getString("data");
				msgid = extraKeyValueObj.getString("id");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// A non-numeric "data" value makes Integer.parseInt throw NumberFormatException, which
			// is not caught here.
			if (!usercode.equals("")) {
				switch (Integer.parseInt(usercode)) {
				case 1:
					// 消息详情链接
					if (isrunning) {
						// The two-intent array builds the back stack in one call: MainActivity at
						// the bottom, then the target above it.
						Intent mainIntent = new Intent(context,
								MainActivity.class);
						mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Intent messageDetailIntent = new Intent(context,
								MessageHtmlDetail.class);
						messageDetailIntent.putExtra("id", msgid);
						messageDetailIntent
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivities(new Intent[] { mainIntent,
								messageDetailIntent });
					} else {
						// The event map carries the jump code and a version tag; the event name
						// and the "2" argument are the same in every AIClickAgent call in this
						// method.
						Map<String, String> b1 = new HashMap<String, String>();
						b1.put("跳转编码", "1"); // 跳转编码
						b1.put("versionInfo", "skycover");// 版本信息
						AIClickAgent.onEvent(context, "我的-我的消息-点击一条消息",
								"2", b1);
						Intent messageDetailIntent = new Intent(context,
								MessageHtmlDetail.class);
						messageDetailIntent.putExtra("id", msgid);
						context.startActivity(messageDetailIntent);
					}
					break;
				case 2:
					Log.d(TAG, "2");
					// 点击后进入维修详情页面
					if (extraKeyValueObj != null) {
						try {
							String repairid2 = extraKeyValueObj
									.getString("repairId");
							String repairstate2 = extraKeyValueObj
									.getString("repairState");
							// "flag" is optional for codes 2 and 3 and defaults to "0", while code
							// 4 requires it.
							String assistType = "0";
							if (extraKeyValueObj.has("flag")) {
								assistType = extraKeyValueObj.getString("flag");
							}
							if (isrunning) {
								Intent mainIntent = new Intent(context,
										MainActivity.class);
								mainIntent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								Intent repairDetailIntent = new Intent(context,
										OrderDetailNewActivity.class);
								// repairId must be a decimal integer: Integer.parseInt throws
								// NumberFormatException, which the JSONException handler below
								// does not catch.
								repairDetailIntent
										.putExtra("repairid", Integer
												.parseInt(repairid2));
								repairDetailIntent.putExtra("repairstate",
										repairstate2);
								// Codes 2, 3 and 4 open the same repair detail screen and differ
								// only in this type extra: "1", "3" and "2" respectively.
								repairDetailIntent.putExtra("type", "1");
								repairDetailIntent.putExtra("assistflag",
										assistType);
								repairDetailIntent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivities(new Intent[] {
										mainIntent, repairDetailIntent });
							} else {
								Map<String, String> b2 = new HashMap<String, String>();
								b2.put("跳转编码", "2"); // 跳转编码
								b2.put("repairid", repairid2);
								b2.put("repairstate", repairstate2);
								b2.put("versionInfo", "skycover");// 版本信息
								AIClickAgent.onEvent(context,
										"我的-我的消息-点击一条消息", "2", b2);
								Intent repairDetailIntent = new Intent(context,
										OrderDetailNewActivity.class);
								repairDetailIntent
										.putExtra("repairid", Integer
												.parseInt(repairid2));
								repairDetailIntent.putExtra("repairstate",
										repairstate2);
								repairDetailIntent.putExtra("type", "1");
								repairDetailIntent.putExtra("assistflag",
										assistType);
								context.startActivity(repairDetailIntent);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case 3:
					// 进入维修详情页面
					if (extraKeyValueObj != null) {
						try {
							String repairid3 = extraKeyValueObj
									.getString("repairId");
							String repairstate3 = extraKeyValueObj
									.getString("repairState");
							String assistType = "0";
							if (extraKeyValueObj.has("flag")) {
								assistType = extraKeyValueObj.getString("flag");
							}
							if (isrunning) {
								Intent mainIntent = new Intent(context,
										MainActivity.class);
								mainIntent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								Intent repairDetailIntent = new Intent(context,
										OrderDetailNewActivity.class);
								repairDetailIntent
										.putExtra("repairid", Integer
												.parseInt(repairid3));
								repairDetailIntent.putExtra("repairstate",
										repairstate3);
								repairDetailIntent.putExtra("type", "3");
								repairDetailIntent.putExtra("assistflag",
										assistType);
								repairDetailIntent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivities(new Intent[] {
										mainIntent, repairDetailIntent });
							} else {
								Map<String, String> b3 = new HashMap<String, String>();
								b3.put("跳转编码", "3"); // 跳转编码
								b3.put("repairid", repairid3);
								b3.put("repairstate", repairstate3);
								b3.put("versionInfo", "skycover");// 版本信息
								AIClickAgent.onEvent(context,
										"我的-我的消息-点击一条消息", "2", b3);
								Intent repairDetailIntent = new Intent(context,
										OrderDetailNewActivity.class);
								repairDetailIntent
										.putExtra("repairid", Integer
												.parseInt(repairid3));
								repairDetailIntent.putExtra("repairstate",
										repairstate3);
								repairDetailIntent.putExtra("type", "3");
								repairDetailIntent.putExtra("assistflag",
										assistType);
								context.startActivity(repairDetailIntent);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case 4:
					// 进入维修详情页面
					if (extraKeyValueObj != null) {
						try {
							String repairid4 = extraKeyValueObj
									.getString("repairId");
							String repairstate4 = extraKeyValueObj
									.getString("repairState");
							// Unlike codes 2 and 3, a missing "flag" throws JSONException here and
							// the screen is not opened.
							String assistType = extraKeyValueObj
									.getString("flag");
							if (isrunning) {
								Intent mainIntent = new Intent(context,
										MainActivity.class);
								mainIntent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								Intent repairDetailIntent = new Intent(context,
										OrderDetailNewActivity.class);
								repairDetailIntent
										.putExtra("repairid", Integer
												.parseInt(repairid4));
								repairDetailIntent.putExtra("repairstate",
										repairstate4);
								repairDetailIntent.putExtra("type", "2");
								repairDetailIntent.putExtra("assistflag",
										assistType);
								repairDetailIntent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivities(new Intent[] {
										mainIntent, repairDetailIntent });
							} else {
								Map<String, String> b4 = new HashMap<String, String>();
								b4.put("跳转编码", "4"); // 跳转编码
								b4.put("repairid", repairid4);
								b4.put("repairstate", repairstate4);
								b4.put("versionInfo", "skycover");// 版本信息
								AIClickAgent.onEvent(context,
										"我的-我的消息-点击一条消息", "2", b4);
								Intent repairDetailIntent = new Intent(context,
										OrderDetailNewActivity.class);
								repairDetailIntent
										.putExtra("repairid", Integer
												.parseInt(repairid4));
								repairDetailIntent.putExtra("repairstate",
										repairstate4);
								repairDetailIntent.putExtra("type", "2");
								repairDetailIntent.putExtra("assistflag",
										assistType);
								context.startActivity(repairDetailIntent);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case 5:
					// 进入社区服务页面
					if (isrunning) {
						Intent mainIntent = new Intent(context,
								MainActivity.class);
						mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Intent serviceDetailIntent = new Intent(context,
								CommunityServiceActivity.class);
						serviceDetailIntent
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivities(new Intent[] { mainIntent,
								serviceDetailIntent });
					} else {
						Map<String, String> b5 = new HashMap<String, String>();
						b5.put("跳转编码", "5"); // 跳转编码
						b5.put("versionInfo", "skycover");// 版本信息
						AIClickAgent.onEvent(context, "我的-我的消息-点击一条消息",
								"2", b5);
						Intent serviceDetailIntent = new Intent(context,
								CommunityServiceActivity.class);
						context.startActivity(serviceDetailIntent);
					}
					break;
				// Code 6 opens MainActivity with data 3 in both states; only the analytics event
				// depends on isrunning.
				case 6:
					if (!isrunning) {
						Map<String, String> b6 = new HashMap<String, String>();
						b6.put("跳转编码", "6"); // 跳转编码
						b6.put("versionInfo", "skycover");// 版本信息
						AIClickAgent.onEvent(context, "我的-我的消息-点击一条消息",
								"2", b6);
					}
					Intent mainIntent1 = new Intent(context, MainActivity.class);
					mainIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mainIntent1.putExtra("data", 3);

					context.startActivity(mainIntent1);

					break;
				// Both userId and orderId are required; if either is absent JSONException is
				// thrown and nothing opens. The running path also passes data 3 to MainActivity
				// beneath the order detail.
				case 7:
					// 商品订单
					if (extraKeyValueObj != null) {
						try {
							String userid1 = extraKeyValueObj
									.getString("userId");
							String numberinfo1 = extraKeyValueObj
									.getString("orderId");
							if (isrunning) {
								Intent mainIntent = new Intent(context,
										MainActivity.class);
								mainIntent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								mainIntent.putExtra("data", 3);
								Intent myGoodsOrderDetailIntent = new Intent(
										context,
										MyGoodsOrderDetailActivity.class);
								myGoodsOrderDetailIntent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								myGoodsOrderDetailIntent.putExtra("userId",
										userid1);
								myGoodsOrderDetailIntent.putExtra("numberinfo",
										numberinfo1);
								context.startActivities(new Intent[] {
										mainIntent, myGoodsOrderDetailIntent });
							} else {
								Map<String, String> b7 = new HashMap<String, String>();
								b7.put("跳转编码", "7"); // 跳转编码
								b7.put("userId", userid1);
								b7.put("orderId", numberinfo1);
								b7.put("versionInfo", "skycover");// 版本信息
								AIClickAgent.onEvent(context,
										"我的-我的消息-点击一条消息", "2", b7);
								Intent itent = new Intent(context,
										MyGoodsOrderDetailActivity.class);
								itent.putExtra("userId", userid1);
								itent.putExtra("numberinfo", numberinfo1);
								context.startActivity(itent);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case 8:
					// 惊喜
					if (isrunning) {
						Intent mainIntent = new Intent(context,
								MainActivity.class);
						mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Intent jingxiIntent = new Intent(context,
								SurpriseHtmlDetail.class);
						jingxiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivities(new Intent[] { mainIntent,
								jingxiIntent });
					} else {
						Map<String, String> b8 = new HashMap<String, String>();
						b8.put("跳转编码", "8"); // 跳转编码
						b8.put("versionInfo", "skycover");// 版本信息
						AIClickAgent.onEvent(context, "我的-我的消息-点击一条消息",
								"2", b8);
						Intent jingxiIntent = new Intent(context,
								SurpriseHtmlDetail.class);
						context.startActivity(jingxiIntent);
					}
					break;
				// A missing "url" throws JSONException and nothing opens; the url is passed
				// unchanged, unlike code 99 below.
				case 9:
					// 网页链接
					if (extraKeyValueObj != null) {
						try {
							String urlString = extraKeyValueObj
									.getString("url");
							if (isrunning) {
								Intent mainIntent = new Intent(context,
										MainActivity.class);
								mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								Intent webIntent = new Intent(context,
										LoadingWebViewURLActivity.class);
								webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								webIntent.putExtra("url", urlString);
								context.startActivities(new Intent[] {
										mainIntent, webIntent });
							} else {
								Map<String, String> b9 = new HashMap<String, String>();
								b9.put("跳转编码", "9"); // 跳转编码
								b9.put("url", urlString);// 网页链接
								b9.put("versionInfo", "skycover");// 版本信息
								AIClickAgent.onEvent(context,
										"我的-我的消息-点击一条消息", "2", b9);
								Intent itent9 = new Intent(context,
										LoadingWebViewURLActivity.class);
								itent9.putExtra("url", urlString);
								context.startActivity(itent9);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				// goodsId and publishId are both required; MainActivity receives data 3 in the
				// running path, as for codes 6 and 7.
				case 10:
					// 跳转到商品详情页面
					if (extraKeyValueObj != null) {
						try {
							String goodsid = extraKeyValueObj
									.getString("goodsId");
							String publishid = extraKeyValueObj
									.getString("publishId");

							if (isrunning) {
								Intent mainIntent = new Intent(context,
										MainActivity.class);
								mainIntent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								mainIntent.putExtra("data", 3);
								Intent goodDetailIntent = new Intent(context,
										GoodIntroduceActivity.class);
								goodDetailIntent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								goodDetailIntent.putExtra("goodsId", goodsid);
								goodDetailIntent.putExtra("publishId",
										publishid);

								context.startActivities(new Intent[] {
										mainIntent, goodDetailIntent });
							} else {
								Map<String, String> b10 = new HashMap<String, String>();
								b10.put("跳转编码", "10"); // 跳转编码
								b10.put("goodsId", goodsid);// 商品id
								b10.put("publishId", publishid);// 商品发布id
								b10.put("versionInfo", "skycover");// 版本信息
								AIClickAgent.onEvent(context,
										"我的-我的消息-点击一条消息", "2", b10);
								Intent itent10 = new Intent(context,
										GoodIntroduceActivity.class);
								itent10.putExtra("goodsId", goodsid);
								itent10.putExtra("publishId", publishid);

								context.startActivity(itent10);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case 11:
					// 历史投诉
					if (isrunning) {
						Intent mainIntent = new Intent(context,
								MainActivity.class);
						mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);

						Intent serviceDetailIntent = new Intent(context,
								CommunityServiceActivity.class);
						serviceDetailIntent
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);

						Intent complaintsIntent = new Intent(context,
								ComplaintsActivity.class);
						complaintsIntent
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);

						Intent historyComplaintIntent = new Intent(context,
								HistoryComplaintActivity.class);
						historyComplaintIntent
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// The four-intent stack puts CommunityService, Complaints and
						// HistoryComplaint above MainActivity, so Back walks down through each;
						// the non-running path opens only the history screen.
						context.startActivities(new Intent[] { mainIntent,
								serviceDetailIntent, complaintsIntent,
								historyComplaintIntent });
					} else {
						Map<String, String> b11 = new HashMap<String, String>();
						b11.put("跳转编码", "11"); // 跳转编码
						b11.put("versionInfo", "skycover");// 版本信息
						AIClickAgent.onEvent(context, "我的-我的消息-点击一条消息",
								"2", b11);

						Intent itent11 = new Intent(context,
								HistoryComplaintActivity.class);
						context.startActivity(itent11);
					}
					break;
				// houseId is required; the running path places CommunityService between
				// MainActivity and the fee screen.
				case 13:
					// 物业费消息
					if (extraKeyValueObj != null) {
						try {
							String houseId13 = extraKeyValueObj
									.getString("houseId");

							if (isrunning) {
								Intent mainIntent = new Intent(context,
										MainActivity.class);
								mainIntent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);

								Intent serviceDetailIntent = new Intent(
										context, CommunityServiceActivity.class);
								serviceDetailIntent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);

								Intent propertyIntent = new Intent(context,
										PropertyFeeActivity.class);
								propertyIntent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								propertyIntent.putExtra("houseId", houseId13);
								context.startActivities(new Intent[] {
										mainIntent, serviceDetailIntent,
										propertyIntent });
							} else {
								Map<String, String> b13 = new HashMap<String, String>();
								b13.put("跳转编码", "13"); // 跳转编码
								b13.put("houseId", houseId13);// 房产信息
								b13.put("versionInfo", "skycover");// 版本信息
								AIClickAgent.onEvent(context,
										"我的-我的消息-点击一条消息", "2", b13);
								final Intent itent13 = new Intent(context,
										PropertyFeeActivity.class);
								itent13.putExtra("houseId", houseId13);
								context.startActivity(itent13);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				// From code 14 on, apart from 99, the non-running path logs no analytics event and
				// just starts the target screen.
				case 14:
					// 优惠券
					if (isrunning) {
						Intent mainIntent = new Intent(context,
								MainActivity.class);
						mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Intent couponsIntent = new Intent(context,
								CouponsActivity.class);
						couponsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivities(new Intent[] { mainIntent,
								couponsIntent });
					} else {
						Intent couponsIntent1 = new Intent(context,
								CouponsActivity.class);
						context.startActivity(couponsIntent1);
					}
					break;
				case 17:
					// 业主通告（小区公告）
					if (isrunning) {
						Intent mainIntent = new Intent(context,
								MainActivity.class);
						mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Intent propertyNoticeIntent = new Intent(context,
								PropertyNoticeActivity.class);
						propertyNoticeIntent
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivities(new Intent[] { mainIntent,
								propertyNoticeIntent });
					} else {
						Intent pnIntent = new Intent(context,
								PropertyNoticeActivity.class);
						context.startActivity(pnIntent);
					}
					break;
				// type is required: "0" opens the rental commission screen and "1" the rental
				// detail for "id", which defaults to "", while other values open nothing. Unlike
				// most codes, the non-running path here also sets NEW_TASK and CLEAR_TOP.
				case 18:
					// 我要出租
					if (extraKeyValueObj != null) {
						try {
							String type18 = extraKeyValueObj.getString("type");
							String id18 = "";
							if (extraKeyValueObj.has("id")) {
								id18 = extraKeyValueObj.getString("id");
							}

							if (type18.equals("0")) {
								// 出租委托
								if (isrunning) {

									Intent mainIntent = new Intent(context,
											MainActivity.class);
									mainIntent
											.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
													| Intent.FLAG_ACTIVITY_CLEAR_TOP);
									Intent iRental = new Intent(context,
											RentalCommissionedActivity.class);
									iRental.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_CLEAR_TOP);
									context.startActivities(new Intent[] {
											mainIntent, iRental });
								} else {
									Intent iRental = new Intent(context,
											RentalCommissionedActivity.class);
									iRental.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_CLEAR_TOP);
									context.startActivity(iRental);
								}

							} else if (type18.equals("1")) {
								// 进入出租详情页面
								if (isrunning) {
									Intent mainIntent = new Intent(context,
											MainActivity.class);
									mainIntent
											.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
													| Intent.FLAG_ACTIVITY_CLEAR_TOP);
									// For type "1" the running path stacks three screens, so Back
									// from the detail lands on the commission screen before
									// MainActivity.
									final Intent iRental = new Intent(context,
											RentalCommissionedActivity.class);
									iRental.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_CLEAR_TOP);

									final Intent rentalIntent = new Intent(
											context,
											RentalDetailsActivity.class);
									rentalIntent
											.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
													| Intent.FLAG_ACTIVITY_CLEAR_TOP);
									rentalIntent.putExtra("getRentList", id18);
									context.startActivities(new Intent[] {
											mainIntent, iRental, rentalIntent });
								} else {
									final Intent rentalIntent = new Intent(
											context,
											RentalDetailsActivity.class);
									rentalIntent
											.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
													| Intent.FLAG_ACTIVITY_CLEAR_TOP);
									rentalIntent.putExtra("getRentList", id18);
									context.startActivity(rentalIntent);
								}

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case 19:
					// 礼品盒
					if (isrunning) {
						Intent mainIntent = new Intent(context,
								MainActivity.class);
						mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						final Intent propertyNIntent = new Intent(context,
								GiftBoxActivity.class);
						propertyNIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivities(new Intent[] { mainIntent,
								propertyNIntent });
					} else {
						Intent pnIntent = new Intent(context,
								GiftBoxActivity.class);
						context.startActivity(pnIntent);
					}
					break;
				// Code 21 opens nothing, and having its own case keeps it off the splash default.
				case 21:
					// 无跳转
					break;
				// orderId is optional and defaults to "", handled the same way as codes 31 to 36
				// below.
				case 22:
					// 预约界面点击事件
					if (extraKeyValueObj != null) {
						try {
							String orderId22 = "";
							if (extraKeyValueObj.has("orderId")) {
								orderId22 = extraKeyValueObj
										.getString("orderId");

							}

							if (isrunning) {
								Intent mainIntent = new Intent(context,
										MainActivity.class);
								mainIntent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								Intent intent1 = new Intent(context,
										IMAppointmentDetailsActivity.class);
								intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent1.putExtra("orderId", orderId22);
								context.startActivities(new Intent[] {
										mainIntent, intent1 });

							} else {
								final Intent intent1 = new Intent(context,
										IMAppointmentDetailsActivity.class);
								intent1.putExtra("orderId", orderId22);
								context.startActivity(intent1);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				// Codes 24 and 27 share a branch that opens the gift box at position 0; codes 25
				// and 28 below open position 1.
				case 24:
				case 27:
					// 礼品盒第一页
					if (isrunning) {
						Intent mainIntent = new Intent(context,
								MainActivity.class);
						mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						final Intent propertyNIntent = new Intent(context,
								GiftBoxActivity.class);
						propertyNIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						propertyNIntent.putExtra("position", 0);
						context.startActivities(new Intent[] { mainIntent,
								propertyNIntent });
					} else {
						Intent pnIntent = new Intent(context,
								GiftBoxActivity.class);
						pnIntent.putExtra("position", 0);
						context.startActivity(pnIntent);
					}
					break;
				case 25:
				case 28:
					// 礼品盒第二页
					if (isrunning) {
						Intent mainIntent = new Intent(context,
								MainActivity.class);
						mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						final Intent propertyNIntent = new Intent(context,
								GiftBoxActivity.class);
						propertyNIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						propertyNIntent.putExtra("position", 1);
						context.startActivities(new Intent[] { mainIntent,
								propertyNIntent });
					} else {
						Intent pnIntent = new Intent(context,
								GiftBoxActivity.class);
						pnIntent.putExtra("position", 1);
						context.startActivity(pnIntent);
					}
					break;
				// All three fields are optional and default to "".
				case 26:
					// 积分竞拍详情

					if (extraKeyValueObj != null) {
						try {
							String activityId26 = "";
							String giftId26 = "";
							String availableIntegral26 = "";
							if (extraKeyValueObj.has("activityId")) {
								activityId26 = extraKeyValueObj
										.getString("activityId");

							}
							if (extraKeyValueObj.has("giftId")) {
								giftId26 = extraKeyValueObj.getString("giftId");

							}
							if (extraKeyValueObj.has("availableIntegral")) {
								availableIntegral26 = extraKeyValueObj
										.getString("availableIntegral");

							}
							if (isrunning) {
								Intent mainIntent = new Intent(context,
										MainActivity.class);
								mainIntent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								final Intent auctionIntent = new Intent(
										context,
										IntegralAuctionDetailActivity.class);
								auctionIntent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								auctionIntent.putExtra("activityId",
										activityId26);
								auctionIntent.putExtra("giftId", giftId26);
								auctionIntent.putExtra("availableIntegral",
										availableIntegral26);
								context.startActivities(new Intent[] {
										mainIntent, auctionIntent });

							} else {
								final Intent intent1 = new Intent(context,
										IntegralAuctionDetailActivity.class);
								intent1.putExtra("activityId", activityId26);
								intent1.putExtra("giftId", giftId26);
								intent1.putExtra("availableIntegral",
										availableIntegral26);
								context.startActivity(intent1);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case 29:
					// 开门
					if (isrunning) {
						Intent mainIntent = new Intent(context,
								MainActivity.class);
						mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						final Intent propertyNIntent = new Intent(context,
								OpenDoorActivity.class);
						propertyNIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivities(new Intent[] { mainIntent,
								propertyNIntent });
					} else {
						Intent pnIntent = new Intent(context,
								OpenDoorActivity.class);
						context.startActivity(pnIntent);
					}
					break;
				// Code 30 opens the community station screen on its own, with no MainActivity
				// beneath it even when running; cellType defaults to "".
				case 30:
					// 社区驿站界面
					if (extraKeyValueObj != null) {
						try {
							String type30 = "";
							if (extraKeyValueObj.has("cellType")) {
								type30 = extraKeyValueObj.getString("cellType");
							}
							Intent intent1 = new Intent(context,
									CommunityInnActivity.class);
							intent1.putExtra("cellType", type30);

							intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent1);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:
				case 36:
					// 进入预约详情页面
					if (extraKeyValueObj != null) {
						try {
							String orderId36 = "";
							if (extraKeyValueObj.has("orderId")) {
								orderId36 = extraKeyValueObj
										.getString("orderId");

							}

							if (isrunning) {
								Intent mainIntent = new Intent(context,
										MainActivity.class);
								mainIntent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								Intent intent1 = new Intent(context,
										IMAppointmentDetailsActivity.class);
								intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent1.putExtra("orderId", orderId36);
								context.startActivities(new Intent[] {
										mainIntent, intent1 });

							} else {
								final Intent intent1 = new Intent(context,
										IMAppointmentDetailsActivity.class);
								intent1.putExtra("orderId", orderId36);
								context.startActivity(intent1);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;

				// Appends user and community ids to "url" according to how it ends: "a/b?" becomes
				// "a/b?userId=42&cellId=7", "a/b/" drops the slash and becomes
				// "a/b?userId=42&cellId=7", and anything else gets "&userId=42&cellId=7". A
				// logged-out user contributes an empty userId value.
				case 99:
					// 点击后进入webview页面
					if (extraKeyValueObj != null) {
						try {
							String urlaString = extraKeyValueObj
									.getString("url");

							if (urlaString != null) {
								String urlbString = "";
								if (urlaString.endsWith("?")) {
									urlbString = urlaString + "userId="
											+ AppUtils.getUserIdOrEmpty(context)
											+ "&cellId="
											+ AppUtils.getChoseCommunityId(context);
								} else if (urlaString.endsWith("/")) {
									urlbString = urlaString.substring(0,
											urlaString.length() - 1)
											+ "?userId="
											+ AppUtils.getUserIdOrEmpty(context)
											+ "&cellId="
											+ AppUtils.getChoseCommunityId(context);
								} else {
									urlbString = urlaString + "&userId="
											+ AppUtils.getUserIdOrEmpty(context)
											+ "&cellId="
											+ AppUtils.getChoseCommunityId(context);
								}

								if (isrunning) {
									Intent mainIntent = new Intent(context,
											MainActivity.class);
									mainIntent
											.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
													| Intent.FLAG_ACTIVITY_CLEAR_TOP);
									Intent webIntent = new Intent(context,
											LoadingWebViewURLActivity.class);
									webIntent
											.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
													| Intent.FLAG_ACTIVITY_CLEAR_TOP);
									webIntent.putExtra("url", urlbString);
									context.startActivities(new Intent[] {
											mainIntent, webIntent });
								} else {
									Map<String, String> b99 = new HashMap<String, String>();
									b99.put("跳转编码", "99"); // 跳转编码
									b99.put("url", urlbString);// 网页链接
									b99.put("versionInfo", "skycover");// 版本信息
									AIClickAgent.onEvent(context,
											"我的-我的消息-点击一条消息", "2", b99);

									final Intent intent9 = new Intent(context,
											LoadingWebViewURLActivity.class);
									intent9.putExtra("url", urlbString);
									context.startActivity(intent9);
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				// Codes without a case, such as 12, 15, 16, 20 and 23, land here and open
				// SplashActivity only when the app is running; otherwise nothing happens.
				default:
					// 默认跳转到启动页
					if (isrunning) {
						Intent defaultIntent = new Intent(context,
								SplashActivity.class);
						defaultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(defaultIntent);
					}
					break;
				}
			} else {
				// Reached when "data" is empty or could not be read from the extras.
				Log.d(TAG, "格式错误");
				if (isrunning) {
					Intent defaultIntent = new Intent(context,
							SplashActivity.class);
					defaultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(defaultIntent);
				}
			}

		} else {
			// Null extras follow the same running-only splash rule.
			Log.d(TAG, "默认");
			if (isrunning) {
				Intent defaultIntent = new Intent(context, SplashActivity.class);
				defaultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(defaultIntent);
			}
		}
	}

	/**
	 * Sets the text size by density bucket: 160 dpi gives defaultDPI - 6, 240 gives -4, 320 gives
	 * -2, other densities of at least 160 the plain value, and below 160 nothing changes. Example:
	 * defaultDPI 18 at 240 dpi sets 14 sp. The call that first reads the density into
	 * screenDensity returns without resizing; sizing applies from the next call on.
	 */
	public static void adjustTextSize(Context context, TextView textView,
			int defaultDPI) {
		if (screenDensity == 0) {
			screenDensity = context.getResources().getDisplayMetrics().densityDpi;
		} else {
			if (screenDensity < 160) {
				return;
			} else {
				switch (screenDensity) {
				case 160:
					textView.setTextSize(defaultDPI - 6);
					break;
				case 240:
					textView.setTextSize(defaultDPI - 4);
					break;
				case 320:
					textView.setTextSize(defaultDPI - 2);
					break;
				default:
					textView.setTextSize(defaultDPI);
					break;
				}
			}
		}
	}

	/**
	 * 根据路径来删除手机存储卡上对应的媒体图片
	 * 
	 * @param context
	 *            上下文对象
	 * @param url
	 *            图片的路径
	 */
	public static void deleteMediaImage(Context context, String url) {
		// Deletes an image by file path: if MediaStore has a row whose DATA column equals the
		// path, that row is deleted through its content URI; otherwise the file is deleted
		// directly. The path must match the stored DATA value exactly.
		System.out.println(url);
		ContentResolver cr = context.getContentResolver();
		Cursor c = MediaStore.Images.Media.query(cr,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { BaseColumns._ID }, MediaColumns.DATA + "=?",
				new String[] { url }, null);
		// moveToFirst is false for an empty result, which sends a file unknown to MediaStore to
		// the plain File.delete branch.
		if (c.moveToFirst()) {
			long id = c.getLong(0); // 获取原始数据路径对应在数据库中的ID
			Uri deleteUri = ContentUris.withAppendedId(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
			int result = cr.delete(deleteUri, null, null);
			if (result == 1) {
			}
		} else {
			// File.delete reports failure as false, which is ignored here.
			File file = new File(url);
			file.delete();
		}
		c.close();
	}

	/**
	 * 更新标志位
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isUpdateFlagSet(Context context) {
		// false by default; catching Throwable also covers a non-boolean value stored under this
		// key.
		SharedPreferences shared = context.getSharedPreferences(
				"shared_prefs_setting_update", Context.MODE_PRIVATE);
		boolean result = false;
		try {
			result = shared.getBoolean("shared_prefs_setting_updateFlag", false);
		} catch (Throwable e) {

		}
		return result;
	}

	/**
	 * 保存版本更新标志
	 * 
	 * @param context
	 * @param flag
	 */
	public static void saveUpdateFlag(Context context, boolean flag) {
		// Pairs with isUpdateFlagSet through the same file and key.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_setting_update", Context.MODE_PRIVATE).edit();
		try {
			editor.putBoolean("shared_prefs_setting_updateFlag", flag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * 返回版本信息
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersionInfo(Context context) {
		// Falls back to the literal version tag when nothing was saved.
		SharedPreferences shared = context.getSharedPreferences("versionInfo",
				Context.MODE_PRIVATE);
		String result = "skycover";
		try {
			result = shared.getString("versionInfo", "skycover");
		} catch (Throwable e) {

		}
		return result;
	}

	/**
	 * 推送是否开启
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNoticeEnabled(Context context) {
		// Push notices count as disabled until saveNoticeEnabled stores true.
		SharedPreferences shared = context.getSharedPreferences(
				"shared_prefs_notice", Context.MODE_PRIVATE);
		boolean result = false;
		try {
			result = shared.getBoolean("shared_prefs_noticeFlag", false);
		} catch (Throwable e) {

		}
		return result;
	}

	/**
	 * 保存推送标志
	 * 
	 * @param context
	 * @param flag
	 */
	public static void saveNoticeEnabled(Context context, boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_notice", Context.MODE_PRIVATE).edit();
		try {
			editor.putBoolean("shared_prefs_noticeFlag", flag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * Save xqyz newFlag
	 */
	public static void saveXqyzFlag(Context context, boolean flag) {
		// Paired with isXqyzFlag, which reads the same key and defaults to false.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_xqyz", Context.MODE_PRIVATE).edit();
		try {
			editor.putBoolean("shared_prefs_xqyzFlag", flag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * is xqyz has newMessage
	 */
	public static boolean isXqyzFlag(Context context) {
		SharedPreferences shared = context.getSharedPreferences(
				"shared_prefs_xqyz", Context.MODE_PRIVATE);
		boolean flag = false;
		try {
			flag = shared.getBoolean("shared_prefs_xqyzFlag", false);
		} catch (Throwable e) {

		}
		return flag;
	}

	/**
	 * save nofit message
	 */
	public static void saveNotifactionMessage(Context context, boolean flag) {
		// Shares the "shared_prefs_notice" file with the notice switch and the gift box red point,
		// each under its own key.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_notice", Context.MODE_PRIVATE).edit();
		try {
			editor.putBoolean("notifaction_massge", flag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * Save Giftbox Redpoint
	 */
	public static void saveGiftboxRedpoint(Context context, boolean flag) {
		// Read back by isGiftboxRedpoint, which defaults to false.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_notice", Context.MODE_PRIVATE).edit();
		try {
			editor.putBoolean("giftbox_redpoint", flag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * isGiftbox Redpoint
	 */
	public static boolean isGiftboxRedpoint(Context context) {
		SharedPreferences shared = context.getSharedPreferences(
				"shared_prefs_notice", Context.MODE_PRIVATE);
		boolean result = false;
		try {
			result = shared.getBoolean("giftbox_redpoint", false);
		} catch (Throwable e) {

		}
		return result;
	}

	/**
	 * is has nofit message
	 */
	public static boolean isNotifactionMessage(Context context) {
		SharedPreferences shared = context.getSharedPreferences(
				"shared_prefs_notice", Context.MODE_PRIVATE);
		boolean result = false;
		try {
			result = shared.getBoolean("notifaction_massge", false);
		} catch (Throwable e) {

		}
		return result;
	}

	/**
	 * 保存消息推送时间段
	 */
	public static void saveNoticeTime(Context context, int stime, int etime) {
		// Stores both ends of the notice period in "notice_time" as ints in one commit.
		SharedPreferences shared = context.getSharedPreferences("notice_time",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = null;
		try {
			editor = shared.edit();
			editor.putInt("starttime", stime);
			editor.putInt("endtime", etime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * 获取消息推送时间段
	 */
	public static int[] getNoticeTime(Context context) {
		// Index 0 holds the start and index 1 the end; with nothing saved the defaults are 23 and
		// 7.
		int[] noticetime = new int[2];
		SharedPreferences shared = context.getSharedPreferences("notice_time",
				Context.MODE_PRIVATE);
		noticetime[0] = shared.getInt("starttime", 23);
		noticetime[1] = shared.getInt("endtime", 7);
		return noticetime;
	}

	/**
	 * Kept in the same "notice_time" file as the notice period, under "createTime".
	 */
	public static void saveCreateTime(Context context, String createTime) {
		SharedPreferences shared = context.getSharedPreferences("notice_time",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = null;
		try {
			editor = shared.edit();
			editor.putString("createTime", createTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * fileName selects a separate preferences file per ad slot, so several caches coexist; the
	 * three values are written together in one commit.
	 */
	public static void saveAdCache(Context context, String fileName,
			String data, String adTime, String isShow) {
		SharedPreferences shared = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = null;
		try {
			editor = shared.edit();
			editor.putString("data", data);
			editor.putString("adTime", adTime);
			editor.putString("isShow", isShow);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * "" when nothing is cached in this file.
	 */
	public static String getAdTime(Context context, String filename) {
		SharedPreferences shared = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		String adTime = shared.getString("adTime", "");
		return adTime;
	}

	public static String getAdData(Context context, String fileName) {
		SharedPreferences shared = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		String data = shared.getString("data", "");
		return data;
	}

	/**
	 * isShow defaults to "0" when no cache exists for this file.
	 */
	public static String getAdIsShow(Context context, String fileName) {
		SharedPreferences shared = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		String adIsShow = shared.getString("isShow", "0");
		return adIsShow;
	}

	// 软件更新信息
	public static void saveUpdateInfo(Context context, String fileName,
			String update) {
		// Stored under "update" in a caller-chosen file; getUpdateInfo reads it back with default
		// "2".
		SharedPreferences shared = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = null;
		try {
			editor = shared.edit();
			editor.putString("update", update);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	public static String getUpdateInfo(Context context, String fileName) {
		SharedPreferences shared = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		String update = shared.getString("update", "2");
		return update;
	}

	// 拍卖状态 1未开始2拍卖中3已结束4我参与
	public static String getAuctionStatusText(String status) {
		// Status codes "1" to "4"; anything else gives "".
		String text = "";
		if ("1".equals(status)) {
			text = "未开始";
		} else if ("2".equals(status)) {
			text = "拍卖中";
		} else if ("3".equals(status)) {
			text = "已结束";
		} else if ("4".equals(status)) {
			text = "我参与";
		}
		return text;
	}

	// 保存IM支持信息
	public static void saveImSupport(Context context, String isSupport,
			String serviceImNumber, String chatList) {
		// Writes into "shared_prefs_userinfo" beside the serialised login data without touching
		// that key.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_userinfo", Context.MODE_PRIVATE).edit();
		editor.putString("isSupport", isSupport);
		editor.putString("serviceImNumber", serviceImNumber);
		editor.putString("serviceImList", chatList);
		editor.commit();
	}

	/**
	 * Parses the stored JSON chat list with Gson; with nothing stored the input is "", for which
	 * Gson returns null, so callers must handle a null list.
	 */
	public static List<BannerItem> getServiceImList(Context context) {
		SharedPreferences shared = context.getSharedPreferences(
				"shared_prefs_userinfo", Context.MODE_PRIVATE);
		String chatList = shared.getString("serviceImList", "");
		Gson gson = new Gson();
		List<BannerItem> list = gson.fromJson(chatList,
				new ChatListTypeToken().getType());
		return list;
	}

	/**
	 * "" when nothing was saved.
	 */
	public static String getServiceImNumber(Context context) {
		SharedPreferences shared = context.getSharedPreferences(
				"shared_prefs_userinfo", Context.MODE_PRIVATE);
		String number = shared.getString("serviceImNumber", "");
		return number;
	}

	/**
	 * 保存IM支持标志
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void saveIssupportIm(Context context, final String key,
			final String value) {
		// The caller picks the key, so any number of support flags can live in this file.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"shared_prefs_issupport_im", Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Shows a progress dialog that ignores outside touches, then logs into the chat server with
	 * the stored user id as account and PasswordEncoder's encoding of that same id as password.
	 * EMLoginCallback is given the context, usertypetag and dialog; cancelling the dialog goes to
	 * ChatLoginCancelListener. ProgressDialog needs an Activity context to show.
	 */
	public static void loginEasemob(Context context, String usertypetag) {
		// Marks the login as in progress before the dialog or network call starts.
		loggingIn = true;
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setCanceledOnTouchOutside(false);
		pd.setOnCancelListener(new ChatLoginCancelListener(context));
		pd.setMessage("正在登录...");

		pd.show();

		final long start = System.currentTimeMillis();
		// 调用sdk登陆方法登陆聊天服务器
		EMChatManager.getInstance().login(
				AppUtils.loadLoginData(context).userid,
				PasswordEncoder.encode(AppUtils.loadLoginData(context).userid),
				new EMLoginCallback(context, usertypetag, pd));
	}

	/**
	 * Runs RegisterChatUserTask on a new plain Thread; each call starts another thread.
	 */
	static void startBackgroundTask(Context context) {
		// 创建后台Task
		Thread thread = new Thread(new RegisterChatUserTask(context));
		thread.start();
	}

	/**
	 * True only for exactly "0"; null, "" and "00" all give false.
	 */
	public static boolean isZeroString(String string) {
		if (string != null && !string.equals("") && string.equals("0")) {
			return true;
		} else {
			return false;
		}
	}

	// 保存巡检数据
	public static void saveHouseInspectInfo(String batchInfo, String houseInfo,
			Context context) {
		// Both values are stored as given in "hi_house_inspect_info" in one commit.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"hi_house_inspect_info", Context.MODE_PRIVATE).edit();
		editor.putString("hi_batch_info", batchInfo);
		editor.putString("HI_house_info", houseInfo);
		editor.commit();
	}

	// 保存基础数据
	public static void saveHouseBasicInfo(Bundle bundle, Context context) {
		// Copies six named strings from the bundle into keys of the same names; an absent bundle
		// entry comes back null, and putString with null removes that key.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"hi_house_basic_info", Context.MODE_PRIVATE).edit();
		String hi_builder_list_info = bundle.getString("hi_builder_list_info");
		String level_list_info = bundle.getString("level_list_info");
		String position_list_info = bundle.getString("position_list_info");
		String pos_item_map_info = bundle.getString("pos_item_map_info");
		String item_desc_map_info = bundle.getString("item_desc_map_info");
		String prefix = bundle.getString("prefix");
		editor.putString("hi_builder_list_info", hi_builder_list_info);
		editor.putString("level_list_info", level_list_info);
		editor.putString("position_list_info", position_list_info);
		editor.putString("pos_item_map_info", pos_item_map_info);
		editor.putString("item_desc_map_info", item_desc_map_info);
		editor.putString("prefix", prefix);

		editor.commit();
	}

	/**
	 * 根据城市名称返回城市id
	 * 
	 * @param context
	 * @param cityname
	 * @return
	 */
	public static String getCityIdByName(Context context, String cityname) {
		// Cuts the name at its first "市", so "X市区" is searched as "X".
		if (cityname.contains("市")) {
			cityname = cityname.substring(0, cityname.indexOf("市"));
		}
		CityDatabaseHelper helper = new CityDatabaseHelper(context);
		List<City> dataList = new ArrayList<City>();
		SQLiteDatabase db;
		try {
			// createDatabase runs before the database is opened; its IOException is the only
			// exception caught here.
			helper.createDatabase();
			String sql = "select id from city where name liKe ?;";
			db = helper.getWritableDatabase();
			Cursor cursor = null;
			// LIKE with % on both sides matches the name anywhere, so when several cities contain
			// it the first row returned wins.
			cursor = db.rawQuery(sql, new String[] { "%" + cityname + "%" });
			if (cursor == null)
				return "";
			if (cursor.getCount() > 0) {
				// Returns the id of the first matching row at once.
				if (cursor.moveToNext()) {
					String cityId = cursor.getString(cursor
							.getColumnIndex("id"));
					return cityId;
				}
			}
			cursor.close();
			db.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Collections.sort(dataList, itemComparator);
		// "" when no city matched or the database could not be prepared.
		return "";
	}
}
