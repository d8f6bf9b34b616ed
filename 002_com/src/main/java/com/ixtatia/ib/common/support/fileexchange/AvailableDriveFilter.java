/*
 * Keeps only drives whose path currently exists.
 */
package com.ixtatia.ib.common.support.fileexchange;

import java.io.File;

public class AvailableDriveFilter implements DriveFilter {

    @Override
    public boolean useDrive(File drive) {
        return drive.exists();
    }

}
