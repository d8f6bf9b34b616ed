/*
 * Lists the ASAM error definitions, each carrying its own code string. The source is "ASAM" for
 * every constant and the business case is always "default", so only the code varies between
 * constants.
 */
package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

public enum IbErrorCodesAsam implements IIbErrorDefinition {

    INTERNAL_ERROR("ASAM_600000"),
    ERROR_LOADING_SW("ASAM_600001"),

    ECU_NEG_RESPONSE("ASAM_600002"),

    ECU_PROG_ERROR("ASAM_600003"),
    ECU_PROG_PRECON_ERROR("ASAM_600004"),

    ECU_DIAG_MODE_ERROR("ASAM_600005"),
    ECU_DIAG_SERVICE_EXE_ERROR("ASAM_600006"),

    ECU_DIAG_DATA_TRANSFER_ERROR("ASAM_600007"),
    ASAM_ERROR_VARIANTDETECTION_ECU("ASAM_600008"),
    ECU_INIT_SW_ERROR("ASAM_600009"),
    ECU_START_COMM_ERROR("ASAM_600010"),

    READ_CODING_ERROR("ASAM_600011"),
    WRITE_CODING_ERROR("ASAM_600012"),

    READ_OLD_ECU_DATA_ERROR("ASAM_600013"),
    MULTIPLEXER_COMM_ERROR("ASAM_600014"),
    INTERNAL_COMPONENT_ERROR("ASAM_600015"),
    EXECUTE_DTC_KWP_ERROR("ASAM_600016"),
    SERVICE_NOT_SUPPORTED("ASAM_600017"),
    VOLTAGE_MEASUREMENT_FAILED("ASAM_600018"),
    SERVICE_NOT_AVAILABLE("ASAM_600019"),
    ECU_NO_RESPONSE("ASAM_600020"),
    ECU_STOP_COMM_ERROR("ASAM_600021"),
    PRE_FLASH_FAILED("ASAM_600022"),
    VARIANT_IDENTIFICATION_AND_SELECTION_FAILED("ASAM_600023"),
    /**
     * This is the only code here that does not follow the ASAM_6000nn pattern, and it is stored
     * exactly as written.
     */
    ASAM52914_86("ASAM52914_86");

    private final String errorCode;

    IbErrorCodesAsam(final String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the code instead of name(), so a printed form such as "ASAM_600003" cannot be passed
     * back to valueOf, which expects "ECU_PROG_ERROR".
     */
    @Override
    public String toString() {
        return errorCode;
    }

    @Override
    public String getCode() {
        return errorCode;
    }

    @Override
    public String getSource() {
        return "ASAM";
    }

    @Override
    public String getBusinessCase() {
        return "default";
    }

}
