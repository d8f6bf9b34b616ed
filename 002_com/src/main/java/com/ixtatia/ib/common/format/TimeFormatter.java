/*
 * formatDuration builds the text from a java.time Duration. The seconds and minutes entry points
 * convert their input to rounded milliseconds and call it. The unit names are fixed at
 * construction, either given directly or taken from the text blocks.
 */
package com.ixtatia.ib.common.format;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

import java.time.Duration;

/**
 * Formats a duration with the given unit names, e.g. "1 days 2 hr 5 min 3 sec". Leading units
 * that are zero are left out, so 65 seconds give "1 min 5 sec".
 */
public class TimeFormatter {

	private final String days;
	private final String hours;
	private final String minutes;
	private final String seconds;

	public TimeFormatter(final String days, final String hours, final String minutes, final String seconds) {
		this.days = days;
		this.hours = hours;
		this.minutes = minutes;
		this.seconds = seconds;
	}

	/**
	 * Takes the unit names from the text blocks of the current language.
	 */
	public TimeFormatter(final ITextBlockMapper textBlockMapper) {
		this(textBlockMapper.getText(TBIDs.DAYS), textBlockMapper.getText(TBIDs.HOURS),
				textBlockMapper.getText(TBIDs.MIN), textBlockMapper.getText(TBIDs.SECONDS));
	}

	public String formatDuration(final long milliseconds) {
		// Negative input is clamped to zero, e.g. -500 gives "0 sec" with the example unit names.
		final Duration duration = Duration.ofMillis(Math.max(0L, milliseconds));
		final StringBuilder text = new StringBuilder();
		// toDays is the whole number of days with no upper limit, while the hour and minute parts
		// stay within 0 to 23 and 0 to 59.
		final long dayPart = duration.toDays();
		final int hourPart = duration.toHoursPart();
		final int minutePart = duration.toMinutesPart();
		if (dayPart > 0) {
			text.append(dayPart).append(' ').append(days).append(' ');
		}
		// Once a larger unit is shown, the smaller ones are shown even when zero, e.g. 86400000 ms
		// gives "1 days 0 hr 0 min 0 sec".
		if (dayPart > 0 || hourPart > 0) {
			text.append(hourPart).append(' ').append(hours).append(' ');
		}
		if (dayPart > 0 || hourPart > 0 || minutePart > 0) {
			text.append(minutePart).append(' ').append(minutes).append(' ');
		}
		// Seconds are always shown, and milliseconds are cut off rather than rounded, e.g. 1999 ms
		// gives "1 sec".
		text.append(duration.toSecondsPart()).append(' ').append(seconds);
		return text.toString();
	}

	public String formatDurationFromSeconds(final double durationInSeconds) {
		// For example, 1.5 seconds becomes 1500 ms and is shown as "1 sec".
		return formatDuration(Math.round(durationInSeconds * 1000d));
	}

	public String formatDurationFromMinutes(final double durationInMinutes) {
		// For example, 2.5 minutes becomes 150000 ms and is shown as "2 min 30 sec".
		return formatDuration(Math.round(durationInMinutes * 60000d));
	}
}
