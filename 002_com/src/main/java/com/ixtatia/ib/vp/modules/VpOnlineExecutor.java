/*
 * Runs the online VP calculation through the backend and hands the resulting VP status to a
 * listener. doVp adds extra flash path locations and then calls executeVp. executeVp sends one
 * FlashwareCalculation request and reads the VP status from the finlog held by the context's
 * FinLogProvider. If that status is an error, it shows an error view that lets the user resend the
 * request once. Each send first decides whether to ask for a VeDoc lookup and builds the request
 * data, with VeDoc ECU data only for model ranges that are not non-SUMS extension ones. It then
 * writes an encrypted copy of the outgoing finlog on a helper thread and waits for it before
 * calling the backend, and finally merges the backend's finlog into the provider. The executor
 * keeps no results of its own, so the status is always read back from that shared finlog instead
 * of being passed between methods.
 */
package com.ixtatia.ib.vp.modules;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.VpErrorCode;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.usecases.FlashwareCalculation;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.vedoc.BEVedocEcuData;
import com.ixtatia.ib.infrastructure.backend.vedoc.IBEVedocEcuData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEtnSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;
import com.ixtatia.ib.vp.util.FlashPathResolver;
import com.ixtatia.ib.vp.util.IVpFinishedListener;
import com.ixtatia.ib.vp.util.copy.resultcodes.VpStatusResult;
import com.ixtatia.ib.vp.util.finlog.FinLogExtensionDataProvider;
import com.ixtatia.ib.vp.util.finlog.FinLogProvider;
import com.ixtatia.ib.vp.util.finlog.FinlogEncryption;
import com.ixtatia.ib.vp.util.finlog.RdsCatalogueNotAvailableException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Optional;

class VpOnlineExecutor extends AbstractVpExecutorBase {

    private static final IBProtocol logger = IBProtocol.getLogger(VpOnlineExecutor.class);
    /**
     * Used only as the title of the opening log entry in doVp.
     */
    private final String logTitle = this.getClass().getSimpleName();
    /**
     * Supplies every service, setting and UI interaction the executor uses, so tests or callers
     * control all outside effects through this one object.
     */
    private final VpOnlineExecutorContext context;

    VpOnlineExecutor(VpOnlineExecutorContext vpOnlineExecutorContext) {
        this.context = vpOnlineExecutorContext;
    }

    /**
     * Executes the online VP via the backend (with one optional retry on error) and notifies the
     * callback with the resulting VP status.
     *
     * @param callback callback, that will be notified with the VP status
     */
    @Override
    public void doVp(IVpFinishedListener callback)
            throws IbBackendException, VpExecutorException, ControlFlowException,
            RdsCatalogueNotAvailableException {
        // Rejects a missing callback before any backend or file work, so no request is sent whose
        // result nobody would receive.
        if (callback == null) {
            throw new VpExecutorException("no callback object defined to handle VP results: null");
        }

        logger.info(logTitle, "Start Online VP");

        // A new resolver is created on each run, and the SD flash paths are added before the
        // calculation request is sent.
        new FlashPathResolver().addFlashPathLocationsFromAdditionalDrives(context.getSdFlashPaths());

        logger.info("OnlineVP with VehicleData: " + context.getVehicleData());

        executeVp();
        // The status is extracted again here, so after a retry it reflects the second response
        // rather than the first.
        callback.vpFinished(getVpStatus());
    }

    private void executeVp()
            throws IbBackendException, ControlFlowException,
            RdsCatalogueNotAvailableException,
            VpExecutorException {
        FinLogProvider finlogProvider = context.getFinLogProvider();

        // The response finlog is merged into the provider inside sendVpRequest, and that merged
        // finlog is what getVpStatus reads next.
        sendVpRequest();
        logger.debug("Content of finlog response:\n" + finlogProvider.getFinLogData());

        VpStatusResult vpStatusResult = getVpStatus();
        // At most one retry is offered: if the resent request also ends in an error, no second
        // error view is shown, and the error is only logged and passed to the callback.
        if (vpStatusResult.isError()) {
            WorkflowBehavior guiReaction = showErrorView(new VpErrorCode(vpStatusResult));

            // Any choice other than RETRY leaves the error status in the finlog and continues to
            // the reattach and logging steps.
            if (WorkflowBehavior.RETRY == guiReaction) {
                logger.info("User selected retry.");
                //execute backend request again
                sendVpRequest();
            }
        }

        // Runs whether or not the status was an error or a retry happened.
        finlogProvider.tryReattachFinlog("ASCC onlineCalculation call finished");
        logVpStatus();
    }

    private void sendVpRequest()
            throws IbBackendException, RdsCatalogueNotAvailableException,
            VpExecutorException {
        // Step order matters: the VeDoc decision reads the current finlog's ETN section, the
        // encrypted copy is written from the same finlog object that goes into the request, and
        // only then is the backend called.
        FinLogProvider finlogProvider = context.getFinLogProvider();

        IVehicleData vehicleData = context.getVehicleData();
        IFinLogData finlogData = finlogProvider.getFinLogData();

        final boolean doVedocRequest = doVedocRequest();
        BackendRequestData.FlashwareCalculationRequestData requestData = buildRequestData(vehicleData, finlogData, doVedocRequest);

        // Blocks until the encrypted file is written, so an RdsCatalogueNotAvailableException from
        // encryption stops the send before any backend call.
        createEncryptedFinlogRequestData4Support(finlogData);

        long start = System.currentTimeMillis();
        BackendResponseData.FlashwareCalculationResponse response = executeBackendUsecase(requestData);
        long stop = System.currentTimeMillis();
        // Logs milliseconds; the measured time covers only the backend call, not request building
        // or encryption.
        logger.info("Time used for VPOnline (ASCC): " + (stop - start));

        finlogProvider.addFinLogData(response.getFinlog());
    }

    /**
     * A fresh use case object is built for every send, including a retry; backend failures reach
     * the caller as IbBackendException.
     */
    private BackendResponseData.FlashwareCalculationResponse executeBackendUsecase(BackendRequestData.FlashwareCalculationRequestData requestData) throws IbBackendException {
        FlashwareCalculation backendUsecase = new FlashwareCalculation(requestData);
        return backendUsecase.execute();
    }

    private BackendRequestData.FlashwareCalculationRequestData buildRequestData(IVehicleData vehicleData, IFinLogData finlogData, boolean doVedocRequest) throws RdsCatalogueNotAvailableException {
        logger.info("Do VeDoc request = " + doVedocRequest);

        // The VIN is the one read from the vehicle, and the model range is used here only for
        // logging.
        final String vin = vehicleData.getFinLoadedFromVehicle();
        final String modelRange = vehicleData.getModelRange();

        // Extension data is built anew for each request and goes into both branches.
        final IFinLogExtensionData finlogExtensionData = FinLogExtensionDataProvider.buildData();
        BackendRequestData.FlashwareCalculationRequestData requestData;
        // Model ranges configured as non-SUMS extension get no VeDoc ECU data (null) in the
        // request.
        if (isNonSumsExtensionBr()) {
            logger.debug("isNonSumsExtensionBr = true");
            logger.debug(String.format("Configured FlashwareCalculationRequest with FinlogData=%s, VIN=%s, ModelRange=%s, DoVedocRequest=%s, VedocEcuData=%s", finlogData, vin, modelRange, doVedocRequest, null));
            requestData = context.buildRequestData(vin, finlogData, doVedocRequest, finlogExtensionData, null);
        } else {
            logger.debug("isNonSumsExtensionBr = false");
            BEVedocEcuData data = null;
            final FdokData fdokData = vehicleData.getFdokData();
            // Without FdokData the request is still built, with null VeDoc ECU data, and only an
            // error is logged.
            if (fdokData != null) {
                data = new VedocEcuDataBuilder().buildVedocEcuData(fdokData.getVedocEcuData());
            } else {
                logger.error("FdokData not available. Ecu data from vedoc cannot be taken into account.");
            }
            logger.debug(String.format("Configured FlashwareCalculationRequest with FinlogData=%s, VIN=%s, ModelRange=%s, DoVedocRequest=%s, VedocEcuData=%s", finlogData, vin, modelRange, doVedocRequest, data));
            requestData = context.buildRequestData(vin, finlogData, doVedocRequest, finlogExtensionData, (IBEVedocEcuData) (Object) data);
        }
        return requestData;
    }

    private void logVpStatus() {
        logVpResultAccordingToStatus();
    }

    private void logVpResultAccordingToStatus() {
        final VpStatusResult vpStatusResult = getVpStatus();
        if (vpStatusResult.isError()) {
            logger.error("VP_Status from finlog: " + vpStatusResult);
        } else {
            logger.debug("VP_Status from finlog: " + vpStatusResult);
        }
    }

    /**
     * Not cached: each call extracts the status from the finlog as it is at that moment, so the
     * result changes after addFinLogData.
     */
    private VpStatusResult getVpStatus() {
        return context.getFinLogProvider().extractVpStatusResultFromFinLog();
    }

    private boolean doVedocRequest() {
        String modelSeries = getCurrentModelSeries();
        CommaSeparatedValuesData doVedocRequestBrs = new CommaSeparatedValuesData(context.getDoVedocRequestBrs());
        IFinLogEtnSection etnSection = context.getEtnSection();

        // True when the model range is configured for VeDoc requests or when the ETN section lacks
        // TTZ or SA codes; see VpVedocRequestCalculator.
        return new VpVedocRequestCalculator().doVedocRequest(modelSeries, doVedocRequestBrs, etnSection);
    }

    /**
     * Checks if the current model range is configured as non-SUMS extension model range.
     *
     * @return - in case currentBr is configured -> true
     *         - in case currentBr is not configured -> false
     */
    private boolean isNonSumsExtensionBr() {
        final String currentBr = getCurrentModelSeries();
        final CommaSeparatedValuesData nonSumsExtensionRequestBrs = context.getNonSumsExtensionRequestBrs();

        return nonSumsExtensionRequestBrs.contains(currentBr);
    }

    private String getCurrentModelSeries() {
        // Falls back to an empty string when there is no vehicle data, so the list lookups still
        // receive a non-null value.
        return context.getVehicleData() != null ? context.getVehicleData().getModelRange() : "";
    }

    private void createEncryptedFinlogRequestData4Support(IFinLogData finLogData) throws RdsCatalogueNotAvailableException,
        VpExecutorException {
        File encryptedFile = context.buildVpRequestDataFileName();
        startCreateEncryptedFinlogRequestDataThread(finLogData, encryptedFile);
    }

    /**
     * The work runs on a dedicated thread, but the caller joins it straight away, so the effect is
     * sequential.
     */
    private void startCreateEncryptedFinlogRequestDataThread(IFinLogData finLogData, File fileToCreate) throws RdsCatalogueNotAvailableException, VpExecutorException {
        final IVehicleData vehicleData = context.getVehicleData();
        final CreateEncryptedFinlogRequestDataRunnable createRunnable = new CreateEncryptedFinlogRequestDataRunnable(vehicleData, finLogData, fileToCreate);
        final Thread createEncryptedFinlogRequestDataThread = context.createIbFinlogEncryptionThread(createRunnable);
        createEncryptedFinlogRequestDataThread.start();

        try {
            // join also makes the worker's write to the exception field visible to this thread
            // before getFail reads it.
            createEncryptedFinlogRequestDataThread.join();
            final Optional<RdsCatalogueNotAvailableException> optionalFail = createRunnable.getFail();
            if (optionalFail.isPresent()) {
                // Only a missing RDS catalogue is passed on to the caller; the runnable only logs
                // its other failures, so the send goes on without the file.
                throw optionalFail.get();
            }

        } catch (InterruptedException e) {
            // An interrupted wait is turned into a VpExecutorException, which aborts this send.
            throw new VpExecutorException(e.getMessage(), e);
        }
    }

    /**
     * Encrypts one finlog into one file. It records a failure only for a missing RDS catalogue, so
     * the starting thread can rethrow it after join.
     */
    static final class CreateEncryptedFinlogRequestDataRunnable implements Runnable {

        private final IVehicleData vehicleData;
        private final IFinLogData finLogData;
        private final File encryptedFile;

        /**
         * Written only by the worker thread and read through getFail after the thread has
         * finished; null means no catalogue failure.
         */
        private RdsCatalogueNotAvailableException rdsCatalogueNotAvailableException;

        private CreateEncryptedFinlogRequestDataRunnable(IVehicleData vehicleData, IFinLogData finLogData, File fileToCreate) {
            this.vehicleData = vehicleData;
            this.finLogData = finLogData;
            this.encryptedFile = fileToCreate;
        }

        @Override
        public void run() {
            logger.debug("Saving encrypted finlog file to: " + encryptedFile.getAbsolutePath());
            try {
                FinlogEncryption finlogEncryption = new FinlogEncryption(vehicleData);
                finlogEncryption.encrypt(finLogData, encryptedFile);
                logger.info("Encrypted finlog file for supportpackage successfully saved to: " + encryptedFile.getAbsolutePath());
            } catch (IbBackendException e) {
                String message = "Could not save finlog file. ";
                logger.error(message, e);
            } catch (RdsCatalogueNotAvailableException e) {
                logger.error(e.getMessage(), e);
                this.rdsCatalogueNotAvailableException = e;
            } catch (RuntimeException e) {
                logger.error("Finlog encryption execution error", e);
            }
        }

        /**
         * Empty when encryption succeeded or failed for any reason other than a missing RDS
         * catalogue.
         */
        public Optional<RdsCatalogueNotAvailableException> getFail() {
            return Optional.ofNullable(rdsCatalogueNotAvailableException);
        }
    }

    /**
     * Builds an IbError from the definition and blocks until the user reacts; retry is always
     * offered, and the chosen WorkflowBehavior is returned.
     */
    private WorkflowBehavior showErrorView(final IIbErrorDefinition errorCode)
            throws ControlFlowException {

        final IbError ibError = IbErrorBuilder
                .withDefinition(errorCode)
                .build();

        return context.showErrorAndWait(ibError, true);
    }
}
