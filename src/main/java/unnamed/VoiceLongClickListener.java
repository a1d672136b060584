/*
 * On a long press of a voice row it starts an activity for result with request code 3, passing the
 * row position and the ordinal of the VOICE message type. It returns true so the press is
 * consumed.
 */
package unnamed;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;

import com.jalnovia.easemob.chat.adapter.MessageAdapter;
import com.easemob.chat.EMMessage;

public class VoiceLongClickListener implements View.OnLongClickListener{
	final MessageAdapter adapter;
	final int position;
	  public VoiceLongClickListener(MessageAdapter adapter,int position) {
	    this.adapter = adapter;
	    this.position = position;
	  }
@Override
public boolean onLongClick(View v) {
	MessageAdapter.getActivity(adapter).startActivityForResult(
            (new Intent(MessageAdapter.getActivity(adapter), ContextMenu.class)).putExtra(
                "position", position).putExtra("type",
                EMMessage.Type.VOICE.ordinal()), 3);
    return true;
}

}
