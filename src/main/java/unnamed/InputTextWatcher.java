/*
 * Toggles between the more button and the send button as the input changes. Any text shows send
 * and hides more; empty text does the reverse. Only onTextChanged does any work, since the before
 * and after hooks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.jalnovia.easemob.chat.ChatActivity;

/**
 * 监听输入框
 *
 */
public class InputTextWatcher implements TextWatcher {
    final ChatActivity activity;


    public InputTextWatcher(ChatActivity activity) {
        super();
        this.activity = activity;
    }


    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty treats null and zero length alike, so even a single space counts as
        // text and shows the send button.
        if (!TextUtils.isEmpty(s)) {
            ChatActivity.getMoreButton(activity).setVisibility(View.GONE);
            ChatActivity.getSendButton(activity).setVisibility(View.VISIBLE);
        } else {
            ChatActivity.getMoreButton(activity).setVisibility(View.VISIBLE);
            ChatActivity.getSendButton(activity).setVisibility(View.GONE);
        }

    }


    public void afterTextChanged(Editable s) {
    }
}
