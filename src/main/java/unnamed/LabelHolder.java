/*
 * Caches one label text view, reached through static get and set methods; the setter returns its
 * argument.
 */
package unnamed;

import android.widget.TextView;

public class LabelHolder {
    private TextView labelView = null;

    public static TextView getLabelView(LabelHolder holder) {
        return holder.labelView;
    }

    public static TextView setLabelView(LabelHolder holder, TextView labelView) {
        holder.labelView = labelView;
        return labelView;
    }
}
