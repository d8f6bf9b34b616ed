/*
 * Checks both directions of the time conversion, in the default zone, and that text in another
 * format yields 0.
 */
package com.ixtatia.ib.scn.util.sgde;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDateTime;
import java.time.ZoneId;

import javax.xml.datatype.XMLGregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * What the main computes: a time written yyyy-MM-dd'T'HH:mm:ss is read in the default zone into epoch milliseconds and an XML
 * calendar, and milliseconds are written back in that form without their sub-second part.
 */
class SGDEGreorianCalenderTransformatorTest {

	@Test
	void aTimeTextIsReadInTheDefaultZoneAndWrittenBackWithoutMilliseconds() {
		// The expected value is computed in the system default zone, so the test holds whatever
		// zone the machine runs in.
		long millis = LocalDateTime.of(2031, 7, 14, 8, 5, 9).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

		assertEquals(millis, SGDEGreorianCalenderTransformator.transformToMiiliseconds("2031-07-14T08:05:09"));
		// Adding 999 ms still prints the same second, which shows the sub-second part is cut off,
		// not rounded.
		assertEquals("2031-07-14T08:05:09", SGDEGreorianCalenderTransformator.transformDateMillisecondsToGregorianCalendarString(millis + 999));
		XMLGregorianCalendar calendar = SGDEGreorianCalenderTransformator.transformToXMLGregorianCalendar("2031-07-14T08:05:09");
		assertEquals(millis, calendar.toGregorianCalendar().getTimeInMillis());
		// Text that does not match the expected pattern gives 0, not an exception.
		assertEquals(0, SGDEGreorianCalenderTransformator.transformToMiiliseconds("14.07.2031 08:05:09"));
	}
}
