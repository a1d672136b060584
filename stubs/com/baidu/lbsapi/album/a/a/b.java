// Stand-in for the Baidu panorama SDK's album memory cache: the last pictures loaded, by address.
package com.baidu.lbsapi.album.a.a;

import android.graphics.Bitmap;
import android.util.LruCache;

public class b {
    private static final b INSTANCE = new b();
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

    public static b a() {
        return INSTANCE;
    }

    public Bitmap a(String url) {
        return cache.get(url);
    }

    public void a(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
