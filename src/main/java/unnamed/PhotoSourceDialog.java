/*
 * Bottom-anchored dialog. The constructor applies the custom style, drops the title bar, shows the
 * caller's view, and pins a full-width window to the bottom of the screen with the DialogAnimation
 * window animation.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jalnovia.skycover.R;

/**
 * 选择图片来源的对话框：底部弹出，内容为传入的选项视图（拍照、相册、取消）。
 */
public class PhotoSourceDialog extends Dialog {

	public PhotoSourceDialog(Context context, View optionsView) {
		super(context, R.style.custom_dialog);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(optionsView);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.DialogAnimation);
		WindowManager.LayoutParams params = window.getAttributes();
		// Only the width changes; the height stays whatever the window attributes already held.
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
	}
}
