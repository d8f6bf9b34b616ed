/*
 * Lists the central error definitions. Each constant stores one code string, while getSource and
 * getBusinessCase return fixed values, so every constant reports source "CENTRAL" and business
 * case "default". Callers telling constants apart through the interface can only use getCode or
 * the constant itself.
 */
package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

public enum IbErrorCodesCentral implements IIbErrorDefinition {

    DEFAULT_ERROR("CENTRAL_100000"),
    CENTRAL_INIT_FAILED("CENTRAL_100001"),
    CENTRAL_INIT_TOOLS_FAILED("CENTRAL_100002"),
    USER_HAS_INSUFFICIENT_RIGHTS("CENTRAL_100005"),
    CENTRAL_ECU_INDIA_INIT_FAILED("CENTRAL_100006"),
    MISSING_ECU_CONTEXT("CENTRAL_100007"),
    UNLOCKING_ECU_FAILED("CENTRAL_100008"),
    GATEWAY_BOOTMODE("CENTRAL_100009"),
    CENTRAL_MASTER_ECU_DEFECT("CENTRAL_100010"),
    CENTRAL_SEC_OC_IB_FAILED("CENTRAL_100011"),
    CENTRAL_CERTIFICATE_REPLACEMENT_FAILED("CENTRAL_100012"),
    CENTRAL_COMM_CHECK_FAILED("CENTRAL_100013"),
    CENTRAL_VEHICLE_STOLEN("CENTRAL_100014"),
    CENTRAL_SUPPRESS_CEBAS("CENTRAL_100015"),
    CENTRAL_INIT_PING_FAILED("CENTRAL_100016"),
    CENTRAL_MISSING_VSM_IN_PING_RESULT("CENTRAL_100017"),
    CENTRAL_CAN_MONITOR_LOG_ERROR("CENTRAL_100018"),
    CENTRAL_PRECONDITION_MBOS_QUALITY_CHECK("CENTRAL_100020"),
    CENTRAL_SHAREDHARDWAREDOMAINS_INSTALLMECHANISM_CONFLICT("CENTRAL_100021"),
    /**
     * The codes from here on mix several prefixes (CENTRAL.PRE.IS_, AUTHOR_, ECU_, STATEMACHINE_),
     * yet getSource still answers "CENTRAL" for them. The prefix of a code and its reported source
     * can therefore differ.
     */
    GATE_PRE_FLASH_MISMATCH("CENTRAL.PRE.IS_101001"),
    CENTRAL_PREP_FAILED("CENTRAL.PRE.IS_101004"),
    CENTRAL_SCHEDULER_AUTHORING_CONFLICT("CENTRAL.SCHEDULER_102003"),
    CENTRAL_RUNNER_OS_NULL("CENTRAL.RUN.ACTIONS_103000"),

    AUTHOR_CB_UNHANDLEDEXEPTION("AUTHOR_110000"),
    AUTHOR_CB_ECU_ERROR("AUTHOR_110001"),
    AUTHOR_CB_OTHER("AUTHOR_110002"),

    CENTRAL_CB_DEFAULT("AUTHOR_111000"),
    CENTRAL_CB_ECU_ERROR("AUTHOR_111001"),
    CENTRAL_CB_UNHANDLED_EXEPTION("AUTHOR_111002"),

    ECU_CONTEXT_ERROR("ECU_130000"),
    ECU_COM_ERROR("ECU_130002"),
    ECU_IS_NOT_USABLE("ECU_130003"),
    ECU_NOT_FOUND("ECU_130004"),
    ECU_EXCHANGE_FAILED("ECU_130005"),
    ECU_EXCHANGE_CHECK_FAILED("ECU_130006"),
    ECU_INVALID_VARIANT("ECU_130007"),
    ECU_UNKNOWN_PROTOCOL("ECU_130008"),

    STATEMACHINE_NO_NEXT_STATE("STATEMACHINE_140000"),

    INTERNAL_ERROR("CENTRAL_150000"),
    INTERNAL_ERROR_GATEWAY_IN_BOOTLOADER("CENTRAL_150001");

    /**
     * Each code value is distinct within this enum, so a code identifies exactly one constant
     * here.
     */
    private final String errorCode;

    IbErrorCodesCentral(final String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Printing a constant yields its code, for example "ECU_130004" for ECU_NOT_FOUND, not the
     * constant name.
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
        return "CENTRAL";
    }

    @Override
    public String getBusinessCase() {
        return "default";
    }

}
