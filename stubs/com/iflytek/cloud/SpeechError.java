// Stand-in for the iFlytek speech SDK: a speech error and its code.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode) {
        // The message holds only the code here; the SDK's SpeechError also gives a text
        // description through getErrorDescription.
        super("speech error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
