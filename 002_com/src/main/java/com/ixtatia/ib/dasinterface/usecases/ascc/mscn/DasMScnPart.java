/*
 * Mutable bean for one part entry: a part number, an SCN, the vartab, variant and vcdefVartab
 * strings, and a cvEqual flag. It can be built empty and then filled through setters, or built in
 * one step through the six-argument constructor.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.mscn;

public class DasMScnPart {
    private String partNumber;
    private String scn;
    private String vartab;
    private String variant;
    private String vcdefVartab;
    /**
     * Boxed Boolean, so it can hold null as well as true or false.
     */
    private Boolean cvEqual;

    /**
     * Leaves every field null, cvEqual included.
     */
    public DasMScnPart() {
    }

    public DasMScnPart(String partNumber, String scn, String vartab, String variant, String vcdefVartab,
            Boolean cvEqual) {
        this.partNumber = partNumber;
        this.scn = scn;
        this.vartab = vartab;
        this.variant = variant;
        this.vcdefVartab = vcdefVartab;
        this.cvEqual = cvEqual;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getScn() {
        return scn;
    }

    public void setScn(String scn) {
        this.scn = scn;
    }

    public String getVartab() {
        return vartab;
    }

    public void setVartab(String vartab) {
        this.vartab = vartab;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public String getVcdefVartab() {
        return vcdefVartab;
    }

    public void setVcdefVartab(String vcdefVartab) {
        this.vcdefVartab = vcdefVartab;
    }

    /**
     * Returns the boxed value, which may be null; assigning it to a primitive boolean would then
     * throw NullPointerException.
     */
    public Boolean isCvEqual() {
        return cvEqual;
    }

    public void setCvEqual(Boolean cvEqual) {
        this.cvEqual = cvEqual;
    }

    @Override
    public String toString() {
        // Null fields, cvEqual included, print as the text null.
        return "MScnPart [partNumber=" + partNumber + ", scn=" + scn + ", vartab=" + vartab + ", variant=" + variant
                + ", vcdefVartab=" + vcdefVartab + ", cvEqual=" + cvEqual + "]";
    }

}
