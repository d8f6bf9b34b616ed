/*
 * getValue returns name(), so renaming the constant changes the written identifier, which must
 * still match the authored enumeration.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

/**
 * State of reading the coding before the ECU exchange, written to the ECU's authoring data.
 * getValue gives the identifier of the matching entry of the authored enumeration.
 */
public enum MergeCodingPreExchange {
    NOT_TRIED_TO_READ;

    public String getValue() {
        return name();
    }
}
