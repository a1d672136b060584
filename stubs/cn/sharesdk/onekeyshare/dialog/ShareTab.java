// Stand-in for ShareSDK's one-key-share tabs: the share targets the share dialog lists, in order.
package cn.sharesdk.onekeyshare.dialog;

public enum ShareTab {
    WECHAT(0, "微信好友", android.R.drawable.ic_menu_share),
    SINA_WEIBO(1, "新浪微博", android.R.drawable.ic_menu_share),
    QQ(2, "QQ", android.R.drawable.ic_menu_share),
    WECHAT_MOMENTS(3, "朋友圈", android.R.drawable.ic_menu_share);

    private final int idx;
    private final String name;
    private final int resIcon;

    ShareTab(int idx, String name, int resIcon) {
        this.idx = idx;
        this.name = name;
        this.resIcon = resIcon;
    }

    public int getIdx() {
        return idx;
    }

    public String getName() {
        return name;
    }

    public int getResIcon() {
        return resIcon;
    }
}
