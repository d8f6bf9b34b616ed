package com.ixtatia.ib.scn.entrytactic.interfaces;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.ixtatia.ib.scn.datacontainer.IsScnResult;

/**
 *         <p>
 *         This interface should be implemented from a CodingResult-class
 *
 */
public interface ICodingResult {

    /**
     * @return the scnResult
     */
    public IsScnResult getScnResult();

    /**
     * @param scnResult
     *            the scnResult to set
     */
    public void setScnResult(IsScnResult scnResult);

    /**
     * @return the manualCodingResult
     */
    public ManualCodingResultType getManualCodingResult();

    /**
     * @param manualCodingResult
     *            the manualCodingResult to set
     */
    public void setManualCodingResult(ManualCodingResultType manualCodingResult);


}
