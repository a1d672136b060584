// Stand-in for the ShareSDK share SDK: the SinaWeibo share target's name and share parameters.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

/**
 * Unlike ShareSDK's SinaWeibo, this class is not a Platform.
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    public static class ShareParams extends Platform.ShareParams {
    }
}
