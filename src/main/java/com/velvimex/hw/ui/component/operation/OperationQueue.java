package com.velvimex.hw.ui.component.operation;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs the operations added to it one after another, in the order added, on its own background
 * thread.
 */
public class OperationQueue {
	private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "OperationQueue");
			thread.setDaemon(true);
			return thread;
		}
	});

	public void add(final QueuedOperation operation) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				operation.execute();
			}
		});
	}
}
