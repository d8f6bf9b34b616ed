/*
 * Shares one commsen Meter in group RDS across concurrent downloads. It counts running downloads
 * under a lock, starts the meter on the first start and stops it when the count returns to zero.
 */
package com.ixtatia.ib.vp.xus;

import com.commsen.stopwatch.Meter;
import com.commsen.stopwatch.Stopwatch;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class XusDownloadStopwatch {

  private final Lock lock = new ReentrantLock();
  private final String group;
  private final String label;
  private int runningDownloads;
  private Meter stopwatch;

  XusDownloadStopwatch(String label) {
    this.group = "RDS";
    this.label = label;
  }

  public String getGroup() {
    return group;
  }

  public String getLabel() {
    return label;
  }

  /**
   * Two starts and one stop leave the count at 1 and the meter running; only the second stop ends
   * it.
   */
  public void start() {
    lock.lock();
    try {
      runningDownloads++;
      if (stopwatch == null) {
        stopwatch =  Stopwatch.startMeter(group, label);
      }
    } finally {
      lock.unlock();
    }
  }

  public void stop() {
    lock.lock();
    try {
      // A stop with no active meter returns before decrementing, so extra stops cannot drive the
      // count below zero.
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
