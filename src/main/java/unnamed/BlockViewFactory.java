/*
 * Builds a view for a BlockItem: the subclass supplies a BaseView for the item's blockStyle, and
 * createView initializes it with the item and tags it with that style string.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.jalnovia.skycover.ui.widget.BaseView;

public abstract class BlockViewFactory {
	public View createView(Context context, Object item) {
		View rtn = createBlockView(context, ((BlockItem) item).blockData.blockStyle)
				.initView((BlockItem) item);
		rtn.setTag(((BlockItem) item).blockData.blockStyle);
		return rtn;
	}

	/**
	 * 获取BlockStyle模块对应的View
	 */
	public abstract BaseView createBlockView(Context context,
												String blockStyle);
}
