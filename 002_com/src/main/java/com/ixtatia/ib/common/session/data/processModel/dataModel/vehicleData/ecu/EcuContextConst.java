/*
 * Holds one constant: the ten-digit part number used when the hardware part number is invalid.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

public final class EcuContextConst {

    public static final String HARDWARE_PARTNUMBER_IF_INVALID = "0000000000";

    private EcuContextConst() {
    }
}
