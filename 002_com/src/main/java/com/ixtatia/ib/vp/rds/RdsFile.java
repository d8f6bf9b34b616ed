package com.ixtatia.ib.vp.rds;

import java.util.Objects;

/**
 * A class representing a flashfile that may be downloaded to the xus.<br/>
 * <br/>
 * This class contains:<br/>
 * <ul>
 * <li><strong>filename</strong>: The file's name.</li>
 * <li><strong>estimatedTime</strong>: An estimated time for the file. The initial value is <code>Long.MAX_VALUE</code>.</li>
 * <li><strong>state</strong>: the Status of the {@link RdsFile}.</li>
 * <li><strong>rdsSpellingOfFilename</strong>: the filename as used for RDS</li>
 * <li><strong>isInFbv</strong>: indication flag, if this file is already within the FBV of the target ECU</li>
 * </ul>
 */
public class RdsFile {
    /**
     * Equality and hashCode use only the filename, ignoring case; state, estimate and flags never
     * affect them.
     */
    private static final String COMMA = ", ";
    private final String filename;
    private long estimatedTime = Long.MAX_VALUE;
    private Status state;
    private final String rdsSpellingOfFilename;
    private final boolean downloaded;
    private final boolean isInFbv;

    /**
     * Both constructors set rdsSpellingOfFilename to filename and downloaded to false.
     */
    private RdsFile(String filename, FbvStatus fbvStatus) {
        this.filename = filename;
        this.rdsSpellingOfFilename = filename;
        this.downloaded = false;
        this.isInFbv = fbvStatus == FbvStatus.IN_FBV;
    }

    public RdsFile(String filename, boolean isInFbv) {
        this(filename, isInFbv ? FbvStatus.IN_FBV : FbvStatus.NOT_IN_FBV);
    }

    public String getFilename() {
        return filename;
    }

    /**
     * A null argument throws NullPointerException when it is unboxed into the long field.
     */
    void setEstimatedTime(Long estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public void setState(Status state) {
        this.state = state;
    }

    public boolean isInFbv() {
        return isInFbv;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes means an instance of a subclass never equals an RdsFile.
        if (o == null || !Objects.equals(getClass(), o.getClass())) {
            return false;
        }
        RdsFile rdsFile = (RdsFile) o;
        return filename.equalsIgnoreCase(rdsFile.filename);
    }

    public String getRdsSpellingOfFilename() {
        return rdsSpellingOfFilename;
    }

    @Override
    public int hashCode() {
        // Lowercasing keeps the hash consistent with the case-insensitive equals.
        return filename.toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return "RdsFile [filename=" + filename
                + COMMA + "estimatedTime=" + getEstimatedTimeString()
                + COMMA + "state=" + state
                + COMMA + "rdsSpellingOfFilename=" + rdsSpellingOfFilename
                + COMMA + "isInFbv=" + isInFbv
                + COMMA + "downloaded=" + downloaded
                + "]";
    }

    private String getEstimatedTimeString() {
        String estimatedTimeForString;
        // no estimate is shown once the file is complete or failed
        if (state == Status.COMPLETE || state == Status.ERROR) {
            estimatedTimeForString = "-";
        } else {
            estimatedTimeForString = Long.toString(this.estimatedTime);
        }
        return estimatedTimeForString;
    }
}
