/*
 * Per-ECU lookup layer for the single-ECU result calculator: most result queries go to the action
 * steps manager captured once at construction, the SecOC result comes from the optional container
 * keyed by the ECU's name, and the exchange result from the exchange provider. Missing
 * programming, SCN and immobilizer results become null, a missing SecOC result becomes a fresh
 * DEFAULT IbResult, and a missing exchange provider makes getExchangeResult return null.
 */
package com.ixtatia.ib.main.modules.jobdocu.calculateprocessresults;

import com.ixtatia.ib.cebas.secoc.SecOcIbResultContainer;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.ixtatia.ib.main.jobDocumentation.process.ExchangeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class IbSingleEcuProcessResultCalculatorContext {

    private final EcuExchangeProvider ecuExchangeProvider;
    private final IbActionStepsManager ibActionStepsManager;
    private final SecOcIbResultContainer secOcIbResContainer;
    private final ICommonServiceClient commICommonServiceClient;

    /**
     * commonServiceClient must be non-null, since it is dereferenced here; the exchange provider
     * and action steps manager are read once, so later changes on the service client are not seen
     * by this instance.
     */
    public IbSingleEcuProcessResultCalculatorContext(final SecOcIbResultContainer secOcIbResContainer,
            final ICommonServiceClient commonServiceClient) {
        ecuExchangeProvider = commonServiceClient.getEcuExchangeProvider();
        ibActionStepsManager = commonServiceClient.getIbManager().getIbActionStepsManager();
        this.secOcIbResContainer = secOcIbResContainer;
        commICommonServiceClient = commonServiceClient;
    }

    public List<String> getAllPlannedDiogenesNames() {
        return ibActionStepsManager.getAllPlannedDiogenesNames();
    }

    public boolean hasProgRelevantEcuVpError(final IEcuBl ecu) {
        return ibActionStepsManager.hasProgRelevantEcuVpError(ecu);
    }

    /**
     * The manager's Optional is collapsed to null, so callers check for null instead of presence.
     */
    public IbResult getProgammingResultFor(final IEcuBl ecu) {
        return ibActionStepsManager.getProgammingResultFor(ecu).orElse(null);
    }

    public IbResult getScnResultFor(final IEcuBl ecu) throws ControlFlowException {
        return ibActionStepsManager.getScnResultFor(ecu).orElse(null);
    }

    public IbResult getImmobilizerResultForEcu(final IEcuBl ecu) throws ControlFlowException {
        return ibActionStepsManager.getImmobilizerResultForEcu(ecu).orElse(null);
    }

    public FBS4ResultType getFbs4ResultFor(final IEcuBl ecu) {
        return ibActionStepsManager.getFbs4ResultFor(ecu);
    }

    public ManualCodingResultType getManualCodingResultForEcu(final IEcuBl ecu) {
        return ibActionStepsManager.getManualCodingResultForEcu(ecu);
    }

    /**
     * Never returns null: with no container, or no entry for the ECU's name, a new DEFAULT result
     * is built on each call.
     */
    public IbResult getLastProcessRelevantSecOcIbResult(final IEcuBl ecu) {
        final Optional<IbResult> optSecOcIbResult = getLastProcessRelevantIbResultFor(ecu);

        if (optSecOcIbResult.isPresent()) {
            return optSecOcIbResult.get();
        }
        return new IbResult(IbResultType.DEFAULT);
    }

    public String getDiogenesName(final IEcuBl ecu) {
        return commICommonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

    public ExchangeResult getExchangeResult(final IEcuBl ecu) {

        // A null provider makes this method return null instead of an ExchangeResult.
        if (ecuExchangeProvider != null) {
            final IbResult resExhange = ecuExchangeProvider.getIbExchangeResultForEcu(ecu);
            // Pairs the ECU's own exchange result with a provider-wide flag that does not depend
            // on the ECU, so every ECU gets the same flag value.
            return new ExchangeResult(resExhange, ecuExchangeProvider.isEntryEcuStillUsableAfterPing());
        }
        return null;
    }

    // --------------------------------------------------------------------------------
    // Helpers
    // --------------------------------------------------------------------------------
    private Optional<IbResult> getLastProcessRelevantIbResultFor(final IEcuBl ecu) {
        // The container is keyed by the name from getDiogenesName, so an ECU whose name is not in
        // the container yields empty.
        return secOcIbResContainer != null ? secOcIbResContainer.getLastProcessRelevantIbResultFor(getDiogenesName(ecu))
                : Optional.empty();
    }

}
