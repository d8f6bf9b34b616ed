/*
 * Immutable holder for one scn entry with its part number, vartab and vcdefVartab strings, used as
 * the element type of SumsData's list. It defines no equals or hashCode, so two instances with the
 * same values compare unequal.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

public class SingleScnData {

    private final String scn;
    private final String partNumber;
    private final String vartab;
    private final String vcdefVartab;

    public SingleScnData(String scn, String partNumber, String vartab, String vcdefVartab) {
        this.scn = scn;
        this.partNumber = partNumber;
        this.vartab = vartab;
        this.vcdefVartab = vcdefVartab;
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

    @Override
    public String toString() {
        return "SingleScnData [scn=" + scn + ", partNumber=" + partNumber + ", vartab=" + vartab + ", vcdefVartab="
                + vcdefVartab + "]";
    }

}
