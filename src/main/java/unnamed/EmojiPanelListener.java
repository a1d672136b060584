/*
 * onFaceSelected receives the text code as a SpannableString, not the emoji character.
 */
package unnamed;

import android.text.SpannableString;

/**
 * 表情面板回调：选中一个表情，或点了删除键
 */
public interface EmojiPanelListener {
	void onFaceSelected(SpannableString spanString);

	void onFaceDeleted();
}
