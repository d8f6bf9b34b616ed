package com.ixtatia.ib.cebas.types;

/**
 * Enumeration that reflects all cebas/certificates usage that might happen
 */
public enum CebasUsage {
    /**
     * Replace the certificates for the ECUs configured for debugging
     */
    CERT_REPL_FOR_DEBUG_INI_ECUS("DEBUG_INI"),
    /**
     * Replace the certificates for all vehicle ECUs with the entries from the VCD
     */
    CERT_REPL_FOR_ALL_VEHICLE_ECUS("Complete Vehicle"),
    /**
     * Replace the certificates for the target ECU
     */
    CERT_REPL_FOR_TARGET_ECU("TARGET_ECU"),
    /**
     * CERT_REPL is not required for the target ECU
     */
    CERT_REPL_NOT_REQUIRED_TARGET_ECU("NOT REQUIRED"),
    /**
     * Import the certificates for target vehicle, for VSM bl (Periphery master)
     */
    CERT_IMPORT_FOR_TARGET_VSM("IMPROT Vehicle Master_ECU"),
    /**
     * CERT_UPDATE is not required for target vehicle
     */
    CERT_UPDATE_NOT_REQUIRED("NOT REQUIRED"),
    /**
     * CERT_UPDATE cannot be performed due to an error in calculation of jobs on target ECU.
     */
    CERT_UPDATE_CALC_ERROR("CERT_UPDATE_CALC_ERROR"),
    /**
     * CERTIFICATE_REPLACEMENT is skipped because of VCD error
     */
    CERT_REPL_SKIPPED("SKIPPED_VCD_READING_ERROR FOR USECASE"),
    /**
     * Cebas update will be performed for this ECU
     */
    CERT_UPDATE_PERFORM("PERFORM FOR USECASE"),
    /**
     * CERTIFICATE_REPLACEMENT is skipped because of a calculation error
     */
    CERT_REPL_SKIPPED_CALCULATION_ERROR("SKIPPED_VCD_READING_ERROR FOR USECASE CALCULATION ERROR"),
    /**
     * Vehicle is not personalized for UseCase, therefore certificate replacement
     * will be suppressed.
     */
    CERT_REPL_SUPPRESS_NOT_PERSONALIZED_FOR_VSM("NOT PERSONALIZED FOR VSM"),
    /**
     * ERROR thrown when UseCase is neither UC1 nor UC2
     */
    CERT_REPL_ERROR_VSM_NOT_PERSONALIZED_WRONG_BUSINESSCASE("ERROR_VSM_NOT_PERSONALIZED_WRONG_BUSINESSCASE"),
    /**
     * Any error when either vehicle is not personalized or
     * when BusinessCase is of type S2S
     */
    CERT_REPL_ERROR_VSM_NOT_PERSONALIZED("ERROR_VSM_NOT_PERSONALIZED"),
    /**
     * When personalization check failed, check at entry ECU for personalization, then an ERROR is thrown.
     */
    CERT_REPL_ERROR_FOR_ENTRYECU_VSM_NOT_PERSONALIZED("ERROR_FOR_ENTRYECU_VSM_NOT_PERSONALIZED"),
    /**
     * If personalization check failed, check at dependent ECU, then the applied strategy is to "SUPPRESS"; by logging as REMARKS.
     */
    CERT_REPL_SUPPRESS_FOR_DEPENDANTECU_VSM_NOT_PERSONALIZED("SUPPRESS_FOR_DEPENDANTECU_VSM_NOT_PERSONALIZED"),

    // SecOC PKI/IB
    /**
     * SecOC IB is to be performed for vehicle ECUs
     */
    SEC_OC_IB_FOR_EXTERNAL_VEHICLE_ECUS("Complete Vehicle"),
    /**
     * SecOC IB is to be performed for externally defined ping ECUs
     */
    SEC_OC_IB_FOR_EXTERNAL_PING_ECUS("SEC OC IB FOR EXTERNAL DEFINED PING ECUS"),
    /**
     * SecOC IB is to be performed for target ECUs
     */
    SEC_OC_IB_FOR_TARGET_ECU("TARGET_ECU"),
    /**
     * SecOC IB usecase not required
     */
    SEC_OC_IB_NOT_REQUIRED("NOT REQUIRED"),
    /**
     * Suppress SecOC IB functions since vehicle is not personalized for the corresponding UseCase
     */
    SEC_OC_IB_SUPPRESS_NOT_PERSONALIZED_FOR_VSM("NOT PERSONALIZED FOR VSM"),
    /**
     * ERROR thrown when UseCase is neither UC1 nor UC2
     */
    SEC_OC_IB_ERROR_VSM_NOT_PERSONALIZED_WRONG_BUSINESSCASE("ERROR_VSM_NOT_PERSONALIZED_WRONG_BUSINESSCASE"),
    /**
     * Any error when either vehicle is not personalized or when BusinessCase is of type S2S
     */
    SEC_OC_IB_ERROR_VSM_NOT_PERSONALIZED("ERROR_VSM_NOT_PERSONALIZED"),
    /**
     * When personalization check failed, check at entry ECU for personalization,
     * then an ERROR is thrown.
     */
    SEC_OC_IB_ERROR_FOR_ENTRYECU_VSM_NOT_PERSONALIZED("ERROR_FOR_ENTRYECU_VSM_NOT_PERSONALIZED"),
    /**
     * If personalization check failed, check at dependent ECU, then the applied strategy is to "SUPPRESS"; by logging as REMARKS.
     */
    SEC_OC_IB_SUPPRESS_FOR_DEPENDANTECU_VSM_NOT_PERSONALIZED("SUPPRESS_FOR_DEPENDANTECU_VSM_NOT_PERSONALIZED");

    /**
     * Text identifier for usage
     */
    private final String id;

    /**
     * Constructor
     *
     * @param id
     *            Text identifier for usage
     */
    private CebasUsage(final String id) {
        // Ids are not unique: "NOT REQUIRED", "Complete Vehicle", "TARGET_ECU" and several others
        // are shared by more than one constant.
        this.id = id;
    }

    /**
     * Get text identifier for usage
     *
     * @return Text identifier for usage
     */
    public String getId() {
        // Because ids repeat, an id cannot be mapped back to a single constant. Compare the
        // constants themselves instead.
        return id;
    }

}
