/*
 * Carries the settings CanLog4jInitializer needs. The logger name and the log file are fixed at
 * construction. The appender pattern, maximum file size and maximum file count are set afterwards
 * and stay null or zero until then.
 */
package com.ixtatia.ib.asam.cantrace;

import java.io.File;

class CanLog4jInitializerContext {

    private final String loggerName;
    private String appenderPattern;
    private final File logFile;
    private String maxFileSize;
    /**
     * Stays 0 if setMaxNumberOfFiles is never called.
     */
    private int maxNumberOfFiles;


    public CanLog4jInitializerContext(String loggerName, File logFIle) {
        super();
        this.loggerName = loggerName;
        this.logFile = logFIle;
    }

    public String getLoggerName() {
        return this.loggerName;
    }

    public File getLogFile() {
        return this.logFile;
    }

    public String getAppenderPattern() {
        return this.appenderPattern;
    }

    public void setAppenderPattern(String val) {
        this.appenderPattern = val;
    }

    public String getMaxFileSize() {
        return this.maxFileSize;
    }

    public void setMaxFileSize(String val) {
        this.maxFileSize = val;
    }

    public int getMaxNumberOfFiles() {
        return this.maxNumberOfFiles;
    }

    public void setMaxNumberOfFiles(int val) {
        this.maxNumberOfFiles = val;
    }

}
