/*
 * Turns a user-entered date string into an XMLGregorianCalendar fixed at a +01:00 offset. The
 * string is trimmed and tried against nine patterns in order, and the first one that parses wins.
 * The result has no fractional seconds and a timezone of 60 minutes. An empty Optional, or a
 * string that no pattern accepts, ends in IllegalArgumentException.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Optional;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class DateConverter {

	public static XMLGregorianCalendar convertToXMLGregorianCalendar(final Optional<String> optionalDate)
			throws Exception {
		if (optionalDate.isEmpty()) {
			throw new IllegalArgumentException("Date input is empty");
		}

		final String dateString = optionalDate.get().trim();

		final Date parsedDate = parseDateWithMultipleFormats(dateString);

		// The calendar uses the same fixed offset as the parser, so the parsed fields come back
		// unchanged (for example, 10:15 stays 10:15).
		final GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT+01:00"));
		calendar.setTime(parsedDate);

		final XMLGregorianCalendar xmlGregorianCalendar = DatatypeFactory.newInstance()
				.newXMLGregorianCalendar(calendar);
		// A null fractional second leaves milliseconds out of the XML lexical form.
		xmlGregorianCalendar.setFractionalSecond(null);
		// The offset is given in minutes: 60 means +01:00.
		xmlGregorianCalendar.setTimezone(60);

		return xmlGregorianCalendar;
	}

	private static Date parseDateWithMultipleFormats(final String dateString) throws Exception {
		// Order matters, because SimpleDateFormat.parse does not need to consume the whole string.
		// Patterns that include a time come before their date-only forms, so "2024-03-05 10:15:00"
		// keeps its time instead of matching "yyyy-MM-dd" and losing it.
		final List<String> dateFormats = Arrays.asList("dd-MM-yyyy HH:mm:ss", "dd-MM-yy", "dd-MM-yyyy",
				"dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd",
				"yyyy/MM/dd HH:mm:ss", "yyyyMMdd");

		for (String format : dateFormats) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				// Strict parsing rejects out-of-range fields such as month 13 instead of rolling
				// them into the next year.
				sdf.setLenient(false);
				sdf.setTimeZone(TimeZone.getTimeZone("GMT+01:00"));
				if (format.equals("dd-MM-yy")) {
					// Two-digit years then fall in 2000–2099, so "05-03-24" becomes 2024 and
					// "05-03-99" becomes 2099.
					sdf.set2DigitYearStart(new SimpleDateFormat("yyyy").parse("2000"));
				}
				// Any parse failure is swallowed and the next pattern is tried.
				return sdf.parse(dateString);
			} catch (Exception e) {
				// If parsing with current format fails, continue to next format
			}
		}
		throw new IllegalArgumentException("Unrecognized date format: " + dateString);
	}
}
