/*
 * Mutable, package-private holder whose activity field stays null until it is assigned.
 */
package unnamed;

import android.app.Activity;

/**
 * Holds the activity that a posted FinishRunnable closes.
 */
class ContextHolder {

	Activity activity;
}
