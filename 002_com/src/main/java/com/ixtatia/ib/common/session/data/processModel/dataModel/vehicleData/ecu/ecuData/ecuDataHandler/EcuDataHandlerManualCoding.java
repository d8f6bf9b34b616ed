/*
 * Holds the manual coding result of one ECU, which stays UNDEFINED until a result is set.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;

/*
 * The data handler for all ecu manual coding business.
 */
public class EcuDataHandlerManualCoding implements IEcuDataHandlerManualCoding {

    private ManualCodingResultType manualCodingResult = ManualCodingResultType.UNDEFINED;

    @Override
    public ManualCodingResultType getManualCodingResult() {
        return manualCodingResult;
    }

    @Override
    public void setManualCodingResult(final ManualCodingResultType resultType) {
        // There is no null check, so any value, including null, replaces the stored result and is
        // returned by later getter calls.
        manualCodingResult = resultType;
    }
}
