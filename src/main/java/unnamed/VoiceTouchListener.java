/*
 * Implements press-to-talk voice recording on a button. A press checks for an SD card, holds the
 * wake lock, stops any voice playing through VoicePlayer, shows the recording hint and starts the
 * recorder. Moving above the button's top edge switches the hint to release-to-cancel. A release
 * either discards the recording or stops it and sends it through ChatActivity.sendVoice. Any other
 * action undoes the press the same way a failed start does, and every path that ends recording
 * releases the wake lock only when it is held.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.jalnovia.easemob.chat.ChatActivity;

/**
 * 点击语音
 *
 */
public class VoiceTouchListener implements View.OnTouchListener {
    final ChatActivity activity;


    public VoiceTouchListener(ChatActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without an SD card, a toast is shown and false is returned, leaving the event
                // unconsumed by this listener.
                if (!ChatUtils.hasSdcard()) {
                    String st6 = activity.getResources().getString(
                            com.jalnovia.easemob.chat.R.string.Send_voice_need_sdcard_support);
                    Toast.makeText(activity, st6, Toast.LENGTH_SHORT).show();
                    return false;
                }
                try {
                    v.setPressed(true);
                    // The wake lock acquired here is released on UP, on any other action, or when
                    // starting fails.
                    ChatActivity.getWakeLock(activity).acquire();
                    // Any voice already playing is stopped before recording starts.
                    if (VoicePlayer.playing) {
                        VoicePlayer.currentPlayer.stopPlaying();
                    }
                    ChatActivity.getRecordingContainer(activity).setVisibility(View.VISIBLE);
                    ChatActivity.getRecordingHint(activity).setText(activity.getString(com.jalnovia.easemob.chat.R.string.move_up_to_cancel));
                    ChatActivity.getRecordingHint(activity).setBackgroundColor(Color.TRANSPARENT);

                    // The recorder gets null first, then the recipient's username and the
                    // application context.
                    ChatActivity.getVoiceRecorder(activity)
                            .startRecording(null, ChatActivity.getToChatUsername(activity), activity.getApplicationContext());
                } catch (Exception e) {
                    // A failed start rolls back each earlier step: the pressed state, the wake
                    // lock, any partial recording and the recording panel.
                    e.printStackTrace();
                    v.setPressed(false);
                    if (ChatActivity.getWakeLock(activity).isHeld())
                        ChatActivity.getWakeLock(activity).release();
                    if (ChatActivity.getVoiceRecorder(activity) != null)
                        ChatActivity.getVoiceRecorder(activity).discardRecording();

                    ChatActivity.getRecordingContainer(activity).setVisibility(View.INVISIBLE);
                    Toast.makeText(activity, com.jalnovia.easemob.chat.R.string.recoding_fail, Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }

                // Returning true consumes DOWN, so this gesture's MOVE and UP events keep arriving
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // getY is relative to the view's top, so a negative value means the finger is
                // above the button: y = -15 shows release-to-cancel, y = 10 restores the move-up
                // hint.
                if (event.getY() < 0) {
                    ChatActivity.getRecordingHint(activity).setText(activity.getString(com.jalnovia.easemob.chat.R.string.release_to_cancel));
                    ChatActivity.getRecordingHint(activity).setBackgroundResource(com.jalnovia.easemob.chat.R.drawable.recording_text_hint_bg);
                } else {
                    ChatActivity.getRecordingHint(activity).setText(activity.getString(com.jalnovia.easemob.chat.R.string.move_up_to_cancel));
                    ChatActivity.getRecordingHint(activity).setBackgroundColor(Color.TRANSPARENT);
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                // UP always clears the press, hides the panel and frees a held lock before
                // deciding whether to keep the recording.
                ChatActivity.getRecordingContainer(activity).setVisibility(View.INVISIBLE);
                if (ChatActivity.getWakeLock(activity).isHeld())
                    ChatActivity.getWakeLock(activity).release();
                // The same negative-Y test used for MOVE decides the outcome: above the button the
                // recording is discarded, anywhere else it is stopped and sent.
                if (event.getY() < 0) {
                    // discard the recorded audio.
                    ChatActivity.getVoiceRecorder(activity).discardRecording();

                } else {
                    // stop recording and send voice file
                    String st1 = activity.getResources().getString(
                            com.jalnovia.easemob.chat.R.string.Recording_without_permission);
                    String st2 = activity.getResources().getString(
                            com.jalnovia.easemob.chat.R.string.The_recording_time_is_too_short);
                    String st3 = activity.getResources().getString(
                            com.jalnovia.easemob.chat.R.string.send_failure_please);
                    try {
                        // Example: a returned 5 is sent as the length string "5", -1011 shows the
                        // st1 message, and any other value at or below 0 shows the st2 message.
                        int length = ChatActivity.getVoiceRecorder(activity)
                                .stopRecoding();
                        if (length > 0) {
                            // The file path and the file name built from the recipient's username
                            // are read from the recorder after it has stopped.
                            ChatActivity.sendVoice(activity,
                                    ChatActivity.getVoiceRecorder(activity).getVoiceFilePath(),
                                    ChatActivity.getVoiceRecorder(activity).getVoiceFileName(ChatActivity.getToChatUsername(activity)),
                                    Integer.toString(length), false);
                        } else if (length == -1011) {
                            Toast.makeText(activity.getApplicationContext(), st1,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity.getApplicationContext(), st2,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // An exception while stopping or sending is printed and reported with the
                        // st3 message.
                        e.printStackTrace();
                        Toast.makeText(activity, st3, Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            default:
                // Any other action, such as ACTION_CANCEL, ends the gesture without sending
                // anything.
                v.setPressed(false);
                if (ChatActivity.getWakeLock(activity).isHeld())
                    ChatActivity.getWakeLock(activity).release();
                ChatActivity.getRecordingContainer(activity).setVisibility(View.INVISIBLE);
                if (ChatActivity.getVoiceRecorder(activity) != null)
                    ChatActivity.getVoiceRecorder(activity).discardRecording();
                // Returning false leaves this event unconsumed by the listener.
                return false;
        }

    }
}
