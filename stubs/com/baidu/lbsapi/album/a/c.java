// Stand-in for the Baidu panorama SDK's album cache: picks the cache's own files.
package com.baidu.lbsapi.album.a;

import java.io.File;
import java.io.FilenameFilter;

class c implements FilenameFilter {
    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith("cache_");
    }
}
