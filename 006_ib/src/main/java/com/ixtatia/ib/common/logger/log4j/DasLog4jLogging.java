/*
 * Holds one shared Log4jLogging, created when the enum is first used and tied to this class, and
 * passes start, stop and current-file queries to it; start applies the DEBUG level.
 */
package com.ixtatia.ib.common.logger.log4j;

import java.io.File;
import java.util.Optional;

public enum DasLog4jLogging {
    ;

    private static final Log4jLogging log4jlogging;

    static {
        log4jlogging = new Log4jLogging(DasLog4jLogging.class);
    }

    public static void start(File logfile) {
        log4jlogging.start(logfile);
    }

    public static Optional<File> stop() {
        return log4jlogging.stop();
    }

    public static Optional<File> getCurrentLogfile() {
        return log4jlogging.getCurrentLogfile();
    }
}
