/*
 * Holds the title, subtitle and RectProgress views of one list row. They are reached only through
 * static accessors that take the holder as their first argument. Each setter returns the value it
 * stored, so a lookup and its caching can be written as a single expression.
 */
package unnamed;

import android.widget.TextView;

import com.jalnovia.skycover.utils.view.RectProgress;

/**
 * Classname: ProgressViewHolder
 * <p/>
 * Description: ListItem ViewHolder
 */
public class ProgressViewHolder {

    /**
     * All three views stay null until their setters run, so a getter called first returns null.
     */
    private TextView titleText = null;
    private TextView subtitleText = null;
    private RectProgress progress = null;

    public static TextView getTitleText(ProgressViewHolder holder) {
        return holder.titleText;
    }

    public static TextView setTitleText(ProgressViewHolder holder,
                                        TextView titleText) {
        holder.titleText = titleText;
        return titleText;
    }

    /**
     * Example: setProgress(holder, view).setVisibility(...) caches the view and uses it in the
     * same expression.
     */
    public static RectProgress setProgress(ProgressViewHolder holder,
                                           RectProgress progress) {
        holder.progress=progress;
        return progress;
    }

    public static TextView setSubtitleText(ProgressViewHolder holder,
                                           TextView subtitleText) {
        holder.subtitleText=subtitleText;
        return subtitleText;
    }

    public static RectProgress getProgress(ProgressViewHolder holder) {
        return holder.progress;
    }

    public static TextView getSubtitleText(ProgressViewHolder holder) {
        return holder.subtitleText;
    }
}
