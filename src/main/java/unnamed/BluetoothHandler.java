/*
 * Turns messages from ConnectedThread and other senders into calls on the listener held statically
 * by BluetoothManager, choosing the callback by msg.what and, for what 1, by arg1. Each branch
 * checks that listener for null first, so messages that arrive before setListener are dropped;
 * case 9999999 still broadcasts its result. The no-argument Handler constructor binds to the
 * current thread's Looper, so initBluetooth, which creates this handler, must run on a thread with
 * a Looper, and callbacks run there.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class BluetoothHandler extends Handler {

	BluetoothManager manager;
	
	public BluetoothHandler(BluetoothManager manager){
		super();
		this.manager = manager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			switch (msg.arg1) {
			case 3:
				if(BluetoothManager.listener != null){
					try {
						BluetoothManager.listener.onListen();
					} catch (IOException e) {
						BluetoothManager.listener.onDisconnected();
					}
				}
				break;
			case 4:
				if(BluetoothManager.listener != null){
					BluetoothManager.listener.onDisconnected();
				}
				break;
			case 5:
				if(BluetoothManager.listener != null){
					BluetoothManager.listener.onError();
				}
				break;

			default:
				break;
			}
			break;

		case 2:
			if(BluetoothManager.listener != null){
				try {
					// ConnectedThread sends this with arg1 = byte count and obj = a private copy
					// of its 1024-byte buffer, so only the first arg1 bytes are meaningful.
					BluetoothManager.listener.onData((byte[]) msg.obj, msg.arg1);
				} catch (IOException e) {
					BluetoothManager.listener.onDisconnected();
				}
			}
			break;

		case 1001:
			if(BluetoothManager.listener != null){
				BluetoothManager.listener.onSend(msg.obj);
			}
			break;

		case 1002:
			if (BluetoothManager.listener != null) {
				BluetoothManager.listener.onStart();
			}
			break;

		case 10000:
			if (BluetoothManager.listener != null) {
				try {
					BluetoothManager.listener.onData((byte[]) msg.obj, msg.arg1);
				} catch (IOException e) {
					// Unlike case 2, a failed onData here is reported as an error rather than a
					// disconnect.
					BluetoothManager.listener.onError();
				}
			}
			break;

		case 10001:
			if (BluetoothManager.listener != null) {
				try {
					BluetoothManager.listener.onListen();
				} catch (IOException e) {
					BluetoothManager.listener.onDisconnected();
				}
			}
			break;

		case 10002:
			if (BluetoothManager.listener != null) {
				BluetoothManager.listener.onError();
			}
			break;

		// Posted at the end of each ConnectedThread run, with arg1 = result code; 9999998 is the
		// code left when at least one byte was read or the read loop ended without an IOException.
		case 9999999:
			OperationResult result = (OperationResult) msg.obj;
			try {
				if (result.code != 9999998) {
					LogUtil.log("MDBluetoothManager", "传感器返回错误信息:" + result.code);
				}
				try {
					result.getPair().getLastRecord()
							.setDevice(result.getMessage());

					TransferRecord record = result.getPair().getLastRecord();
					if (record != null) {
						// Elapsed milliseconds since the record was made: a start of 5,000,000,000
						// ns and a current 7,500,000,000 ns give the note "2500".
						record.setNote(""
								+ TimeUnit.MILLISECONDS.convert(
										System.nanoTime()
												- record.getStartNanos(),
										TimeUnit.NANOSECONDS));
					}

					if (BluetoothManager.listener != null) {

						BluetoothManager.listener.onError();
					}

				} catch (Exception e) {
					Log.e("MDBluetoothManager", e.getMessage() + "");
				}
			} finally {
				// In finally so IO_FINISHED_MSG goes out even if the record update or the listener
				// throws; NUM carries the result code from arg1.
				manager.broadcastMessage(result.getMessage(), "IO_FINISHED_MSG", msg.arg1);
			}

			break;

		default:
			break;
		}
	}
}
