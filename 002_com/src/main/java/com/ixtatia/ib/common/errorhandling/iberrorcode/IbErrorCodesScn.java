/*
 * Error definitions for SCN cases, each constant mapping to an SCN_3000nn code. Source is always
 * "SCN" and business case always "default". toString returns the code rather than the constant
 * name, so SCN_RESET prints as "SCN_300014".
 */
package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

/** Enum for SCN error cases. */
public enum IbErrorCodesScn implements IIbErrorDefinition {
    SCN_WRITE_FIN("SCN_300010"),
    SCN_WRITE_CS("SCN_300011"),
    SCN_WRITE_SCN("SCN_300012"),
    SCN_WRITE_SPECIALSERVICE("SCN_300013"),
    SCN_RESET("SCN_300014"),
    SCN_CHECK_AFTER_CODING("SCN_300017"),//Fehler beim auslesen der SCN
    /**
     * Raised when the original SCN differs from the previous one, per its comment.
     */
    SCN_CB_PRE_DIFF("SCN_300018"),//original scn != previous scn
    SCN_DATA_NOT_CODEABLE("SCN_300021"),
    SCN_NUMBER_INVALID("SCN_300022"), //Angegebene SCN ist fehlerhaft
    SCN_INCOMPLETE_SEGMENT_INFORMATION("SCN_300023"),
    SCN_CVN_MISSING("SCN_300030"); //CVN is missing

    private final String errorCode;

    @Override
    public String toString() {
        return errorCode;
    }

    IbErrorCodesScn(String errorCode){
        this.errorCode = errorCode;
    }

    @Override
    public String getCode() {
        return errorCode;
    }

    /**
     * Fixed for all constants, so no SCN case can point at a business-case-specific entry.
     */
    @Override
    public String getBusinessCase() {
        return "default";
    }

    @Override
    public String getSource() {
        return "SCN";
    }
    
}
