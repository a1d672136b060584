package com.jalnovia.statisticsservice.console;

/**
 * 在TaskExecutor的单线程上执行的任务
 */
public abstract class ConsoleTask implements Runnable {
}
