/*
 * Connects the emoji panel to the reply screen's text field: a chosen face is appended to the end
 * of the text, and delete removes what sits before the cursor.
 */
package unnamed;

import android.text.SpannableString;

import com.jalnovia.skycover.activity.ReplyActivity;

//表情面板监听器
public class ReplyFaceListener implements EmojiPanelListener {
	final ReplyActivity activity;

	public ReplyFaceListener(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFaceSelected(SpannableString s) {
		if (s != null) {
			activity.contentEditText.append(s);
		}
	}

	@Override
	public void onFaceDeleted() {
		int selection = activity.contentEditText.getSelectionStart();
		String text = activity.contentEditText.getText().toString();
		if (selection > 0) {
			// 光标前是表情代码"[...]"时整段删除
			String text2 = text.substring(selection - 1, selection);
			// Example: with "hi[smile]" and the cursor after "]", the span from the last "[" up to
			// the cursor is deleted, leaving "hi".
			if ("]".equals(text2) && text.lastIndexOf("[", selection - 1) >= 0) {
				int start = text.lastIndexOf("[", selection - 1);
				activity.contentEditText.getText().delete(start, selection);
			} else {
				activity.contentEditText.getText()
				.delete(selection - 1, selection);
			}
		}
	}
}
