/*
 * Builds and holds one ECU data handler of each of three kinds (common, Fbs4 and manual coding)
 * and hands them out through the IEcuDataHandler getters. All three are created once in the
 * constructor and stored in final fields, so every getter call returns the same object for the
 * lifetime of this instance. Only the common handler receives shared data: a fresh IEcuDataCommon
 * and EcuCommonProcessData pair that exists only inside it.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.common.EcuCommonProcessData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.EcuDataHandlerCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.EcuDataHandlerFbs4;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.EcuDataHandlerManualCoding;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerFbs4;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerManualCoding;

public class EcuDataHandler implements IEcuDataHandler {

    private final IEcuDataHandlerCommon ecuDataHandlerCommon;
    private final IEcuDataHandlerFbs4 ecuDataHandlerFbs4;
    private final IEcuDataHandlerManualCoding ecuDataHandlerManualCoding;

    /**
     * The data objects are created here rather than injected, so each EcuDataHandler gets its own
     * pair. Two EcuDataHandler instances therefore never see each other's common data.
     */
    public EcuDataHandler() {
        final IEcuDataCommon ecuDataCommon = new EcuDataCommon();
        final EcuCommonProcessData ecuCommonProcessData = new EcuCommonProcessData();

        ecuDataHandlerCommon = new EcuDataHandlerCommon(ecuDataCommon, ecuCommonProcessData);
        ecuDataHandlerFbs4 = new EcuDataHandlerFbs4();
        ecuDataHandlerManualCoding = new EcuDataHandlerManualCoding();
    }

    /**
     * Each getter below returns the stored field without creating or copying anything, so callers
     * share the handler's state.
     */
    @Override
    public IEcuDataHandlerCommon getEcuDataHandlerCommon() {
        return ecuDataHandlerCommon;
    }

    @Override
    public IEcuDataHandlerFbs4 getEcuDataHandlerFbs4() {
        return ecuDataHandlerFbs4;
    }

    @Override
    public IEcuDataHandlerManualCoding getEcuDataHandlerManualCoding() {
        return ecuDataHandlerManualCoding;
    }

}
