// Stand-in for the Baidu panorama SDK's album loader: told when a picture has loaded.
package com.baidu.lbsapi.album.a;

import android.graphics.Bitmap;

public interface d$a {
    void a(Bitmap bitmap);
}
