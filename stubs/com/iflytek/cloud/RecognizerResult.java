// Stand-in for the iFlytek speech SDK: a piece of recognised speech, as the JSON text it sends.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
