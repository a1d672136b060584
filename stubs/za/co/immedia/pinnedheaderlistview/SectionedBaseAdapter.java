// Stand-in for the PinnedHeaderListView library's adapter: a list made of sections, each shown as
// its header row followed by its item rows. Subclasses give the sections either by the library's
// names (getSectionCount, ...) or by its shrunk names (a(), a(int), b, c, a(...) for the views).
package za.co.immedia.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SectionedBaseAdapter extends BaseAdapter {

    /**
     * Abstract in the library; here these forward to shrunk-name methods, whose defaults give no
     * sections and null views.
     */
    public Object getItem(int section, int position) {
        return c(section, position);
    }

    public long getItemId(int section, int position) {
        return b(section, position);
    }

    public int getSectionCount() {
        return a();
    }

    public int getCountForSection(int section) {
        return a(section);
    }

    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        return a(section, position, convertView, parent);
    }

    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        return a(section, convertView, parent);
    }

    public Object c(int section, int position) {
        return null;
    }

    public long b(int section, int position) {
        return position;
    }

    public int a() {
        return 0;
    }

    public int a(int section) {
        return 0;
    }

    public View a(int section, int position, View convertView, ViewGroup parent) {
        return null;
    }

    public View a(int section, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += getCountForSection(section) + 1;
        }
        return count;
    }

    /** The section of a list position. */
    public int getSectionForPosition(int position) {
        // Recomputed by a loop on every call; the library caches these lookups.
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int end = start + getCountForSection(section) + 1;
            if (position < end) {
                return section;
            }
            start = end;
        }
        return 0;
    }

    /** The row of a list position within its section; -1 for the section's header. */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int end = start + getCountForSection(section) + 1;
            if (position < end) {
                return position - start - 1;
            }
            start = end;
        }
        return 0;
    }

    public boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }

    @Override
    public Object getItem(int position) {
        return isSectionHeader(position) ? null
                : getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return isSectionHeader(position) ? -1
                : getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }

    /** Header rows and item rows are never recycled into each other. */
    @Override
    public int getItemViewType(int position) {
        // Fixed here; the library puts header types after the subclass's item types, so each may
        // have several.
        return isSectionHeader(position) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Always 2 here, not the library's item plus header type counts.
        return 2;
    }
}
