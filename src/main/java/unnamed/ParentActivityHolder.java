/*
 * Keeps one activity reference, fixed at construction, for later code to act on.
 */
package unnamed;

import android.app.Activity;

/**
 * Holds the activity a delayed task finishes.
 */
class ParentActivityHolder {

    final Activity activity;

    ParentActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
