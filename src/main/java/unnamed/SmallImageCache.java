/*
 * Downloads an image into a "_small/" folder under the cache path and remembers where it went. The
 * constructor creates that folder if it is absent, and download sets the path that getLocalPath
 * returns.
 */
package unnamed;

import java.io.File;
import java.net.URLDecoder;

public class SmallImageCache {
    private String url;
    private String localPath;
    private String smallDirName = "_small/";

    public SmallImageCache() {
        String path = ApiConfig.getCachePath() + smallDirName;
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    public void download(String u) {
        this.url = URLDecoder.decode(u);
        int p1 = url.lastIndexOf("/");
        int p2 = url.lastIndexOf(".");
        // The file name is the text after the last slash: decoded "a/b/pic.png" gives "pic.png"
        // and a local path of the cache path plus "_small/pic.png". With no slash, lastIndexOf
        // gives -1 and the whole string is used.
        String file = url.substring(p1 + 1);
        this.localPath = ApiConfig.getCachePath() + smallDirName + file;
        ImageUtils.saveCompressed(url, new File(localPath));
    }

    /**
     * Null until download has run at least once; after that it holds the path from the latest
     * call.
     */
    public String getLocalPath() {
        return this.localPath;
    }
}
