/*
 * An ImageButton that keeps a checked flag and exposes it as a custom drawable state, so a
 * state-list drawable can show checked and unchecked images. The XML constructor reads the initial
 * flag and personality from the styleable. setChecked redraws and notifies the listener only when
 * the value really changes, and onCreateDrawableState adds the checked state while the flag is
 * set.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.jalnovia.skycover.R;

/**
 * 自定义拥有可选配置的imagebutton(RadioButton与CheckBox效果)
 */
public class CheckableImageButton extends ImageButton{
	private boolean mChecked;//状态
	private OnCheckedChangeListener mOnCheckedChangeListener;
	private int personality;
	private static final int PERSONALITY_RADIO_BUTTON = 0;//效果为RadioButton
	private static final int PERSONALITY_CHECK_BUTTON = 1;//效果为CheckBox

	public CheckableImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public CheckableImageButton(Context context) {
		super(context);
	}
	public CheckableImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckableImageButton);   
		// Indexes 0 and 1 follow the order of attributes in the CheckableImageButton styleable,
		// not attribute ids.
		mChecked = a.getBoolean(0, false);            
		personality = a.getInt(1, 0);
		setChecked(mChecked);
		
	    a.recycle();
	}
	public void setChecked(boolean checked) {
        // Setting the same value again does nothing, so the listener fires once per actual change.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
            if(mOnCheckedChangeListener!=null){
            	mOnCheckedChangeListener.onCheckedChanged(this, checked);
            }             
        }
    }
	//设计自定义选中水晶状态
	private static final int[] CHECKED_STATE_SET = {
        R.attr.checked
	};
	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved so that mergeDrawableStates has room for the single checked
		// state.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
	    if (ismChecked()) {
	        mergeDrawableStates(drawableState, CHECKED_STATE_SET);
	    }
	    return drawableState;
	}

	public void setmOnCheckedChangeListener(
			OnCheckedChangeListener mOnCheckedChangeListener) {
		this.mOnCheckedChangeListener = mOnCheckedChangeListener;
	}
	public boolean ismChecked() {
		return mChecked;
	}
	/**
	 * Changes the flag only: the drawable state is not refreshed and the listener is not called.
	 */
	public void setmChecked(boolean mChecked) {
		this.mChecked = mChecked;
	}

	/**
	 * 自定义状态变化监听
	 */
	public interface OnCheckedChangeListener {
		public void onCheckedChanged(CheckableImageButton c,boolean checked);
	}

}
