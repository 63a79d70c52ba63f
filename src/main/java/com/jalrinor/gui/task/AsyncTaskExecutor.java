/*
 * execute runs the task on AsyncTask's thread pool when parallel is set; otherwise task.execute
 * queues it on AsyncTask's default serial executor. As with any AsyncTask, a task can run only
 * once.
 */
package com.jalrinor.gui.task;

import android.os.AsyncTask;

/**
 * Runs AsyncTasks one after another, or in parallel on the thread pool.
 */
public class AsyncTaskExecutor<Params, Progress, Result> {

	private final boolean parallel;

	public AsyncTaskExecutor(boolean parallel) {
		this.parallel = parallel;
	}

	@SafeVarargs
	public final AsyncTask<Params, Progress, Result> execute(AsyncTask<Params, Progress, Result> task, Params... params) {
		return parallel ? task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params) : task.execute(params);
	}
}
