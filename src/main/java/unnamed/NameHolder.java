/*
 * Caches one name text view; the static setter stores the view and returns it unchanged.
 */
package unnamed;

import android.widget.TextView;

public class NameHolder {
    private TextView nameView = null;


    public static TextView getNameView(NameHolder holder) {
        return holder.nameView;
    }

    public static TextView setNameView(NameHolder holder, TextView nameView) {
        holder.nameView = nameView;
        return nameView;
    }
}
