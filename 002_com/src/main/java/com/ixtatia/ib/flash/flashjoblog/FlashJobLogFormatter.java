/*
 * Formats each log record as one line: timestamp, level right-aligned to seven characters, source
 * class and method in brackets, then the message. If the record carries a throwable, its stack
 * trace follows. One Date instance is reused for every record, so formatMain is synchronized to
 * keep concurrent calls from overwriting each other's time.
 */
package com.ixtatia.ib.flash.flashjoblog;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

class FlashJobLogFormatter extends Formatter {
    private static final IBProtocol logger = IBProtocol.getLogger( FlashJobLogFormatter.class );
    private static final String lineSeparator = System.lineSeparator();
    /**
     * Mutable and shared across calls; only touch it while holding the instance lock, as
     * formatMain does.
     */
    private final Date recordDate = new Date();

    @Override
    public String format( LogRecord logRecord ) {

        if ( logRecord.getThrown() == null ) {
            return formatMain( logRecord );
        }
        // With an exception, the main line and the printed stack trace are collected in one
        // buffer, and a line separator is added after the trace.
        StringWriter result = new StringWriter();
        try {
            result.append( formatMain( logRecord ) );

            PrintWriter printWriter = new PrintWriter( result );
            logRecord.getThrown().printStackTrace( printWriter );
            printWriter.close();

            result.append( lineSeparator );
            return result.toString();
        }
        finally {
            // Closing a StringWriter has no effect, so any IOException is only logged at debug
            // level.
            try {
                result.close();
            }
            catch ( IOException e ) {
                logger.debug( "Ignoring Exception", e );
            }
        }
    }

    private synchronized String formatMain( final LogRecord logRecord ) {
        recordDate.setTime( logRecord.getMillis() );
        final String formattedLogEntry = String.format(
                "[%s] %7s [%s.%s] %s%s",
                formatDate( recordDate ),
                logRecord.getLevel().getName(),
                getSourceClassName( logRecord ),
                logRecord.getSourceMethodName(),
                logRecord.getMessage(),
                lineSeparator );
        return formattedLogEntry;
    }

    private static String getSourceClassName( LogRecord logRecord ) {
        // Falls back to the logger name when the record has no source class; a missing method name
        // prints as "null" after the dot.
        if ( logRecord.getSourceClassName() != null ) {
            return logRecord.getSourceClassName();
        }
        else {
            return logRecord.getLoggerName();
        }
    }

    private static String formatDate( Date date ) {
        // A fresh SimpleDateFormat per call avoids sharing one across threads, as that class is
        // not thread-safe; the pattern ends in seconds and milliseconds joined by a comma.
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss,SSS" );
        return sdf.format( date );
    }

}
