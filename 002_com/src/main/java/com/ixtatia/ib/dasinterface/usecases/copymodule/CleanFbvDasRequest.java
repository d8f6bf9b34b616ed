/*
 * Carries the CleanFbv parameters as a plain bean filled through setters: two ages in days, a
 * maximum FBV size in megabytes, an FBV file and a list of linked flash files.
 * CleanFbvDasProcessor takes its cutoff age from defaultAgeInDays and its size limit from
 * maxFbvSizeInMegabyte, and it reads the FBV location from the global settings.
 */
package com.ixtatia.ib.dasinterface.usecases.copymodule;

import com.ixtatia.ib.dasinterface.DasComment;
import com.ixtatia.ib.dasinterface.usecases.CommonDasRequest;

import java.io.File;
import java.util.List;

/**
 * Das Request Object for CleanFbv Calls.
 */
public class CleanFbvDasRequest extends CommonDasRequest {

    private int dibaAgeInDays;
    private int defaultAgeInDays;
    /**
     * CleanFbvDasProcessor treats this as decimal megabytes, so 2 means 2,000,000 bytes.
     */
    private long maxFbvSizeInMegabyte;
    private File fbv;
    private List<String> linkedFlashfiles;

    public int getDibaAgeInDays() {
        return this.dibaAgeInDays;
    }

    public void setDibaAgeInDays(int dibaAgeInDays) {
        this.dibaAgeInDays = dibaAgeInDays;
    }

    public int getDefaultAgeInDays() {
        return this.defaultAgeInDays;
    }

    public void setDefaultAgeInDays(int defaultAgeInDays) {
        this.defaultAgeInDays = defaultAgeInDays;
    }

    public long getMaxFbvSizeInMegabyte() {
        return this.maxFbvSizeInMegabyte;
    }

    public void setMaxFbvSizeInMegabyte(long maxFbvSizeInMegabyte) {
        this.maxFbvSizeInMegabyte = maxFbvSizeInMegabyte;
    }

    public File getFbv() {
        return this.fbv;
    }

    @DasComment("path to FBV")
    public void setFbv(File fbv) {
        this.fbv = fbv;
    }

    public List<String> getLinkedFlashfiles() {
        return linkedFlashfiles;
    }

    public void setLinkedFlashfiles(List<String> linkedFlashfiles) {
        this.linkedFlashfiles = linkedFlashfiles;
    }

    /**
     * In logs, the label dibaTimestamp shows dibaAgeInDays, defaultTimestamp shows
     * defaultAgeInDays and spaceToCleanUp shows maxFbvSizeInMegabyte, all as raw request values.
     */
    @Override
    public String toString() {
        return "CleanFbvDasRequest [dibaTimestamp=" + dibaAgeInDays + ", defaultTimestamp=" + defaultAgeInDays
                + ", spaceToCleanUp=" + maxFbvSizeInMegabyte + ", fbv=" + fbv + ", linkedFlashfiles="
                + linkedFlashfiles + "]";
    }
}
