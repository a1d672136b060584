/*
 * Turns UI messages into commit requests for MeterReadDetailFragment: what 0 carries the entered
 * reading as a String in obj, which is sent with the fragment's task, reading id and commit mode,
 * and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.foxykeep.datadroid.requestmanager.Request;

class MeterReadHandler extends Handler {
	final MeterReadDetailFragment fragment;

	MeterReadHandler(MeterReadDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message m) {
		switch (m.what) {
		case 0:
			String commitData = (String) m.obj;
			Request commitRequest = RequestFactory.getMeterReadCommitRequest(
					fragment.taskId, fragment.readingId, commitData,
					fragment.commitMode);
			fragment.launchRequest(commitRequest);
			break;
		}
	}
}
