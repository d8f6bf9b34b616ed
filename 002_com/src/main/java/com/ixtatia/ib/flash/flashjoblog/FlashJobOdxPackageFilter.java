/*
 * Accepts a log record when its logger name or its source class name starts with a fixed package
 * prefix; a null record or null names count as not matching.
 */
package com.ixtatia.ib.flash.flashjoblog;

import java.util.logging.Filter;
import java.util.logging.LogRecord;

class FlashJobOdxPackageFilter implements Filter {
    /**
     * A plain prefix test with no dot boundary, so any name that begins with these characters
     * matches.
     */
    private static final String filterPackage = "com.ixtatia.odxjobs";

    @Override
    public boolean isLoggable(LogRecord logRecord) {

        boolean isLoggerNameLoggable = isLoggerNameLoggable(logRecord);
        boolean isSourceClassNameLoggable = isSourceClassNameLoggable(logRecord);

        // Either match is enough; for example, a record from an unrelated logger whose source
        // class lies under the prefix still passes.
        boolean isLoggable = isLoggerNameLoggable || isSourceClassNameLoggable;

        return isLoggable;
    }

    private boolean isSourceClassNameLoggable(LogRecord logRecord) {

        if (logRecord != null && logRecord.getSourceClassName() != null
                && logRecord.getSourceClassName().startsWith(filterPackage))
            return true;
        else
            return false;
    }

    private boolean isLoggerNameLoggable(LogRecord logRecord) {
        if (logRecord != null && logRecord.getLoggerName() != null
                && logRecord.getLoggerName().startsWith(filterPackage))
            return true;
        else
            return false;
    }
}
