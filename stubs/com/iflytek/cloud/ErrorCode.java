// Stand-in for the iFlytek speech SDK: its result codes.
package com.iflytek.cloud;

public class ErrorCode {
    /**
     * Only two of the SDK's many result codes exist here.
     */
    public static final int SUCCESS = 0;
    public static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;
}
