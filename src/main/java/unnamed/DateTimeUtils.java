/*
 * Formats and parses date strings for display. It offers shared static DateFormat instances, a
 * parse-and-reformat helper, relative-time labels for feeds, chats and sessions, and a countdown
 * rendered as HTML. The relative helpers all parse yyyy-MM-dd HH:mm:ss and compare it with the
 * current time. For older dates they fall back to convertDate and parseDate. The format fields are
 * public, non-final and shared, and a SimpleDateFormat keeps parse state inside it, so each
 * instance should be used from one thread at a time.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Static date helpers. All formats use the device's default locale and time zone, so the weekday
 * name from "E" and the dates produced vary by device.
 */
public class DateTimeUtils {
	/**
	 * 日期格式yyyy-MM-dd
	 */
	@SuppressLint("SimpleDateFormat")
	public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	
	/**
	 * convertDate checks for this instance to choose the parse-as-yyyy-MM-dd branch, and the chat
	 * and session helpers use it for month-day labels.
	 */
	@SuppressLint("SimpleDateFormat")
	public static DateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
	
	/**
	 * The trailing E adds the weekday name after the date, in the default locale.
	 */
	@SuppressLint("SimpleDateFormat")
	public static DateFormat chineseDateWeekFormat = new SimpleDateFormat("yyyy年MM月dd日 E");
	
	/**
	 * 时间格式yyyy-MM-dd HH:mm:ss
	 */
	@SuppressLint("SimpleDateFormat")
	public static DateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	/**
	 * 时间格式HH:mm:ss
	 */
	public static DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	/**
	 * For the two Chinese formats the input is read as yyyy-MM-dd through parseDate, so
	 * "2015-03-08 10:00:00" gives "2015年03月08日". Other formats parse and reformat with the same
	 * format. Returns null on ParseException.
	 */
	public static String convertDate(DateFormat dateFormat,String datetime){
		String newDateStr = null;
		try {
			// SimpleDateFormat.equals compares pattern and symbols, so another instance with the
			// same pattern also takes this branch.
			if(dateFormat.equals(DateTimeUtils.chineseDateFormat)||dateFormat.equals(DateTimeUtils.chineseDateWeekFormat)){
				// DateFormat.parse(String) stops after the date, so in the example the time part
				// is ignored.
				newDateStr = dateFormat.format(DateTimeUtils.parseDate(datetime));
			}else{
				// Parsing and then formatting with the same instance drops any trailing text after
				// the pattern from the result.
				Date oldDate = dateFormat.parse(datetime);
				newDateStr = dateFormat.format(oldDate);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return newDateStr;
	}
	/**
	 * 将指定毫秒时间转换为yyyy-MM-dd格式时间
	 * 
	 * @param millis
	 *            毫秒时间
	 * @return
	 */
	public static String formatDate(long millis) {
		// Uses the default time zone, so the same millis can give different dates on different
		// devices.
		return dateFormat.format(new Date(millis));
	}

	/**
	 * 将指定毫秒时间转换为HH:mm:ss
	 * 
	 * @param millis
	 *            毫秒时间
	 * @return
	 */
	public static String formatTime(long millis) {
		return timeFormat.format(new Date(millis));
	}

	/**
	 * 按yyyy-MM-dd格式解析日期字符串
	 * 
	 * @param dateStr
	 *            日期字符串
	 * @return 解析失败时返回null
	 */
	public static Date parseDate(String dateStr) {
		Date date = null;
		try {
			// This switches the shared dateFormat to strict parsing for every later caller. With
			// it, "2015-02-30" fails and returns null instead of rolling over into March.
			dateFormat.setLenient(false);
			date = dateFormat.parse(dateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 将当前日期时间按指定格式转换成字符串,格式含义参考<code>SimpleDateFormat</code>
	 * 
	 * @param pattern
	 * @return 当前时间的格式化字符串
	 */
	public static String formatNow(DateFormat pattern) {
		// The argument is a DateFormat instance, not a pattern string.
		String formatDate = null;
		formatDate = pattern.format(new Date());
		return formatDate;
	}

	/**
	 * 友好的时间显示方式
	 * 
	 * @param time2
	 * @return
	 */
	public static String friendlyTime(String time2) {
		// Expects yyyy-MM-dd HH:mm:ss and returns "" if that fails. Later times give a negative
		// difference and show "刚刚".
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The current time is taken before parsing, and the difference is now minus the parsed
		// time.
		Calendar c = Calendar.getInstance();
		Date time = c.getTime();
		long between = 0;

		try {
			Date date = df.parse(time2);
			Log.d("friendlyTime-------------", df.format(date));

			// Integer division truncates, so a time 59.9 s ago gives 59 and still shows 刚刚.
			between = (time.getTime() - date.getTime()) / 1000;// 除以1000是为了转换成秒
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		long day_s = between;
		String friendly = "";
		// One month is 2592000 s (30 days). For example, 7200 s gives "2小时前".
		if (day_s < 60) {
			friendly = "刚刚";
		} else if (60 <= day_s && day_s < 3600) {
			// Each bucket truncates: 3599 s gives 59分钟前, and 3600 s moves into the hour bucket.
			friendly = String.format("%d分钟前", day_s / 60);
		} else if (3600 <= day_s && day_s < 86400) {
			friendly = String.format("%d小时前", day_s / 3600);
		} else if (86400 <= day_s && day_s < 2592000) {
			friendly = String.format("%d天前", day_s / 86400);
		} else if (2592000 < day_s && day_s / 2592000 < 12) {
			friendly = String.format("%d月前", day_s / 2592000);
		} else {
			friendly = "1年前";
		}
		return friendly;
	}

	/**
	 * 即时聊天友好的时间显示方式
	 * 
	 * @param time2
	 * @return
	 */
	public static String formatChatTime(String time2) {
		// Same year and month shows "" for the same day and "昨天" for one day. A different month
		// shows "MM月dd日". A different year shows yyyy-MM-dd.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar c = Calendar.getInstance();
		Date date;
		Date time = c.getTime();
		long between = 0;
		try {
			date = df.parse(time2);
			between = (time.getTime() - date.getTime()) / 1000;// 除以1000是为了转换成秒
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		// The shared yyyy-MM-dd format renders both dates so that their day-of-month parts can be
		// cut out below.
		String datestr=DateTimeUtils.dateFormat.format(date);
		String nowstr=DateTimeUtils.dateFormat.format(time);
		// Keeps the leading "-", for example "-08". Only the day of month is compared.
		String beginsday=datestr.substring(datestr.lastIndexOf("-"), datestr.length());
		String nowsday=nowstr.substring(nowstr.lastIndexOf("-"), nowstr.length());
		// 早于当前时间且日期不同时按自然日相差天数计，否则按相差秒数折算天数
		long day;
		if (date != null && date.compareTo(time) == -1&&!beginsday.equals(nowsday)) {
			// Because the leading "-" is kept, "-05" and "-08" parse as -5 and -8, so day is -5 -
			// (-8) = 3.
			day=Integer.parseInt(beginsday)-Integer.parseInt(nowsday);
		}else{
			// This branch is taken when the day of month matches or the date is not earlier; then
			// whole elapsed days are used, and a time earlier today gives 0.
			day = between / (24 * 3600);
		}

		// These are calendar differences, not elapsed ones: Dec 31 against Jan 1 gives yearn 1.
		int yearn=time.getYear()-date.getYear();
		// monthn is a calendar difference too, and it is only checked when yearn is 0.
		int monthn=time.getMonth()-date.getMonth();
		
		String friendly = "";
		if (yearn==0) {
			if (monthn==0) {
				if (day == 0) {
					friendly = "";
				}else if (day == 1) {
					friendly = "昨天";
				} else {
					friendly=convertDate(DateTimeUtils.chineseDateFormat, time2);
					// Drops the year, so "2015年03月08日" becomes "03月08日".
					friendly=friendly.substring(friendly.indexOf("年")+1, friendly.length());
				}
			} else {//不同月份就输出月，以及天
				friendly=convertDate(DateTimeUtils.chineseDateFormat, time2);
				friendly=friendly.substring(friendly.indexOf("年")+1, friendly.length());
			}
		} else {//不同年份就输出年，月，日
			// Gives the yyyy-MM-dd form of the parsed date, for example 2014-12-20.
			friendly=DateTimeUtils.formatDate(date.getTime());
		}

		return friendly;
	}
	/**
	 * 会话友好的时间显示方式
	 * 
	 * @param time2
	 * @return
	 */
	public static String formatSessionTime(String time2) {
		// Same as formatChatTime, but uses "今天", "昨天" and "前天" for 0, 1 and 2 calendar days.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar c = Calendar.getInstance();
		Date date;
		Date time = c.getTime();
		long between = 0;
		try {
			date = df.parse(time2);
			between = (time.getTime() - date.getTime()) / 1000;// 除以1000是为了转换成秒
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		String datestr=DateTimeUtils.dateFormat.format(date);
		String nowstr=DateTimeUtils.dateFormat.format(time);
		Log.v("TimeUtils", "begins----->"+datestr+"----nows--->"+nowstr);
		// Unlike formatChatTime, the "-" is dropped here, so the parts are plain digits such as
		// "08".
		String beginsday=datestr.substring(datestr.lastIndexOf("-")+1, datestr.length());
		String nowsday=nowstr.substring(nowstr.lastIndexOf("-")+1, nowstr.length());
		Log.v("TimeUtils", "beginsday---->"+beginsday+"----nowsday---->"+nowsday);
		// 同一日期为0天，否则按自然日计算相差天数
		Log.v("TimeUtils", "between----->"+between);
		Log.v("TimeUtils", "now.getSeconds()----->"+time.getSeconds());
		long day;
		// An earlier time on the same day of month counts as today.
		if (date != null && date.compareTo(time) == -1&&beginsday.equals(nowsday)) {
			day=0;
		}else{
			// Counts midnights crossed. From 23:00 yesterday to 01:00 now: (7200 - 86400 + 82800)
			// / 86400 + 1 = 1.
			day=(between-24*3600+(date.getSeconds()+date.getHours()*3600 + date.getMinutes()*60))/(24 * 3600)+1;
		}

		int yearn=time.getYear()-date.getYear();
		int monthn=time.getMonth()-date.getMonth();
		
		String friendly = "";
		if (yearn==0) {
			if (monthn==0) {
				if (day == 0) {
					friendly = "今天";
				}else if (day == 1) {
					friendly = "昨天";
				}else if (day == 2) {
					friendly = "前天";
				} else {
					// Three or more days earlier in the same month shows the month and day, for
					// example 03月05日.
					friendly=convertDate(DateTimeUtils.chineseDateFormat, time2);
					friendly=friendly.substring(friendly.indexOf("年")+1, friendly.length());
				}
			} else {//不同月份就输出月，以及天
				friendly=convertDate(DateTimeUtils.chineseDateFormat, time2);
				friendly=friendly.substring(friendly.indexOf("年")+1, friendly.length());
			}
		} else {//不同年份就输出年，月，日
			friendly=DateTimeUtils.formatDate(date.getTime());
		}

		return friendly;
	}
	/**
	 * * 获取倒计时文本
	 * 
	 * @param datetime
	 * @return
	 */
	public static Spanned getCountdownText(long datetime,boolean isCurrentTime) {
		// datetime is a duration in millis. For example, 90061000 gives 1 day, 01 hour, 01 minute,
		// 01 second.
		long day = datetime / (24 * 3600 * 1000);
		// Each unit is the remainder of the next larger unit, so hour stays within 0 to 23 while
		// day has no upper bound.
		long hour = datetime % (24 * 3600 * 1000) / (3600 * 1000);
		long minute = datetime % (3600 * 1000) / (60 * 1000);
		long second = datetime % (60 * 1000) / 1000;

		// "距开始：" only when not isCurrentTime and the duration is non-zero.
		String str = (!isCurrentTime && datetime != 0 ? "距开始：" : "剩余天数：")
				+ formatCountdownUnit(day) + " 天 "
				+ formatCountdownUnit(hour) + " 时 "
				+ formatCountdownUnit(minute) + " 分 "
				+ formatCountdownUnit(second) + " 秒 ";
		// Html.fromHtml turns the font tags from formatCountdownUnit into colored spans.
		return Html.fromHtml(str);
	}

	/**
	 * Pads to two digits (7 becomes "07") and wraps the value in a font tag, so the result must go
	 * through Html.fromHtml.
	 */
	public static String formatCountdownUnit(long l) {
		String s = String.valueOf(l);
		if (l < 10) {
			s = "0" + s;
		}
		// Every unit gets the same fixed color.
		return "<font color=" + "#0081cb" + ">" + s + "</font>";

	}
}
