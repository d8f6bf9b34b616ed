package com.ixtatia.ib.dasinterface.usecases.copymodule;

import com.ixtatia.ib.dasinterface.usecases.CommonDasRequest;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * This class contains input-parameters of the copy module
 */
public class CopyCffDasRequest extends CommonDasRequest {

    /**
     * minimal free space on destination drive
     */
    private long minFreeDiskspace;

    /**
     * maximum age in days
     */
    private int ageInDays;

    /**
     * The top-level path to copy from
     */
    private String finlogPath;

    /**
     * List of absolute paths which should be searched for flashfiles to copy
     */
    private List<String> searchPaths;

    /**
     * List of flashfile-names as relative paths (separated by File.separator)
     * from FINLOG-Root folder.
     */
    private List<String> linkedFlashfiles;

    /**
     * Root path for the vehicle data files
     */
    private String fbvPath;

    /**
     * Name of the subfolder for the flashfiles on the SD Card drive
     */
    private String sdFlashSubfolderName;

    public CopyCffDasRequest() {
        // default constructor
    }

    public String getFinlogPath() {
        return this.finlogPath;
    }

    public void setFinlogPath(final String finlogPath) {
        this.finlogPath = finlogPath;
    }

    public String getFbvPath() {
        return this.fbvPath;
    }

    public void setFbvPath(final String fbvPath) {
        this.fbvPath = fbvPath;
    }

    public long getMinFreeDiskspace() {
        return this.minFreeDiskspace;
    }

    public void setMinFreeDiskspace(final long minFreeDiskspace) {
        this.minFreeDiskspace = minFreeDiskspace;
    }

    public int getAgeInDays() {
        return this.ageInDays;
    }

    public void setAgeInDays(final int ageInDays) {
        this.ageInDays = ageInDays;
    }

    /**
     * Never returns null: a missing list is replaced by an empty mutable list that is kept, so
     * callers may add paths to the returned list.
     */
    public List<String> getSearchPaths() {
        if (this.searchPaths == null) {
            this.searchPaths = Lists.newArrayList();
        }
        return this.searchPaths;
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show through.
     * Passing null is allowed; the next get creates a new empty list.
     */
    public void setSearchPaths(final List<String> searchPaths) {
        this.searchPaths = searchPaths;
    }

    /**
     * Never returns null, in the same way as getSearchPaths; entries added to the returned list
     * stay in this request.
     */
    public List<String> getLinkedFlashfiles() {
        if (this.linkedFlashfiles == null) {
            this.linkedFlashfiles = Lists.newArrayList();
        }
        return this.linkedFlashfiles;
    }

    /**
     * The list is stored as given, not copied; null resets it, and the next get creates an empty
     * list.
     */
    public void setLinkedFlashfiles(final List<String> linkedFlashfiles) {
        this.linkedFlashfiles = linkedFlashfiles;
    }

    public String getSdFlashSubfolderName() {
        return this.sdFlashSubfolderName;
    }

    public void setSdFlashSubfolderName(final String sdFlashSubfolderName) {
        this.sdFlashSubfolderName = sdFlashSubfolderName;
    }

    /**
     * Reads the fields directly rather than through the getters, so a list that was never
     * requested prints as "null" rather than "[]".
     */
    @Override
    public String toString() {
        return "CopyCffDasRequest [minFreeDiskspace=" + this.minFreeDiskspace + ", ageInDays=" + this.ageInDays + ", finlogPath=" + this.finlogPath + ", fbvPath=" + this.fbvPath
                + ", searchPaths=" + this.searchPaths + ", linkedFlashfiles=" + this.linkedFlashfiles + ", sdFlashSubfolderName=" + this.sdFlashSubfolderName + "]";
    }
}
