/*
 * Supplies a two-level expandable list. Each group is a first-level category and its children are
 * that category's second-level entries. Group rows show the first-level name; child rows show the
 * second-level name plus a check image that is visible only when the entry's isSelected flag is
 * set. Counts, items and ids are all read straight from the groups list, and positions double as
 * ids.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.ConvenienceSelectClassActivity;

import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {
    final ConvenienceSelectClassActivity activity;
    private Context context;
    List<FirstLevelType> groups;

    public CategoryExpandableAdapter(ConvenienceSelectClassActivity activity, Context context, List<FirstLevelType> groups) {
        this.activity = activity;
        this.context = context;
        this.groups = groups;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition,
                             boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows reuse convertView when one is offered. Only a new view is inflated and marked
        // clickable, and the text is reset on every call.
        if (convertView == null) {
            convertView = inflateView(R.layout.simple_expandable_list_item_1);
            convertView.setClickable(true);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.first_class);
        FirstLevelType groupInfo = groups.get(groupPosition);
        tv.setText(groupInfo.getFirstLevelName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // The ids reported as stable are the plain positions returned by getGroupId and
        // getChildId.
        return true;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows are inflated on every call and convertView is never reused, so each redraw
        // builds fresh views.
        View view = inflateView(R.layout.second_class_item);
        TextView tv = (TextView) view.findViewById(R.id.second_class_content);
        ImageView selectedView = (ImageView) view.findViewById(R.id.iv_second_class_selected);
        SecondLevelType childInfo = (SecondLevelType) groups.get(groupPosition).getSecondList().get(childPosition);
        tv.setText(childInfo.getSecondLevelName());
        if (childInfo.isSelected()) {
            selectedView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, rather than GONE, keeps the check image's space, so selected and
            // unselected rows lay out the same way.
            selectedView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getSecondList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getSecondList().get(childPosition);
    }

    /**
     * Inflates with no parent, using the layout service from the stored context.
     */
    private View inflateView(int layoutId) {
        return ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutId, null);
    }
}
