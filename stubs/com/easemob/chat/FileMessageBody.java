// Stand-in for the Easemob chat SDK: the file of a message, local and remote. Files are never
// uploaded or downloaded here.
package com.easemob.chat;

import com.easemob.EMCallBack;

public abstract class FileMessageBody extends MessageBody {
    protected String localUrl;
    protected String remoteUrl;
    protected EMCallBack downloadCallback;

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setDownloadCallback(EMCallBack callback) {
        downloadCallback = callback;
    }
}
