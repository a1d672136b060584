/*
 * Handler that appends the text carried by message 0 to the end of the complaint content box. It
 * rebuilds the box's text through the activity's shared buffer.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.ComplaintsActivity;

public class ComplaintsTextAppendHandler extends Handler {
    final ComplaintsActivity activity;

    public ComplaintsTextAppendHandler(ComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String str = (String) msg.obj;
                // Null or empty payloads are skipped, so the box is not rewritten for nothing.
                if (!(str == null || "".equals(str))) {
                    // Clearing the buffer first keeps text from an earlier message from being
                    // appended twice. Example: a box holding "ab" plus the message "c" becomes
                    // "abc".
                    ComplaintsActivity.getTextBuffer(this.activity).delete(0, ComplaintsActivity.getTextBuffer(this.activity).toString().length());
                    ComplaintsActivity.getTextBuffer(this.activity).append(this.activity.contentEditText.getText().toString());
                    ComplaintsActivity.getTextBuffer(this.activity).append(str);
                    this.activity.contentEditText.setText(ComplaintsActivity.getTextBuffer(this.activity).toString());
                }
                return;
            default:
                return;
        }
    }
}
