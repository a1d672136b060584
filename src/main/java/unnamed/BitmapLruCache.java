/*
 * Weighs each cached bitmap by its pixel bytes, so the limit passed to the constructor counts
 * bytes rather than entries.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache{
    final BitmapCache owner;

    BitmapLruCache(BitmapCache owner, int maxSize) {
            super(maxSize);
            this.owner = owner;
            }

    @Override
    protected int sizeOf(Object key, Object value) {
            return this.sizeOfBitmap((String) key, (Bitmap) value);
        }

    protected int sizeOfBitmap(String key, Bitmap bitmap) {
            // Row stride times height: 100 rows of 400 bytes count as 40000.
            return bitmap.getRowBytes() * bitmap.getHeight();
        }


}
