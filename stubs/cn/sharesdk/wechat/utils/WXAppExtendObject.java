// Stand-in for ShareSDK's WeChat part: an app message's extra content.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
