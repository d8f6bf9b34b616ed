/*
 * Holds one ECU's SCN coding state: the target SCN data from the backend, the CVN and its read
 * status, varcode domain snapshots taken at three points (TS request, before coding, after
 * coding), a pre/post diff model, a check error classification and an additional-demand flag.
 * ScnManager creates one empty instance per ECU on first request, and callers then fill it through
 * the setters. The getters for the target data, the TS request and pre-coding snapshots and CVN
 * relevance wrap their fields in Optional so that callers must check for presence. The diff-model
 * getter throws instead, and the rest return the raw field.
 */
package com.ixtatia.ib.scn.manager;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCheckErrorClassification;
import com.ixtatia.ib.india.ecucomm.ReadCvnStatus;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.util.ScnDifferException;
import com.ixtatia.ib.scn.util.scnDiffer.ScnDiffGuiModel;

import java.util.Optional;

public class EcuCodingDataContainer {

    public static final int SCN_NUMBER_LENGTH = 16;
    /**
     * Sixteen zero characters, which matches SCN_NUMBER_LENGTH.
     */
    public static final String SCN_NUMBER_DEFAULT = "0000000000000000";
    private IScnData targetScnDataFromBackend;
    private String cvn;
    private ScnDiffGuiModel scnGuiDiffModel;
    private AsamVarcodeDomainsModel actualScnValueTSReqData;
    private AsamVarcodeDomainsModel actualScnValuePreCodingData;
    private AsamVarcodeDomainsModel actualScnValuePostCodingData;
    private ScnCheckErrorClassification scnCheckErrorClassification;
    private boolean scnAdditionalCodingDemandDeteted;
    private ReadCvnStatus readCvnStatus;
    /**
     * Boxed rather than primitive, so "not yet set" (null) stays distinct from false;
     * isCvnRelevant reports that case as an empty Optional.
     */
    private Boolean isCvnRelevant;
    public Optional<IScnData> getTargetScnDataFromBackend() {
        return Optional.ofNullable(targetScnDataFromBackend);
    }

    public void setTargetScnDataFromBackend(IScnData targetScnDataFromBackend) {
        this.targetScnDataFromBackend = targetScnDataFromBackend;
    }

    public void setCvn(String cvnRead) {
        this.cvn = cvnRead;
    }

    public String getCvn() {
        return cvn;
    }

    public Optional<AsamVarcodeDomainsModel> getActualScnValueTSReqData() {
        return Optional.ofNullable(actualScnValueTSReqData);
    }

    public void setActualScnValueTSReqData(AsamVarcodeDomainsModel actualScnValueTSReqData) {
        this.actualScnValueTSReqData = actualScnValueTSReqData;
    }

    public void setActualScnValuePreCodingData(AsamVarcodeDomainsModel val) {
        this.actualScnValuePreCodingData = val;
    }

    public Optional<AsamVarcodeDomainsModel> getActualScnValuePreCodingData() {
        return Optional.ofNullable(actualScnValuePreCodingData);
    }

    public void setActualScnValuePostCodingData(AsamVarcodeDomainsModel val) {
        this.actualScnValuePostCodingData = val;
    }

    /**
     * Unlike the other snapshot getters, this returns the field directly, so callers get null
     * until setActualScnValuePostCodingData has been called.
     */
    public AsamVarcodeDomainsModel getActualScnValuePostCodingData() {
        return actualScnValuePostCodingData;
    }

    public void setScnGuiDiffPrePostModel(ScnDiffGuiModel val) {
        this.scnGuiDiffModel = val;
    }

    /**
     * Throws ScnDifferException instead of returning null when no diff model has been stored yet.
     */
    public ScnDiffGuiModel getScnGuiDiffPrePostModel() throws ScnDifferException {
        if(scnGuiDiffModel == null){
            throw new ScnDifferException("No ScnDiffGui available");
        }
        return scnGuiDiffModel;
    }

    public ScnCheckErrorClassification getScnCheckErrorClassification() {
        return scnCheckErrorClassification;
    }

    public void setScnCheckErrorClassification(ScnCheckErrorClassification val) {
        scnCheckErrorClassification = val;
    }

    public boolean hasAdditionalCodingDemandDetected() {
        return scnAdditionalCodingDemandDeteted;
    }

    public void setAdditionalCodingDemandDetected(boolean value) {
        scnAdditionalCodingDemandDeteted = value;
    }

    public void setReadCvnStatus(ReadCvnStatus readCvnStatus) {
        this.readCvnStatus = readCvnStatus;
    }

    public ReadCvnStatus getReadCvnStatus() {
        return readCvnStatus;
    }

    public void setCvnRelvant(boolean isCvnRelevant) {
        // The primitive argument is autoboxed, so after any call isCvnRelevant returns a present
        // Optional.
        this.isCvnRelevant = isCvnRelevant;
    }

    public Optional<Boolean> isCvnRelevant() {
        return Optional.ofNullable(isCvnRelevant);
    }
}
