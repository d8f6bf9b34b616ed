/*
 * Holds one record's scn list, refc and cvn values, a flag for whether the cvn is to be validated,
 * and the diogenesName kept by CommonRedocData. Every field except cvn is fixed at construction,
 * and zeroCvn is the only way to change cvn afterwards.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import java.util.List;

public class ScnData extends CommonRedocData {

    private static final String CVN_ZERO = "00000000";
    /**
     * The caller's list is stored and returned as the same reference, so later changes to it show
     * through getScn and toString.
     */
    private final List<String> scn;
    private final String refc;
    private String cvn;
    private final boolean validateCvn;

    public ScnData(String diogenesName, List<String> scn, String refc, String cvn, boolean validateCvn) {
        super(diogenesName);
        this.scn = scn;
        this.refc = refc;
        this.cvn = cvn;
        this.validateCvn = validateCvn;
    }

    public String getRefc() {
        return refc;
    }

    public List<String> getScn() {
        return scn;
    }

    public String getCvn() {
        return cvn;
    }

    /**
     * Overwrites the cvn passed to the constructor with CVN_ZERO, so getCvn and toString report
     * that constant from then on.
     */
    public void zeroCvn() {
        this.cvn = CVN_ZERO;
    }

    public boolean isValidateCvn() {
        return validateCvn;
    }

    @Override
    public String toString() {
        return "ScnData [diogenesName=" + getDiogenesName() + ", scn=" + scn + ", refc=" + refc + ", cvn=" + cvn + ", validateCvn=" + validateCvn + "]";

    }

}
