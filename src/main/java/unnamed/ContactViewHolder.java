/*
 * Plain holder for the avatar image, name view and number view of a contact row.
 */
package unnamed;

import android.widget.TextView;

import com.jalnovia.skycover.utils.view.CircularImage;

public class ContactViewHolder {

    public CircularImage avatar;
    public TextView nameText;
    public TextView numberText;

}
