/*
 * Answers the coding-necessity questions for one ECU by forwarding each one to a backend service
 * client. The update-software-calculation ECU client is resolved once in the constructor. The
 * common and SCN ECU clients are looked up again from their parent clients on every query. The
 * flashing flag is fixed at construction. StandardCodingNecessityCalculator reads these answers
 * through ICodingNecessityCalculatorContext as it walks its ordered rules.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class StandardCodingNecessityCalculatorContext implements ICodingNecessityCalculatorContext {

    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;
    /**
     * Held directly, unlike the common and SCN ECU clients, so programming recommendation and
     * flashware errors always come from the client resolved at construction.
     */
    private final IUpdateSwCalculationEcuServiceClient<?> updateSwCalculationEcuServiceClient;
    /**
     * The calculator combines this with isBootloader(): an ECU in bootloader with this flag false
     * hits the skip condition, so no coding is planned.
     */
    private final boolean shallFlashenBePlanned;


    public StandardCodingNecessityCalculatorContext(IEcuBl ecu, ICommonServiceClient commonServiceClient,
                                                    IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
                                                    IScnServiceClient scnServiceClient, boolean shallFlashenBePlanned) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
        // The lookup runs in the constructor, so it needs ecu (already assigned above) and a
        // usable updateSwCalculationServiceClient at creation time.
        updateSwCalculationEcuServiceClient = updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
        this.shallFlashenBePlanned = shallFlashenBePlanned;
    }

    /**
     * @return if ecu is in bootloader
     * @throws ControlFlowException May be thrown by the common ecu service client
     */
    @Override
    public boolean isBootloader() throws ControlFlowException {
        return getCommonEcuServiceClient().isBootloader();
    }

    @Override
    public boolean isShallFlashenBePlanned() {
        return shallFlashenBePlanned;
    }

    @Override
    public EcuBusinessCase getEcuBusinessCase() {
        return getCommonEcuServiceClient().getEcuDataCommon().getEcuBusinessCase();
    }

    @Override
    public boolean isSaveCodingTried() throws ControlFlowException {
        return getScnEcuServiceClient().isSaveCodingTried();
    }

    @Override
    public boolean isEcuUsesSCN() throws ControlFlowException {
        // Backed by the SCN client's isEcuScnCodeable(), so "uses SCN" here means the SCN service
        // reports the ECU as SCN-codeable.
        return getScnEcuServiceClient().isEcuScnCodeable();
    }

    @Override
    public boolean isManualCodingRequiredMIS() throws ControlFlowException {
        return getScnEcuServiceClient().isManualCodingMISRequired();
    }

    @Override
    public boolean isAnyManualCodingRequired() throws ControlFlowException {
        return getScnEcuServiceClient().isAnyManualCodingRequired();
    }

    @Override
    public boolean isForceCodingAfterProgramming() throws ControlFlowException {
        return getScnEcuServiceClient().isForceCodingAfterProgramming();
    }

    @Override
    public boolean isMustBeCodedDueToCodingDependency() {
        return getCommonEcuServiceClient().getEcuDataCommon().isMustBeCodedDueToCodingDependency();
    }

    @Override
    public boolean isMasterEcu() {
        return getCommonEcuServiceClient().isMasterEcu();
    }

    @Override
    public boolean isForceCodingForDependentEcu() throws ControlFlowException {
        // Both this flag and the merge-coding flag are read from the common ECU client's
        // IbIndiaData rather than from the SCN client.
        return getCommonEcuServiceClient().getIbIndiaData().isForceCodingForDependentEcu();
    }

    @Override
    public boolean isMergeCodingRequired() throws ControlFlowException {
        return getCommonEcuServiceClient().getIbIndiaData().isMergeCodingRequired();
    }

    @Override
    public boolean isProgrammingRecommended() {
        // Declares no ControlFlowException, unlike the SCN-backed queries.
        return updateSwCalculationEcuServiceClient.isProgrammingRecommended();
    }

    @Override
    public boolean hasFlashwareCalculationError() {
        return updateSwCalculationEcuServiceClient.hasFlashwareCalculationError();
    }

    @Override
    public boolean hasAdditionalCodingDemandDetected() {
        return getScnEcuServiceClient().hasAdditionalCodingDemandDetected();
    }

    private IScnEcuServiceClient getScnEcuServiceClient() {
        // Looked up per call, so each SCN-backed query uses whatever client the SCN service
        // currently maps to this ECU.
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The calculator logs this at debug level as its input. "vpManager" labels the
        // update-software-calculation ECU client, and the service clients other than that one are
        // not printed.
        return "CodingNecessityCalculatorAdapterImpl [ecu=" + ecu + ", shallFlashenBePlanned=" + shallFlashenBePlanned + ", vpManager=" + updateSwCalculationEcuServiceClient + "]";
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        // Looked up per call, like the SCN client, so the common-client queries use the current
        // mapping for this ECU.
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

}
