/*
 * Holds a single label view for a row, set and read only through static methods that take the
 * holder. setLabel returns its argument so it can be chained.
 */
package unnamed;

import android.widget.TextView;

public class TextHolderThree {

    private TextView label = null;

    public static TextView getLabel(TextHolderThree holder) {
        return holder.label;
    }

    public static TextView setLabel(TextHolderThree holder, TextView label) {
        holder.label = label;
        return label;
    }
}
