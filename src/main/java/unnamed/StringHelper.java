/*
 * Static string checks and file-naming helpers with no mutable state; the one compiled pattern is
 * shared by all callers.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、输入校验及上传文件的命名
 */
public class StringHelper {

	/**
	 * Characters refused in user input: markup and quote characters.
	 */
	private static final Pattern SPECIAL_CHARACTERS = Pattern.compile("[<>\"'\\\\&]");

	/**
	 * Null and "" are empty; spaces are not.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * Null, "" and text of whitespace only are blank.
	 */
	public static boolean isBlank(String str) {
		// trim strips every character up to U+0020, so "\t\n" counts as blank too, while a
		// full-width space is kept and does not count.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * False when the text holds a special character or an emoji (a character outside the basic
	 * plane).
	 */
	public static boolean isLegalInput(String str) {
		// Null passes as legal input, so a caller that needs a value must check for emptiness
		// separately.
		if (str == null) {
			return true;
		}
		if (SPECIAL_CHARACTERS.matcher(str).find()) {
			return false;
		}
		// Equal counts mean the text has no surrogate pairs: "ab" plus one supplementary character
		// has length 4 but only 3 code points, so it fails.
		return str.codePointCount(0, str.length()) == str.length();
	}

	/**
	 * The extension of a file name with its dot: "a.jpg" gives ".jpg", "a" gives "".
	 */
	public static String getFileExtension(String fileName) {
		if (fileName == null) {
			return "";
		}
		// lastIndexOf picks the final dot: "a.tar.gz" gives ".gz", and ".hidden" gives the whole
		// name.
		int dot = fileName.lastIndexOf('.');
		return dot < 0 ? "" : fileName.substring(dot);
	}

	/**
	 * The start of an uploaded file's part name: the current time, e.g. "20160101120000_".
	 */
	public static String createPartPrefix() {
		// A new formatter is built on each call; two calls in the same second give the same
		// prefix.
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + "_";
	}
}
