/*
 * Process-wide queue that feeds open-door requests to one background worker thread started in its
 * private constructor. stop releases that worker from waiting on the current request so the next
 * one can start.
 */
package unnamed;

public class OpenDoorQueue {
	private static final String TAG = OpenDoorQueue.class.getName();
	private static OpenDoorQueue instance = null;
	OpenDoorWorker worker = null;

	private OpenDoorQueue() {

		startWorker();
	}

	/**
	 * Synchronized so two first callers cannot start two workers.
	 */
	public static synchronized OpenDoorQueue getInstance() {
		if (instance == null) {
			instance = new OpenDoorQueue();
		}
		return instance;
	}

	private void startWorker() {

		worker = new OpenDoorWorker(this);
		
		Thread t = new Thread(worker, "OpenDoorQueue");
		t.start();

		LogUtil.log(TAG, "开门修改为单线程，启动完成...");

	}

	public void enqueue(OpenDoorPair dm) {
		this.worker.add(dm);
	}

	public void stop() {
		this.worker.wakeUp();
	}

}
