/*
 * Error definitions for SymptomVp cases, each mapping to a code string. The source "SymptomVp" is
 * mixed case, unlike the upper-case sources of most sibling enums.
 */
package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

/** Enum for SymptomVp error cases. */
public enum IbErrorCodesSymptomVp implements IIbErrorDefinition {

    /**
     * Its code does not follow the SYMPTOMVP_5000nn pattern used by the other constants here.
     */
    NO_SHORTTEST_DATA_AVAILABLE("DUMMY_NO_SHORTTEST_AVAILABLE"),
    /**
     * Distinct from IbErrorCodesOthers.UNKNOWN_ERROR, so references should be qualified by the
     * enum type.
     */
    UNKNOWN_ERROR("SYMPTOMVP_500002"),
    VEHICLE_INFORMATION_EXCEPTION("SYMPTOMVP_500003"),
    VEHICLE_MARKED_AS_LOCKED("SYMPTOMVP_500004");

    private final String errorCode;

    @Override
    public String toString() {
        return errorCode;
    }

    IbErrorCodesSymptomVp(String errorCode){
        this.errorCode = errorCode;
    }

    @Override
    public String getCode() {
        return errorCode;
    }

    @Override
    public String getSource() {
        return "SymptomVp";
    }

    @Override
    public String getBusinessCase() {
        return "default";
    }
    
}
