/*
 * Maps each DTC group setting to the property key string that getKey returns unchanged.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

/**
 * Keys of the DTC groups in initialStartupEcuData.properties. DTC_GROUP_NAMES lists the group
 * names; DTC_GROUP_GW and DTC_GROUP_MEMBERS are followed by a group name.
 */
enum InitialStartupEcuDataDtcGroupPropertiesKeys {

    DTC_GROUP_NAMES("dtc.groups"),
    /**
     * The trailing dot lets a caller append a group name, so the prefix plus a group name forms
     * that group's full key.
     */
    DTC_GROUP_GW("dtc.gateway."),
    DTC_GROUP_MEMBERS("dtc.members.");

    private final String key;

    InitialStartupEcuDataDtcGroupPropertiesKeys(final String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
