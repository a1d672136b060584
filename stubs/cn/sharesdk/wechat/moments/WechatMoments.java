// Stand-in for the ShareSDK share SDK: the WechatMoments share target's name and share parameters.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

/**
 * Unlike ShareSDK's WechatMoments, this class is not a Platform.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";

    public static class ShareParams extends Platform.ShareParams {
    }
}
