/*
 * Holds one shared Log4jLogging tied to this class; its start uses the DEBUG level, and it offers
 * plain stop and stop-with-rename.
 */
package com.ixtatia.ib.common.logger.log4j;

import java.io.File;
import java.util.Optional;

import org.apache.logging.log4j.Level;

public enum IbLog4jLogging {
    ;

    private static final Log4jLogging log4jlogging;

    static {
        log4jlogging = new Log4jLogging(IbLog4jLogging.class);
    }

    public static void start(File logfile) {
        log4jlogging.start(logfile, Level.DEBUG);
    }

    public static Optional<File> stopAndRename(File renamedFile) {
        return log4jlogging.stopAndRename(renamedFile);
    }

    public static Optional<File> stop() {
        return log4jlogging.stop();
    }
}
