/*
 * Lists the required property keys of the initial startup ECU data file, each with a flag telling
 * whether it is required only for ODX paths.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

/**
 * Keys of initialStartupEcuData.properties. The loader requires a key starting with each of these
 * strings in the file; odxOnly keys are required only for ODX paths. ECU_URL_PRE and DTC_GROUP_PRE
 * are prefixes, followed by the ECU name or by "group.member"; no other key may contain them.
 */
enum InitialStartupEcuDataPropertiesKeys {

    /**
     * Ends with a dot because the ECU name is appended to form the full key.
     */
    ECU_URL_PRE("ecu.url."),
    DTC_GROUP_PRE("dtc.group."),
    ECU_URL_NOTAVAILABLE("ecu.notAvailable.url"),
    ECU_VPORATEMODULES_FLASHALWAYS("ecu.vpoRateModules.flashAlways"),
    ENABLED_KUG_SPLIT_ECUS("enabled.kugSplit.ecus"),
    FINGERPRINT_RPS_IGNORE_MISMATCH("fingerprint.rps.ignoreMismatch"),
    /**
     * The only constant built with true, so it alone reports isOdxOnly.
     */
    PRE_TARGETSTATE_CONTEXT_ECUS("pre.targetstate.context.ecus", true);

    private final String key;
    private final boolean odxOnly;

    /**
     * Delegates with odxOnly false, so every key built with one argument is required on all paths.
     */
    InitialStartupEcuDataPropertiesKeys(final String key) {
        this(key, false);
    }

    InitialStartupEcuDataPropertiesKeys(final String key, final boolean odxOnly) {
        this.key = key;
        this.odxOnly = odxOnly;
    }

    public String getKey() {
        return key;
    }

    public boolean isOdxOnly() {
        return odxOnly;
    }
}
