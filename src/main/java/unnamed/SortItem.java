/*
 * One category choice: a title, a classify code, and the selected flag that SortAdapter displays
 * and SortItemClickListener sets.
 */
package unnamed;

import com.jalnovia.skycover.activity.LinLiChooseSortActivity;

public class SortItem {
    final LinLiChooseSortActivity activity;
    // 标题
    public String title;
    // 分类
    public String classify;
    // 是否被选中
    public boolean selected;

    public SortItem(final LinLiChooseSortActivity activity) {
	this.activity = activity;
    }
}
