// Stand-in for the PinnedHeaderListView library: a list of a SectionedBaseAdapter's sections. The
// section headers scroll with their rows here (no header is pinned to the top).
package za.co.immedia.pinnedheaderlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {
    private boolean stopBy = true;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Whether the current header would stay on top while its section scrolls. */
    public void setIsStopBy(boolean stopBy) {
        this.stopBy = stopBy;
    }
}
