/*
 * Keeps one cached label TextView per row. A null holder makes either static accessor throw
 * NullPointerException, and getLabel returns null before setLabel.
 */
package unnamed;

import android.widget.TextView;

public class TextHolderTwo {

    private TextView label = null;

    public static TextView getLabel(TextHolderTwo holder) {
        return holder.label;
    }

    public static TextView setLabel(TextHolderTwo holder, TextView label) {
        holder.label = label;
        return label;
    }
}
