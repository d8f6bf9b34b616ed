package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;

/*
 * The data handler for all ecu manual coding business.
 */
public interface IEcuDataHandlerManualCoding {

    /**
     * @return the identified result of the manual coding.
     */
    ManualCodingResultType getManualCodingResult();

    /**
     * @param resultType The identified result of the manual coding.
     */
    void setManualCodingResult(final ManualCodingResultType resultType);

}
