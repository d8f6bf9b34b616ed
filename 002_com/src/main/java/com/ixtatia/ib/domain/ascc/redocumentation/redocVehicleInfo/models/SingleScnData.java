/*
 * Immutable record of one single scn inside a SumsData group, with its part number, the vartab and
 * vcdefVartab values and a cvEqual flag.
 */
package com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models;

public class SingleScnData {
    private final String scn;
    private final String partNumber;
    private final String vartab;
    private final String vcdefVartab;
    /**
     * This is a boxed Boolean, so it may also be null; unboxing isCvEqual into a plain boolean
     * then throws a NullPointerException.
     */
    private final Boolean cvEqual;

    /**
     * No argument is checked, so any field may be null.
     */
    public SingleScnData(final String scn, final String partNumber, final String vartab, final String vcdefVartab, final Boolean cvEqual) {
        this.scn = scn;
        this.partNumber = partNumber;
        this.vartab = vartab;
        this.vcdefVartab = vcdefVartab;
        this.cvEqual = cvEqual;
    }

    public String getScn() {
        return scn;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getVartab() {
        return vartab;
    }

    public String getVcdefVartab() {
        return vcdefVartab;
    }

    public Boolean isCvEqual() {
        return cvEqual;
    }

    @Override
    public String toString() {
        return "SingleScnData [scn=" + scn + ", partNumber=" + partNumber + ", vartab=" + vartab + ", vcdefVartab=" + vcdefVartab + ", cvEqual="
                + cvEqual + "]";

    }
}
