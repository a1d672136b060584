package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a pair of left and right images and texts. Every field is null until its setter runs.
 */
public class PhotoItemViews {
    private ImageView leftImage = null;
    private ImageView rightImage = null;
    private TextView leftText = null;
    private TextView rightText = null;

    public static ImageView getRightImage(PhotoItemViews views) {
        return views.rightImage;
    }

    /**
     * Setters return the view they store so the assignment can be used inline. All four fields
     * have both a getter and a setter.
     */
    public static ImageView setLeftImage(PhotoItemViews views, ImageView leftImage) {
        views.leftImage = leftImage;
        return leftImage;
    }

    public static TextView setLeftText(PhotoItemViews views, TextView leftText) {
        views.leftText = leftText;
        return leftText;
    }

    public static ImageView setRightImage(PhotoItemViews views, ImageView rightImage) {
        views.rightImage = rightImage;
        return rightImage;
    }

    public static TextView getLeftText(PhotoItemViews views) {
        return views.leftText;
    }

    public static TextView setRightText(PhotoItemViews views, TextView rightText) {
        views.rightText = rightText;
        return rightText;
    }

    public static ImageView getLeftImage(PhotoItemViews views) {
        return views.leftImage;
    }

    public static TextView getRightText(PhotoItemViews views) {
        return views.rightText;
    }

}
