/*
 * Describes one software item by the part number held in BaseRedocSoftware plus optional zgs and
 * swVersionYwp values, and implements the RedocEcuSoftwareLegacy views over them. The two
 * part-number methods build different keys from the same part number: one appends zgs, the other
 * hands the version to a bracket-concatenation helper. equals and hashCode both use the part
 * number, zgs and swVersionYwp, each compared null-safely.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.string.StringUtils;

import java.util.Optional;

public class SoftwareData extends BaseRedocSoftware implements RedocEcuSoftwareLegacy {
    private final String zgs;
    private final String swVersionYwp;

    public SoftwareData(String partnumber, String zgs, String swVersionYwp) {
        super(partnumber);
        this.zgs = zgs;
        this.swVersionYwp = swVersionYwp;
    }

    @Override
    public Optional<String> getZgs() {
        return Optional.ofNullable(zgs);
    }

    @Override
    public String getPartNumberForValidation() {
        String partNumber = getSoftwarePartnumber();
        // An underscore and zgs are appended only when Check.isNotEmpty accepts zgs; otherwise the
        // bare part number is returned. For example part number "1234" with zgs "5" gives
        // "1234_5".
        if (Check.isNotEmpty(zgs)) {
            partNumber += "_" + zgs;
        }
        return partNumber;
    }

    @Override
    public Optional<String> getSoftwareVersionYWP() {
        return Optional.ofNullable(swVersionYwp);
    }

    @Override
    public String getPartNumberAndOptionalSwVersionYwp() {
        // The version is passed as a possibly empty Optional, so the helper decides what to
        // produce when no swVersionYwp was given.
        return StringUtils.concatOptionalValueInBrackets(getSoftwarePartnumber(), getSoftwareVersionYWP());
    }

    @Override
    public String toString() {
        return "SoftwareData [partnumber=" + getSoftwarePartnumber() + ", zgs=" + zgs + ", swVersionYwp=" + swVersionYwp
                + "]";
    }

    @Override
    public int hashCode() {
        // Combines the three fields in the same order that equals compares them, counting null as
        // 0. With all three null the result is ((1*31)*31)*31 = 29791.
        final int prime = 31;
        int result = 1;
        result = prime * result + (this.getSoftwarePartnumber() == null ? 0 : this.getSoftwarePartnumber().hashCode());
        result = prime * result + (this.zgs == null ? 0 : this.zgs.hashCode());
        result = prime * result + (this.swVersionYwp == null ? 0 : this.swVersionYwp.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison means a subclass instance is never equal to a SoftwareData, even
        // with identical fields.
        if (this.getClass() != obj.getClass())
            return false;
        SoftwareData other = (SoftwareData)obj;
        if (this.getSoftwarePartnumber() == null) {
            if (other.getSoftwarePartnumber() != null)
                return false;
        } else if (!this.getSoftwarePartnumber().equals(other.getSoftwarePartnumber()))
            return false;
        if (this.zgs == null) {
            if (other.zgs != null)
                return false;
        } else if (!this.zgs.equals(other.zgs))
            return false;
        if (this.swVersionYwp == null) {
            if (other.swVersionYwp != null)
                return false;
        } else if (!this.swVersionYwp.equals(other.swVersionYwp))
            return false;
        return true;
    }

}
