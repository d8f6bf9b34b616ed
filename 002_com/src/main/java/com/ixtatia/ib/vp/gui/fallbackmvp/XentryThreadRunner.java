/*
 * Runs a task through ThreadUtil.ensureOnWorkerThread or directly on the calling thread, depending
 * on the flag set at construction.
 */
package com.ixtatia.ib.vp.gui.fallbackmvp;

import com.ixtatia.ib.common.util.thread.ThreadUtil;

class XentryThreadRunner {
	private final boolean runInWorkerThread;
	public XentryThreadRunner(boolean runInWorkerThread) {
		this.runInWorkerThread = runInWorkerThread;
	}
	public void runInCorrectThread(Runnable r) {
		if (runInWorkerThread)
			ThreadUtil.ensureOnWorkerThread(r);
		else
			r.run();
	}

}
