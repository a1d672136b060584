/*
 * Caches the title, subtitle, time, icon and row layout views of one list row. The fields are
 * private and reached through static get and set methods that take the holder first. Each setter
 * stores the view and returns it, so the caller can keep using it in the same expression.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RowViewHolder {


    /**
     * Every field starts null, so a getter called before its setter returns null.
     */
    private TextView titleView = null;
    private TextView subtitleView = null;
    private TextView timeView = null;
    private ImageView iconView = null;
    private RelativeLayout rowLayout = null;

    public static ImageView setIconView(RowViewHolder holder, ImageView iconView) {
        holder.iconView = iconView;
        return iconView;
    }

    public static RelativeLayout setRowLayout(RowViewHolder holder, RelativeLayout rowLayout) {
        holder.rowLayout = rowLayout;
        return rowLayout;
    }

    public static TextView getTimeView(RowViewHolder holder) {
        return holder.timeView;
    }

    public static TextView setTitleView(RowViewHolder holder, TextView titleView) {
        holder.titleView = titleView;
        return titleView;
    }

    public static TextView getTitleView(RowViewHolder holder) {
        return holder.titleView;
    }

    public static TextView setSubtitleView(RowViewHolder holder, TextView subtitleView) {
        holder.subtitleView = subtitleView;
        return subtitleView;
    }

    public static TextView getSubtitleView(RowViewHolder holder) {
        return holder.subtitleView;
    }

    /**
     * Returns timeView exactly as passed, so setTimeView(h, v) evaluates to v.
     */
    public static TextView setTimeView(RowViewHolder holder, TextView timeView) {
        holder.timeView = timeView;
        return timeView;
    }

    public static ImageView getIconView(RowViewHolder holder) {
        return holder.iconView;
    }
}
