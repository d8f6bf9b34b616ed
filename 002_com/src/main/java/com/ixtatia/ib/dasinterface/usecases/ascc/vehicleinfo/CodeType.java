/*
 * Lists the kinds of vehicle code that vehicle information distinguishes.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.vehicleinfo;

public enum CodeType {
    Equipment,
    InteriorEquipment,
    SalesCountry,
    Paint;

}
