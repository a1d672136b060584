/*
 * Row holder for a title, a subtitle and a check box. Its fields are private and reached only
 * through static accessors that take the holder as an argument. Each setter stores the view and
 * returns it, so a caller can assign and use the view in one expression. Each getter returns null
 * until its matching setter has run.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 基本视图容器
 * 内部包括标题、副标题、复选框
 */
public class CheckableItemHolder {
	private TextView titleView = null;
	private TextView subtitleView = null;
	private CheckBox checkBox = null;
	
	public static TextView getTitleView(CheckableItemHolder holder) {
		return holder.titleView;
	}
	public static TextView setTitleView(CheckableItemHolder holder, TextView textView) {
		holder.titleView = textView;
		return textView;
	}
	public static TextView getSubtitleView(CheckableItemHolder holder) {
		return holder.subtitleView;
	}
	public static TextView setSubtitleView(CheckableItemHolder holder, TextView subtitleView) {
		holder.subtitleView = subtitleView;
		return subtitleView;
	}
	public static CheckBox getCheckBox(CheckableItemHolder holder) {
		return holder.checkBox;
	}
	public static CheckBox setCheckBox(CheckableItemHolder holder, CheckBox checkBox) {
		holder.checkBox = checkBox;
		return checkBox;
	}
	
}
