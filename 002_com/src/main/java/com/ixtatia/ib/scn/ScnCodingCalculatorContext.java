/*
 * Binds one ECU to the common and SCN service clients so the result calculators can read and write
 * that ECU's coding data through a few calls. Every accessor looks up the per-ECU client again on
 * each call instead of keeping it. The reads cover whether the ECU is SCN codeable, its SCN
 * result, its manual coding result and its Diogenes name. The only write stores the SCN result in
 * IbIndiaData.
 */
package com.ixtatia.ib.scn;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class ScnCodingCalculatorContext {

    /**
     * The ECU that every per-ECU client lookup is keyed by; it is fixed for the life of the
     * context.
     */
    private final IEcuBl ecu;
    private final IIbActionStep ibActionStep;
    private final ICommonServiceClient commonServiceClient;

    private final IScnServiceClient scnServiceClient;

    ScnCodingCalculatorContext(IEcuBl ecu, IIbActionStep ibActionStep, ICommonServiceClient commonServiceClient,
            IScnServiceClient scnServiceClient) {
        super();
        this.ecu = ecu;
        this.ibActionStep = ibActionStep;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    public IIbActionStep getIbActionStep() {
        return ibActionStep;
    }

    public String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    /**
     * Both calculators call this separately to choose their SCN branch, so they agree only if the
     * client gives the same answer both times.
     */
    boolean isEcuUsesSCN() throws ControlFlowException {
        return getScnEcuServiceClientFor().isEcuScnCodeable();
    }

    void setCodingResult(IsScnResultEcu scnResultEcu) throws DataAccessException, ControlFlowException {
        // A DataAccessException is passed to the caller; ScnCodingResultCalculator logs it as a
        // warning and carries on.
        getIbIndiaData().setCodingResult(scnResultEcu);
    }

    ManualCodingResultType getManualCodingResult() {
        // Read through the common ECU client's data handler chain, without going through the SCN
        // client.
        return getCommonEcuServiceClient().getEcuDataHandler().getEcuDataHandlerManualCoding().getManualCodingResult();
    }

    IsScnResultEcu getScnResult() {
        return getScnEcuServiceClientFor().getScnResultEcu();
    }

    private IScnEcuServiceClient getScnEcuServiceClientFor() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }

    private IbIndiaData getIbIndiaData() {
        return getCommonEcuServiceClient().getIbIndiaData();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

}
