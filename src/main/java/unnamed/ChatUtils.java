/*
 * Static helpers that keep no state between calls.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * Chat helpers: the storage check before recording voice, and the one-line text of a message
 * shown in a notification.
 */
public class ChatUtils {
	/**
	 * True when external storage is mounted, read at each call.
	 */
	public static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * A text message gives its text; any other kind gives a bracketed label of its kind.
	 */
	public static String getMessageText(EMMessage message, Context context) {
		// Example: an image message gives "[图片]", and a type outside the listed cases gives the
		// empty string. A null message throws NullPointerException.
		switch (message.getType()) {
		case TXT:
			// The cast relies on TXT messages carrying a TextMessageBody.
			return ((TextMessageBody) message.getBody()).getMessage();
		case IMAGE:
			return "[图片]";
		case VOICE:
			return "[语音]";
		case VIDEO:
			return "[视频]";
		case LOCATION:
			return "[位置]";
		case FILE:
			return "[文件]";
		default:
			return "";
		}
	}
}
