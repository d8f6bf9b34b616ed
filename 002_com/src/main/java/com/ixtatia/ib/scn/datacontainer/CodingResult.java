/*
 * Mutable holder for the outcome of a coding run, pairing an SCN result with a manual coding
 * result behind the ICodingResult getters and setters. Each setter stores its argument as given,
 * with no null or range check, and toString prints both values.
 */
package com.ixtatia.ib.scn.datacontainer;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.ixtatia.ib.scn.entrytactic.interfaces.ICodingResult;

public class CodingResult implements ICodingResult {

    /**
     * Both fields start at their not-set markers, so a result that was never assigned can be told
     * apart from a real one.
     */
    private IsScnResult iScnResult = IsScnResult.SCN_RESULT_NOT_SET;
    private ManualCodingResultType manualCodingResult = ManualCodingResultType.UNDEFINED;

    /**
     * @return the iScnResult
     */
    @Override
    public IsScnResult getScnResult() {
        return iScnResult;
    }

    /**
     * @param scnRes_ the new iScnResult to set
     */
    @Override
    public void setScnResult(IsScnResult scnRes_) {
        this.iScnResult = scnRes_;
    }

    @Override
    public ManualCodingResultType getManualCodingResult() {
        return this.manualCodingResult;
    }

    @Override
    public void setManualCodingResult(ManualCodingResultType manualCodingResult) {
        this.manualCodingResult = manualCodingResult;
    }

    @Override
    public String toString() {
        return "CodingResult [iScnResult=" + iScnResult + ", manualCodingResult=" + manualCodingResult + "]";
    }

}
