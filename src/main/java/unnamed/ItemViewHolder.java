/*
 * Holds up to two images, four texts and an action button for one list row. These are reached only
 * through static methods that take the holder as their first argument. Each setter stores the view
 * and returns it, so a lookup can be cached and used in one expression. Fields start null, so a
 * getter returns null until its setter has run.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
    private ImageView firstImage = null;
    private ImageView secondImage = null;
    private TextView firstText = null;
    private TextView secondText = null;
    private TextView thirdText = null;
    private TextView fourthText = null;
    private Button actionButton = null;

    /**
     * A null holder makes this and every other accessor throw NullPointerException.
     */
    public static Button getActionButton(ItemViewHolder holder) {
        return holder.actionButton;
    }

    /**
     * Returns its argument, so wrapping a findViewById call both caches the button and yields it
     * for immediate use.
     */
    public static Button setActionButton(ItemViewHolder holder, Button actionButton) {
        holder.actionButton = actionButton;
        return actionButton;
    }

    public static ImageView getFirstImage(ItemViewHolder holder) {
        return holder.firstImage;
    }

    public static ImageView setFirstImage(ItemViewHolder holder, ImageView firstImage) {
        holder.firstImage = firstImage;
        return firstImage;
    }

    public static TextView getFirstText(ItemViewHolder holder) {
        return holder.firstText;
    }

    public static TextView setFirstText(ItemViewHolder holder, TextView firstText) {
        holder.firstText = firstText;
        return firstText;
    }

    public static ImageView setSecondImage(ItemViewHolder holder, ImageView secondImage) {
        holder.secondImage = secondImage;
        return secondImage;
    }

    public static TextView getSecondText(ItemViewHolder holder) {
        return holder.secondText;
    }

    public static TextView setSecondText(ItemViewHolder holder, TextView secondText) {
        holder.secondText = secondText;
        return secondText;
    }

    public static TextView getThirdText(ItemViewHolder holder) {
        return holder.thirdText;
    }

    public static TextView setThirdText(ItemViewHolder holder, TextView thirdText) {
        holder.thirdText = thirdText;
        return thirdText;
    }

    public static TextView getFourthText(ItemViewHolder holder) {
        return holder.fourthText;
    }

    public static TextView setFourthText(ItemViewHolder holder, TextView fourthText) {
        holder.fourthText = fourthText;
        return fourthText;
    }
}
