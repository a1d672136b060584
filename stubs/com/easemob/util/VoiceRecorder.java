// Stand-in for the Easemob chat SDK's voice recorder: there is no microphone here, so nothing is
// recorded and stopRecoding() answers -1011 (no recording permission).
package com.easemob.util;

import android.content.Context;
import android.os.Handler;

import java.io.File;

public class VoiceRecorder {
    private final Handler handler;
    private String voiceFileName;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    public String startRecording(String appKey, String toChatUsername, Context context) {
        voiceFileName = getVoiceFileName(toChatUsername);
        return null;
    }

    public int stopRecoding() {
        return -1011;
    }

    public void discardRecording() {
    }

    public String getVoiceFileName(String toChatUsername) {
        return toChatUsername + System.currentTimeMillis() + ".amr";
    }

    public String getVoiceFilePath() {
        return new File(System.getProperty("java.io.tmpdir"), String.valueOf(voiceFileName)).getAbsolutePath();
    }
}
