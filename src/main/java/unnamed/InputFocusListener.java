/*
 * Swaps the input bar's background between the active and normal drawables as the message box
 * gains or loses focus; it keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.jalnovia.easemob.chat.ChatActivity;

/**
 * 发消息输入框焦点监听
 *
 */
public class InputFocusListener implements View.OnFocusChangeListener {
    final ChatActivity activity;


    public InputFocusListener(ChatActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ChatActivity.getInputBar(activity).setBackgroundResource(com.jalnovia.easemob.chat.R.drawable.input_bar_bg_active);
        } else {
            // Losing focus always restores the normal drawable, including after
            // ShowInputPanelListener set the active one on a click.
            ChatActivity.getInputBar(activity).setBackgroundResource(com.jalnovia.easemob.chat.R.drawable.input_bar_bg_normal);
        }

    }
}
