/*
 * Shows error toasts on the personal info screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalnovia.skycover.activity.PersonInfoActivity;

public class PersonInfoHandler extends Handler {
    final PersonInfoActivity activity;

    public PersonInfoHandler(PersonInfoActivity activity) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // be built on a thread that has one, such as the main thread.
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 35 shows a long toast saying the building number format is invalid; every other
            // code is ignored.
            case 35:
                Toast.makeText(activity, "楼号格式不正确!", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
