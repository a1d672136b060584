/*
 * Two static chat helpers that share no state. encode hashes a user id into the chat login
 * password. apply scans a TextView's text for "url:" tokens and, if any are found, replaces the
 * text with a spannable whose matches open through UrlClickableSpan.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Chat helpers: the chat password derived from a user id, and the "url:" links of a chat text.
 */
public class PasswordEncoder {

	private static final Pattern URL_PATTERN = Pattern.compile("url:\\S+");

	/**
	 * 聊天服务器的登录密码：用户 id 的 MD5（32 位小写十六进制）
	 */
	public static String encode(String userId) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// String.valueOf turns a null id into the text "null", which is then hashed like any
			// other id.
			byte[] bytes = digest.digest(String.valueOf(userId).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Two hex digits per byte of a 16-byte digest always gives a 32-character result.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Makes each "url:&lt;address&gt;" in the text clickable; a click opens the address in a
	 * WebDialog. Text without such links is left as it is.
	 */
	public static void apply(TextView textView, Context context) {
		CharSequence text = textView.getText();
		Matcher matcher = URL_PATTERN.matcher(text);
		SpannableString spannable = null;
		while (matcher.find()) {
			// The spannable is created only at the first match, so text without tokens is never
			// copied.
			if (spannable == null) {
				spannable = new SpannableString(text);
			}
			// matcher.group() still carries the "url:" prefix when it is passed to the span.
			spannable.setSpan(new UrlClickableSpan(matcher.group(), context), matcher.start(), matcher.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (spannable != null) {
			textView.setText(spannable);
			// Without LinkMovementMethod the spans would be drawn, but taps would not reach them.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}
}
