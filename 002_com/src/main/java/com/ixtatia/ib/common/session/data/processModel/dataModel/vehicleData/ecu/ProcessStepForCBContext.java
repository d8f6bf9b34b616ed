/*
 * getValue returns name(), so every constant here must carry exactly the identifier of an authored
 * enumeration entry, or the callback gets an unknown value.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

/**
 * Process step handed to the author callbacks that read the ECU context.
 * getValue gives the identifier of the matching entry of the authored enumeration.
 */
public enum ProcessStepForCBContext {
    UNSPECIFIED,
    PRE_FLASHDATA_REQUEST,
    PRE_CODINGDATA_REQUEST,
    PRE_DOCUMENTATION,
    PRE_TARGETSTATE_REQUEST;

    public String getValue() {
        return name();
    }
}
