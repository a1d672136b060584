/*
 * Serves one classic Bluetooth socket exchange on its own thread: run reads the reply in chunks
 * and posts each chunk to the BluetoothService handler. It then closes everything and posts a
 * single OperationResult tied to the OpenDoorPair. write sends request bytes on the same socket,
 * and cancel closes the socket, which ends a blocked read with an IOException.
 */
package unnamed;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class ConnectedThread extends Thread {
	final BluetoothService manager; // 蓝牙服务
	private final BluetoothSocket socket;
	private final InputStream inputStream;
	private final OutputStream outputStream;
	private OpenDoorPair pair;
	/**
	 * Reset at the start of run; decides whether a read failure counts as an error.
	 */
	private int totalBytes = 0; // 已读取的蓝牙数据字节数

	public ConnectedThread(BluetoothService m, OpenDoorPair pair,
			BluetoothSocket socket) {
		this.manager = m;
		this.pair = pair;
		this.socket = socket;
		InputStream tmpIn = null;
		OutputStream tmpOut = null;

		// Get the BluetoothSocket input and output streams
		if (socket != null) {
			try {
				tmpIn = socket.getInputStream();
				tmpOut = socket.getOutputStream();
			} catch (IOException e) {
				Log.e("BluetoothService", "temp sockets not created", e);
			}
		}

		inputStream = tmpIn;
		outputStream = tmpOut;
	}

	@Override
	public void run() {
		byte[] buffer = new byte[1024];
		int code = 9999998;
		Exception exception = null;
		totalBytes = 0;
		try {
			try {
				// A 20-byte read ends the loop after one message; a full 1024-byte read whose last
				// byte is 0x05 triggers another read.
				int bytes;
				// 读满缓冲区且最后一个字节非零时继续读取
				do {
					// 读到数据末尾则抛出
					bytes = inputStream.read(buffer);
					if (bytes == -1) {
						// -1 means the remote closed the stream; throwing sends it down the same
						// path as a socket error.
						throw new IOException("Read -1!");
					}
					totalBytes += bytes;
					// The buffer is cloned because the next read reuses it while the handler may
					// still be reading the earlier message.
					if (bytes > 0) {
						// Send the obtained bytes to the handler
						this.manager.handler.obtainMessage(
								2, bytes, -1, buffer.clone())
								.sendToTarget();
					}
				} while (bytes == 1024 && buffer[1023] != 0);
			} catch (IOException e) {
				// Only a failure before any data counts: the code becomes 1000003 with the
				// exception's message; after at least one byte the run is still reported as
				// 9999998.
				if (totalBytes < 1) {
					code = 1000003;
					exception = e;
				}
				Log.e("BluetoothService", "disconnected", e);
			}
		} finally {
			try {
				inputStream.close();
			} catch (Exception e) {
			}
			try {
				outputStream.close();
			} catch (Exception e) {
			}
			try {
				socket.close();
			} catch (Exception e) {
			}

			try {
				// Called after a normal read too, so each exchange ends the connection.
				this.manager.connectionLost();
			} catch (Exception e) {
				Log.e("BluetoothService", "connectionLost", e);
			}
			// Default success text, replaced by the exception message on failure; the device
			// address is appended in both cases.
			String msg = "开门正常：";
			if (exception != null) {
				msg = exception.getMessage();
			}

			if (pair != null) {
				msg += "，设备地址：" + pair.getDeviceAddress();
			}

			OperationResult result = new OperationResult(code, msg, pair);
			// Reached through finally, so the handler gets one 9999999 message per run, with arg1
			// = code.
			this.manager.handler
					.obtainMessage(9999999, code,
							-1, result).sendToTarget();
		}
	}

	public void write(byte[] buffer) throws IOException {
		try {
			outputStream.write(buffer);
		} catch (IOException e) {
			Log.e("BluetoothService", "Exception during write", e);
			// Rethrown after logging so the caller learns the write failed.
			throw e;
		}
	}

	public void cancel() {
		try {
			if (socket != null) {
				// Closing unblocks a pending read in run, which then runs its finally block and
				// reports the result.
				socket.close();
			}
			Log.e("connected cancel", "4");
		} catch (IOException e) {
			Log.e("BluetoothService", "close() of connect socket failed", e);
		}
	}
}
