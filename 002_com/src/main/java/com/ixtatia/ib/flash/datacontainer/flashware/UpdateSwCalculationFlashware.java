/*
 * Holds one flashware entry: a fixed name, part number key and optional software id, plus a
 * mutable flash way, priority, size, path, error flag and optional YWP version. Priority is kept
 * as text and parsed to int only inside compareTo, so entries sort by ascending numeric priority.
 * equals and hashCode cover name, key, flash way, error flag, path, priority and size, but not the
 * software id or YWP version.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.common.types.SoftwarePartnumber;

import java.util.Objects;
import java.util.Optional;

public class UpdateSwCalculationFlashware implements Comparable<UpdateSwCalculationFlashware> {

    private static final IBProtocol logger = IBProtocol.getLogger(UpdateSwCalculationFlashware.class);

    private final String diogenesName;
    private final SoftwarePartnumber flashKey;
    private String flashWay;
    /**
     * Stored as text even when set from an Integer. compareTo parses it with Integer.parseInt, so
     * it must hold an int-formatted number whenever two entries with priorities are compared, or
     * NumberFormatException is thrown.
     */
    private String priority;
    private long size;
    private String path;
    private boolean hasError;

    private final String nullableSoftwareId;
    private String nullableYwpVersion;

    public UpdateSwCalculationFlashware(String diogenesName, SoftwarePartnumber flashKey, String softwareId) {
        this.diogenesName = diogenesName;
        this.flashKey = flashKey;
        // The id goes through Strings.emptyToNull before being stored and is final, so whatever
        // that maps to null later reads as an absent getSoftwareId.
        this.nullableSoftwareId = Strings.emptyToNull(softwareId);
    }

    public String getFlashWay() {
        return this.flashWay;
    }

    public void setFlashWay(String flashWay) {
        this.flashWay = flashWay;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setPriority(Integer priority) {
        // For example, setPriority(7) stores "7", and a null Integer stores null, which compareTo
        // sorts last.
        this.priority = ((priority == null) ? null : String.valueOf(priority));
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public SoftwarePartnumber getFlashKey() {
        return this.flashKey;
    }

    public String getDiogenesName() {
        return this.diogenesName;
    }

    public Optional<String> getSoftwareId() {
        return Optional.ofNullable(this.nullableSoftwareId);
    }

    /**
     * Compares by numeric priority; a missing priority sorts after a present one.
     */
    @Override
    public int compareTo(UpdateSwCalculationFlashware compareFlashWare) {
        // Worked case: priorities "2" and "10" give -1 because they are parsed as ints, whereas
        // string order would put "10" first; a null argument returns 0.
        int retVal = 0;
        if (compareFlashWare != null) {
            if (this.priority == null) {
                if (compareFlashWare.priority == null) {
                    return 0;
                }
                else {
                    return 1;
                }
            }

            if (compareFlashWare.priority == null) {
                return -1;
            }

            int intPriority = getIntPriority();
            int intPriorityCompare = compareFlashWare.getIntPriority();

            if (intPriority > intPriorityCompare) {
                retVal = 1;
            }
            else if (intPriority < intPriorityCompare) {
                retVal = -1;
            }
            // Every non-null comparison is logged at info level, so sorting a list writes one line
            // per comparison.
            logger.info("Comparison (" + intPriority + "/" + intPriorityCompare + ") + returns " + retVal);
        }
        else {
            logger.info("Comparison not possible compareFlashWare is Null =>  returns 0");
        }
        return retVal;
    }

    private int getIntPriority() {
        return Integer.parseInt(this.priority);
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public boolean isHasError() {
        return this.hasError;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares; since most are mutable, an entry must not change
        // while stored in a hash-based collection.
        return Objects.hash(this.diogenesName, this.flashKey, this.flashWay, this.hasError, this.path, this.priority,
                this.size);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        UpdateSwCalculationFlashware other = (UpdateSwCalculationFlashware) obj;
        if (Objects.equals(this.diogenesName, other.diogenesName) && Objects.equals(this.flashKey, other.flashKey)
                && Objects.equals(this.flashWay, other.flashWay) && this.hasError == other.hasError
                && Objects.equals(this.path, other.path) && Objects.equals(this.priority, other.priority)
                && Objects.equals(this.size, other.size)) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Unlike equals, the text includes the software id and YWP version.
        return "UpdateSwCalculationFlashware [diogenesName=" + this.diogenesName + ", flashKey=" + this.flashKey
                + ", flashWay=" + this.flashWay + ", priority=" + this.priority + ", size=" + this.size + ", path="
                + this.path + ", hasError=" + this.hasError + ", nullableSoftwareId=" + this.nullableSoftwareId
                + ", nullableYwpVersion=" + this.nullableYwpVersion + "]";
    }

    public void setYwpVersion(String ywpVersion) {
        // Stored without conversion: null makes getYwpVersion empty, whereas an empty string is
        // kept and returned as present.
        this.nullableYwpVersion = ywpVersion;
    }

    public Optional<String> getYwpVersion() {
        return Optional.ofNullable(this.nullableYwpVersion);
    }

}
