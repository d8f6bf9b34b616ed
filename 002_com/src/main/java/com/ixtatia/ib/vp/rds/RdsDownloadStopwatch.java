package com.ixtatia.ib.vp.rds;

import com.commsen.stopwatch.Meter;
import com.commsen.stopwatch.Stopwatch;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Helper for the {@link Meter} to do support the download by increment an count
 * the number of downloads and starting the timer for the first download and
 * stopping it when the last download has finished.
 */
class RdsDownloadStopwatch {
	/**
	 * The lock keeps the counter and the meter consistent when threads start and stop at the same
	 * time.
	 */
	private final Lock lock = new ReentrantLock();
	private int runningDownloads;
	private Meter stopwatch;
	private final String group;
	private final String label;

	RdsDownloadStopwatch(final String label) {
		this.group = "RDS";
		this.label = label;
	}

	public String getGroup() {
		return group;
	}

	public String getLabel() {
		return label;
	}

	public void start() {
		lock.lock();
		try {
			runningDownloads += 1;
			if (stopwatch == null) {
				stopwatch = Stopwatch.startMeter(group, label);
			}
		} finally {
			lock.unlock();
		}
	}

	public void stop() {
		lock.lock();
		try {
			// A stop with no running meter is ignored and leaves the counter unchanged.
			if (stopwatch == null) {
				return;
			}
			runningDownloads -= 1;
			if (runningDownloads == 0) {
				stopwatch.stop();
				stopwatch = null;
			}
		} finally {
			lock.unlock();
		}

	}

}
