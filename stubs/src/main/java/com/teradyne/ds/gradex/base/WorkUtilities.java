/* Stand-in for the diagnosis host runtime (not available here): the host's worker thread, on which the model is changed and tactics run; busy while it has work. */
package com.teradyne.ds.gradex.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkUtilities {

	private static final WorkUtilities INSTANCE = new WorkUtilities();

	private final AtomicInteger pending = new AtomicInteger();
	private volatile Thread workThread;
	private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "WorkThread");
		t.setDaemon(true);
		workThread = t;
		return t;
	});

	private WorkUtilities() {
	}

	public static WorkUtilities getInstance() {
		return INSTANCE;
	}

	public static boolean isWorkThread() {
		return Thread.currentThread() == INSTANCE.workThread;
	}

	/** Runs the task later on the worker thread; showBusy marks the application busy meanwhile. */
	public static void runLater(Runnable task, boolean showBusy) {
		INSTANCE.pending.incrementAndGet();
		INSTANCE.worker.execute(() -> {
			try {
				task.run();
			} finally {
				INSTANCE.pending.decrementAndGet();
			}
		});
	}

	public boolean isBusy() {
		return pending.get() > 0;
	}
}
