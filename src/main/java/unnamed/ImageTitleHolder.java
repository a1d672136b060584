/*
 * Holds the title text view and image view of one row. Both are reached only through static
 * getters and setters that take the holder as their first argument. Each setter returns the value
 * it stored, so it can be used inside a larger expression.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageTitleHolder {

    /**
     * titleText：标题
     * imageView：图片
     */
    private TextView titleText = null;
    /**
     * Both views stay null until their setters run.
     */
    private ImageView imageView = null;


    public static ImageView setImageView(ImageTitleHolder holder, ImageView imageView) {

        holder.imageView = imageView;

        return imageView;
    }


    public static TextView getTitleText(ImageTitleHolder holder) {
        return holder.titleText;
    }


    public static TextView setTitleText(ImageTitleHolder holder,
                                        TextView titleText) {
        holder.titleText = titleText;
        return titleText;
    }


    public static ImageView getImageView(ImageTitleHolder holder) {
        return holder.imageView;
    }

}
