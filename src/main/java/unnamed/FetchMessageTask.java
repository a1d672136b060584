/*
 * VoicePlayer starts this when a voice message failed: it calls asyncFetchMessage for that message
 * off the UI thread, then refreshes the player's adapter on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

//重新获取Message用的 异步任务类
class FetchMessageTask extends AsyncTask<Void, Void, Void> {
	final VoicePlayer player;

FetchMessageTask(VoicePlayer player) {
	this.player = player;
}

	@Override
	protected Void doInBackground(Void... params) {
		EMChatManager.getInstance().asyncFetchMessage(player.message);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		player.adapter.notifyDataSetChanged();
	}

}
