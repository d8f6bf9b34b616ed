/*
 * Attaches a rolling-file appender to one named Log4j logger for CAN monitoring output, and later
 * detaches it. initialize builds the appender from the context's settings and registers it in the
 * current Log4j configuration under a non-additive TRACE-level logger. It then starts the appender
 * and refreshes the loggers. deinitialize stops and unregisters it. The appender field links the
 * two calls: deinitialize does nothing while the field is null, so it only has an effect after
 * initialize.
 */
package com.ixtatia.ib.asam.cantrace;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.log4j.Log4JUtil;

import java.io.File;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.AbstractConfiguration;
import org.apache.logging.log4j.core.config.AppenderRef;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;

class CanLog4jInitializer {
    private static final IBProtocol logger = IBProtocol.getLogger(CanLog4jInitializer.class);
    /**
     * Supplies the logger name, the log file and the rolling settings, which are read again on
     * each call.
     */
    private final CanLog4jInitializerContext log4jContext;
    //fields
    private Appender appender;


    public CanLog4jInitializer(CanLog4jInitializerContext log4jContext) {
        this.log4jContext = log4jContext;
    }

    /**
     * The log file must be non-null, because its absolute path is logged before anything else
     * happens.
     */
    public void initialize() {

        String loggerName = this.log4jContext.getLoggerName();
        File logFile = this.log4jContext.getLogFile();

        logger.info("Starting Canmonitoring log: " + loggerName + " in Folder: " + logFile.getAbsolutePath());

        String appenderPattern = this.log4jContext.getAppenderPattern();
        int maxNumberOfFiles = this.log4jContext.getMaxNumberOfFiles();
        String maxFileSize = this.log4jContext.getMaxFileSize();

        // The context values are passed through unchecked, so a pattern or size the builder left
        // null reaches Log4JUtil as it is.
        this.appender = Log4JUtil.createRollingFileAppender(loggerName, logFile, appenderPattern, maxNumberOfFiles, maxFileSize);

        // With TRACE as the logger level, messages logged at TRACE or any higher level reach the
        // file.
        Level level = Level.TRACE;
        this.addAppenderToSingleLogger(loggerName, level);

        // The appender is started only after it is attached; updateLoggers then makes existing
        // Logger instances pick up the new logger config.
        this.appender.start();
        final LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
        ctx.updateLoggers();

    }

    public void deinitialize() {

        // Guards against a call without a prior initialize and against a repeated deinitialize.
        if (this.appender != null) {
            final String loggerName = this.log4jContext.getLoggerName();

            logger.info("Stoping CanMonitoringlogger: " + loggerName);
            this.removeAppenderFromSingleLogger(loggerName);
            // Cleared so that a second deinitialize is a no-op.
            this.appender = null;
            logger.info("Removing CanMonitoringlogger: " + loggerName);

        }
    }

    /**
     * Additivity false keeps CAN entries in this logger's appenders instead of also passing them
     * to parent loggers such as root.
     */
    private void addAppenderToSingleLogger(final String loggerName, final Level level) {
        logger.info("Adding Log4J Appender to logger: " + loggerName);
        final LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
        final Configuration config = ctx.getConfiguration();
        config.addAppender(this.appender);
        AppenderRef ref = AppenderRef.createAppenderRef("File", null, null);
        AppenderRef[] refs = new AppenderRef[] {ref};
        LoggerConfig newLoggerConfig =
                LoggerConfig.newBuilder().withConfig(config).withAdditivity(false).withLoggerName(loggerName).withLevel(level)
                        .withRefs(refs).build();
        logger.info("Level: " + level.toString());
        newLoggerConfig.addAppender(this.appender, null, null);
        config.addLogger(loggerName, newLoggerConfig);
        // Fetches the stored config back by name and attaches the appender with level ALL, so
        // filtering is left to the logger's TRACE level.
        LoggerConfig loggerConfig = config.getLoggers().get(loggerName);
        loggerConfig.addAppender(appender, Level.ALL, null);

    }

    /**
     * Stops the appender first, then takes it out of the root logger, the configuration's
     * appenders and the named logger config, and finally drops the logger config itself.
     */
    private void removeAppenderFromSingleLogger(final String loggerName) {
        logger.info("Removing Log4J Appender from logger: " + loggerName);
        this.appender.stop();
        final LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
        final Configuration config = ctx.getConfiguration();

        ctx.getRootLogger().removeAppender(this.appender);

        // AbstractConfiguration offers removeAppender; any other Configuration falls back to
        // removing the entry from the appender map directly.
        if (config instanceof AbstractConfiguration) {
            ((AbstractConfiguration) config).removeAppender(loggerName);
        } else {
            config.getAppenders().remove(loggerName);
        }

        LoggerConfig loggerConfig = config.getLoggers().get(loggerName);
        // The logger config may already be gone, so a null lookup is tolerated.
        if (loggerConfig != null) {
            loggerConfig.removeAppender(loggerName);
        }
        config.removeLogger(loggerName);
        // Refreshes so that Logger instances stop using the removed config.
        ctx.updateLoggers();
    }

}
