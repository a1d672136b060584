/*
 * Hides the soft keyboard for the window holding the given view. It reports true only when the
 * input method service was found and the hide request was made without an exception.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputUtils
{
    public static boolean hideKeyboard(View view) {

        if (null == view) {
            // A null view is rejected before the try block, so this exception reaches the caller
            // instead of being swallowed.
            throw new NullPointerException("View is null!");
        }
        boolean isHidden = false;
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean sucess = (imm != null);
            if ( !sucess ) {
                isHidden = false;
            } else {
                // The hide call's own return value is ignored, so true means the request was sent,
                // not that a keyboard was showing.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                isHidden = true;
            }
        } catch (Exception e) {
        }
        return isHidden;
    }
}
