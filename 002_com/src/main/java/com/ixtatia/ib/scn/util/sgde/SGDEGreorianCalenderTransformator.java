/*
 * Converts between epoch milliseconds, XMLGregorianCalendar and text in the fixed pattern from
 * getStandardTimeFormat, which has no zone and no fraction field, so all text is read and written
 * in the JVM default time zone. Each method builds its own SimpleDateFormat from that pattern, so
 * no formatter state is shared between calls. Parse and factory failures are logged and turned
 * into 0 or null instead of being thrown. main round-trips the current time and two fixed dates
 * through these methods and logs the results.
 */
package com.ixtatia.ib.scn.util.sgde;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

final class SGDEGreorianCalenderTransformator {

    private static final IBProtocol logger = IBProtocol.getLogger(SGDEGreorianCalenderTransformator.class);

    private SGDEGreorianCalenderTransformator() {
        // Util hide constructor
    }

    /**
     * Milliseconds are dropped in the text: an instant 999 ms past a whole second formats the same
     * as that whole second.
     */
    static String transformDateMillisecondsToGregorianCalendarString(long millis) {
        final String strFormat = getStandardTimeFormat();
        // A new instance per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared between threads.
        final DateFormat df = new SimpleDateFormat(strFormat);
        final String format = df.format(millis);
        return format;
    }

    static String transformToGregorianCalendarString(XMLGregorianCalendar calendar) {
        final String strFormat = getStandardTimeFormat();
        final DateFormat df = new SimpleDateFormat(strFormat);
        // The calendar's own zone is applied when it is turned into an instant, but the text is
        // rendered in the default zone, so an input carrying another offset comes out shifted to
        // local time.
        final long timeInMillis = calendar.toGregorianCalendar().getTimeInMillis();
        final String format = df.format(timeInMillis);

        return format;
    }

    /**
     * Returns 0 when the text cannot be parsed, so callers get the epoch value instead of an
     * exception. DateFormat.parse stops after the pattern, so extra text after the seconds is
     * ignored rather than rejected.
     */
    static long transformToMiiliseconds(String sourceTime) {
        final DateFormat df = new SimpleDateFormat(getStandardTimeFormat());
        long validFromVal = 0;
        try {
            Date date = df.parse(sourceTime);
            validFromVal = date.getTime();
        } catch (ParseException e) {
            logger.warn(Title.SCN_CEBAS.getText(), e);
        }

        return validFromVal;
    }

    /**
     * Returns null on a parse or factory failure. The result carries the default zone's offset and
     * a zero fraction, because the parsed text has no milliseconds.
     */
    static XMLGregorianCalendar transformToXMLGregorianCalendar(String value) {
        try {
            final DateFormat df = new SimpleDateFormat(getStandardTimeFormat());
            final Date date = df.parse(value);
            final GregorianCalendar gregCal = new GregorianCalendar();
            gregCal.setTime(date);
            final XMLGregorianCalendar xmlGregCal = DatatypeFactory.newInstance().newXMLGregorianCalendar(gregCal);
            return xmlGregCal;
        } catch (ParseException | DatatypeConfigurationException e) {
            logger.error(Title.SCN_CEBAS.getText(), e);
        }
        return null;
    }

    /**
     * Round-trips the current time through text and back, and converts the two fixed dates to
     * milliseconds, XMLGregorianCalendar and text again, logging every result side by side.
     */
    public static void main(String[] args) {
        Date date = new Date();
        long timeMillis = date.getTime();
        String currentTime = transformDateMillisecondsToGregorianCalendarString(timeMillis);
        long validFromMillis = transformToMiiliseconds("2012-12-31T23:59:59");
        long validAfterMillis = transformToMiiliseconds("2099-12-31T23:59:59");

        XMLGregorianCalendar validFrom = transformToXMLGregorianCalendar("2012-12-31T23:59:59");
        XMLGregorianCalendar validAfter = transformToXMLGregorianCalendar("2099-12-31T23:59:59");

        String ctransformedCurrentTime = transformDateMillisecondsToGregorianCalendarString(timeMillis);
        long currentTimeMillis = transformToMiiliseconds(ctransformedCurrentTime);
        String transformedValidFrom = transformDateMillisecondsToGregorianCalendarString(validFromMillis);
        String transformedValidAfter = transformDateMillisecondsToGregorianCalendarString(validAfterMillis);

        logger.info(Title.SCN_CEBAS.getText(), currentTime);
        logger.info(Title.SCN_CEBAS.getText(), date.getTime() + " validFrom:" + ctransformedCurrentTime + "millis= " + currentTimeMillis);
        logger.info(Title.SCN_CEBAS.getText(),
                "2012-12-31T23:59:59" + " validFrom:" + validFrom + " miliis=" + validFromMillis + " trans=" + transformedValidFrom);
        logger.info(Title.SCN_CEBAS.getText(),
                "2099-12-31T23:59:59" + " validAfter:" + validAfter + " miliis=" + validAfterMillis + " trans=" + transformedValidAfter);
    }

    /**
     * Unlike the String overload, this keeps the milliseconds: 1500 gives an instant with a .500
     * fraction. The formatter's calendar is used only to turn millis into a Date, and only the
     * factory can fail here.
     */
    static XMLGregorianCalendar transformToXMLGregorianCalendar(long millis) {
        try {
            final DateFormat df = new SimpleDateFormat(getStandardTimeFormat());
            final Calendar calendar = df.getCalendar();
            calendar.setTimeInMillis(millis);
            final GregorianCalendar gregCal = new GregorianCalendar();
            gregCal.setTime(calendar.getTime());
            final XMLGregorianCalendar xmlGregCal = DatatypeFactory.newInstance().newXMLGregorianCalendar(gregCal);
            return xmlGregCal;
        } catch (DatatypeConfigurationException e) {
            logger.error(Title.SCN_CEBAS.getText(), e);
        }
        return null;
    }

    /**
     * Shared by every method, so changing it changes both the parsing and the formatting.
     */
    private static String getStandardTimeFormat() {
        return "yyyy-MM-dd'T'HH:mm:ss";
    }
}
