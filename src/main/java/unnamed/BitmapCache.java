/*
 * Keeps one lazily created, process-wide bitmap cache, guarded by the synchronized getInstance,
 * that stores and fetches bitmaps by string key.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapCache {

    private static BitmapCache instance = null;

    private LruCache<String, Bitmap> cache = null;


    private BitmapCache() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        // The budget is one eighth of the heap limit in bytes, so a 64 MB limit gives 8 MB.
        this.cache = new BitmapLruCache(this, (int) (maxMemory / 8L));
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }

        return instance;
    }

    public Bitmap putBitmap(String key, Bitmap bm) {
        return this.cache.put(key, bm);
    }

    public Bitmap getBitmap(String key) {
        return this.cache.get(key);
    }

}
