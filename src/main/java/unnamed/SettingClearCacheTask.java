/*
 * Runnable that empties the image loader's caches and then tells the settings screen's handler
 * that the work is done.
 */
package unnamed;

import com.jalnovia.skycover.activity.SettingActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 清除图片缓存：清空内存及磁盘上的图片缓存，完成后通知设置页（消息 4）。
 */
public class SettingClearCacheTask implements Runnable {
	final SettingActivity activity;

	public SettingClearCacheTask(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		// Sent last, so the settings screen hears of completion only after both clears have
		// returned; an exception in either clear skips the message.
		activity.handler.sendEmptyMessage(4);
	}
}
