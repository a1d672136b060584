/*
 * Feeds an expandable list with question groups. groupTitles sets the order of the groups, and
 * childrenMap maps each title to its questions. A group header shows the sort code and title of
 * the group's first question, and each child row shows one question's content. setData replaces
 * both collections at once and notifies the list. Every title must map to a non-empty list. Rows
 * are recycled through convertView, with a GroupViewHolder or ChildViewHolder kept in the view's
 * tag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionExpandableAdapter extends BaseExpandableListAdapter {

    private Context context = null;

    private List<String> groupTitles = new ArrayList<>();

    private Map<String, List<QuestionInfo>> childrenMap = new HashMap<>();

    private LayoutInflater inflater;

    public QuestionExpandableAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both references are stored as passed, so changes made to those collections afterwards are
     * read on the next redraw.
     */
    public void setData(List<String> titles, Map<String, List<QuestionInfo>> children) {
        this.groupTitles = titles;
        this.childrenMap = children;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Looks up the group's list by its title. A title with no entry in the map gives null, and
        // the size call then throws a NullPointerException.
        List<QuestionInfo> children = childrenMap.get(groupTitles.get(groupPosition));
        return children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getQuestion(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false: an id changes whenever
        // the data is reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated, its
        // views are looked up once and the holder is stored in the tag. Otherwise the holder
        // stored in the tag is reused.
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = (RelativeLayout) inflater.from(context).inflate(R.layout.question_group_item, null);
            holder = new GroupViewHolder();
            holder.sortCodeView = (TextView) convertView.findViewById(R.id.sortCode);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.arrow);
            holder.dividerView = (View) convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        if (groupPosition == 0) {
            // 隐藏第一个分组的上分割线
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // A collapsed header clips the title to a single line ending in an ellipsis, while an
        // expanded header wraps the title in full.
        if (!isExpanded) {
            holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
            holder.titleView.setSingleLine(true);
        } else {
            holder.titleView.setEllipsize(null);
            holder.titleView.setSingleLine(false);
        }
        // The header text comes from the group's first question; for example, sortCode 3 is shown
        // as "3." before its title.
        QuestionInfo question = childrenMap.get(groupTitles.get(groupPosition)).get(0);
        holder.sortCodeView.setText(question.sortCode + ".");
        holder.titleView.setText(question.questionTitle);
        if (isExpanded) {
            holder.arrowView.setBackgroundResource(R.drawable.arrow_up);
        } else {
            holder.arrowView.setBackgroundResource(R.drawable.arrow_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = (RelativeLayout) inflater.from(context).inflate(R.layout.question_child_item, null);
            holder = new ChildViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        QuestionInfo question = childrenMap.get(groupTitles.get(groupPosition)).get(childPosition);
        // Two ideographic spaces indent the first line of the content, as in Chinese paragraph
        // layout.
        holder.textView.setText("\u3000\u3000" + question.questionContent);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so tapping a question's content produces no child click.
        return false;
    }

    public QuestionInfo getQuestion(int groupPosition, int childPosition) {
        List<QuestionInfo> children = childrenMap.get(groupTitles.get(groupPosition));
        return children.get(childPosition);
    }
}
