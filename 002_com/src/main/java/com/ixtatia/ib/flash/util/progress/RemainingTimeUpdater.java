/*
 * Keeps the latest remaining time per ECU name and, on each update, passes the largest of them,
 * formatted, to the listener. Unit labels come via the text-block mapper, or from English fallback
 * labels when the mapper is null. Example: with ECU A at 120 s and B at 300 s, updating A to 90
 * still shows 300 s.
 */
package com.ixtatia.ib.flash.util.progress;

import com.ixtatia.ib.common.format.TimeFormatter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.time.StringTracker;
import com.ixtatia.ib.common.time.TimeIntervalCalculator;
import com.ixtatia.ib.flash.guis.IRemainingTimeListener;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RemainingTimeUpdater implements IRemainingTimeUpdater {

	private static final IBProtocol logger = IBProtocol.getLogger(RemainingTimeUpdater.class);

	private final IRemainingTimeListener flashViewListener;
	private final Map<String, Long> ecuRemainingTimeCollectorMap = Maps.newConcurrentMap();

	private final TimeFormatter timeFormatter;

	public RemainingTimeUpdater(final IRemainingTimeListener flashViewListener, final ITextBlockMapper textBlockMapper) {
		this.flashViewListener = flashViewListener;
		if (textBlockMapper != null) {
			timeFormatter = new TimeFormatter(textBlockMapper);
		} else {
			timeFormatter = new TimeFormatter("days", "hr", "min", "sec");
		}
	}

	@Override
	public synchronized void updateRemainingTime(final String diogenesName, final long remainingTimeSeconds) {
		ecuRemainingTimeCollectorMap.put(diogenesName, Long.valueOf(remainingTimeSeconds));
		final double currentRemainingTimeSeconds = Collections.max(ecuRemainingTimeCollectorMap.values()).longValue();
		final String maxRemainingTime = timeFormatter.formatDurationFromSeconds(currentRemainingTimeSeconds);

		// The log throttle interval comes from this ECU's own remaining time, not from the
		// displayed maximum, and each ECU has its own tracker key.
		final long defaultIntervalInMilliseconds = TimeIntervalCalculator.defaultIntervalFrom(remainingTimeSeconds,
		        TimeUnit.SECONDS);
		final String key = "RemainingTimeUpdater.updateRemainingTime." + diogenesName;
		if (StringTracker.isStringFresh(key, defaultIntervalInMilliseconds, TimeUnit.MILLISECONDS)) {
			logger.info(String.format("Remainging time for programming is %s for ECU %s", maxRemainingTime, diogenesName));
		}

		flashViewListener.updateRemainingTime(maxRemainingTime);
	}

}
