/*
 * Same check as StringHelper.isEmpty; text made only of whitespace counts as non-empty.
 */
package unnamed;

/**
 * 字符串判空
 */
public class StringUtil {

	/**
	 * Null and "" are empty; spaces are not.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
}
