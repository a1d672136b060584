/*
 * Maps a chat image's remote URL to local file paths under PathUtil's image directory, and loads
 * images into views with Glide. Both path helpers keep only the last URL segment as the file name,
 * so two URLs that end in the same segment share one local file. Glide loads here keep both the
 * source and the transformed image in the disk cache.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;

public class ChatImageUtils {
    /**
     * 根据消息体里图片的remote url来生成本地的文件路径
     */
    public static String getImageFilePath(String remoteUrl) {
        // Takes the text after the last '/'. With no '/', lastIndexOf gives -1, so the whole
        // string is used. A null url throws NullPointerException.
        String imageFileName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1,
                remoteUrl.length());
        // Example: remote ".../chat/abc.jpg" with the image directory "/x/image" gives
        // "/x/image/abc.jpg".
        String path = PathUtil.getInstance().getImagePath() + "/" + imageFileName;
        EMLog.d("msg", "image path:" + path);

        return path;
    }

    public static String getThumbnailPath(String remoteUrl) {
        // Same last-segment rule as getImageFilePath; a null url throws NullPointerException.
        String thumbRemoteUrl = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
        // The "th" prefix keeps the thumbnail apart from the full image in the same directory. For
        // example, ".../b.jpg" becomes "thb.jpg".
        String thumbImageName = "th" + thumbRemoteUrl;
        String path = PathUtil.getInstance().getImagePath()+"/"+ thumbImageName;
        EMLog.d("msg", "thum image path:" + path);
        return path;

    }

    /**
     * 加载图片
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        // Same request as loadImageWithPlaceholder, but no placeholder drawable is set.
        Glide.with(context)
                .load(url)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载图片,带占位图
     *
     * @param failImage 占位图
     */
    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int failImage) {
        // failImage is a drawable resource id passed to placeholder(), so Glide shows it while the
        // image loads, not only when loading fails.
        Glide.with(context)
                .load(url)
                .crossFade()
                .placeholder(failImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
