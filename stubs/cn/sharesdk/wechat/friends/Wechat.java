// Stand-in for the ShareSDK share SDK: the Wechat share target's name and share parameters.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/**
 * Unlike ShareSDK's Wechat, this class is not a Platform.
 */
public class Wechat {
    public static final String NAME = "Wechat";

    public static class ShareParams extends Platform.ShareParams {
    }
}
