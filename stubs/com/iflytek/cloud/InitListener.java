// Stand-in for the iFlytek speech SDK: told whether an engine started.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
