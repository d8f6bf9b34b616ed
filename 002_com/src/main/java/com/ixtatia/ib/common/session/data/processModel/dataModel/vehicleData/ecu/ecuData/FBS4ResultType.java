package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData;

/**
 * Represents the used results of FBS4.
 */

public enum FBS4ResultType {
    /**
     * Declaration order fixes ordinal() and values(), so append new constants at the end.
     */
    PASS, FAIL, WERKSTATTSCHLUESSEL, UNDEFINED;
}
