/*
 * Accepts every drive, so no entry is filtered out.
 */
package com.ixtatia.ib.common.support.fileexchange;

import java.io.File;

class MatchAllDriveFilter implements DriveFilter {
    @Override
    public boolean useDrive(File drive) {
        return true;
    }
}
