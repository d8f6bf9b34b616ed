package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash;

/**
 * Access to one ECU's flash process data. EcuDataFlash creates that object once and always returns
 * it.
 */
public interface IEcuDataFlash {

    /**
     * @return Return the ECUs process data.
     */
    EcuFlashProcessData getEcuFlashProcessData();
}
