/*
 * Gives access to three kinds of ECU data handler: common, Fbs4 and manual coding. EcuDataHandler
 * implements it by returning one instance of each, created once.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerFbs4;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerManualCoding;

public interface IEcuDataHandler {

    IEcuDataHandlerCommon getEcuDataHandlerCommon();

    IEcuDataHandlerFbs4 getEcuDataHandlerFbs4();

    IEcuDataHandlerManualCoding getEcuDataHandlerManualCoding();

}
