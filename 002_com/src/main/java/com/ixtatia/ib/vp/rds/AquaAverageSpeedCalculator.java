/*
 * Keeps a running sum and count of positive read speeds and returns their integer mean, or 0
 * before any positive measurement.
 */
package com.ixtatia.ib.vp.rds;

class AquaAverageSpeedCalculator {

	private long measurementSum;
	private int numberOfMeasurements;

	void addMeasurement(final long readSpeedInBytesPerSecond) {
		if (readSpeedInBytesPerSecond > 0) {
			measurementSum += readSpeedInBytesPerSecond;
			numberOfMeasurements++;
		}
	}

	long calculateMeasurementAverage() {
		if (numberOfMeasurements == 0) {
			return 0L;
		}
		else {
			return measurementSum / numberOfMeasurements;
		}
	}

}
