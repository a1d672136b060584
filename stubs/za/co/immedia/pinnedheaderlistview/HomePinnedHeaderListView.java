// Stand-in for the home screen's variant of the PinnedHeaderListView library's list.
package za.co.immedia.pinnedheaderlistview;

import android.content.Context;
import android.util.AttributeSet;

public class HomePinnedHeaderListView extends PinnedHeaderListView {
    public HomePinnedHeaderListView(Context context) {
        super(context);
    }

    public HomePinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
