/*
 * Reference-counted timer shared by concurrent downloads. The first start opens one Stopwatch
 * meter under group RDS and the given label, and the meter stops only when the count returns to
 * zero, with all changes made under one lock.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.commsen.stopwatch.Meter;
import com.commsen.stopwatch.Stopwatch;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class XusDownloadStopwatch {

	private final Lock lock = new ReentrantLock();
	private int runningDownloads;
	private Meter stopwatch;
	private final String group;
	private final String label;

	XusDownloadStopwatch(final String label) {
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
			runningDownloads++;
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
			// A stop with no running meter returns before decrementing, so extra stops cannot push
			// the count below zero.
			if (stopwatch == null) {
				return;
			}
			runningDownloads--;
			if (runningDownloads == 0) {
				stopwatch.stop();
				stopwatch = null;
			}
		} finally {
			lock.unlock();
		}
	}
}
