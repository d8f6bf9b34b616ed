/*
 * Immutable pair of per-ECU outcome flags, one for flashing and one for coding, with value
 * equality over both flags. isAllOk combines them so callers can check the whole ECU at once.
 */
package com.ixtatia.ib.vum.datacontainer;

import java.util.Objects;

public class VumUpdateEcuReport {

    private final boolean isFlashingOk;
    private final boolean isCodingOk;

    public VumUpdateEcuReport(final boolean isFlashingOk, final boolean isCodingOk)
    {
        this.isFlashingOk = isFlashingOk;
        this.isCodingOk = isCodingOk;
    }

    public boolean isFlashingOk(){ return isFlashingOk; }

    public boolean isCodingOk(){ return isCodingOk; }

    @Override
    public String toString() {
        return "VumUpdateEcuReport [isFlashingOk=" + isFlashingOk
                + ", isCodingOk=" + isCodingOk + "]";
    }

    @Override
    public int hashCode() {
        return Objects.hash(isCodingOk, isFlashingOk);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final VumUpdateEcuReport other = (VumUpdateEcuReport)obj;
        // Both flags must match, so (true,false) and (false,true) are different reports even
        // though both have one failure.
        if (isCodingOk == other.isCodingOk && isFlashingOk == other.isFlashingOk) { // NOSONAR
            return true;
        }
        return false;
    }

    /**
     * True only when both flags are true; for example, flashing ok and coding failed gives false.
     */
    public boolean isAllOk() {
        if (this.isFlashingOk && this.isCodingOk) {
            return true;
        }
        return false;
    }
}
