package com.ixtatia.ib.common.redoc;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequest;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocVehicleRequest;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocVehicleRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationRequestKey;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationData;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

/**
 * Builds one redocumentation request per ECU that has useful data, plus one vehicle-wide request.
 * It stores both in the cache and may then send the ECU requests. A failure to read an ECU's
 * context is logged and does not stop the remaining ECUs.
 */
public class Redocumentation {

	// +-----------------------------------------------------------+
	// | CONSTANTS/INSTANCE DATA MEMBERS/CONSTRUCTION |
	// +-----------------------------------------------------------+

	private static final IBProtocol logger = IBProtocol.getLogger(Redocumentation.class);

	private final String title = this.getClass().getSimpleName();

	/** Context providing the resources to process redocumentation */
	private final RedocumentationContext redocContext;

	/**
	 * Standard constructor
	 *
	 * @param redocContext
	 * 		Redocumentation context
	 */
	public Redocumentation(RedocumentationContext redocContext) {
		this.redocContext = redocContext;
	}

	// +-----------------------------------------------------------+
	// | PUBLIC FUNCTIONALITY |
	// +-----------------------------------------------------------+

	public final void process(final List<IEcuBl> processedEcus) throws ControlFlowException, EcuBlServiceException {

		// ECU requests are prepared outside the try block. ControlFlowException and
		// EcuBlServiceException from processors therefore reach the caller, and only
		// IbBackendException from the steps below is logged and swallowed.
		final List<RedocEcuRequest> redocEcuRequests = prepareRedocEcuRequests(processedEcus);
		try {
			final RedocVehicleRequestBuilder redocVehicleRequestBuilder = redocVehicle();
			final RedocVehicleRequest redocVehicleRequest = redocVehicleRequestBuilder.build();

			// Caching runs before sending. If storing throws IbBackendException, no request is
			// sent.
			storeRequestInCacheOnDependingData(redocEcuRequests, redocVehicleRequestBuilder, redocVehicleRequest);

			if (redocContext.shallSendDataToVedoc()) {
				// The list holds only ECUs whose builder had useful data and may be empty.
				redocContext.sendRequestsAsync(redocEcuRequests);
			}
		} catch (IbBackendException e) {
			logger.error(title, "Redocumentation failure: ", e);
		}
	}

	// +-----------------------------------------------------------+
	// | INTERNAL HELPER FUNCTIONS |
	// +-----------------------------------------------------------+

	private List<RedocEcuRequest> prepareRedocEcuRequests(final List<IEcuBl> processedEcus)
			throws ControlFlowException, EcuBlServiceException {
		// checkAndRedocEcuRequest adds to this list, so it has to accept additions.
		List<RedocEcuRequest> redocEcuRequests = Collections.emptyList();
		for (final IEcuBl ecu : processedEcus) {
			// The context is updated and logged before any processor runs, so the processors see
			// the context read here.
			checkUpdateContextAndLog(ecu);

			final RedocEcuRequestBuilder redocEcuRequestBuilder = redocProcessedEcu(ecu);
			checkAndRedocEcuRequest(redocEcuRequests, redocEcuRequestBuilder);
		}
		return redocEcuRequests;
	}

	private void storeRequestInCacheOnDependingData(final List<RedocEcuRequest> redocEcuRequests, final RedocVehicleRequestBuilder redocVehicleRequestBuilder, final RedocVehicleRequest redocVehicleRequest)
			throws ControlFlowException, IbBackendException {
		// Four cases: ECU requests with vehicle data, ECU requests with null vehicle data, or
		// vehicle data alone. With no ECU requests and no useful vehicle data, nothing is stored.
		final boolean containsUsefulDataForRedoc = redocVehicleRequestBuilder.containsUsefulDataForRedoc();
		if (!redocEcuRequests.isEmpty()) {
			if (containsUsefulDataForRedoc) {
				redocContext.storeRequestInCache(redocEcuRequests, redocVehicleRequest); // store requests and vehicle data in the cache
			} else { // only store requests (but not vehicle data) in the cache
				redocContext.storeRequestInCache(redocEcuRequests, null);
			}
		} else {
			if (containsUsefulDataForRedoc) {
				redocContext.storeRequestInCache(redocVehicleRequest); // only store vehicle data in the cache
			}
		}
	}

	/**
	 * Checks, generates and redocument the current ECU requests
	 *
	 * @param redocEcuRequests
	 * 		List with all redocumented ECUs
	 * @param redocEcuRequestBuilder
	 * 		Accumulator holding redocumentation data
	 */
	private void checkAndRedocEcuRequest(final List<RedocEcuRequest> redocEcuRequests, final RedocEcuRequestBuilder redocEcuRequestBuilder) {
		// An ECU without useful data adds no request, so the result can stay empty even for a
		// non-empty ECU list.
		if (redocEcuRequestBuilder.containsUsefulDataForRedoc()) {
			// build and add this request to the others
			final RedocEcuRequest redocEcuRequest = redocEcuRequestBuilder.build();
			redocEcuRequests.add(redocEcuRequest);
		}
	}

	/**
	 * Updates the context if required and logs the ECU redocumentation context
	 *
	 * @param ecu
	 * 		ECU to fetch allowed states and context
	 *
	 * @throws ControlFlowException
	 * @throws EcuBlServiceException
	 */
	private void checkUpdateContextAndLog(final IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
		final String diogenesNameForRedoc = redocContext.getDiogenesNameForRedoc(ecu);
		if (redocContext.shallUpdateContext()) {
			// reads a new context from vehicle
			try {
				updateContextIfRequired(ecu);
			} catch (EcuContextException e) {
				logger.error(title, String.format("[Ecu: %s] %s", diogenesNameForRedoc, e.getMessage()), e);
			}
		} else {
			try {
				// just log, what context was used, but do not read from vehicle
				final String statusDescription = redocContext.getEcuContextStatusDescription(ecu);
				logger.info(title, "Skipped update readEcuContext because we are using the still existing context=" + statusDescription);
			} catch (EcuContextException e) {
				final String diogenesName = redocContext.getDiogenesName(ecu);
				logger.error(title, "Skip redocumentation - No EcuContext available - for ecu" + " diogenesName=" + diogenesName + "/ diogenesNameForRedoc=" + diogenesNameForRedoc, e);
			}
		}
		// Runs after both branches, so the context status, or its absence, is always written to
		// Aqua.
		logEcuContextOriginToAqua(ecu);
		logger.logSeparationLong();
	}

	/**
	 * Only invalid data for these keys is forwarded to Aqua. Invalid data for other keys is not
	 * reported there.
	 */
	static final EnumSet<RedocumentationRequestKey> REQUESTKEYs_FOR_AQUALOGGING = EnumSet.of(RedocumentationRequestKey.SCN, RedocumentationRequestKey.CVN, RedocumentationRequestKey.HARDWARE_PARTNUMBER,
			RedocumentationRequestKey.SOFTWARES);

	/**
	 * Redocs a processed ECU
	 *
	 * @param ecu
	 * 		ECU to be redoc processed
	 *
	 * @return builder to an ECU redoc request
	 *
	 * @throws ControlFlowException
	 * @throws EcuBlServiceException
	 */
	private RedocEcuRequestBuilder redocProcessedEcu(final IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
		logger.debug("Redoc processed ECU: " + ecu);
		return redocEcu(ecu, redocContext.getRedocDataProcessors());
	}

	/**
	 * Redocs the current ECU
	 *
	 * @param ecu
	 * 		The ECU to be redoc processed
	 * @param redocDataProcessors
	 * 		Collection of redoc processors to be used in this ECU redocumentation
	 *
	 * @return builder to an ECU redoc request
	 *
	 * @throws ControlFlowException
	 * @throws EcuBlServiceException
	 */
	private RedocEcuRequestBuilder redocEcu(final IEcuBl ecu, final List<RedocDataProcessor> redocDataProcessors) throws ControlFlowException, EcuBlServiceException {
		List<RedocumentationValidationData> invalidItemsForAqLogging = Collections.emptyList();
		final String diogenesNameForRedocToLog = redocContext.getDiogenesNameForRedocToLog(ecu);
		final RedocEcuRequestBuilder redocEcuRequestBuilder = redocContext.getRedocEcuRequestBuilder(diogenesNameForRedocToLog);
		// All processors write into the same builder, in list order.
		for (final RedocDataProcessor redocDataProcessor : redocDataProcessors) {
			final RedocUseCase redocUseCase = redocDataProcessor.getUseCase();
			// An earlier success only changes the log text. The processor runs again either way.
			if (redocContext.wasStillSuccessfulRedocumentedFor(ecu, redocUseCase)) {
				logger.info(title, String.format("Redocumentation was still successfully executed - now trying to update redocumentation for ecu %s - %s",
						diogenesNameForRedocToLog, redocUseCase.name()));
			} else {
				logger.info(title, String.format("Trying redocumentation for ecu %s - useCase=%s.", diogenesNameForRedocToLog, redocUseCase.name()));
			}
			redocDataProcessor.process(ecu, redocEcuRequestBuilder);
			// Read immediately after process so the container belongs to this ECU's run.
			final Optional<RedocumentationValidationDataContainer> optInvalidData = redocDataProcessor.getInvalidRedocData();
			if (optInvalidData.isPresent()) {
				invalidItemsForAqLogging.addAll(optInvalidData.get().getInvalidValidationData4Keys(REQUESTKEYs_FOR_AQUALOGGING));
			}
		}
		// Aqua is called once per ECU with all collected items, and not at all when nothing was
		// invalid.
		if (Check.isNotEmpty(invalidItemsForAqLogging)) {
			redocContext.aqualogInvalidRedocData(ecu, invalidItemsForAqLogging);
		}
		return redocEcuRequestBuilder;
	}

	/**
	 * Process the redocVehicle common data.<br>
	 *
	 * @return the fully computed vehicle data.
	 */
	private RedocVehicleRequestBuilder redocVehicle() {
		List<RedocumentationValidationData> invalidItemsForAqLogging = Collections.emptyList();
		final List<RedocCommonDataProcessor> redocCommonDataProcessors = redocContext.getRedocCommonDataProcessors();
		final String finLoadedFromVehicle = redocContext.getFinLoadedFromVehicle();
		// Vehicle-wide counterpart of redocEcu. All common processors share one builder created
		// for the FIN loaded from the vehicle.
		final RedocVehicleRequestBuilder redocVehicleRequestBuilder = redocContext.getRedocVehicleRequestBuilder(finLoadedFromVehicle);
		for (final RedocCommonDataProcessor redocCommonDataProcessor : redocCommonDataProcessors) {
			redocCommonDataProcessor.process(redocVehicleRequestBuilder);
			final Optional<RedocumentationValidationDataContainer> optInvalidData = redocCommonDataProcessor.getInvalidRedocData();
			if (optInvalidData.isPresent()) {
				invalidItemsForAqLogging.addAll(optInvalidData.get().getInvalidValidationData4Keys(REQUESTKEYs_FOR_AQUALOGGING));
			}
		}
		if (Check.isNotEmpty(invalidItemsForAqLogging)) {
			// Logged without an ECU because this data is vehicle-wide.
			redocContext.aqualogInvalidRedocData(invalidItemsForAqLogging);
		}
		return redocVehicleRequestBuilder;
	}

	/**
	 * Log to Aqua the origin of the current ECU redocumentation context
	 *
	 * @param ecu
	 * 		the ECU to have the context origin logged
	 */
	private void logEcuContextOriginToAqua(final IEcuBl ecu) {
		final AquaLoggerInterface aquaLogger = redocContext.getAquaLogger();
		final String diogenesName = redocContext.getDiogenesName(ecu);
		try {
			final EcuContext context = redocContext.getContext(ecu);
			final String ecuContextStatusDescription = context.getStatus().getDescription();
			logger.debug("AQUA logging of current context status: " + ecuContextStatusDescription);
			aquaLogger.log(AquaDiagFunction.BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA, diogenesName,
					redocContext.getAquaItem_AquaItem_DOCUMENTATION_ECUCONTEXTSTATUS(), ecuContextStatusDescription);
		} catch (EcuContextException e) {
			// A missing context is written to Aqua as an abnormality instead of a status, and the
			// exception is not rethrown.
			logger.error(title, "No context available, context was never set." + " This error is logged to AQUA as an abnormality" + " with the text 'No context available, context was never set.'",
					e);
			aquaLogger.log(AquaDiagFunction.BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA, diogenesName,
					AquaItems.ABNORMALITIES, "No context available, context was never set.");
		}
	}

	// + ------------------------------------------------------------------------------+
	// | Read from ECU / Update context |
	// + ------------------------------------------------------------------------------+
	/**
	 * Reads the ECU context, if the ECU presence state is normal and the ECU is in communication
	 *
	 * @param ecu
	 * 		the ECU which will have its context updated
	 * @throws ControlFlowException
	 * 		in case of invalid control flows
	 * @throws EcuContextException
	 * 		in case of errors reading context from ECU
	 * @throws EcuBlServiceException
	 */
	public void updateContextIfRequired(final IEcuBl ecu) throws ControlFlowException, EcuContextException, EcuBlServiceException {
		final IEcuRedocContext ecuRedocContext = redocContext.getEcuRedocContext();
		// The context is read only when the presence state is normal and the ECU is communicating.
		// Otherwise the existing context is kept.
		if (ecuRedocContext.isPresenceStateNormal(ecu) && ecuRedocContext.isEcuInCommunication(ecu)) {
			try {
				redocContext.read(ecu, EcuContextStatus.PRE_REDOCUMENTATION);
				logger.debug(String.format("Context of %s updated successfully", ecu));
			} catch (EcuContextException e) {
				// A failed read is only logged. The existing context stays, and the log below
				// reports its status.
				logger.warn(title, String.format("Exception while reading ECU context for ECU %s. No FlashData will be redocumented.", ecuRedocContext.getDiogenesNameForRedoc(ecu)), e);
			}
		} else {
			logger.info(title, String.format("ECU %s is disabled. Skip reading ECU context.", ecuRedocContext.getDiogenesNameForRedoc(ecu)));
		}
		// Logged on every path, showing the status the ECU context has once this method ends.
		logger.info(title, String.format("Using ECU context status: %s for ECU %s.", ecuRedocContext.getEcuContextStatus(ecu),
				ecuRedocContext.getDiogenesNameForRedoc(ecu)));

	}

}
