/*
 * Queues each image load as an ImageDownloadTask on a fixed pool of three threads. At most three
 * downloads run at once, and the rest wait in submission order.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads images on a small thread pool; each result goes to the caller's callback (null on
 * failure), optionally cut to a circle first.
 */
public class ImageFetcher {
	static final String TAG = "ImageFetcher";

	/**
	 * The pool belongs to this instance, so separate ImageFetcher objects each run their own three
	 * threads.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	public void loadImage(String url, boolean processBitmap, DrawableCallback callback) {
		executor.execute(new ImageDownloadTask(this, url, callback, processBitmap));
	}
}
