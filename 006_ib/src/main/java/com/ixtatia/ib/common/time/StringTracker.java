/*
 * Throttles repeated texts, one entry per string, in a single static map of monotonic times that
 * all callers share and that the synchronized method guards.
 */
package com.ixtatia.ib.common.time;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Keeps repeated log texts down: remembers when each text was last let through.
 */
public final class StringTracker {

	private static final Map<String, Long> LAST_ACCEPTED_MILLIS = new HashMap<>();

	private StringTracker() {
	}

	/**
	 * A text is fresh when it was not let through within the given time before now. A fresh text
	 * is let through and its time is noted, so the same text is not fresh again until the time
	 * has passed.
	 */
	public static synchronized boolean isStringFresh(String text, long duration, TimeUnit unit) {
		final long now = SystemTime.millisForTimeCalculations();
		final Long lastAccepted = LAST_ACCEPTED_MILLIS.get(text);
		// With a 10-second window and an accepted use 4 s ago, false is returned and the old time
		// is kept, so the window counts from the last accepted use.
		if (lastAccepted != null && now - lastAccepted.longValue() < unit.toMillis(duration)) {
			return false;
		}
		LAST_ACCEPTED_MILLIS.put(text, Long.valueOf(now));
		return true;
	}
}
