package com.ixtatia.flashtactic.common.util.thread;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.Test;

/**
 * Looking for a waiting IB thread from a thread that is not one of the IB runners.
 */
class ThreadUtilTest {

	@Test
	void waitingIbThreadIsFoundFromAnotherThread() throws Exception {
		CountDownLatch release = new CountDownLatch(1);
		Thread runner = new Thread(() -> {
			try {
				release.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}, IbWorkQueueObserver.mainRunner);
		runner.start();
		try {
			while (runner.getState() != Thread.State.WAITING) {
				Thread.sleep(10);
			}
			assertTrue(ThreadUtil.isThreadIbThreadIsWaiting());
		} finally {
			release.countDown();
			runner.join();
		}
	}
}
