/*
 * Builds a size-based rolling file appender and attaches it to, or detaches it from, the
 * configuration of the current Log4j core LoggerContext. Each appender also gets a logger config
 * of its own name. Callers build the appender first and add it to the loggers. Then they start it
 * and call updateLoggers. Removal later detaches it by the same name.
 */
package com.ixtatia.ib.common.logger.log4j;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.File;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.RollingFileAppender;
import org.apache.logging.log4j.core.appender.rolling.DefaultRolloverStrategy;
import org.apache.logging.log4j.core.appender.rolling.SizeBasedTriggeringPolicy;
import org.apache.logging.log4j.core.config.AbstractConfiguration;
import org.apache.logging.log4j.core.config.AppenderRef;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.layout.PatternLayout;

public final class Log4JUtil {

    private static final IBProtocol logger = IBProtocol.getLogger(Log4JUtil.class);

    private Log4JUtil() {
        // hide it
    }

    /**
     * The appender is returned unstarted. It rolls over once the file passes maxFileSize and keeps
     * at most maxBackupIndex backups named logFile plus ".N". With the "min" index the newest
     * backup is always ".1", so app.log rolls to app.log.1 and the old .1 becomes .2.
     */
    static Appender createRollingFileAppender(final String loggerName, final File logFile, final String pattern, final int maxBackupIndex, final String maxFileSize) {
        logger.info(String.format("[LOG4J] Creating rolling log file appender: loggerName=%s, logFile=%s", loggerName, logFile));

        final SizeBasedTriggeringPolicy policy = SizeBasedTriggeringPolicy.createPolicy(maxFileSize);

        final PatternLayout patternLayout = PatternLayout.newBuilder().withPattern(pattern).build();

        DefaultRolloverStrategy rolloverStrategy = DefaultRolloverStrategy.newBuilder()
                .withMax(String.valueOf(maxBackupIndex))
                .withFileIndex("min")
                .build();

        final Appender rollingApender = RollingFileAppender.newBuilder()
                .setName(loggerName)
                .withFileName(logFile.getAbsolutePath())
                .withFilePattern(logFile.getAbsolutePath() + ".%i")
                .setLayout(patternLayout)
                .withStrategy(rolloverStrategy)
                .withPolicy(policy)
                .build();

        return rollingApender;
    }

    /**
     * Registers the appender and a non-additive logger config named loggerName, then attaches the
     * appender to every configured logger and to the root logger. It does not call updateLoggers;
     * the caller must do so before running loggers see the change.
     */
    static void addAppenderToAllLogers(final String loggerName, final Appender appender, final Level level) {
        final LoggerContext loggerContext = getLoggerContext();
        final Configuration config = loggerContext.getConfiguration();

        config.addAppender(appender);
        addSelfReferencingLoggerConfig(loggerName, appender, level, config);

        final Map<String, LoggerConfig> allLoggers = config.getLoggers();

        final Set<String> loggerNames = Collections.asHashSet(allLoggers.keySet());

        // When com.ixtatia is configured, com.ixtatia.ib gets no direct reference; it reaches the
        // appender through com.ixtatia only if it is additive.
        if (loggerNames.contains("com.ixtatia")) {
            loggerNames.remove("com.ixtatia.ib");
        }

        for (String ln : loggerNames) {
            final LoggerConfig loggerConfig = allLoggers.get(ln);
            // Level.ALL puts no threshold on the appender reference, so each logger config's own
            // level alone decides what reaches the file.
            addAppender(loggerConfig, appender, Level.ALL);
        }

        final Logger rootLogger = loggerContext.getRootLogger();
        addAppender(rootLogger, appender);
    }

    /**
     * Additivity is false, so events logged under loggerName are not passed on to parent loggers,
     * which also hold this appender and would write them again.
     */
    private static void addSelfReferencingLoggerConfig(final String loggerName, final Appender appender, final Level level, Configuration config) {
        AppenderRef ref = AppenderRef.createAppenderRef("File", null, null);
        AppenderRef[] refs = {ref};

        LoggerConfig newLoggerConfig = LoggerConfig.newBuilder()
                .withConfig(config)
                .withAdditivity(false)
                .withLoggerName(loggerName)
                .withLevel(level)
                .withRefs(refs)
                .build();

        logger.info(String.format("[LOG4J] build new Logger: loggerName=%s, level=%s, additivity=%b", newLoggerConfig.getName(), newLoggerConfig.getLevel(), newLoggerConfig.isAdditive()));

        // A null level adds the appender to this config without a per-appender threshold; the
        // config's own level still filters.
        addAppender(newLoggerConfig, appender, null);

        config.addLogger(loggerName, newLoggerConfig);
    }

    private static void addAppender(final LoggerConfig loggerConfig, final Appender appender, final Level level) {
        logger.debug("[LOG4J] add appender '" + appender.getName() + "' for loggerConfig '" + loggerConfig.getName() + "'");
        loggerConfig.addAppender(appender, level, null); // no filter
    }

    private static void addAppender(final Logger rootLogger, final Appender appender) {
        logger.debug("[LOG4J] add appender '" + appender.getName() + "' for rootLogger '" + rootLogger.getName() + "'");
        rootLogger.addAppender(appender);
    }

    /**
     * Relies on the appender's name equaling loggerName, as createRollingFileAppender sets it. The
     * appender is stopped first, then removed from the root logger, the appender map and every
     * logger config. Then the self-named logger config is dropped, and updateLoggers applies the
     * change.
     */
    static void removeAppenderFromAllLoggers(final String loggerName, final Appender appender) {
        logger.info(String.format("[LOG4J] Removing logger: loggerName=%s, appender=%s", loggerName, appender));
        appender.stop();
        LoggerContext ctx = getLoggerContext();
        Configuration config = ctx.getConfiguration();
        ctx.getRootLogger().removeAppender(appender);
        // AbstractConfiguration provides removeAppender; for any other configuration the name is
        // removed from the map returned by getAppenders.
        if (config instanceof AbstractConfiguration) {
            ((AbstractConfiguration) config).removeAppender(loggerName);
        } else {
            config.getAppenders().remove(loggerName);
        }

        final Collection<LoggerConfig> allLoggers = config.getLoggers().values();

        for (LoggerConfig loggerConfig : allLoggers) {
            loggerConfig.removeAppender(loggerName);
        }

        config.removeLogger(loggerName);
        ctx.updateLoggers();
    }

    /**
     * The cast needs Log4j core to be the active implementation; with another implementation it
     * throws ClassCastException.
     */
    public static org.apache.logging.log4j.core.LoggerContext getLoggerContext() {
        return (org.apache.logging.log4j.core.LoggerContext) LogManager.getContext(false);
    }
}
