/*
 * Presence state of an ECU; EcuDataCommon defaults to Normal.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData;

public enum EcuPresenceState {
    Normal, Disabled, Removed;
}
