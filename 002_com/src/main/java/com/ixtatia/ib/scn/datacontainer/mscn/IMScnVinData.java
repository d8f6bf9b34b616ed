/*
 * Three string getters for the FIN, the VIN and a FIN-or-VIN value.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

public interface IMScnVinData {
    String getFin();

    String getFinOrVin();

    String getVin();
}
