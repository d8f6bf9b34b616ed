package com.ixtatia.flashtactic.flash.flashjoblog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Optional;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.RollingFileAppender;
import org.apache.logging.log4j.core.appender.rolling.DefaultRolloverStrategy;
import org.apache.logging.log4j.core.appender.rolling.SizeBasedTriggeringPolicy;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.layout.PatternLayout;

/**
 * Provides a possibility to set a programmatically additional appender to the log4j logging instance.
 * 
 * The programmatically appender will be a File Appender.
 */
public class Log4jLogging {

    private static final Logger logger = LogManager.getLogger(Log4jLogging.class);
    private final String whoIsUsingThis;
    /**
     * The context and configuration are taken once per instance, and later appender changes go
     * through this configuration object.
     */
    private LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
    private Configuration config = ctx.getConfiguration();
    private RollingFileAppender currentAppender;
    private File logFile;

    /**
     * Instantiates a Log4jLogging instance. 
     * 
     * @param whoIsUsingThis A String of the name of the service who is using this. 
     */
    public Log4jLogging(String whoIsUsingThis) {
        this.whoIsUsingThis = whoIsUsingThis;
    }
    
    /**
     * Start programmatically logging into a file by adding a new appender with the default
     * {@link org.apache.logging.log4j.Level#DEBUG} logging level.
     * 
     * @param logFile The file into that the logging goes.
     */
    public void start(File logFile){
        start(logFile, Level.DEBUG);
    }
    
    /**
     * Start programmatically logging into a file by adding a new appender(WithLevel).
     * 
     * @param logFile The file into that the logging goes.
     * @param loggingLevel The logging level.
     */
    public void start(File logFile, Level loggingLevel){
        // This is kept before the appender exists; getCurrentLogfile reads the file name from the
        // appender, not from this field.
        this.logFile = logFile;
        
        // To enable the programmatically logging we need to ensure, that the logger is at least 
        // at the .com.daimeler.ib level at the log4j2.xml
        ctx.getConfiguration().getLoggerConfig("com.ixtatia.ib").setLevel(Level.TRACE);
        ctx.updateLoggers(ctx.getConfiguration());
        
        addNewAppender(logFile, loggingLevel);
        currentAppender.start();

        logger.info("Added new Appender to Log4j, which logs into: " + logFile);
    }
    
    /**
     * Returns the given file if an appender is active. The appender keeps logging and no file is renamed.
     * 
     * @param renamedFile The file that is returned. 
     * @return  Returns an {@link Optional} that is empty if no appender is active
     */
    public Optional<File> stopAndRename(File renamedFile) {
        if(currentAppender == null) {
            return Optional.empty();
        }
        return Optional.of(renamedFile);
    }
    
    /**
     * Stop logging to appender.
     * 
     * @return  An optional of a logfile
     */
    public Optional<File> stop() {
        // Without an active appender this returns empty and changes nothing, so a second stop
        // after a first one has no effect.
        if(currentAppender == null) {
            return Optional.empty();
        }
        return removeCurrentAppender();
    }

    /**
     * Renames Files.
     * 
     * @param srcFile Logfile   
     * @param renamedFile The target file
     */
    private void renameFile(File srcFile, File renamedFile) {
        try {
            Files.move(srcFile.toPath(), renamedFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            logger.warn(String.format("Could not rename file from %s to %s.", srcFile.getAbsolutePath(),
                    renamedFile.getAbsolutePath()), e);
        }
    }

    /**
     * Removes the current appender.
     * 
     * @return An optional of a logFile, which is empty if the appender has no file name.
     */
    private Optional<File> removeCurrentAppender() {
        String pathToLogfile = currentAppender.getFileName();
        // With no file name the appender stays attached and currentAppender is kept, so a later
        // stop tries again.
        if (pathToLogfile == null) {
            return Optional.empty();
        }
        
        logger.debug(String.format("%s - Removing the appender, that logs into '%s'( which is  pathToLogfile)  . "
                                       + "and the current appender name is %s" , whoIsUsingThis, pathToLogfile,
                                                                                 currentAppender.getName()));
        
        //Stop the appender, remove it from the LogManager and release currentAppender.
        currentAppender.stop();

        // The appender is named after whoIsUsingThis, so this removes it from the root logger by
        // that name.
        config.getRootLogger().removeAppender(currentAppender.getName());

        config.getRootLogger().removeAppender(currentAppender.getFileName());
        // After this, stop and getCurrentLogfile report empty until the next start.
        currentAppender = null;

        // Only the active file is returned; rolled-over backups such as ".1" are not.
        return Optional.of(new File(pathToLogfile));
    }
    
    /**
     * Returns the file of the current appender.
     * 
     * @return The current File
     */
    public Optional<File> getCurrentLogfile() {
        if(currentAppender == null) {
            return Optional.empty();
        }
        
        String currentAppenderFile = currentAppender.getFileName();
        
        if(currentAppenderFile == null) {
            return Optional.empty();
        }
        return Optional.of(new File(currentAppenderFile));
    }
    
    /**
     * Adds a programmatically new appender to the used LogerConfig.
     * 
     * @param logFile The file to that should be logged.
     */
    public void addNewAppender(File logFile, Level logLevel){
        
        // Timestamp to milliseconds, level padded to five characters, thread, logger:line:method,
        // then the message.
        String patternLayout = "[%d{yyyy-MM-dd HH:mm:ss,SSS}] %-5p [%t] [%c:%L:%M] %m%n";
        // Files roll at about 5000 KB. With the "min" file index the newest backup is ".1", and at
        // most three backups (".1" to ".3") are kept.
        String maxFileSize = "5000KB";
        int maxFileNumbers = 3;
        SizeBasedTriggeringPolicy triggerPolicy = SizeBasedTriggeringPolicy.createPolicy(maxFileSize);

        PatternLayout patternLayoutUsed = PatternLayout.newBuilder().withPattern(patternLayout).build();
        
        DefaultRolloverStrategy rolloverStrategy = DefaultRolloverStrategy.newBuilder()
                .withMax(String.valueOf(maxFileNumbers))
                .withFileIndex("min")
                .build();

        // Buffered output combined with immediate flush writes each event to the file as it is
        // logged.
        RollingFileAppender newAppender = RollingFileAppender.newBuilder()
                .withName(whoIsUsingThis)
                .withConfiguration(config)
                .withFileName(logFile.getAbsolutePath())
                .withFilePattern(logFile.getAbsolutePath() + ".%i")
                .withLayout(patternLayoutUsed)
                .withStrategy(rolloverStrategy)
                .withPolicy(triggerPolicy)
                .withBufferedIo(true)
                .withImmediateFlush(true)
                .build();

        // If "com.ixtatia.ib" has no entry of its own, getLoggerConfig returns the nearest
        // configured ancestor, and the appender is added there.
        LoggerConfig loggerConfig = config.getLoggerConfig("com.ixtatia.ib");
        // Only events at logLevel or above reach the file through this logger config.
        loggerConfig.addAppender(newAppender, logLevel, null);
        
        // Registers the same LoggerConfig under whoIsUsingThis, so loggers with that name also
        // write into the file.
        config.addLogger(whoIsUsingThis, loggerConfig);
        ctx.updateLoggers();
        newAppender.start();
        
        // Attaching to the root logger lets loggers outside "com.ixtatia.ib" log into the file as
        // well.
        config.getRootLogger().addAppender(newAppender, logLevel, null);
        
        newAppender.start();

        //Save the current used appender for later usage.
        currentAppender = newAppender;
    }
}
