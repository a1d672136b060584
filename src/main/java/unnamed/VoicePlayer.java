/*
 * Click handler for one voice message bubble. The static playing flag and currentPlayer mark the
 * one bubble playing across all instances, and onClick stops it; a second tap on the same message
 * only stops. Otherwise play opens the local file, routes audio to the speaker or earpiece,
 * animates the icon and sends a read receipt. On completion, PlayCompletionListener calls
 * stopPlaying, which resets the icon, clears the activity's playMsgId and refreshes the list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalnovia.easemob.chat.ChatActivity;
import com.jalnovia.easemob.chat.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;

import java.io.File;

public class VoicePlayer implements OnClickListener{
	BaseAdapter adapter;
	EMMessage message;
	VoiceMessageBody body;
	Activity activity;
	ImageView voiceIcon;
	 /**
	  * Only startAnimation sets this. stopPlaying calls stop on it without a check, so it relies
	  * on startAnimation having run on this instance.
	  */
	 private AnimationDrawable animation = null;
	 public static boolean playing=false;
	 MediaPlayer mediaPlayer=null;
	 ImageView unreadView;
	 private EMMessage.ChatType chatType;
	 public static VoicePlayer currentPlayer=null;
	public VoicePlayer(EMMessage message, ImageView voiceIconView, ImageView usreadIcon, BaseAdapter adapter, Activity activity, String username){
		this.message=message;
		// The message must carry a VoiceMessageBody, or this cast throws ClassCastException.
		this.body=(VoiceMessageBody) message.getBody();
		this.unreadView=usreadIcon;
		this.adapter=adapter;
		this.voiceIcon=voiceIconView;
		this.activity=activity;
		chatType = message.getChatType();
	}
	
	public void stopPlaying(){
		animation.stop();
		if (message.direct == EMMessage.Direct.RECEIVE) {
			voiceIcon.setImageResource(R.drawable.chatfrom_voice_playing);
		} else {
			voiceIcon.setImageResource(R.drawable.chatto_voice_playing);
		}
		if(mediaPlayer!=null){
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		// Clearing playMsgId makes the same-message test in onClick fail, so the next tap plays
		// instead of stopping.
		playing=false;
		((ChatActivity)activity).playMsgId=null;
		adapter.notifyDataSetChanged();
	}
	
	public void play(String filePath){
		File file=new File(filePath);
		if(file.exists()){
		((ChatActivity)activity).playMsgId=message.getMsgId();
		AudioManager audioManager = (AudioManager) activity
				.getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = new MediaPlayer();
		// With the speaker on, it uses normal mode and the ring stream through the speaker;
		// otherwise in-call mode and the voice-call stream send audio to the earpiece.
		if (BaseHelper.getInstance().getModel().isSpeakerOn()) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			audioManager.setSpeakerphoneOn(false);// 关闭扬声器
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new PlayCompletionListener(this));
			playing=true;
			currentPlayer = this;
			mediaPlayer.start();
			
			startAnimation();
			
			if (message.direct == EMMessage.Direct.RECEIVE) {
				try {
					// isAcked is set before the receipt is sent, so each message is acked once. If
					// sending throws, the flag goes back to false and the next play tries again.
					// Group chats are marked acked but send no receipt.
					if (!message.isAcked) {
						message.isAcked = true;
						// 如果不是发给群聊，发已读回执
						if (chatType != EMMessage.ChatType.GroupChat) {
							EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
						}
					}
				} catch (Exception e) {
					message.isAcked = false;
				}
				// The message is marked listened only when its unread dot was showing and gets
				// hidden here.
				if(!message.isListened()){
					// 隐藏自己未播放这条语音消息的标志
					if(unreadView!=null && unreadView.getVisibility()==View.VISIBLE){
						unreadView.setVisibility(View.INVISIBLE);
						EMChatManager.getInstance().setMessageListened(message);
					}
				}
			}
		} catch (Exception e) {
		}
		}
		
	}

	@Override
	public void onClick(View v) {
		String st = activity.getResources().getString(R.string.Is_download_voice_click_later) ;

		// Example: tapping A starts A; tapping A again stops A and returns; tapping B while A
		// plays stops A and then starts B.
		if(playing){
			if(((ChatActivity)activity).playMsgId!=null  && ((ChatActivity)activity).playMsgId.equals(message.getMsgId())){
				currentPlayer.stopPlaying();
				return;
			}else{
				currentPlayer.stopPlaying();
			}
		}

		if (message.direct == EMMessage.Direct.SEND) {
			// 本地存在，经过判断根据path播放
			play(body.getLocalUrl());
		} else {
			// Received messages play only after a successful download and when the file exists.
			// While the download is in progress a toast is shown; on failure the toast is shown
			// and the message is fetched again.
			if (message.status == EMMessage.Status.SUCCESS) {
				File file = new File(body.getLocalUrl());
				if (file.exists() && file.isFile()) {
					play(body.getLocalUrl());
				} else {

					System.err.println("file not exist");
				}

			} else if (message.status == EMMessage.Status.INPROGRESS) {
				new String();
				Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();
			} else if (message.status == EMMessage.Status.FAIL) {
				Toast.makeText(activity, st,0).show();

				// 重新去获取message
				new FetchMessageTask(this).execute();
			}
		}

	}
	 //播放时的Icon炫动 
    private void startAnimation() {
        if (message.direct == EMMessage.Direct.RECEIVE) {
            voiceIcon.setImageResource(R.anim.voice_from_icon);
        } else {
            voiceIcon.setImageResource(R.anim.voice_to_icon);
        }
        // The resource must be an animation-list drawable, or this cast throws ClassCastException.
        animation = (AnimationDrawable) voiceIcon.getDrawable();
        animation.start();
    }
}
