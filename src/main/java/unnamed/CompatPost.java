/*
 * Runs a runnable on a view's next animation frame, or after 16 ms below API 16.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public class CompatPost {

    public static void postRunnable(final View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= 16) {
            view.postOnAnimation(runnable);
        } else {
            view.postDelayed(runnable, 16);
        }
    }
}
