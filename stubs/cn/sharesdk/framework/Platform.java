// Stand-in for the ShareSDK share SDK: a share target. No share service is reachable here, so
// share() tells the listener the share was cancelled.
package cn.sharesdk.framework;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * params is ignored in this stub, and onCancel is called at once; ShareSDK would send the
     * share.
     */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onCancel(this, ACTION_SHARE);
        }
    }

    /** What to share; each target has its own subclass. */
    public static class ShareParams {
        public String title;
        public String text;
        public String imageUrl;
        public String titleUrl;
        public String url;
        public int shareType;
    }
}
