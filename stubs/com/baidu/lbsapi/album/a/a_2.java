// Stand-in for the Baidu panorama SDK's album loader: reads a cached picture file.
package com.baidu.lbsapi.album.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class a_2 {
    private final int maxCount;
    private final int validTime;

    public a_2(int maxCount, int validTime) {
        this.maxCount = maxCount;
        this.validTime = validTime;
    }

    public Bitmap a(String file) {
        return BitmapFactory.decodeFile(file);
    }
}
