// Stand-in for the Baidu panorama SDK's album helpers: free space of a folder.
package com.baidu.lbsapi.album.a;

import java.io.File;

class f {
    static long a(File dir) {
        return dir.getUsableSpace();
    }

    /** Called before a picture is fetched from the network; nothing to prepare here. */
    static void a() {
    }
}
