/*
 * Accumulates positive bandwidth samples and returns their integer mean. Zero or negative samples
 * are ignored, and the average is 0 before any sample is counted.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

class AquaAverageSpeedCalculator {

	private long measurementSum;
	private int numberOfMeasurements;

	void addMeasurement(final long bandwidth) {
		if (bandwidth > 0) {
			measurementSum = measurementSum + bandwidth;
			numberOfMeasurements++;
		}
	}

	long calculateMeasurementAverage() {
		if (numberOfMeasurements == 0) {
			return 0;
		}
		long avgSpeed = measurementSum / numberOfMeasurements;
		return avgSpeed;
	}
}
