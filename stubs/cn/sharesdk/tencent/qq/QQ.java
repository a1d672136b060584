// Stand-in for the ShareSDK share SDK: the QQ share target's name and share parameters.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/**
 * Unlike ShareSDK's QQ, this class is not a Platform.
 */
public class QQ {
    public static final String NAME = "QQ";

    public static class ShareParams extends Platform.ShareParams {
    }
}
