package com.velvimex.hw.ui.component.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Upload start and stop requests run one after another, in the order added, off the caller's
 * thread.
 */
public class OperationQueueTest {

	@Test
	public void operationsRunInOrderOneAtATimeOnAnotherThread() throws Exception {
		final List<Integer> actions = Collections.synchronizedList(new ArrayList<Integer>());
		final List<Thread> threads = Collections.synchronizedList(new ArrayList<Thread>());
		final CountDownLatch done = new CountDownLatch(3);
		OperationQueue queue = new OperationQueue();
		for (final int action : new int[] { 1, 2, 1 }) {
			queue.add(new QueuedOperation() {
				@Override
				public void execute() {
					threads.add(Thread.currentThread());
					try {
						// A slow first operation must still finish before the next starts.
						Thread.sleep(action == 1 && actions.isEmpty() ? 50 : 0);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
					actions.add(action);
					done.countDown();
				}

				@Override
				public int getAction() {
					return action;
				}
			});
		}
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals(Arrays.asList(1, 2, 1), actions);
		assertTrue(threads.get(0) != Thread.currentThread());
		assertEquals(threads.get(0), threads.get(2));
	}
}
