// Stand-in for the iFlytek speech SDK: speech synthesis. There is no speech engine here, so
// startSpeaking answers ERROR_COMPONENT_NOT_INSTALLED and nothing is spoken.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Map<String, String> params = new HashMap<String, String>();

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        // The listener is never called here, unlike the SDK, which reports through onInit whether
        // the engine started.
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        return ErrorCode.ERROR_COMPONENT_NOT_INSTALLED;
    }

    public void stopSpeaking() {
    }

    public boolean destroy() {
        return true;
    }
}
