/*
 * Holds the parameters of a CleanUpFiles call as a plain bean: where to start, how old files must
 * be in days, whether to descend into subdirectories, whether to remove empty folders, and an
 * optional filename pattern. All fields start at Java defaults, so an unset request has a null
 * start directory, age 0, no recursion, no folder deletion and no pattern.
 */
package com.ixtatia.ib.dasinterface.usecases.copymodule;

import com.ixtatia.ib.dasinterface.usecases.CommonDasRequest;

import java.io.File;

public class CleanUpFilesDasRequest extends CommonDasRequest {

    private File startDir;
    private int ageInDays;
    private boolean recurse;
    private boolean deleteEmptyFolders;
    /**
     * Optional; null or empty makes CleanUpFilesDasProcessor call the CleanUpFiles overload
     * without a pattern.
     */
    private String filenamePattern;

    public String getFilenamePattern() {
        return filenamePattern;
    }

    public void setFilenamePattern(final String filenamePattern) {
        this.filenamePattern = filenamePattern;
    }

    public File getStartDir() {
        return this.startDir;
    }

    public void setStartDir(File startDir) {
        this.startDir = startDir;
    }

    public int getAgeInDays() {
        return this.ageInDays;
    }

    public void setAgeInDays(int ageInDays) {
        this.ageInDays = ageInDays;
    }

    public boolean isRecurse() {
        return this.recurse;
    }

    public void setRecurse(boolean recurse) {
        this.recurse = recurse;
    }

    public boolean isDeleteEmptyFolders() {
        return this.deleteEmptyFolders;
    }

    public void setDeleteEmptyFolders(boolean deleteEmptyFolders) {
        this.deleteEmptyFolders = deleteEmptyFolders;
    }

    /**
     * The timestamp label prints ageInDays, the raw day count, not a computed timestamp.
     */
    @Override
    public String toString() {
        return "CleanUpFilesDasRequest [startDir=" + startDir + ", timestamp=" + ageInDays
                + ", recurse=" + recurse + ", deleteEmptyFolders=" + deleteEmptyFolders
                + ", filenamePattern=" + filenamePattern + "]";
    }
}
