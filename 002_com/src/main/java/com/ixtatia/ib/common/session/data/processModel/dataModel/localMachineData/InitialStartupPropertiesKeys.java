/*
 * Lists the property names read from the initial startup properties file. Each constant carries
 * the exact key string and a flag telling whether the key may be absent. Every constant here uses
 * the one-argument constructor, so each one is marked required.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

/**
 * Keys of initialStartup.properties file
 *
 */
enum InitialStartupPropertiesKeys {

    PATHS_USER_DATA_PKW_CONSTS("vp.userDataPkwConst"),
    PARALLEL_PROGRAMMING_ACTIVE("parallel.programming.active"),
    PARALLEL_PROGRAMMING_ACTIVE_FOR_MODELS("parallel.programming.active.for.br"),
    VPO_LOGLEVEL("vp.vpo.loglevel"),
    LOGGING_PATH_SUB_DIRS("logging.pathSubDirs"),
    LOGGING_DELTA("logging.delta"),
    DEBUG_FILENAME("debug.fileName"),
    VEDOC_REQUEST_BR("do.vedoc.request.br"),
    SHOW_VEDOC_EDU_CHECKBOX("gui.onlineOffline.showVedocEduCheckbox"),
    PARTNUMBER_FILTER_KUG_DIO_NAMES("partnumber.filter.kug.dioname"),
    AUTOMATIC_SUPPORTPACKAGE_ON_FLASHERROR("automatic.supportpackage.onflasherror"),
    AUTOMATIC_SUPPORTPACKAGE_ON_SCNERROR("automatic.supportpackage.onscncheckerror.ecu"),
    CAN_TRACE_ON_FLASH_RETRY_ACTIVE("can.trace.flash.retry.active"),
    CAN_TRACE_SCN_ACTIVE_ECU("can.trace.scn.active.ecu"),
    CAN_TRACE_FLASH_ACTIVE_ECU("can.trace.flash.active.ecu"),
    BATTERY_VOLTAGE_LOW("battery.voltage.low"),
    BATTERY_VOLTAGE_HIGH("battery.voltage.high"),
    BATTERY_MIN_TOLERABLE_CHARGER_VOLTAGELEVEL("battery.chargerlevel"),
    FLASHJOB_INCREASESTMIN_ECU("flashjob.increaseStmin.ecu"),
    FLASHJOB_INCREASESTMIN_VENDORCODE("flashjob.increaseStmin.vendorcode"),
    NON_CONTROLFAILSAFE_V2_BR("non.controlfailsafe.v2.br"),
    PRECONDITION_CONNECTIONTYPE_CABLE("precondition.connectiontype.cable.ecu"),
    FBV_SUBDIR("fbv.subdir"),
    FLASH_PARA_DOMAIN("flashpara.domain"),
    ENABLED_FULL_DOIP_DTC_HANDLING("enableFullDoipDtcHandling"),
    P_INCLUDED("P_included"),
    P_EXCLUDED("P_excluded"),
    F_INCLUDED("F_included"),
    F_EXCLUDED("F_excluded"),
    T_INCLUDED("T_included"),
    T_EXCLUDED("T_excluded"),
    G_INCLUDED("G_included"),
    G_EXCLUDED("G_excluded"),
    LOGGING_ARCHIVE_AGE_DELTA_IN_HOURS("logging.archive.ageDelta"),
    EXTERNAL_PING_CLEAR_NEW_DTCS("external.ping.clear.new.dtcs"),
    XUS_MANAGER_IP("xus.manager.ip"),
    XUS_MANAGER_PORT("xus.manager.port"),
    MODELS_WITH_MIXED_BUSTYPE("modelSeries.bustype.mixed"),
    CVN_MANDATORY_MODIFY_TO_FALSE_ECU("CvnMandatoryModifyToFalse_Ecu"),
    CVN_MANDATORY_USE_CODE_ECU("CvnMandatoryUseCode_Ecu"),
    MODELS_AUTHORENSCHNITTSTELLE_DIOGENESNAME("diogenesname.authored.overwrite.accepted.modelseries"),
    CVN_MANDATORY_MODIFY_TO_TRUE_ECU("CvnMandatoryModifyToTrue_Ecu"),
    CVN_MISSING_ACCEPTED_ECU("CvnMissingAccepted_Ecu"),
    USE_XUS_2_0_SERIES("useXus2_0.series"),
    NON_SUMSEXTENSION_REQUEST_BR("non.sumsExtension.request.br"),
    DEACTIVATE_FLASH_REASON_VIEW("deactivateFlashReasonView"),
    GLOBAL_PREDECESSOR_ASCENDING_ORDER_ECUS("global.predecessor.ascending.order.ecus"),
    ECU_COMM_LIMIT("ecu.communication.limit"),
    XUS_WEBSERVICE_PORT("xus.webservice.port"),
    IGNORE_VPERRORS_FOR_SEAMLESS_MODE("vp.seamless.usecase.doIgnoreVpErrors"),
    USE_PING_AS_MAIN_DATA_SOURCE("usePingAsMainDataSource"),
    SIMPLE_SECURE_CODING_CHECK_ACTIVE("simple.secure.coding.check.active"),
    SHARED_HARDWARE_DOMAIN("ecu.sharedHardwareDomain");

    /**
     * Exact, case-sensitive property name as it appears in the file.
     */
    private final String key;
    /**
     * True when the key may be missing from the file; it can only be set through the two-argument
     * constructor.
     */
    private final boolean isOptional;

    /**
     * Delegates with isOptional false, so a constant declared with only a key is required.
     */
    private InitialStartupPropertiesKeys(String key) {
        this(key, false);
    }

    private InitialStartupPropertiesKeys(String key, boolean isOptional) {
        this.key = key;
        this.isOptional = isOptional;
    }

    /**
     * Returns the property key rather than the constant name, so string concatenation and logging
     * show the key text; for example, VPO_LOGLEVEL prints as vp.vpo.loglevel.
     */
    @Override
    public String toString() {
        return key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Package-private, so only code in this package can ask whether a key is optional.
     */
    boolean isOptional() {
        return isOptional;
    }

}
