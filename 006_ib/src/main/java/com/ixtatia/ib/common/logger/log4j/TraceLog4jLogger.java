/*
 * Holds one shared Log4jLogging tied to this class and starts it at TRACE. It also sets the
 * com.ixtatia.ib logger to TRACE, and offers stop and stop-with-rename.
 */
package com.ixtatia.ib.common.logger.log4j;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IbLogLevelConfigurator;

import java.io.File;
import java.util.Optional;

import org.apache.logging.log4j.Level;

public enum TraceLog4jLogger {
    ;

    private static final IBProtocol logger = IBProtocol.getLogger(TraceLog4jLogger.class);
    private static final Log4jLogging log4jlogging;

    static {
        log4jlogging = new Log4jLogging(TraceLog4jLogger.class);
    }

    public static void start(File logfile) {
        logger.info("[LOG4J] Configuring Level.TRACE for logfile: " + logfile);
        // TRACE becomes the level of the logger config named after the file, so that file receives
        // every event logged under it.
        log4jlogging.start(logfile, Level.TRACE);
        // Repeats the com.ixtatia.ib TRACE setting that Log4jLogging.start already applies.
        IbLogLevelConfigurator.configure("com.ixtatia.ib", Level.TRACE);
    }

    public static Optional<File> stopAndRename(File renamedFile) {
        return log4jlogging.stopAndRename(renamedFile);
    }

    public static Optional<File> stop() {
        return log4jlogging.stop();
    }
}
