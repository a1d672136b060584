/*
 * Runs statistics tasks on one shared background thread, one after another in the order they were
 * submitted.
 */
package com.jalnovia.statisticsservice.console;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 统计任务的单线程执行器，任务按提交顺序执行
 */
public final class TaskExecutor {
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * submit keeps a task's exception inside the Future it discards, while execute lets the
	 * exception reach the worker thread.
	 */
	public static void submit(ConsoleTask task) {
		executor.submit(task);
	}

	public static void execute(ConsoleTask task) {
		executor.execute(task);
	}

	/**
	 * 等待已提交的任务执行完（最多3秒），崩溃时调用
	 */
	public static void flushAll() {
		try {
			// The empty task runs only after every task queued before it, so waiting on its future
			// waits for all of them; a timeout is caught and printed.
			executor.submit(new Runnable() {
				@Override
				public void run() {
				}
			}).get(3, TimeUnit.SECONDS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
