/*
 * Click handler for a chat image that opens ShowBigPicActivity. It passes a single "url" value,
 * which is the local full-size path when that file exists and the remote address otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnovia.easemob.chat.adapter.MessageAdapter;
import com.jalnovia.skycover.activity.ShowBigPicActivity;
import com.easemob.chat.EMMessage;

import java.io.File;

/**
 * 点击聊天图片：打开大图页，本地有原图时给本地路径，否则给远程地址
 */
public class ImageClickListener implements View.OnClickListener {
	final Activity activity;
	final String localFullSizePath;
	final String remoteDir;

	public ImageClickListener(MessageAdapter adapter, String localFullSizePath, EMMessage message, String remoteDir) {
		// The EMMessage argument is accepted but not kept. Only the adapter's activity and the two
		// locations are stored.
		this(MessageAdapter.getActivity(adapter), localFullSizePath, remoteDir);
	}

	ImageClickListener(Activity activity, String localFullSizePath, String remoteDir) {
		this.activity = activity;
		this.localFullSizePath = localFullSizePath;
		this.remoteDir = remoteDir;
	}

	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();
		// The null check comes first so that new File is never built from null. A path whose file
		// has been deleted falls back to the remote address.
		if (localFullSizePath != null && new File(localFullSizePath).exists()) {
			data.putString("url", localFullSizePath);
		} else {
			data.putString("url", remoteDir);
		}
		Intent intent = new Intent(activity, ShowBigPicActivity.class);
		// The url is nested inside a Bundle under the "bundle" extra, not placed directly on the
		// intent, so the target must read it from there.
		intent.putExtra("bundle", data);
		activity.startActivity(intent);
	}
}
