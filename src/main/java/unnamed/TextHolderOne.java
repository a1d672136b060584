/*
 * Caches one row's label TextView behind static get and set calls. The setter returns what it
 * stored, and the getter gives null until it is set.
 */
package unnamed;

import android.widget.TextView;

public class TextHolderOne {

    private TextView label = null;

    public static TextView getLabel(TextHolderOne holder) {
        return holder.label;
    }

    public static TextView setLabel(TextHolderOne holder, TextView label) {
        holder.label = label;
        return label;
    }
}
