/*
 * Each constant writes its own name through getValue; a renamed or added constant needs a matching
 * authored enumeration entry.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

/**
 * Necessity of a process step for an ECU, written to its authoring data.
 * getValue gives the identifier of the matching entry of the authored enumeration.
 */
public enum Necessity {
    NECESSARY,
    NOT_NECESSARY,
    INSPECTION_ABNORMALITY;

    public String getValue() {
        return name();
    }
}
