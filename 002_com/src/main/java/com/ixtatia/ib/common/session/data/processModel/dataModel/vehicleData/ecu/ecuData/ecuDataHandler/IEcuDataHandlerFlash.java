package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.IEcuDataFlash;

/*
 * The data handler for all ecu flash business common.
 */
public interface IEcuDataHandlerFlash {

    /**
     * @return EcuDataFlash data of the according ECU
     */
    IEcuDataFlash getEcuDataFlash();
}
