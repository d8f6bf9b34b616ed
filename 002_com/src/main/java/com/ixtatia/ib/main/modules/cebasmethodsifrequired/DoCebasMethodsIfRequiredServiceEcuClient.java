package com.ixtatia.ib.main.modules.cebasmethodsifrequired;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;

/**
 * Holds one ECU for the module; the reference is fixed at construction.
 */
public class DoCebasMethodsIfRequiredServiceEcuClient {

    private final IEcu ecu;


    public DoCebasMethodsIfRequiredServiceEcuClient(final IEcu ecu) {
        this.ecu = ecu;
    }


    public IEcu getEcu() {
        return this.ecu;
    }
}
