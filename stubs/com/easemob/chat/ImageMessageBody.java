// Stand-in for the Easemob chat SDK: the picture of an image message.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {
    private String thumbnailUrl;

    public ImageMessageBody(File file) {
        localUrl = file.getAbsolutePath();
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
