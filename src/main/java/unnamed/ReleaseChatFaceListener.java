/*
 * Feeds the emoji panel into ReleaseChatActivity's content input. A selected face's
 * SpannableString is appended, and a delete removes either one character before the cursor or a
 * whole bracketed face tag.
 */
package unnamed;

import android.text.SpannableString;

import com.jalnovia.skycover.activity.ReleaseChatActivity;

public class ReleaseChatFaceListener implements EmojiPanelListener {
  final ReleaseChatActivity activity;

  public ReleaseChatFaceListener(ReleaseChatActivity activity) {
    this.activity = activity;
  }

    @Override
    public void onFaceSelected(SpannableString spanString) {
      // A null span is ignored. append always adds at the end of the text, whatever the cursor
      // position.
      if (spanString != null) {
        ReleaseChatActivity.getContentInput(activity).append(spanString);
      }
    }

    @Override
    public void onFaceDeleted() {
      int selection = ReleaseChatActivity.getContentInput(activity).getSelectionStart();
      String text = ReleaseChatActivity.getContentInput(activity).getText().toString();
      // With the cursor at 0 nothing is deleted.
      if (selection > 0) {
        // This is the text from the cursor minus one to the end, so it equals "]" only when the
        // cursor is at the very end. For "hi[smile]" with the cursor at 9, start is 2 and "hi"
        // remains.
        String text2 = text.substring(selection - 1);
        // a trailing "]" closes a face tag, which is removed as a whole
        if ("]".equals(text2) && text.lastIndexOf("[") >= 0) {
          int start = text.lastIndexOf("[");
          int end = selection;
          ReleaseChatActivity.getContentInput(activity).getText().delete(start, end);
          return;
        }
        ReleaseChatActivity.getContentInput(activity).getText().delete(selection - 1, selection);
      }
    }
}
