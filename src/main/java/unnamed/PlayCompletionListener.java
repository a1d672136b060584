/*
 * When playback ends it releases and nulls the player's MediaPlayer before calling stopPlaying, so
 * the null check in stopPlaying skips the already released player.
 */
package unnamed;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class PlayCompletionListener implements OnCompletionListener{
	 final VoicePlayer player;
	 
	 PlayCompletionListener(VoicePlayer player){
		 this.player=player;
	 }
	@Override
	public void onCompletion(MediaPlayer mp) {
				player.mediaPlayer.release();
				player.mediaPlayer=null;
				player.stopPlaying();
	}

}
