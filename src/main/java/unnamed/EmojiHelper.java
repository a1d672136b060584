/*
 * Keeps one ordered table from text codes to emoji characters, filled once in a static block, and
 * a lazily created singleton whose methods all replace codes with characters. EmojiPanel uses the
 * same FACES order, so a code's position in the map is its cell in the grid.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表情转换：内容里的表情代码"[微笑]"换成对应的表情字符再显示。
 * 表情面板插入的也是这些代码。
 */
public class EmojiHelper {

	/** 表情代码 → 表情字符，顺序即表情面板的顺序 */
	static final Map<String, String> FACES = new LinkedHashMap<String, String>();
	static {
		String[] faces = { "[微笑]", "\uD83D\uDE0A", "[大笑]", "\uD83D\uDE04", "[调皮]", "\uD83D\uDE1C",
				"[害羞]", "\uD83D\uDE33", "[流泪]", "\uD83D\uDE22", "[大哭]", "\uD83D\uDE2D",
				"[惊讶]", "\uD83D\uDE2E", "[发怒]", "\uD83D\uDE20", "[晕]", "\uD83D\uDE35",
				"[睡]", "\uD83D\uDE34", "[色]", "\uD83D\uDE0D", "[酷]", "\uD83D\uDE0E",
				"[亲亲]", "\uD83D\uDE18", "[赞]", "\uD83D\uDC4D", "[鼓掌]", "\uD83D\uDC4F",
				"[握手]", "\uD83E\uDD1D", "[爱心]", "\u2764", "[玫瑰]", "\uD83C\uDF39",
				"[礼物]", "\uD83C\uDF81", "[太阳]", "\u2600" };
		// The array alternates code and character, and stepping by 2 pairs each code with the
		// element after it, so the array length must stay even.
		for (int i = 0; i < faces.length; i += 2) {
			FACES.put(faces[i], faces[i + 1]);
		}
	}

	private static EmojiHelper instance;

	private EmojiHelper() {
	}

	public static EmojiHelper getInstance(Context context) {
		// The Context argument is not read, and the instance holds no state.
		if (instance == null) {
			instance = new EmojiHelper();
		}
		return instance;
	}

	/** 把表情代码换成表情字符；null 原样返回 */
	public String replaceEmoji(String content) {
		// Text without a '[' cannot contain a code, so the replacement loop is skipped.
		if (content == null || content.indexOf('[') < 0) {
			return content;
		}
		for (Map.Entry<String, String> face : FACES.entrySet()) {
			// Every occurrence of each code is replaced in map order; "[微笑][赞]" becomes the two
			// mapped characters.
			content = content.replace(face.getKey(), face.getValue());
		}
		return content;
	}

	/** 评论内容的表情转换，同 replaceEmoji */
	public String convert(String content) {
		return replaceEmoji(content);
	}

	/** 帖子正文的表情转换，同 replaceEmoji */
	public String parseEmoji(String content) {
		return replaceEmoji(content);
	}
}
