/*
 * Pairs an item's icon and title views with the SecondLevelType it shows.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class SelectableItemHolder {
    public ImageView iconView;
    public SecondLevelType item;
    public TextView titleView;

}
