/*
 * Runs the online variant calculation against a backend service and passes the resulting status to
 * a listener. doVp checks the callback, then executeVp sends one request built from the vehicle
 * data, the current finlog and two model-series lists taken from the context. The response finlog
 * is added to the shared FinLogProvider. The VP status is read back out of that provider's finlog
 * rather than from the response, so each status check reflects the latest added finlog. On an
 * error status the user sees an error view and may retry once, after which the finlog is
 * reattached, the status is logged and the callback is notified.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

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
import com.ixtatia.ib.common.time.SystemTime;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.vedoc.BEVedocEcuData;
import com.ixtatia.ib.infrastructure.backend.vedoc.IBEVedocEcuData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEtnSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;
import com.ixtatia.ib.updatecalculation.vp.util.FlashPathResolver;
import com.ixtatia.ib.updatecalculation.vp.util.IVpFinishedListener;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogExtensionDataProvider;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogProvider;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.RdsCatalogueNotAvailableException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Holds no per-run state of its own: its only fields are the fixed log title and the context, and
 * all shared data lives in the context and its FinLogProvider.
 */
class VpOnlineExecutor extends AbstractVpExecutorBase {
    private static final int _1_000_000 = 1000000;

    private static final IBProtocol logger = IBProtocol.getLogger(VpOnlineExecutor.class);

    private final String logTitle = this.getClass().getSimpleName();
    private final VpOnlineExecutorContext context;

    VpOnlineExecutor(VpOnlineExecutorContext vpOnlineExecutorContext) {
        this.context = vpOnlineExecutorContext;
    }

    @Override
    public void doVp(IVpFinishedListener callback) throws IbBackendException, VpExecutorException, ControlFlowException, RdsCatalogueNotAvailableException {
        // A null callback is rejected before any backend work starts, so no request runs without a
        // receiver for its result.
        if (callback == null) {
            throw new VpExecutorException("no callback object defined to handle VP results: null");
        }
        logger.info(logTitle, "Start Online VP");
        FlashPathResolver flashPathResolver = new FlashPathResolver();
        flashPathResolver.addFlashPathLocationsFromAdditionalDrives(context.getSdFlashPaths());
        logger.info("OnlineVP with VehicleData: " + context.getVehicleData());
        executeVp();
        // The status handed to the callback is extracted again after executeVp, so it reflects the
        // retry response if a retry was sent.
        callback.vpFinished(getVpStatus());
    }

    private void executeVp() throws IbBackendException, ControlFlowException, RdsCatalogueNotAvailableException, VpExecutorException {
        FinLogProvider finlogProvider = context.getFinLogProvider();
        sendVpRequest();

        logger.debug("Content of finlog response:\n" + finlogProvider.getFinLogData());

        // This status comes from the finlog that sendVpRequest has just extended with the backend
        // response.
        VpStatusResult vpStatusResult = getVpStatus();
        if (vpStatusResult.isError()) {
            WorkflowBehavior guiReaction = showErrorView(new VpErrorCode(vpStatusResult));

            // Only a RETRY reaction sends a second request, and its status is not checked again
            // here; any other reaction continues with the error status left in the finlog.
            if (WorkflowBehavior.RETRY == guiReaction) {
                logger.info("User selected retry.");
                sendVpRequest();
            }
        }

        // Runs after both the success and the error path, so the finlog is reattached whatever the
        // status turned out to be.
        finlogProvider.tryReattachFinlog("ASCC onlineCalculation call finished");
        logVpStatus();
    }

    /**
     * The Vedoc decision and the request data are rebuilt on every call, so a retry uses the
     * context's current vehicle data and finlog.
     */
    private void sendVpRequest() throws IbBackendException, RdsCatalogueNotAvailableException, VpExecutorException {
        FinLogProvider finlogProvider = context.getFinLogProvider();
        IVehicleData vehicleData = context.getVehicleData();

        IFinLogData finlogData = finlogProvider.getFinLogData();

        boolean doVedocRequest = doVedocRequest();

        BackendRequestData.FlashwareCalculationRequestData data = buildRequestData(vehicleData, finlogData, doVedocRequest);
        // Elapsed time is the difference of two readings around the backend call; for example,
        // readings of 1200 and 3700 log 2500.
        long start = SystemTime.millisForTimeCalculations();
        BackendResponseData.FlashwareCalculationResponse response = executeBackendUsecase(data);
        long stop = SystemTime.millisForTimeCalculations();
        logger.info("Time used for VPOnline (ASCC): " + (stop - start));
        // The response finlog feeds every later getVpStatus call, including the one that decides
        // whether to show the error view.
        finlogProvider.addFinLogData(response.getFinlog());
    }

    private BackendResponseData.FlashwareCalculationResponse executeBackendUsecase(final BackendRequestData.FlashwareCalculationRequestData requestData) throws IbBackendException {
        // A new use case object is created for each request; execute returns the response or
        // throws IbBackendException.
        FlashwareCalculation backendUsecase = new FlashwareCalculation(requestData, null);
        return backendUsecase.execute();
    }

    /**
     * Picks the request shape by model series: series in the non-SUMS extension list get no Vedoc
     * ECU data, all others get ECU data converted from the vehicle's FDOK data when that data
     * exists.
     */
    private BackendRequestData.FlashwareCalculationRequestData buildRequestData(IVehicleData vehicleData, IFinLogData finlogData, boolean doVedocRequest) throws RdsCatalogueNotAvailableException {
        logger.info("Do VeDoc request = " + doVedocRequest);
        String vin = vehicleData.getFinLoadedFromVehicle();
        String modelRange = vehicleData.getModelRange();
        IFinLogExtensionData finlogExtensionData = FinLogExtensionDataProvider.buildData();

        BackendRequestData.FlashwareCalculationRequestData requestData = null;

        if (isNonSumsExtensionBr()) {
            logger.debug("isNonSumsExtensionBr = true");
            logger.debug(String.format("Configured FlashwareCalculationRequest with FinlogData=%s, VIN=%s, ModelRange=%s, DoVedocRequest=%s, VedocEcuData=%s",
                finlogData, vin, modelRange, doVedocRequest, null));
            requestData = context.buildRequestData(vin, finlogData, doVedocRequest, finlogExtensionData, null);
        } else {
            logger.debug("isNonSumsExtensionBr = false");
            // get the ECU data from vedoc
            BEVedocEcuData data = null;
            // Without FDOK data the request is still built and sent, with null ECU data, after an
            // error is logged.
            final FdokData fdokData = vehicleData.getFdokData();
            if (fdokData != null) {
                data = new VedocEcuDataBuilder().buildVedocEcuData(fdokData.getVedocEcuData());
            } else {
                logger.error("FdokData not available. Ecu data from vedoc cannot be taken into account.");
            }

            logger.debug(String.format("Configured FlashwareCalculationRequest with FinlogData=%s, VIN=%s, ModelRange=%s, DoVedocRequest=%s, VedocEcuData=%s",
                    finlogData, vin, modelRange, doVedocRequest, data));

            requestData = context.buildRequestData(vin, finlogData, doVedocRequest, finlogExtensionData, (IBEVedocEcuData) data);
        }

        return requestData;
    }

    private void logVpStatus() {
        logVpResultAccordingToStatus();
    }

    private void logVpResultAccordingToStatus() {
        VpStatusResult vpStatusResult = getVpStatus();
        if (vpStatusResult.isError()) {
            logger.error("VP_Status from finlog: " + vpStatusResult);
        } else {
            logger.debug("VP_Status from finlog: " + vpStatusResult);
        }
    }

    /**
     * Not cached: each call asks the FinLogProvider to extract the status, so the result tracks
     * the most recently added finlog.
     */
    private VpStatusResult getVpStatus() {
        return context.getFinLogProvider().extractVpStatusResultFromFinLog();
    }

    /**
     * Combines the configured model-series list with the finlog's ETN section;
     * VpVedocRequestCalculator applies the actual rule.
     */
    private boolean doVedocRequest() {
        String modelSeries = getCurrentModelSeries();
        CommaSeparatedValuesData doVedocRequestBrs = new CommaSeparatedValuesData(context.getDoVedocRequestBrs());
        IFinLogEtnSection etnSection = context.getEtnSection();
        return new VpVedocRequestCalculator().doVedocRequest(modelSeries, doVedocRequestBrs, etnSection);
    }

    private boolean isNonSumsExtensionBr() {
        String currentBr = getCurrentModelSeries();
        CommaSeparatedValuesData nonSumsExtensionRequestBrs = context.getNonSumsExtensionRequestBrs();
        return nonSumsExtensionRequestBrs.contains(currentBr);
    }

    private String getCurrentModelSeries() {
        // Returns an empty string instead of failing when the context has no vehicle data.
        return context.getVehicleData() != null ? context.getVehicleData().getModelRange() : "";
    }

    /**
     * Blocks until the user reacts to the error view; retry is always offered because true is
     * passed.
     */
    private WorkflowBehavior showErrorView(IIbErrorDefinition errorCode) throws ControlFlowException {
        IbError ibError = IbErrorBuilder.withDefinition(errorCode).build();
        return context.showErrorAndWait(ibError, true);
    }
}
