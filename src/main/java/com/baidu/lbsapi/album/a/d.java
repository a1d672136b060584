/*
 * Singleton image loader that serves bitmaps from com.baidu.lbsapi.album.a.a.b.a() when it can,
 * and otherwise queues a d$b task on a three-thread pool. The map d holds pending URLs with weak
 * references to their callbacks; tasks remove their URL when done. The futures are kept in e so
 * b() can cancel everything at once.
 */
package com.baidu.lbsapi.album.a;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class d {
	private static ExecutorService a;
	private static d b_3;
	private static a_2 c;

	Map<String, WeakReference<d$a>> d = Collections.synchronizedMap(new HashMap<String, WeakReference<d$a>>());
	private List<Future<?>> e = new ArrayList<Future<?>>();

	private d() {

	}

	public static d a() {
		if (b_3 == null) {
			b_3 = new d();
		}
		// A pool that was shut down is replaced by a new three-thread pool the next time the
		// instance is fetched.
		if (a == null || a.isShutdown() || a.isTerminated()) {
			a = Executors.newFixedThreadPool(3);
		}
		return b_3;
	}

	public void a(int maxSyCount, int validTime) {
		// Only the first call takes effect. c() returns null until this has run.
		if (c == null) {
			c = new a_2(maxSyCount, validTime);
		}
	}

	public void a(final String url, final d$a callback) {

		// 先在缓存中查找
		Bitmap result = com.baidu.lbsapi.album.a.a.b.a().a(url);

		if (result != null && !result.isRecycled()) {
			// A cache hit calls back synchronously on the caller's thread, and no task is queued.
			callback.a(result);
			return;
		} else if (!d.containsKey(url)) {
			d.put(url, new WeakReference<d$a>(callback));
		}
		// The task is submitted even when the URL is already pending, so duplicate requests each
		// download; d keeps only the first callback.
		e.add(a.submit(new d$b(this, url, callback)));
	}

	public void b() {
		if (!e.isEmpty()) {
			for (int i = 0; i < e.size(); i++) {
				Future<?> future = e.get(i);
				if (!future.isCancelled() || !future.isDone()) {
					future.cancel(true);
				}
			}
			// Clearing d drops every pending URL, including those of tasks that were still running
			// when cancelled.
			e.clear();
			d.clear();
		}
	}

	public a_2 c() {
		return c;
	}
}
