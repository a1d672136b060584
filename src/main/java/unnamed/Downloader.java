/*
 * Holds the state shared by one multi-threaded download. DownloadStarterThread fills totalLength
 * and spawns the RangeDownloadThreads, which add to downloaded under this object's lock and wait
 * on store while paused. pause only sets the flag, and resume clears it and wakes the waiting
 * threads through store's monitor, so both sides must use that same object.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

/**
 * web 文件多线程下载器
 */
public class Downloader {
	DownloadDao store;
	boolean paused;
	int totalLength;
	int downloaded;
	Handler handler;

	public Downloader(Context context, Handler handler) {
		this.store = new DownloadDao(context);
		this.handler = handler;
	}

	public void startTask(final String path, int nThreads) {
		Log.e("path:::", path);
		new DownloadStarterThread(this, path, nThreads).start();
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		synchronized (store) {
			store.notifyAll();
		}
	}
}
