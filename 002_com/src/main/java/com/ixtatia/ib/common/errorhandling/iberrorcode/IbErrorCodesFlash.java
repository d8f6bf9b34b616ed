/*
 * Lists the flashing error definitions, each pairing a code with a business case, while the source
 * is fixed at "FLASH". Most constants use the one-argument constructor and get the business case
 * "default". A few pass their own business case, which lets several constants share one code.
 */
package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

public enum IbErrorCodesFlash implements IIbErrorDefinition {

    /**
     * Its code is the literal "default", the same text used as the default business case.
     */
    FLASH_UNDEFINED_ERROR("default"),
    FLASH_NO_PRGRAMMABLE_ECU("FLASH_200000"),
    AUTHOR_WRONG_FLASHKEY("FLASH_200001"),
    AUTHOR_WRONG_FLASHKEY_FORMAT("FLASH_200002"),
    MD5_MISMATCH("FLASH_200003"),
    /**
     * MD5_MISMATCH and the next two constants all return the code "FLASH_200003". Only
     * getBusinessCase ("default", "PostFlashCheck", "CopyFlashFiles") tells them apart, so a
     * lookup by code alone finds three matches.
     */
    MD5_MISMATCH_POST_FLASH_CHECK("FLASH_200003", "PostFlashCheck"),
    MD5_MISMATCH_COPY_FLASH_FILES("FLASH_200003", "CopyFlashFiles"),

    CENTRAL_SDFLASH_PATH_SEL("FLASH.CENTRAL_210000"),
    CENTRAL_FLASH_RESULT_ERROR("FLASH.CENTRAL_210002"),
    CENTRAL_FLASH_ECU_FAILED_AFTER_MAX_RETRIES("FLASH.CENTRAL_210004"),

    VP_UNKERR("FLASH.VP.CENTRAL_220000"),
    VP_EMPTY_LIST("FLASH.VP.CENTRAL_220001"),
    VP_VEHICLE_DATA("FLASH.VP.CENTRAL.DATA_220200"),
    VP_ECU_CONTEXT("FLASH.VP.CENTRAL.DATA_220202"),
    VP_FINLOG("FLASH.VP.CENTRAL.FILE.IO_220300"),

    VP_RES_OTHER("FLASH.VP.RES.TEL_224100"),
    VP_RES_TEL_NOTALLFWFOUND("FLASH.VP.RES.TEL_224101"),
    VP_RES_FW_NOT_FOUND("FLASH.VP.RES.TEL_224102"),
    VP_RES_HW_NOT_FOUND("FLASH.VP.RES.TEL_224103"),
    VP_RES_CDNAME_NOT_FOUND("FLASH.VP.RES.TEL_224104"),
    VP_RES_FILE_IO("FLASH.VP.RES.TEL_224106"),
    VP_RES_INVALID_HW_PART_NUMMBER("FLASH.VP.RES.TEL_224107"),
    VP_RES_INVALID_SW_PART_NUMMBER("FLASH.VP.RES.TEL_224108"),
    VP_RES_CDI_FILE_PATH_NOT_EXSISTS("FLASH.VP.RES.TEL_224109"),
    VP_RES_CDI_FILE_PATH_NOT_DIRECTORY("FLASH.VP.RES.TEL_224110"),
    VP_RES_CDI_FILE_ACCESS_DENIED("FLASH.VP.RES.TEL_224111"),
    VP_RES_CDI_FILE_NOT_FOUND("FLASH.VP.RES.TEL_224112"),

    VPO_ILLEGAL_RESULT_CODE("FLASH.VP.ONLINE_225006"),
    VPO_FINLOG_READ_ERROR("FLASH.VP.ONLINE_225007"),
    VPO_FINLOG_INCONSISTENT("FLASH.VP.ONLINE_225009"),
    VPO_NEGATIVE_RESPONSE("FLASH.VP.ONLINE_225010"),
    VPO_FITTING_FLASH_SW_MISSING("FLASH.VP.ONLINE_225011"),

    /**
     * Declaration order, which fixes ordinal() and the order of values(), is not numeric order
     * here: 250011 comes before 250002.
     */
    POST_FLASH_FWCOMPARISON_FAILED("POST.FLASH_250001"),
    POST_FLASH_FWCOMPARISON_BACKWARDS_FAILED("POST.FLASH_250011"),
    POST_FLASH_INVALID_FINGERPRINT("POST.FLASH_250002"),
    POST_FLASH_INVALID_FINGERPRINT_UNFLASHED("POST.FLASH_250010"),
    POST_FLASH_FW_MISMATCH("POST.FLASH_250003"),
    POST_FLASH_BOOTMODE("POST.FLASH_250004"),

    /**
     * These codes and the PRE.FLASH_ ones below start with other prefixes, yet getSource still
     * returns "FLASH" for them.
     */
    FLASH_DOIP_ACTIVATION_FAILED("DOIP_260000"),

    PRE_FLASH_PRECON_CHECK_FAILED("PRE.FLASH_270001"),
    PRE_CHECK_FLASH_FAILED("PRE.FLASH_270002"),
    PRE_FLASH_FBV_FOLDER_IS_NOT_VALID("PRE.FLASH_270003"),
    PRE_FLASH_INIT_DOWNLOAD_ECUS_FAILED("PRE.FLASH_270004"),
    PRE_FLASH_LOAD_DOWNLOAD_ECU_FLASHWARE_FAILED("PRE.FLASH_270005"),
    PRE_FLASH_CREATE_ECU_FLASHJOB_FAILED("PRE.FLASH_270006"),
    PRE_FLASH_CREATE_ECU_SESIONDATA_FAILED("PRE.FLASH_270007");

    private final String errorCode;
    private final String businesscase;

    IbErrorCodesFlash(final String errorCode, final String businesscase) {
        this.errorCode = errorCode;
        this.businesscase = businesscase;
    }

    /**
     * Delegates to the two-argument constructor with the business case "default"; for example,
     * VP_UNKERR gets ("FLASH.VP.CENTRAL_220000", "default").
     */
    IbErrorCodesFlash(final String errorCode) {
        this(errorCode, "default");
    }

    /**
     * Returns only the code, so the three FLASH_200003 constants print identically.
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
        return "FLASH";
    }

    @Override
    public String getBusinessCase() {
        return businesscase;
    }

}
