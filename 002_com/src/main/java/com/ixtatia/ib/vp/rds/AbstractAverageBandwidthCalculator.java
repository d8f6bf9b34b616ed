/*
 * Base for bandwidth averagers: keeps a sliding window of the newest samples for subclasses to
 * average, plus the single most recent sample.
 */
package com.ixtatia.ib.vp.rds;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class AbstractAverageBandwidthCalculator implements AverageBandwidthCalculator {

  private static final int MAX_QUEUE_ENTRIES = 60;
  protected final Queue<Double> lastBandwidths = new ArrayDeque<>(MAX_QUEUE_ENTRIES);
  private double lastAddedBandwidth;

  AbstractAverageBandwidthCalculator() {
  }

  @Override
  public void addBandwidth(double currentBandwidth) {
    lastAddedBandwidth = currentBandwidth;
    // Trimming before adding keeps the window at no more than 60 entries: with 60 stored, the
    // oldest is dropped and then the new one is appended.
    manageQueueSize(lastBandwidths);
    lastBandwidths.add(currentBandwidth);
  }

  private void manageQueueSize(Queue<Double> lastBandwidths) {
    if (lastBandwidths.size() == MAX_QUEUE_ENTRIES) {
      lastBandwidths.remove();
    }
  }

  @Override
  public double getLastAddedBandwidthInBytesPerSec() {
    return lastAddedBandwidth;
  }

}
