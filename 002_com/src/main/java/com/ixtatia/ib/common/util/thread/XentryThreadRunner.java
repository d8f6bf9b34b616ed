package com.ixtatia.ib.common.util.thread;

/**
 * This class is for wrap the gradex thread handling.
 * The class allows to define a thread execution in particular human interface thread or worker queue
 * 
 */
public class XentryThreadRunner {

	/**
	 * Fixed at construction: true routes through ensureOnWorkerThread, false runs synchronously on
	 * the calling thread.
	 */
	private final boolean intialRunnedInWorkerThread;

	public XentryThreadRunner(final boolean runInWorkerThread) {
		this.intialRunnedInWorkerThread = runInWorkerThread;
	}

	public void runInCorrectThread(final Runnable runnable) {
		if (intialRunnedInWorkerThread) {
			ThreadUtil.ensureOnWorkerThread(runnable);
		} else {
			runnable.run();
		}
	}
}
