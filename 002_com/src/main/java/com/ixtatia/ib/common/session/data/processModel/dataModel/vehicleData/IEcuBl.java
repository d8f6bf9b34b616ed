/*
 * Marker interface with no members; ECU objects are passed around through it.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

public interface IEcuBl {
}
