/* Stand-in for the Stopwatch measuring library (the registry serves only version 0.3, which lacks Meter): the measurements of one group and label (or of a whole group): how many, and their total time in milliseconds. */
package com.commsen.stopwatch;

public class Report {

	private final String group;

	private final String label;

	private final long count;

	private final long totalTime;

	Report(String group, String label, long count, long totalTime) {
		this.group = group;
		this.label = label;
		this.count = count;
		this.totalTime = totalTime;
	}

	public String getLabel() {
		return label;
	}

	/** The total time of the measurements in milliseconds. */
	public long getTotalTime() {
		return totalTime;
	}

	@Override
	public String toString() {
		return "Report[group=" + group + ", label=" + label + ", count=" + count + ", totalTime=" + totalTime + " ms]";
	}
}
