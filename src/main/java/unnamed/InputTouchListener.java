/*
 * On any touch of the message box, tells ChatActivity the input was touched, then collapses the
 * more panel, emoji container and button container and shows the unselected emoji icon.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalnovia.easemob.chat.ChatActivity;

/**
 * 消息输入框触控
 *
 */
public class InputTouchListener implements View.OnTouchListener {
    final ChatActivity activity;


    public InputTouchListener(ChatActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ChatActivity.onInputTouched(activity);
        ChatActivity.getMoreView(activity).setVisibility(View.GONE);
        ChatActivity.getEmojiNormalView(activity).setVisibility(View.VISIBLE);
        ChatActivity.getEmojiCheckedView(activity).setVisibility(View.INVISIBLE);
        ChatActivity.getEmojiContainer(activity).setVisibility(View.GONE);
        ChatActivity.getButtonContainer(activity).setVisibility(View.GONE);

        // Returning false leaves the event unconsumed by this listener, so the view's own touch
        // handling still runs.
        return false;
    }
}
