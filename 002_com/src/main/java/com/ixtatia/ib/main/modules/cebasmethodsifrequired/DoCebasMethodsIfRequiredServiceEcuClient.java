/*
 * Wraps one IEcuBl given at construction and returns that same reference; nothing is checked, so a
 * null passed in comes back as null.
 */
package com.ixtatia.ib.main.modules.cebasmethodsifrequired;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class DoCebasMethodsIfRequiredServiceEcuClient {

    private final IEcuBl ecu;


    public DoCebasMethodsIfRequiredServiceEcuClient(final IEcuBl ecu) {
        this.ecu = ecu;
    }


    public IEcuBl getEcu() {
        return this.ecu;
    }
}
