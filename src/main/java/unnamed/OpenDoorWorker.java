/*
 * Runs requests one at a time: the worker thread takes each OpenDoorPair from an unbounded queue,
 * starts a connection for it, then blocks until wakeUp is called before taking the next. Producers
 * call add from any thread. wakeUp, reached through OpenDoorQueue.stop, is the only way out of the
 * wait.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

class OpenDoorWorker implements Runnable {

	final OpenDoorQueue queueManager;
	private volatile boolean notified;
	private volatile boolean stopped;
	private String tag;

	private BlockingQueue<OpenDoorPair> queue;

	public OpenDoorWorker(final OpenDoorQueue queueManager) {
		this.queueManager = queueManager;
		this.notified = false;
		this.queue = new LinkedBlockingQueue<OpenDoorPair>();
		this.stopped = false;
		this.tag = OpenDoorWorker.class.getSimpleName();

		LogUtil.log(tag, "Open door thread inited...");
	}

	public void add(final OpenDoorPair info) {
		this.queue.add(info);
		LogUtil.log(tag, "Get new requirement and queue size is  ：" + queue.size());
	}

	@Override
	public void run() {
		try {
			while (!stopped) {
				// take blocks while the queue is empty; an interrupt here ends the loop and the
				// thread.
				final OpenDoorPair p = queue.take();

				try {
					this.process(p);
				} catch (Exception e) {
					Log.e(this.tag, String.valueOf(e.getMessage()), e);
				}
			}
		} catch (InterruptedException e) {
			LogUtil.log(this.tag,"SMUpServer thread was interrupted.  This occurs when close() is called");
		}

		LogUtil.log(this.tag, "SMUpServer is exiting");
	}

	private void process(final OpenDoorPair pair) {
		// Cleared before connect, so a wakeUp from an earlier request cannot release this wait,
		// while a wakeUp during connect is kept and the wait below is skipped.
		this.notified = false;

		// Needs BluetoothManager already set up, since null is passed as the context.
		BluetoothManager.getInstance((Context) null).getConnection()
				.connect(pair.getDeviceAddress(), pair);

		/**
		 * 阻塞，直到 wakeUp 被调用为止
		 */
		synchronized (this) {
			// The loop guards against spurious wakeups and against interrupts, which are
			// swallowed.
			while (!this.notified) {
				try {
					this.wait();
				} catch (InterruptedException e) {
					// ignored
				}
			}
		}
		
		LogUtil.log(this.tag, "Ready to get next request..");
	}

	public void wakeUp() {
		synchronized (this) {
			this.notified = true;
			this.notifyAll();
		}
	}
}
