/*
 * A value object for one file requested from XUS: its FileIdentifier, whether it is already in
 * FBV, and a settable Status. Equality and hash code depend only on the identifier. A HashSet
 * therefore keeps one XusFile per identifier and keeps the FBV flag of the first one added.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.model.FileIdentifier;

import java.util.Objects;

public class XusFile {
    private final FileIdentifier fileIdentifier;
    private final static long estimatedTime = Long.MAX_VALUE;
    /**
     * The only mutable field. It is read only by toString and takes no part in equality.
     */
    private Status state;
    private final boolean downloaded;
    private final boolean isInFbv;

    /**
     * Only FbvStatus.IN_FBV counts as in FBV; any other status gives false.
     */
    private XusFile(FileIdentifier fileIdentifier, FbvStatus fbvStatus) {
        this.fileIdentifier = fileIdentifier;
        this.downloaded = false;
        this.isInFbv = fbvStatus == FbvStatus.IN_FBV;
    }

    /**
     * Package-private entry point that maps the boolean onto FbvStatus.
     */
    XusFile(FileIdentifier fileIdentifier, boolean isInFbv) {
        this(fileIdentifier, isInFbv ? FbvStatus.IN_FBV : FbvStatus.NOT_IN_FBV);
    }

    public FileIdentifier getFileIdentifier() {
        return fileIdentifier;
    }

    public void setState(Status state) {
        this.state = state;
    }

    public boolean isInFbv() {
        return isInFbv;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of a subclass never equals a plain XusFile.
        if (o == null || !Objects.equals(getClass(), o.getClass())) return false;
        XusFile rdsFile = (XusFile) o;
        return fileIdentifier.equals(rdsFile.getFileIdentifier());
    }

    @Override
    public int hashCode() {
        return fileIdentifier.hashCode();
    }

    @Override
    public String toString() {
        return "XusFile [" +
                "filename=" + fileIdentifier +
                ",estimatedTime=" + getEstimatedTimeString() +
                ",state=" + state +
                ",isInFbv=" + isInFbv +
                ",downloaded=" + downloaded +
                ']';
    }

    private String getEstimatedTimeString() {
        String estimatedTimeForString;
        // COMPLETE and ERROR print "-"; any other state, including null, prints Long.MAX_VALUE as
        // text.
        if (state == Status.COMPLETE || state == Status.ERROR ) {
            estimatedTimeForString = "-";
        } else {
            estimatedTimeForString = Long.toString(Long.MAX_VALUE);
        }
        return estimatedTimeForString;
    }

    public boolean isIgnoredForFbvDownload() {
        return fileIdentifier.isIgnoredForFbvDownload();
    }
}
