/*
 * Holds the name, time and content text views of one titled list item. Static setters store a view
 * in the given holder and return it, and the matching getters read it back. Each field stays null
 * until its setter runs, and a null holder throws NullPointerException.
 */
package unnamed;

import android.widget.TextView;

public class TitleItemViews {

    private TextView nameText;
    private TextView timeText;
    private TextView contentText;

    public static TextView getNameText(TitleItemViews views) {
        return views.nameText;
    }

    public static TextView setNameText(TitleItemViews views, TextView nameText) {
        views.nameText = nameText;
        return nameText;
    }

    public static TextView getTimeText(TitleItemViews views) {
        return views.timeText;
    }

    public static TextView setTimeText(TitleItemViews views, TextView timeText) {
        views.timeText = timeText;
        return timeText;
    }

    public static TextView getContentText(TitleItemViews views) {
        return views.contentText;
    }

    public static TextView setContentText(TitleItemViews views, TextView contentText) {
        views.contentText = contentText;
        return contentText;
    }

}
