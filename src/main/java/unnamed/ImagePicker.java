/*
 * PhotoPicker subclass whose pick() copies the configured maximum width and height into the crop
 * options and turns cropping off before opening the source dialog.
 */
package unnamed;

import android.content.Context;

/**
 * PhotoPicker with a pick configuration: pick() opens the camera/album choice, and the picked
 * image is scaled down to the configured maximum size (no crop) before the path callback gets it.
 * One image is taken per pick.
 */
public class ImagePicker extends PhotoPicker {

	private final Config config = new Config();

	public ImagePicker(Context context) {
		super(context);
	}

	public Config getConfig() {
		return config;
	}

	public void pick() {
		// The options are set on every pick, so Config changes made between picks take effect on
		// the next one.
		getCropOptions().setCropEnabled(false);
		getCropOptions().setOutputWidth(config.maxWidth);
		getCropOptions().setOutputHeight(config.maxHeight);
		showSourceDialog();
	}

	/** 选图设置：多选、张数范围、最大宽高 */
	public static class Config {
		/**
		 * Of these settings, pick() reads only maxWidth and maxHeight. The others are stored in
		 * the Config.
		 */
		boolean multiSelect;
		int maxCount = 1;
		int minCount = 1;
		/**
		 * The default maximum output is 500 by 500 pixels.
		 */
		int maxWidth = 500;
		int maxHeight = 500;

		public void setMultiSelect(boolean multiSelect) {
			this.multiSelect = multiSelect;
		}

		public void setMaxCount(int maxCount) {
			this.maxCount = maxCount;
		}

		public void setMinCount(int minCount) {
			this.minCount = minCount;
		}

		public void setMaxWidth(int maxWidth) {
			this.maxWidth = maxWidth;
		}

		public void setMaxHeight(int maxHeight) {
			this.maxHeight = maxHeight;
		}
	}
}
