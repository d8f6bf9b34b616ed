/*
 * Holder pairing one ECU data object with one VIN data object in final fields; the constructor
 * stores both references as given, with no null checks.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

public class MScnData implements IMScnData {

    private final IMScnEcuData ecuData;
    private final IMScnVinData vinData;

    public MScnData(IMScnEcuData ecu, IMScnVinData vinData) {
        super();
        this.ecuData = ecu;
        this.vinData = vinData;
    }

    @Override
    public IMScnEcuData getEcuData() {
        return ecuData;
    }

    @Override
    public IMScnVinData getVinData() {
        return vinData;
    }
}
