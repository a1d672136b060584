/*
 * Maps twenty bracketed text codes to the drawables ee_1 to ee_20 and renders message text with
 * each code occurrence drawn as its image. The static block fills an insertion-ordered map from
 * the public constants once, and getSmiledText walks the whole map on every call. containsKey
 * answers from the same map, so a code counts only if it is one of the twenty constants.
 */
package com.jalnovia.easemob.chat.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Chat emoji: a message carries the text code ("[微笑]"), shown as the drawable of the same
 * number (ee_1 .. ee_20). The public fields are read by name through reflection by the emoji
 * panel (field ee_N for panel item ee_N), so their names must stay. Each code is 2 characters in
 * brackets, which the notification text masks as [表情].
 */
public class SmileUtils {
	public static final String ee_1 = "[微笑]";
	public static final String ee_2 = "[大笑]";
	public static final String ee_3 = "[调皮]";
	public static final String ee_4 = "[害羞]";
	public static final String ee_5 = "[流泪]";
	public static final String ee_6 = "[大哭]";
	public static final String ee_7 = "[惊讶]";
	public static final String ee_8 = "[发怒]";
	public static final String ee_9 = "[晕倒]";
	public static final String ee_10 = "[睡觉]";
	public static final String ee_11 = "[好色]";
	public static final String ee_12 = "[很酷]";
	public static final String ee_13 = "[亲亲]";
	public static final String ee_14 = "[点赞]";
	public static final String ee_15 = "[鼓掌]";
	public static final String ee_16 = "[握手]";
	public static final String ee_17 = "[爱心]";
	public static final String ee_18 = "[玫瑰]";
	public static final String ee_19 = "[礼物]";
	public static final String ee_20 = "[太阳]";

	/** Code → drawable name. */
	private static final Map<String, String> emoticons = new LinkedHashMap<String, String>();

	static {
		// Array index i maps to drawable "ee_" + (i + 1). Index 0 gives ee_1 and index 19 gives
		// ee_20, so this order must match the numbers in the constant names.
		String[] codes = { ee_1, ee_2, ee_3, ee_4, ee_5, ee_6, ee_7, ee_8, ee_9, ee_10, ee_11, ee_12,
				ee_13, ee_14, ee_15, ee_16, ee_17, ee_18, ee_19, ee_20 };
		for (int i = 0; i < codes.length; i++) {
			emoticons.put(codes[i], "ee_" + (i + 1));
		}
	}

	/**
	 * The text with each code covered by its drawable; the code stays the underlying text, so
	 * sending or copying keeps the code.
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		// Copies the text into a new Spannable. A null text throws NullPointerException here.
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text.toString());
		String plain = spannable.toString();
		for (Map.Entry<String, String> entry : emoticons.entrySet()) {
			String code = entry.getKey();
			// Resolved once per code, and the same id is used for every occurrence of that code.
			int resId = context.getResources().getIdentifier(entry.getValue(), "drawable",
					context.getPackageName());
			// For "a[微笑]b[微笑]" the 4-character code is found at 1 and 6, giving spans [1,5) and
			// [6,10). The next search, from 10, returns -1 and ends the loop.
			int start = plain.indexOf(code);
			while (start >= 0) {
				spannable.setSpan(new ImageSpan(context, resId), start, start + code.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Searching resumes after the end of the current match, so matches of one code
				// never overlap.
				start = plain.indexOf(code, start + code.length());
			}
		}
		return spannable;
	}

	/** True when the text is exactly one emoji code. */
	public static boolean containsKey(String key) {
		return emoticons.containsKey(key);
	}
}
