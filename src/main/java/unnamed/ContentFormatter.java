/*
 * Static helpers that keep no state. The two String-to-SpannableString methods give the same
 * result, as do the two Editable-to-String methods.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;

/**
 * Text of posts, comments and replies: for showing, and for sending what was typed. Emoji travel
 * as their codes or characters (EmojiHelper), so no image spans are involved.
 */
public class ContentFormatter {

	/**
	 * Text for a TextView. Text carrying <font> markup (comment lines with a coloured name) is
	 * rendered as HTML; other text is shown as it is. null shows as "".
	 */
	public static SpannableString format(Context context, String text) {
		if (text == null) {
			return new SpannableString("");
		}
		// Only the substring "<font" turns on HTML parsing, so text with other tags but no font
		// tag shows its markup as written; for example, "<b>x</b>" stays as typed.
		if (text.contains("<font")) {
			// Html.fromHtml also turns entities such as &amp; into characters, so the shown text
			// can differ from the stored string.
			return new SpannableString(Html.fromHtml(text));
		}
		return new SpannableString(text);
	}

	public static SpannableString toSpannable(Context context, String text) {
		return format(context, text);
	}

	/** The typed text to send, as it stands (spaces kept). */
	public static String format(Editable text, Context context) {
		// A null Editable throws NullPointerException.
		return text.toString();
	}

	public static String formatContent(Editable text, Context context) {
		return text.toString();
	}
}
