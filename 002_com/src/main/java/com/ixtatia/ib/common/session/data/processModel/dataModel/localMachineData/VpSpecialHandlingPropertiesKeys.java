/*
 * Names the two properties of the VP special handling file; getKey returns the exact string a
 * caller looks up.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

/**
 * Keys of VpSpecialHandling.properties file
 *
 */
enum VpSpecialHandlingPropertiesKeys {

    /**
     * Each constant's string is the property name looked up in the file; both hold comma separated
     * diogenes names.
     */
    EMPTY_FITTINGSW_TREA_COMBINATION("empty.fittingsw.trea.combination"),
    NON_XENTRY_ECUS("non.xentry.ecus");

    private final String key;

    /**
     * Enum constructors are private in any case, so the explicit modifier changes nothing.
     */
    private VpSpecialHandlingPropertiesKeys(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

}
