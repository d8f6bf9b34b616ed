package com.ixtatia.ib.vp.copymodulerds.usb;

import com.ixtatia.ib.common.util.Median;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Keeps the most recent 250 bandwidth samples and reports their median, so single slow or fast
 * samples do not move the result.
 */
class MedianBandwidth {


    private static final int MAX_ENTRIES = 250;

    private final Queue<Double> bytesPerSecondValues = new ArrayDeque<>(MAX_ENTRIES);

    public void addValue(long copiedBytes, Duration elapsedTime) {

        // if we reach the max entries, drop the oldest value
        if (bytesPerSecondValues.size() == MAX_ENTRIES) {
            bytesPerSecondValues.remove();
        }

        // calc the bandwidth
        double bytesPerSecond = calculateBandwidth(copiedBytes, elapsedTime);

        // add to round buffer
        bytesPerSecondValues.add(bytesPerSecond);
    }

    public Bandwidth get() {

        if (bytesPerSecondValues.isEmpty()) {
            // With no samples yet, the bandwidth is reported as 0.
            return new Bandwidth(0);
        }

        return new Bandwidth(Median.median(bytesPerSecondValues));
    }

    // calculate the bandwith at a point in time (bytes per second)
    // if no second is elapsed, just return 1
    private double calculateBandwidth(long copiedBytes, Duration elapsedTime) {

        // getSeconds truncates, so 3000 bytes in 1.9 s gives 3000.0, and anything under one second
        // yields the placeholder 1.0.
        long elapsedSeconds = elapsedTime.getSeconds();

        if (elapsedSeconds < 1) {
            return 1.0;
        }

        return (double) copiedBytes / elapsedSeconds;
    }
}
