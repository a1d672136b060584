// Stand-in for the Easemob chat SDK: told how a login, send or download ended.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
