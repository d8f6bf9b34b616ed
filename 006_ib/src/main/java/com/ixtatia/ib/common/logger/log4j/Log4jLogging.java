/*
 * Runs one rolling file log per file name, at a chosen level. Start derives a logger name from the
 * file name and builds the appender through Log4JUtil. It attaches the appender, starts it, and
 * records it in a map. Stop removes the appender recorded under the last started name and reports
 * which file was active. stopAndRename can then rename that file and its rollover backups through
 * FileRenamer. The last started name and file are instance state, so stop and getCurrentLogfile
 * refer only to the most recent start.
 */
package com.ixtatia.ib.common.logger.log4j;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IbLogLevelConfigurator;
import com.google.common.collect.Maps;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.Appender;

public class Log4jLogging {

    private static final IBProtocol ibProtocol = IBProtocol.getLogger(Log4jLogging.class);
    private static final Logger log4jLogger = LogManager.getLogger(Log4jLogging.class);

    /**
     * Keyed by file name only, so the map never holds two appenders for equally named files, even
     * in different directories.
     */
    private final Map<String, Appender> customAppenders = Maps.newHashMap();
    /**
     * Used only in the log message when a start happens.
     */
    private final String whoIsUsingThis;

    private String logName;
    private File logFile;
    private final String pattern;
    private final int maxBackupIndex;
    private final String maxFileSize;

    public Log4jLogging(final Class<?> classWhoIsUsingThis) {
        // Defaults: a timestamped pattern with thread, class, line and method, practically
        // unlimited backups (Integer.MAX_VALUE), and rollover at 100MB.
        this(classWhoIsUsingThis, "[%d{yyyy-MM-dd HH:mm:ss,SSS}] %-5p [%t] [%c:%L:%M] %m%n", Integer.MAX_VALUE, "100MB");
    }

    private Log4jLogging(Class<?> classWhoIsUsingThis, String pattern, int maxNumberOfFiles, String maxFileSize) {
        this.pattern = pattern;
        this.maxBackupIndex = maxNumberOfFiles;
        this.maxFileSize = maxFileSize;
        this.whoIsUsingThis = classWhoIsUsingThis.getName();
    }

    public void start(File logFile) {
        start(logFile, Level.DEBUG);
    }


    void start(final File logFile, final Level level) {
        // The logger name is the bare file name, for example "/var/log/app.log" gives "app.log".
        final String loggerName = getLoggerName(logFile.getAbsolutePath());
        start(loggerName, logFile, level);
    }

    private void start(final String logName, final File logFile, final Level level) {
        ibProtocol.info(String.format("[LOG4J] '%s' is creating a new Appender that logs into '%s' and adding it to the root logger.", this.whoIsUsingThis, logFile));

        // Both fields are set before startLog runs, because startLog passes this.logFile to the
        // appender and stop later reads this.logName.
        this.logName = logName;
        this.logFile = logFile;

        final String directory = getDirectoryName(logFile.getAbsolutePath());

        // com.ixtatia.ib is raised to TRACE on every start, whatever level is passed.
        IbLogLevelConfigurator.configure("com.ixtatia.ib", Level.TRACE);

        // The directory is used only for the null check and the log message in startLog; the
        // appender writes to this.logFile.
        startLog(new File(directory), this.logName, level);
    }

    /**
     * The current file is read before stopLog, because getCurrentLogfile is empty once the
     * appender has left the map.
     */
    public Optional<File> stop() {
        final Optional<File> currentLogfile = getCurrentLogfile();
        stopLog(this.logName);
        return currentLogfile;
    }

    /**
     * @param renamedFile - a proposed name for the file that has been at the time of calling this method. The file parts (eg .log, .zip, .7z) for the new file will be
     *                    adjusted automatically. Eg renamed.log   - renamed.7z
     */
    Optional<File> stopAndRename(File renamedFile) {
        final Optional<File> optionalFileToRename = stop();

        return rename(renamedFile, optionalFileToRename);
    }

    private Optional<File> rename(File renamedFile, Optional<File> optionalFileToRename) {
        if (optionalFileToRename.isPresent()) {
            renameFile(optionalFileToRename.get(), renamedFile);
            // Returns renamedFile as given, while the renaming happens in the stopped file's
            // directory. For example, stopping /logs/app.log with renamedFile /x/run.log renames
            // /logs/app.log to /logs/run.log and /logs/app.log.1 to /logs/run.log.1, and returns
            // /x/run.log.
            return Optional.ofNullable(renamedFile);
        } else {
            return Optional.empty();
        }
    }

    private void renameFile(File srcFile, File renamedFile) {
        // Only base names are passed, so ".log" and other extensions are kept from the source
        // files.
        FileRenamer.renameSameBasenames(FilenameUtils.getBaseName(srcFile.getName()), FilenameUtils.getBaseName(renamedFile.getName()), srcFile.getParentFile());
    }

    public Optional<File> getCurrentLogfile() {
        // Before any start logName is null, and a HashMap lookup of null finds nothing here, so
        // the result is empty.
        if (customAppenders.containsKey(logName)) {
            return Optional.ofNullable(logFile);
        }

        return Optional.empty();
    }

    /**
     * Steps run in order: create, attach to configs, start, refresh loggers, then record. A second
     * start with a name already recorded adds nothing.
     */
    private void startLog(File directory, String logName, final Level level) {
        if (directory != null) {
            log4jLogger.info("[LOG4J] Starting log: {} in Folder: {} with Level: {}", logName, directory, level);

            if (customAppenders.containsKey(logName)) {
                log4jLogger.info("[LOG4J] Appender already running: {}", logName);
            } else {
                final Appender customAppender = Log4JUtil.createRollingFileAppender(logName, logFile, this.pattern, this.maxBackupIndex, maxFileSize);
                Log4JUtil.addAppenderToAllLogers(logName, customAppender, level);
                customAppender.start();
                Log4JUtil.getLoggerContext().updateLoggers();
                customAppenders.put(logName, customAppender);
            }
        } else {
            log4jLogger.error("[LOG4J] Directory is null");
        }
    }

    private void stopLog(String logName) {
        if (customAppenders.containsKey(logName)) {
            log4jLogger.info("[LOG4J] Removing logger: {}", logName);
            final Appender customAppender = customAppenders.get(logName);
            Log4JUtil.removeAppenderFromAllLoggers(logName, customAppender);
            customAppenders.remove(logName);
        } else {
            log4jLogger.info("[LOG4J] Appender is not active: {}", logName);
        }
    }

    /**
     * A path with no file name part, such as a root, yields an empty name.
     */
    private String getLoggerName(final String absolutPath) {
        final Path p = Paths.get(absolutPath);
        if (p != null) {
            final Path fileName = p.getFileName();

            if (fileName != null) {
                return fileName.toString();
            } else {
                return "";
            }
        }

        return "";
    }

    /**
     * For example "/var/log/app.log" gives "/var/log"; a path without a parent gives an empty
     * string.
     */
    private String getDirectoryName(final String absolutePath) {
        final Path p = Paths.get(absolutePath);
        if (p != null) {
            final Path parent = p.getParent();

            if (parent != null) {
                return parent.toString();
            } else {
                return "";
            }
        }

        return "";
    }
}
