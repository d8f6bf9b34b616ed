/*
 * Keeps a running sum and count of positive bandwidth samples; the average is their truncated
 * integer mean, or 0 with none.
 */
package com.ixtatia.ib.vp.xus;

class AquaAverageSpeedCalculator {

    private long measurementSum;
    private int numberOfMeasurements;

    void addMeasurement(long bandwidth) {
        if (bandwidth > 0) {
            measurementSum += bandwidth;
            numberOfMeasurements++;
        }
    }

    long calculateMeasurementAverage() {
        return numberOfMeasurements == 0 ? 0 : measurementSum / numberOfMeasurements;
    }
}
