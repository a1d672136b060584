/*
 * Gives the app one shared pool that grows as needed: execute hands a task over, idle threads are
 * reused before new ones are made, and every thread is named BackgroundExecutor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs tasks on background threads, a new one whenever all are busy, so a task that never ends
 * (the banner auto-scroll) does not hold up the next. The threads are daemons and do not keep the
 * process alive.
 */
public class BackgroundExecutor {
	private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "BackgroundExecutor");
			thread.setDaemon(true);
			return thread;
		}
	});

	public static void execute(Runnable task) {
		executor.execute(task);
	}
}
