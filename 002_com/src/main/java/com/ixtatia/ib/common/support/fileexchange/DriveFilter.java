package com.ixtatia.ib.common.support.fileexchange;

import java.io.File;

/**
 * Decides for each drive whether DriveSplitter keeps it in its list.
 */
public interface DriveFilter {

    /** Checks if drive 'drive' should be used or not. depending on implementation */
    boolean useDrive(File drive);
}
