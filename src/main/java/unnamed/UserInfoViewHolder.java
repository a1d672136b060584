/*
 * Holds the avatar, name, content, image, time, like, share and comment counts, and the more
 * button of one user entry row, as public fields.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.utils.view.CircularImage;

public class UserInfoViewHolder {
    public CircularImage avatarView;
    public TextView likeCountView;
    public ImageButton moreButton;
    public TextView nameView;
    public TextView contentView;
    public ImageView imageView;
    public TextView shareCountView;
    public TextView timeView;
    public TextView commentCountView;
}
