/* Stand-in for the Stopwatch measuring library (the registry serves only version 0.3, which lacks Meter): measures the time between start and stop of measurements named by group and label, while active, and reports them summed per group and label. */
package com.commsen.stopwatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Stopwatch {

	/** The id start returns while the stopwatch is not active; stopping or skipping it does nothing. */
	private static final long INACTIVE_ID = -1;

	private static final Map<Long, Running> RUNNING = new HashMap<>();

	/** Per group, per label: count and total nanoseconds of the finished measurements. */
	private static final Map<String, Map<String, long[]>> FINISHED = new LinkedHashMap<>();

	private static boolean active;

	private static long nextId;

	private Stopwatch() {
	}

	private static final class Running {
		private final String group;
		private final String label;
		private final long startNanos = System.nanoTime();

		private Running(String group, String label) {
			this.group = group;
			this.label = label;
		}
	}

	public static synchronized void setActive(boolean isActive) {
		active = isActive;
	}

	public static synchronized long start(String group, String label) {
		if (!active) {
			return INACTIVE_ID;
		}
		long id = nextId++;
		RUNNING.put(id, new Running(group, label));
		return id;
	}

	public static synchronized void stop(long id) {
		Running running = RUNNING.remove(id);
		if (running != null) {
			long[] sums = FINISHED.computeIfAbsent(running.group, g -> new LinkedHashMap<>())
					.computeIfAbsent(running.label, l -> new long[2]);
			sums[0]++;
			sums[1] += System.nanoTime() - running.startNanos;
		}
	}

	/** Drops the measurement without counting it. */
	public static synchronized void skip(long id) {
		RUNNING.remove(id);
	}

	public static Meter startMeter(String group, String label) {
		return new Meter(start(group, label));
	}

	/** Drops all measurements, running and finished. */
	public static synchronized void reset() {
		RUNNING.clear();
		FINISHED.clear();
	}

	/** The report of the group and label, null if nothing was measured under them. */
	public static synchronized Report getSingleReport(String group, String label) {
		Map<String, long[]> labels = FINISHED.get(group);
		long[] sums = labels == null ? null : labels.get(label);
		return sums == null ? null : toReport(group, label, sums);
	}

	/** One report per label of the group. */
	public static synchronized Report[] getGroupReports(String group) {
		List<Report> reports = new ArrayList<>();
		Map<String, long[]> labels = FINISHED.get(group);
		if (labels != null) {
			labels.forEach((label, sums) -> reports.add(toReport(group, label, sums)));
		}
		return reports.toArray(new Report[0]);
	}

	/** One report per group, summed over its labels. */
	public static synchronized Report[] getAllByGroupReports() {
		List<Report> reports = new ArrayList<>();
		FINISHED.forEach((group, labels) -> {
			long[] total = new long[2];
			for (long[] sums : labels.values()) {
				total[0] += sums[0];
				total[1] += sums[1];
			}
			reports.add(toReport(group, null, total));
		});
		return reports.toArray(new Report[0]);
	}

	private static Report toReport(String group, String label, long[] sums) {
		return new Report(group, label, sums[0], sums[1] / 1_000_000L);
	}
}
