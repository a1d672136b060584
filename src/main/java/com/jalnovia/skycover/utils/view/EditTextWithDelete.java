/*
 * Shows a clear icon in the right compound-drawable slot while the field is enabled, non-empty and
 * drawableFlag is true, and empties the text when a touch is released over that icon. The view is
 * its own TextWatcher: after every edit it trims text past maxSize, refreshes the icon and passes
 * the final text to the TextChangeListener.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 带清除按钮的输入框：有文字时右侧显示清除图标，点击清空；setContsSize限制最多输入的字数，超出时提示。
 */
public class EditTextWithDelete extends EditText implements TextWatcher {

	private Drawable deleteDrawable;
	private boolean drawableFlag = true;
	private int maxSize = Integer.MAX_VALUE;
	private Context context;
	private TextChangeListener listener;

	public EditTextWithDelete(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		deleteDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		int size = (int) getTextSize();
		// The bounds must be set here because setCompoundDrawables draws a drawable with the
		// bounds it already has. The icon is a square as high as the text size, e.g. 42px text
		// gives a 42x42 icon.
		deleteDrawable.setBounds(0, 0, size, size);
		addTextChangedListener(this);
	}

	/**
	 * 超出字数时用来提示的Context
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 最多输入的字数
	 */
	public void setContsSize(int size) {
		this.maxSize = size;
	}

	/**
	 * false时不显示清除图标
	 */
	/** The icon at the start of the field, e.g. the search glass. */
	public void setImageDrawable(int resId) {
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resId), null, drawables[2], null);
	}

	public void setDrawableFlag(boolean flag) {
		this.drawableFlag = flag;
		updateDeleteIcon();
	}

	public void setListener(TextChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the release is handled, and only while the icon is shown. The hit zone is the
		// icon's width just left of the right padding, e.g. width 600, padding 20 and icon 40 give
		// x > 540. Clearing runs afterTextChanged, which hides the icon.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getPaddingRight() - deleteDrawable.getBounds().width()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > maxSize) {
			// Deleting inside afterTextChanged calls this method again with the trimmed text, so
			// the icon update and the listener also run for that nested call. For example, maxSize
			// 10 with 13 characters pasted leaves 10 characters.
			s.delete(maxSize, s.length());
			Toast.makeText(context, "最多输入" + maxSize + "个字", Toast.LENGTH_SHORT).show();
		}
		updateDeleteIcon();
		if (listener != null) {
			listener.textChanged(s.toString());
		}
	}

	private void updateDeleteIcon() {
		Drawable[] drawables = getCompoundDrawables();
		boolean show = drawableFlag && isEnabled() && length() > 0;
		setCompoundDrawables(drawables[0], drawables[1], show ? deleteDrawable : null, drawables[3]);
	}

	/**
	 * 文字改变时回调
	 */
	public interface TextChangeListener {
		void textChanged(String text);
	}
}
