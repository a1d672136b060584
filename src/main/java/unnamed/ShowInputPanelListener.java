/*
 * On a click, sets the input bar's active background, hides the more panel, emoji container and
 * button container, and shows the unselected emoji icon. It repeats InputTouchListener's panel
 * changes but does not call ChatActivity.onInputTouched.
 */
package unnamed;

import android.view.View;

import com.jalnovia.easemob.chat.ChatActivity;

/**
 * 点击时激活输入栏并收起底部面板
 *
 */
public class ShowInputPanelListener implements View.OnClickListener {
    final ChatActivity activity;


    public ShowInputPanelListener(ChatActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        ChatActivity.getInputBar(activity).setBackgroundResource(com.jalnovia.easemob.chat.R.drawable.input_bar_bg_active);
        ChatActivity.getMoreView(activity).setVisibility(View.GONE);
        ChatActivity.getEmojiNormalView(activity).setVisibility(View.VISIBLE);
        ChatActivity.getEmojiCheckedView(activity).setVisibility(View.INVISIBLE);
        ChatActivity.getEmojiContainer(activity).setVisibility(View.GONE);
        ChatActivity.getButtonContainer(activity).setVisibility(View.GONE);
    }
}
