// Stand-in for the Easemob chat SDK's folders: where chat pictures are kept.
package com.easemob.util;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();
    private File imagePath = new File(System.getProperty("java.io.tmpdir"), "easemob/image");

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        return imagePath;
    }
}
