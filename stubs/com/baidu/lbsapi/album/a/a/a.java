// Stand-in for the Baidu panorama SDK's album disk cache: keeps nothing on disk here.
package com.baidu.lbsapi.album.a.a;

import android.graphics.Bitmap;

public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public Bitmap a(String url) {
        return null;
    }

    public void a(String url, Bitmap bitmap) {
    }
}
