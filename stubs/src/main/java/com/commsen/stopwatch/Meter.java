/* Stand-in for the Stopwatch measuring library (the registry serves only version 0.3, which lacks Meter): one running measurement, ended by stop(). */
package com.commsen.stopwatch;

public class Meter {

	private final long id;

	Meter(long id) {
		this.id = id;
	}

	public void stop() {
		Stopwatch.stop(id);
	}
}
