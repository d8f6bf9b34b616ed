/*
 * Routes redocumentation data by SendStrategy. STOREINCACHE caches ECU or vehicle requests,
 * SENDIMMEDIATELY sends them at once, SEND_SYNC starts all service jobs synchronously and then
 * updates vehicle information, and SEND_ASYNC starts the jobs asynchronously through the context.
 * Before each ECU request is cached or sent, every registered listener receives its diogenes name;
 * vehicle-level requests notify no one. The vin comes from the context at construction, can be
 * replaced through setVin, and goes into every module call. DAS requests are merged into the
 * extended info request for the vin and stored in the cache.
 */
package com.ixtatia.ib.domain.backend.redocumentation;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.VehicleRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.SetRedocVehicleInfoDasRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.SetRedocVehicleInfoVinDataDasRequest;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.redocumentation.cache.RedocVehicleExtendedInfoRequestProvider;
import com.ixtatia.ib.domain.backend.redocumentation.cache.VehicleEcuRequestProvider;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocEquipmentCodesData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequest;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocVehicleRequest;
import com.ixtatia.ib.domain.backend.redocumentation.util.TransferUtilExtended;
import com.ixtatia.ib.india.asc.ibascc.Constants.Ascc.General.Request.SendStrategy;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IDoRedocVehicleExtendedInfoRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IVehicleEcuRequestType;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Set;

/**
 * Stores redocumentation request data in the cache or sends it, depending on the given send strategy.
 */
public class RedocumentationProvider {
    private static final IBProtocol logger = IBProtocol.getLogger(RedocumentationProvider.class);

    protected static final String VIN_IS_NOT_NEEDED = "VinIsNotNeeded";
    /**
     * Held in a hash set, so a listener added twice is notified once, and the order of
     * notification is not defined.
     */
    private final Set<RedocumentationDiogenesNameListener> redocumentationDiogenesNameListeners = Sets.newHashSet();
    protected final RedocumentationProviderContext context;

    /**
     * Mutable, so each call uses the value most recently set, not necessarily the context's value.
     */
    protected String vin;

    RedocumentationProvider(final RedocumentationProviderContext context) {
        this.context = context;
        this.vin = this.context.getVin();
    }

    public void setVin(final String val) {
        this.vin = val;
    }

    public void addRedocumentationDiogenesNameListener(RedocumentationDiogenesNameListener listener) {
        redocumentationDiogenesNameListeners.add(listener);
    }

    /**
     * Runs before the send or store, so listeners receive the diogenes name even when the request
     * then fails.
     */
    private void registerDiogenesnameAsRedocumented(String diogenesName) {
        for (RedocumentationDiogenesNameListener listener : redocumentationDiogenesNameListeners) {
            listener.redocDiogenesName(diogenesName);
        }
    }


    /**
     * Sends each request immediately. All requests are attempted; if any of them fail, only the first exception is
     * rethrown, the others are just logged.
     */
    private void sendExtendendRedocRequestImmediately(final List<RedocEcuRequest> redocEcuRequests)
            throws ControlFlowException, IbBackendException {
        // Holds only the first failure. Example: with three requests where the second and third
        // fail, all three are attempted, both failures are logged, and the second one's exception
        // is thrown at the end.
        IbBackendException exc = null;

        for (RedocEcuRequest redocEcuRequest : redocEcuRequests) {
            try {
                registerDiogenesnameAsRedocumented(redocEcuRequest.getDiogenesName());
                RedocumentationModule.sendExtendedRequestImmediately(vin, redocEcuRequest);
            } catch (IbBackendException e) {
                if (exc == null) {
                    exc = e;
                }
                logger.error(e.getMessage(), e);
            }
        }

        if (exc != null) {
            throw exc;
        }
    }

    /**
     * The vehicle-level request carries no diogenes name, so no listener is notified here.
     */
    private void sendExtendendRedocRequestImmediately(final RedocVehicleRequest redocVehicleRequest)
            throws ControlFlowException, IbBackendException {
        RedocumentationModule.sendExtendedRequestImmediately(vin, redocVehicleRequest);
    }

    /**
     * Sends the collected request data. STOREINCACHE and SENDIMMEDIATELY are rejected, as they need a
     * RedocEcuRequest.
     *
     * @param sendStrategy the send strategy
     */
    public void sendRequestData(final SendStrategy sendStrategy) throws ControlFlowException, IbBackendException {
        // Only SEND_SYNC and SEND_ASYNC do anything useful here; strategies other than the four
        // handled in sendExtendedRequestData only log an error.
        switch (sendStrategy) {
            /* Redoc with individual information. Don't make sense without individual information bases on an ECU */
            case STOREINCACHE:
            case SENDIMMEDIATELY:
                throw new IllegalStateException(
                        "SendStrategy '" + sendStrategy + "' must be used with a RedocEcuRequest.");
            default:
                // The empty list and the null vehicle request are never read by SEND_SYNC or
                // SEND_ASYNC.
                sendExtendedRequestData(sendStrategy, Collections.emptyList(), null);
        }

    }

    /**
     * Handles a single ECU request with the given send strategy.
     */
    public void sendRequestData(final SendStrategy sendStrategy, final RedocEcuRequest redocEcuRequest)
            throws ControlFlowException, IbBackendException {
        // Wraps the single request in a one-element list and passes a null vehicle request; with
        // STOREINCACHE that null is handed to the cache store.
        sendExtendedRequestData(sendStrategy, Collections.asArrayList(redocEcuRequest), null);
    }

    /**
     * Handles the given ECU requests according to the given send strategy.
     *
     * @param sendStrategy One of STOREINCACHE, SENDIMMEDIATELY, SEND_ASYNC, SEND_SYNC
     */
    public void sendExtendedRequestData(final SendStrategy sendStrategy, final List<RedocEcuRequest> redocEcuRequests,
            final RedocVehicleRequest redocVehicleRequest) throws ControlFlowException, IbBackendException {
        // The request list and the vehicle request are used only by STOREINCACHE and
        // SENDIMMEDIATELY; the two SEND strategies act on whatever the context already holds.
        switch (sendStrategy) {
            case STOREINCACHE:
                // The same vehicle request, possibly null, is stored with every ECU request in the
                // list.
                addAllCollectedExtendedEcuRequestDataToCache(redocEcuRequests, redocVehicleRequest);
                break;
            case SENDIMMEDIATELY:
                sendExtendendRedocRequestImmediately(redocEcuRequests);
                break;
            // Synchron redoc
            case SEND_SYNC:
                logger.debug("Start redocumentation...");
                sendRedocumentationDataSync();
                break;
            // Asynchron redoc via service jobs
            case SEND_ASYNC:
                logger.debug("Start redocumentation via service jobs...");
                context.startAllServiceJobsAsync();
                break;
            // An unhandled strategy is logged and ignored, not thrown, so the caller is not told
            // that nothing was redocumented.
            default:
                logger.error("Unknown send strategy. No data will be redocumented.");
                break;
        }
    }

    /**
     * Vehicle-level counterpart of the list-based overload, with the same handling of SEND_SYNC,
     * SEND_ASYNC and unknown strategies.
     */
    public void sendExtendedRequestData(SendStrategy sendStrategy, RedocVehicleRequest redocVehicleRequest)
            throws ControlFlowException, IbBackendException {
        switch (sendStrategy) {
            case STOREINCACHE:
                addAllCollectedExtendedVehicleRequestDataToCache(redocVehicleRequest);
                break;
            case SENDIMMEDIATELY:
                sendExtendendRedocRequestImmediately(redocVehicleRequest);
                break;
            // Synchron redoc
            case SEND_SYNC:
                logger.debug("Start redocumentation...");
                sendRedocumentationDataSync();
                break;
            // Asynchron redoc via service jobs
            case SEND_ASYNC:
                logger.debug("Start redocumentation via service jobs...");
                context.startAllServiceJobsAsync();
                break;
            default:
                logger.error("Unknown send strategy. No data will be redocumented.");
                break;
        }
    }

    /**
     * Failures are logged and swallowed, so SEND_SYNC never raises IbBackendException to its
     * caller. If starting the jobs throws, the vehicle information update is skipped.
     */
    private void sendRedocumentationDataSync() throws ControlFlowException {
        try {
            logger.debug("Starting redocumentation via service jobs...");
            int serviceJobs = context.startAllServiceJobsSync();
            logger.info("Started redocumentation of " + serviceJobs + " service jobs.");

            RedocumentationModule.updateVehicleInformationData();
        } catch (IbBackendException | BackendException e) {
            logger.error("(OptIBIT) Redocumentation failed!", e);
        }
    }

    /**
     * Sends the redoc equipment codes immediately.
     *
     * @param redocEquipmentCodesData to send
     */
    public void sendRequestData(RedocEquipmentCodesData redocEquipmentCodesData)
            throws IbBackendException, ControlFlowException {
        // Ignores any send strategy: equipment codes are always sent immediately under the
        // equipment-codes use case.
        RedocumentationModule.sendRequestImmediately(vin, redocEquipmentCodesData, Usecase.DO_REDOC_EQUIPMENT_CODES);
    }

    /* ************************************************************************
     * collect information for later send
     ***********************************************************************/

    /**
     * Stores each ECU request in the cache. All requests are attempted; the first exception is rethrown afterwards.
     */
    private void addAllCollectedExtendedEcuRequestDataToCache(final List<RedocEcuRequest> redocEcuRequests,
            final RedocVehicleRequest redocVehicleRequest) throws IbBackendException {
        // Uses the same first-failure-wins collection as the immediate send, so one bad request
        // does not keep the rest out of the cache.
        IbBackendException exc = null;

        for (RedocEcuRequest redocEcuRequest : redocEcuRequests) {
            try {
                registerDiogenesnameAsRedocumented(redocEcuRequest.getDiogenesName());
                RedocumentationModule.storeExtendedRequestInCache(vin, redocEcuRequest, redocVehicleRequest);
            } catch (IbBackendException e) {
                if (exc == null) {
                    exc = e;
                }
                logger.error(e.getMessage(), e);
            }
        }

        if (exc != null) {
            throw exc;
        }
    }

    private void addAllCollectedExtendedVehicleRequestDataToCache(final RedocVehicleRequest redocVehicleRequest)
            throws IbBackendException {
        RedocumentationModule.storeExtendedRequestInCache(vin, redocVehicleRequest);
    }

    /**
     * Fills the data of the DAS request into the extended info request of its ECU and stores it in the cache.
     *
     * @param request the DAS request
     */
    public void sendExtendedDasRequestData(final SetRedocVehicleInfoDasRequest request) throws IbBackendException {
        // Order of steps: get or create the extended request for vin and name, copy statistics,
        // add the action code's task step, get or create that ECU within the request, fill in the
        // payload, then store.
        final String diogenesName = request.getDiogenesName();

        final IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper =
                RedocVehicleExtendedInfoRequestProvider.getOrCreateRequest(vin, diogenesName, request.getVehicle());

        AsccCommonDasUtil.transferStatisticInformation(request, serviceRequestWrapper);

        TransferUtilExtended.addTaskStep(request.getAsccSetting().getActionCode(), serviceRequestWrapper);

        final IVehicleEcuRequestType ecuWrapper =
                VehicleEcuRequestProvider.getOrCreateEcu(diogenesName, serviceRequestWrapper);
        // The DAS payload writes directly into the ECU object held by the request, so the store
        // below picks up these values.
        request.getData().fillIntoAsccPayload(ecuWrapper);

        final VehicleRequest vehicleRequest = request.getVehicle();
        logger.debug("Preparing redocumentation for DASRequest vehicleRequest= " + vehicleRequest);

        // Stored under both vin and diogenes name, so entries for different ECUs of the same
        // vehicle are keyed apart.
        RedocumentationModule
                .storeRequestInCache(serviceRequestWrapper, vin, diogenesName, Usecase.DO_REDOC_VEHICLE_EXTENDED_INFO);
    }

    /**
     * Fills the vehicle data of the DAS request into the extended info request and stores it in the cache.
     *
     * @param request the DAS request
     */
    public void sendExtendedDasRequestData(final SetRedocVehicleInfoVinDataDasRequest request) throws IbBackendException {
        // The vehicle-only variant has no diogenes name and no ECU step; its data goes onto the
        // request itself.
        final IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper =
                RedocVehicleExtendedInfoRequestProvider.getOrCreateRequest(vin, request.getVehicle());

        AsccCommonDasUtil.transferStatisticInformation(request, serviceRequestWrapper);

        TransferUtilExtended.addTaskStep(request.getAsccSetting().getActionCode(), serviceRequestWrapper);

        // These three fields are overwritten on each call, so the latest DAS request's values are
        // the ones kept.
        serviceRequestWrapper.setMaxSpeed(request.getMaxSpeed());
        serviceRequestWrapper.setCaesarNumber(request.getCaesarNumber());
        serviceRequestWrapper.setUnit(request.getUnit());

        final VehicleRequest vehicleRequest = request.getVehicle();
        logger.debug("Preparing redocumentation for DASRequest vehicleRequest= " + vehicleRequest);

        // Stored under the vin alone, unlike the ECU variant, which also uses the diogenes name.
        RedocumentationModule.storeRequestInCache(serviceRequestWrapper, vin, Usecase.DO_REDOC_VEHICLE_EXTENDED_INFO);
    }

}
