/*
 * Interface grouping VIN data and ECU data behind two getters.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

public interface IMScnData {
    IMScnVinData getVinData();

    IMScnEcuData getEcuData();
}
