/*
 * Formats instants as compact yyyyMMddHHmmss strings or readable log strings, and converts dates
 * or lexical texts into XMLGregorianCalendar through a DatatypeFactory created on each call.
 * Formatting uses the default time zone, and where an input can be null the result is null rather
 * than an exception.
 */
package com.ixtatia.ib.common.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Date formatting for logs, request ids and session timestamps, and conversion to the XML
 * calendar that the backend data classes carry.
 */
public final class DateUtils {

	/** Compact timestamp, used for request and session ids. */
	private static final String TIMESTAMP_PATTERN = "yyyyMMddHHmmss";

	/** Readable date and time, used in logs. */
	private static final String DATE_STRING_PATTERN = "dd.MM.yyyy HH:mm:ss";

	private DateUtils() {
	}

	/**
	 * @return the current wall-clock time as yyyyMMddHHmmss
	 */
	public static String currentTimestamp() {
		// A new SimpleDateFormat is made on each call, so no instance is shared across threads, as
		// that class is not thread-safe; 31 Jan 2024 12:05:09 local time gives 20240131120509.
		return new SimpleDateFormat(TIMESTAMP_PATTERN).format(new Date(SystemTime.wallClockMillis()));
	}

	public static String toDateString(final Date date) {
		return date == null ? null : new SimpleDateFormat(DATE_STRING_PATTERN).format(date);
	}

	public static String toDateString(final long millis) {
		return toDateString(new Date(millis));
	}

	public static String convertToDateString(final long millis) {
		return toDateString(millis);
	}

	/**
	 * @return the session start time as yyyyMMddHHmmss, or null without a start time
	 */
	public static String toSessionTimestamp(final XMLGregorianCalendar sessionStartTime) {
		// The calendar's own offset only fixes the instant, which is then rendered in the default
		// zone, so a start time sent with another offset appears shifted.
		return sessionStartTime == null ? null
				: new SimpleDateFormat(TIMESTAMP_PATTERN).format(sessionStartTime.toGregorianCalendar().getTime());
	}

	public static XMLGregorianCalendar toXmlGregorianCalendar(final Date date) {
		if (date == null) {
			return null;
		}
		// The new calendar carries the default time zone, so the XML calendar holds the local
		// offset of that instant.
		final GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		return datatypeFactory().newXMLGregorianCalendar(calendar);
	}

	/**
	 * @param lexicalDate an xs:dateTime or xs:date text, e.g. 2024-01-31T12:00:00
	 * @return the calendar, or null for a null or empty text
	 */
	public static XMLGregorianCalendar toXmlGregorianCalendar(final String lexicalDate) {
		return lexicalDate == null || lexicalDate.isEmpty() ? null
				: datatypeFactory().newXMLGregorianCalendar(lexicalDate);
	}

	private static DatatypeFactory datatypeFactory() {
		try {
			return DatatypeFactory.newInstance();
		} catch (final DatatypeConfigurationException e) {
			// A missing factory implementation is a setup error, and wrapping it in an unchecked
			// exception spares every caller a throws clause.
			throw new IllegalStateException(e);
		}
	}
}
