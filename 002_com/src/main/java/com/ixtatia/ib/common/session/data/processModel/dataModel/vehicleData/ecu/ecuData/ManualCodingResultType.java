package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData;

/**
 * Represents the possible results of an manual coding
 */

public enum ManualCodingResultType {
    /**
     * Declaration order fixes ordinal() and values(), so append new constants at the end.
     */
    PASS, FAIL, UNDEFINED;
}
