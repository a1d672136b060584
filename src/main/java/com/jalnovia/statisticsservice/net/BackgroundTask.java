/*
 * execute runs onPreExecute on the calling thread, doInBackground on a new thread, and then posts
 * onPostExecute to the main looper. Every call starts a fresh thread. If doInBackground throws,
 * that thread ends and onPostExecute is never called.
 */
package com.jalnovia.statisticsservice.net;

import android.os.Handler;
import android.os.Looper;

/**
 * 后台任务：doInBackground在工作线程执行，结果在主线程交给onPostExecute
 */
public abstract class BackgroundTask {

	public abstract void onPreExecute();

	public abstract Object doInBackground();

	public abstract void onPostExecute(Object result);

	public final void execute() {
		onPreExecute();
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Object result = doInBackground();
				handler.post(new Runnable() {
					@Override
					public void run() {
						onPostExecute(result);
					}
				});
			}
		}).start();
	}
}
