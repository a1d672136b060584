/*
 * Builds a seven-column grid inside the given ViewGroup, replacing its children. The grid has one
 * cell per emoji character from EmojiHelper.FACES plus a trailing delete cell. A tap maps its
 * position back through codes, the FACES keys in the same order, so position i gives the text code
 * of cell i. The last position, beyond the codes, means delete. The listener receives codes, never
 * the characters shown.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：在给定的面板视图里放一个表情网格，最后一格是删除键。
 * 点表情回调 onFaceSelected(表情代码)，点删除键回调 onFaceDeleted()。
 */
public class EmojiPanel implements AdapterView.OnItemClickListener {

	static final String DELETE = "\u232B";

	/**
	 * Built from keySet, while the constructor builds the cells from values(). Both follow the
	 * LinkedHashMap insertion order, which keeps them aligned.
	 */
	private final List<String> codes = new ArrayList<String>(EmojiHelper.FACES.keySet());
	private EmojiPanelListener listener;

	public EmojiPanel(Context context, View panelView) {
		List<String> cells = new ArrayList<String>(EmojiHelper.FACES.values());
		cells.add(DELETE);
		GridView grid = new GridView(context);
		grid.setNumColumns(7);
		grid.setGravity(Gravity.CENTER);
		grid.setAdapter(new FaceAdapter(context, cells));
		grid.setOnItemClickListener(this);
		// panelView must be a ViewGroup, or this cast throws ClassCastException.
		ViewGroup panel = (ViewGroup) panelView;
		panel.removeAllViews();
		panel.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setListener(EmojiPanelListener listener) {
		this.listener = listener;
	}

	/**
	 * Same as setListener; both fill the single listener slot, so the later call wins.
	 */
	public void setOnFaceOperateListener(EmojiPanelListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps made before a listener is set are dropped.
		if (listener == null) {
			return;
		}
		// With the 20 faces in the table, positions 0 to 19 are faces and position 20 is delete.
		if (position < codes.size()) {
			listener.onFaceSelected(new SpannableString(codes.get(position)));
		} else {
			listener.onFaceDeleted();
		}
	}

	/** 每格一个表情字符 */
	static class FaceAdapter extends ArrayAdapter<String> {
		FaceAdapter(Context context, List<String> cells) {
			// The root of simple_list_item_1 is a TextView, and the cast in getView depends on
			// that.
			super(context, android.R.layout.simple_list_item_1, cells);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = (TextView) super.getView(position, convertView, parent);
			view.setGravity(Gravity.CENTER);
			// The plain float overload of setTextSize takes the size in sp.
			view.setTextSize(22);
			return view;
		}
	}
}
