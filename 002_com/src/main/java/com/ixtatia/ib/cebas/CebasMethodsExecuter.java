/*
 * Runs the certificate update and SecOC IB steps that an already computed CebasUpdateCalcResult
 * asks for, ECU by ECU, then hands the collected results to the all-runs containers and to the
 * error handler. perform stores the demand and returns early when the context says CEBAS functions
 * are suppressed. Otherwise it calls performCebasMethodsIfRequired, which creates fresh run
 * results and calls updateEcus only when the sorted ECU list is not empty. updateEcus saves the
 * communication status of the ECUs, runs certificate update and then SecOC IB for each ECU in the
 * given order, and restores the status in a finally block. The run-result fields are state shared
 * with the per-ECU methods, so they only make sense during or after one perform call.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.cebas.certrepl.CertEcuUpdateData;
import com.ixtatia.ib.cebas.certrepl.CertUpdateCalcResult;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateException;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateExecuteData;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateResultContainer;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateRunResult;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateSingleEcuResult;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.secoc.SecOcEcuCalcData;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.secoc.SecOcIbResultContainer;
import com.ixtatia.ib.cebas.secoc.SecOcIbSingleEcuResult;
import com.ixtatia.ib.cebas.secoc.SecOcIbUpdateExecuteData;
import com.ixtatia.ib.cebas.secoc.SecOcIbUpdateRunResult;
import com.ixtatia.ib.cebas.secoc.SecOcUpdateCalcResult;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalcResult;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalculatorData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuCommunicationObserver;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

class CebasMethodsExecuter {

    private static final IBProtocol logger = IBProtocol.getLogger(CebasMethodsExecuter.class);

    private final String title = getClass().getSimpleName();

    private final CebasManagerContext context;

    /**
     * Set at the start of each perform call and read by performCebasMethodsIfRequired and
     * updateEcus, so those methods must not run before perform.
     */
    private CebasUpdateCalcResult cebasUpdate;

    /**
     * Created again for each run in performCebasMethodsIfRequired and filled by
     * performCertificateUpdateIfRequiredFor, one single-ECU result per executed update.
     */
    private CertificateUpdateRunResult certUpdateRunResult;

    /**
     * Created again for each run and filled per ECU. The finally block in
     * performCebasMethodsIfRequired also reads it, even when no ECU was processed.
     */
    private SecOcIbUpdateRunResult secOcIbUpdateRunResult;

    /**
     * Cleared the first time the suppression error view is shown, so that view appears at most
     * once per executer instance.
     */
    private boolean showSuppressErrorView;

    CebasMethodsExecuter(CebasManagerContext context, boolean showSuppressErrorView) {
        this.context = context;
        this.showSuppressErrorView = showSuppressErrorView;
    }

    void perform(CebasUpdateCalcResult cebasUpdate) throws ControlFlowException, SecOcIbException, CertificateUpdateException {
        this.cebasUpdate = cebasUpdate;

        CebasIbUseCase cebasIbUseCase = cebasUpdate.getCebasUsecase();
        // Suppression returns before performCebasMethodsIfRequired, so its finally-block work is
        // skipped and nothing is added to the result containers.
        if (context.shouldSuppressCebasFunctions()) {
            logger.debug(title, "perform cebas functions will be suppressed, reason: development vehicle and authortester user.");
            boolean cebasUseCaseIsInit = cebasIbUseCase == CebasIbUseCase.INIT;
            // Only the INIT use case shows the error view; other use cases return without any
            // user-facing message.
            if (cebasUseCaseIsInit && showSuppressErrorView) {
                showSuppressErrorView = false;
                IbError ibError = context.buildErrorwithDefinition(IbErrorCodesCentral.CENTRAL_SUPPRESS_CEBAS);
                context.showErrorView(ibError);
            }
            return;
        }

        logger.logSeparationLong();
        logger.info(title, "start perform cebas methods for all update relevant ecus (if required)");
        Optional<CebasExecutionResult> optCebasExeResult = performCebasMethodsIfRequired();
        logger.info(title, "finished perform cebas methods for all update relevant ecus (if required)");
        // The Optional is empty when there were no ECUs to update; in that case no results are
        // stored and no error handling runs.
        if (optCebasExeResult.isPresent()) {
            handleResult(optCebasExeResult.get(), cebasUpdate);
        }
        logger.logSeparationLong();
    }

    private void handleResult(CebasExecutionResult cebasExecutionResult, CebasUpdateCalcResult cebasUpdate) throws SecOcIbException, CertificateUpdateException {
        CebasIbUseCase useCase = cebasUpdate.getCebasUsecase();
        // Results are stored per use case before error handling starts, so they are kept even if a
        // handler throws.
        SecOcIbResultContainer secOcResultContainer = context.getSecOcIbAllRunsResultContainer();
        secOcResultContainer.add(useCase, cebasExecutionResult.getSecOcIbRunResult());

        CertificateUpdateResultContainer certUpdateResultContainer = context.getCertificateReplacementAllRunsResultContainer();
        certUpdateResultContainer.add(useCase, cebasExecutionResult.getCertUpdateRunResult());

        CebasFunctionsErrorHandler cebasFunctionsErrorHandler = context.createErrorhandler(cebasUpdate);
        // SecOC IB errors are handled first; if handleSecOcIbError throws, certificate update
        // errors are not handled.
        cebasFunctionsErrorHandler.handleSecOcIbError(cebasExecutionResult);

        cebasFunctionsErrorHandler.handleCertUpdateError(cebasExecutionResult);
    }

    private Optional<CebasExecutionResult> performCebasMethodsIfRequired() throws ControlFlowException {
        CebasIbUseCase useCase = cebasUpdate.getCebasUsecase();
        // Both run results are created before the empty check, so the finally block always gets a
        // run result for this use case, even with an empty list or when updateEcus throws.
        certUpdateRunResult = new CertificateUpdateRunResult(useCase);
        secOcIbUpdateRunResult = new SecOcIbUpdateRunResult(useCase);
        List<IEcuBl> ecusToUpdate = cebasUpdate.getSortedEcusToUpdate();
        try {
            if (ecusToUpdate.isEmpty()) {
                logger.info(title, "No ECU updates required.");
                return Optional.empty();
            }
            return Optional.of(updateEcus(ecusToUpdate));
        } finally {
            // Runs on an empty list, on success and on an exception. When an ECU failed, it
            // receives the SecOC run result as collected up to that point.
            context.doFinallyBlocks(useCase, secOcIbUpdateRunResult.getRunResult()); // always do this!
        }
    }

    private CebasExecutionResult updateEcus(List<IEcuBl> ecusToUpdate) throws ControlFlowException {
        // The observer covers every IB-scope-enabled ECU, not just the ones being updated, so the
        // communication status of every in-scope ECU is saved and later restored.
        List<IEcuBl> allScopeEcus = context.getAllIbScopeEnabledEcus();
        EcuCommunicationObserver observer = new EcuCommunicationObserver(
                new EcuCommunicationObserverContext(context.getCebasContext(), allScopeEcus));
        CertUpdateCalcResult certDemand = cebasUpdate.getCertReplUpdateDemand();
        SecOcUpdateCalcResult secOcDemand = cebasUpdate.getSecOcUpdateDemand();
        IProgressAdapter progressAdapter = context.createCebasProgressAdapter();
        IProgressPresenter presenter = progressAdapter.getProgressPresenter();
        // The progress total is the number of ECUs. The SecOC step receives this ProgressContext,
        // while the certificate step receives the raw adapter.
        ProgressContext progress = new ProgressContext(progressAdapter, ecusToUpdate.size());
        var ecuIndex = 0;
        var infoPrefix = "Performing CEBAS update methods for ECU=";
        try {
            observer.storeEcusCommStatus();
            for (IEcuBl ecu : ecusToUpdate) {
                logger.logSeparationLong();
                var ecuName = context.getDiogenesName(ecu);
                // getDemand is read from the whole calculation result, not per ECU, so the same
                // demand text is logged for every ECU.
                var demand = cebasUpdate.getDemand();
                logger.info(title, infoPrefix + ecuName + " " + demand);
                // The index is incremented before setProgress, so progress is 1-based: with three
                // ECUs the presenter receives 1, 2 and 3.
                ecuIndex++;
                presenter.setProgress(ecuIndex);
                logger.logSeparationShort();
                // For each ECU, certificate update runs before SecOC IB. An exception from either
                // step ends the loop and propagates; results from earlier ECUs stay in the fields,
                // but no CebasExecutionResult is returned.
                performCertificateUpdateIfRequiredFor(ecu, certDemand, progressAdapter);
                performSecOcIbUpdateIfRequiredFor(ecu, secOcDemand, progress);
                logger.info(title, "Finished successfully - " + ecuName);
            }
            return new CebasExecutionResult(certUpdateRunResult, secOcIbUpdateRunResult);
        } finally {
            // Runs even when an ECU step throws, so the saved communication status is always
            // restored.
            observer.restoreEcusCommStatus();
        }
    }

    private void performCertificateUpdateIfRequiredFor(IEcuBl targetEcu,
            CertUpdateCalcResult certUpdateDemand,
            IProgressAdapter progressAdapter)
            throws ControlFlowException {
        // There are three cases: no data for the ECU only logs at info level, data without demand
        // logs a warning with the data, and data with demand runs the update and records its
        // result.
        Optional<CertEcuUpdateData> optionalCertEcuCalcData = certUpdateDemand.get(targetEcu);
        if (optionalCertEcuCalcData.isPresent()) {
            CertEcuUpdateData certEcuCalcData = optionalCertEcuCalcData.get();
            if (certEcuCalcData.hasUpdateDemand()) {
                CertificateUpdateExecuteData certUpdateExeData = new CertificateUpdateExecuteData(certEcuCalcData, progressAdapter);
                CertificateUpdateSingleEcuResult singleCertUpdateEcuResult = context.performCertificateUpdateFor(certUpdateExeData);
                // Only a successful result marks the analysis as completed, but every executed
                // result, failed or not, is added to the run result.
                if (singleCertUpdateEcuResult.getType().success()) {
                    context.markAnalysisAsCompletedForCertUpdate(targetEcu);
                }
                certUpdateRunResult.addSingleResult(singleCertUpdateEcuResult);
            } else {
                logger.warn(title, "skipped runCertificateUpdate for ecu=" + context.getDiogenesName(targetEcu) + " [NO UPDATE DEMAND] " + certEcuCalcData);
            }
        } else {
            logger.info(title, "skipped runCertificateUpdate for ecu=" + context.getDiogenesName(targetEcu) + " [NO UPDATE DEMAND]");
        }
    }

    private void performSecOcIbUpdateIfRequiredFor(IEcuBl targetEcu,
            SecOcUpdateCalcResult secOcIbUpdateDemand, ProgressContext progressContext)
            throws ControlFlowException {
        // There is no hasUpdateDemand check here, unlike the certificate step; the decision is
        // left to performSecOcIbIfRequiredFor. Its result is recorded whenever data exists, and an
        // ECU without data is skipped without logging.
        Optional<SecOcEcuCalcData> optSecOcIbEcuCalcData = secOcIbUpdateDemand.get(targetEcu);
        if (optSecOcIbEcuCalcData.isPresent()) {
            SecOcEcuCalcData secOcEcuCalcData = optSecOcIbEcuCalcData.get();
            SecOcIbUpdateExecuteData exeData = new SecOcIbUpdateExecuteData(secOcEcuCalcData, progressContext);
            SecOcIbSingleEcuResult singleSecOcIbEcuResult = context.performSecOcIbIfRequiredFor(exeData);
            secOcIbUpdateRunResult.addSingleResult(singleSecOcIbEcuResult);
        }

    }

}
