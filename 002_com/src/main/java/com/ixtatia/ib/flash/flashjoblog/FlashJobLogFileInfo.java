/*
 * Immutable pair of the target log file and the level the job log handler is set to; neither value
 * is checked for null.
 */
package com.ixtatia.ib.flash.flashjoblog;

import java.io.File;
import java.util.logging.Level;

public class FlashJobLogFileInfo {

    private final File flashJobLogFile;
    private final Level level;

    public FlashJobLogFileInfo( File flashJobLogFile, Level level ) {
        this.flashJobLogFile = flashJobLogFile;
        this.level = level;
    }

    public File getFlashJobLogFile() {
        return flashJobLogFile;
    }

    public Level getFlashJobLogLevel() {
        return level;
    }

}
