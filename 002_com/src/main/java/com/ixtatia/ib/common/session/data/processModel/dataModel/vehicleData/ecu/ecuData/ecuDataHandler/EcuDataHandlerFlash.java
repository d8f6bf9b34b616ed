/*
 * Gives access to the flash data of one ECU, which is passed in at construction and kept for the
 * handler's lifetime.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuDataFlash;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.IEcuDataFlash;

/**
 * The data handler for all ecu flash business common.
 */
public class EcuDataHandlerFlash implements IEcuDataHandlerFlash {

    private final IEcuDataFlash ecuDataFlash;

    /**
     * Takes the concrete class but exposes the object only through its interface, returning the
     * same instance on each call.
     */
    public EcuDataHandlerFlash(final EcuDataFlash ecuDataFlash) {
        this.ecuDataFlash = ecuDataFlash;
    }

    @Override
    public IEcuDataFlash getEcuDataFlash() {
        return ecuDataFlash;
    }
}
