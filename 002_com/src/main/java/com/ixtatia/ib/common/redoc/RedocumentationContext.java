/*
 * Bundles the services and settings one redocumentation run needs, fixed once by the constructor,
 * and passes each call on to the right collaborator. Per-ECU queries go through the per-ECU client
 * from commonServiceClient. Diogenes-name variants for redoc come from ecuRedocContext. Request
 * lists are handed to redocProvider.sendExtendedRequestData together with a send strategy that
 * either stores them in a cache or sends them asynchronously. Invalid redoc values are collapsed
 * into one sorted, de-duplicated string and written to the aqua logger, and a listener can be
 * registered so that Diogenes names reported by the provider reach the common service client.
 */
package com.ixtatia.ib.common.redoc;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationDiogenesNameListener;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProvider;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequest;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocVehicleRequest;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocVehicleRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationData;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class RedocumentationContext {

	/**
	 * Target of every request-sending call here and of the Diogenes-name listener registration.
	 */
	private final RedocumentationProvider redocProvider;

	private final IEcuRedocContext ecuRedocContext;
	private final List<RedocDataProcessor> redocDataProcessors;
	private final ICommonServiceClient commonServiceClient;
	/**
	 * Never read inside this class except by shallUpdateContext(); callers decide what to do with
	 * it.
	 */
	private final boolean shallUpateEcuContext;
	/**
	 * Stored from the constructor's aquaItem argument and only handed out by its getter.
	 */
	private final AquaItem aquaItem_DOCUMENTATION_ECUCONTEXTSTATUS;
	private final boolean shallSendDataToVedoc;
	private final List<RedocCommonDataProcessor> redocCommonDataProcessors;

	/**
	 * Package-private, so instances come from within this package. Each argument is stored as
	 * given, with no null checks, so the lists are the caller's own objects and later changes to
	 * them show up here.
	 */
	RedocumentationContext(ICommonServiceClient commonServiceClient, RedocumentationProvider redocProvider,
			IEcuRedocContext ecuRedocContext, List<RedocDataProcessor> redocDataProcessors,
			List<RedocCommonDataProcessor> redocCommonDataProcessors, AquaItem aquaItem, boolean shallUpateEcuContext,
			boolean shallSendDataToVedoc) {
		this.commonServiceClient = commonServiceClient;
		this.redocProvider = redocProvider;
		this.ecuRedocContext = ecuRedocContext;
		this.redocDataProcessors = redocDataProcessors;
		this.redocCommonDataProcessors = redocCommonDataProcessors;

		this.aquaItem_DOCUMENTATION_ECUCONTEXTSTATUS = aquaItem;
		this.shallUpateEcuContext = shallUpateEcuContext;
		this.shallSendDataToVedoc = shallSendDataToVedoc;
	}

	public RedocumentationProvider getRedocProvider() {
		return redocProvider;
	}

	/**
	 * Looks the status up through ecuRedocContext, not the per-ECU service client; an
	 * EcuContextException from that lookup propagates unchanged.
	 */
	String getEcuContextStatusDescription(IEcuBl ecu) throws EcuContextException {
		return this.getEcuRedocContext().getEcuContextStatus(ecu).getDescription();
	}

	public IEcuRedocContext getEcuRedocContext() {
		return ecuRedocContext;
	}

	public List<RedocDataProcessor> getRedocDataProcessors() {
		return redocDataProcessors;
	}

	public List<RedocCommonDataProcessor> getRedocCommonDataProcessors() {
		return redocCommonDataProcessors;
	}

	/**
	 * Takes the name from the per-ECU common client, unlike the two redoc-specific variants, which
	 * ask ecuRedocContext.
	 */
	public String getDiogenesName(IEcuBl ecu) {
		return getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

	public String getDiogenesNameForRedoc(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
		return ecuRedocContext.getDiogenesNameForRedoc(ecu);
	}

	/**
	 * The requested status is passed through unchanged to the per-ECU client's readEcuContext.
	 */
	public EcuContextResult read(IEcuBl ecu, EcuContextStatus contextStatus) throws ControlFlowException, EcuContextException, EcuBlServiceException {
		return getCommonEcuServiceClientFor(ecu).readEcuContext(contextStatus);
	}

	public EcuContext getContext(IEcuBl ecu) throws EcuContextException {
		return getCommonEcuServiceClientFor(ecu).getContext();
	}

	public AquaLoggerInterface getAquaLogger() {
		return commonServiceClient.getAquaLogger();

	}

	/**
	 * Sends the ECU requests and the vehicle request together under the STOREINCACHE strategy.
	 */
	public void storeRequestInCache(List<RedocEcuRequest> redocEcuRequests,
			RedocVehicleRequest redocVehicleRequest) throws ControlFlowException, IbBackendException {
		sendExtendedRequestData(Constants.Ascc.General.Request.SendStrategy.STOREINCACHE, redocEcuRequests,
				redocVehicleRequest);
	}

	/**
	 * Passes null as the vehicle request, so only the ECU requests go out, under SEND_ASYNC.
	 */
	public void sendRequestsAsync(List<RedocEcuRequest> redocEcuRequests) throws ControlFlowException, IbBackendException {
		sendExtendedRequestData(Constants.Ascc.General.Request.SendStrategy.SEND_ASYNC, redocEcuRequests, null);
	}

	/**
	 * Vehicle-only overload; it calls the provider's two-argument method directly instead of going
	 * through the private helper.
	 */
	public void storeRequestInCache(RedocVehicleRequest redocVehicleRequest) throws ControlFlowException, IbBackendException {
		getRedocProvider()
				.sendExtendedRequestData(Constants.Ascc.General.Request.SendStrategy.STOREINCACHE, redocVehicleRequest);
	}

	/**
	 * Shared path for both list-based public methods into the provider's three-argument overload.
	 */
	private void sendExtendedRequestData(Constants.Ascc.General.Request.SendStrategy sendStrategy,
			List<RedocEcuRequest> redocEcuRequests,
			RedocVehicleRequest redocVehicleRequest) throws ControlFlowException, IbBackendException {
		getRedocProvider()
				.sendExtendedRequestData(
						sendStrategy,
						redocEcuRequests,
						redocVehicleRequest);
	}

	public UserInformationServiceAccess getUserInformationServiceAccess() {
		return this.commonServiceClient.getUserInformationServiceAccess();
	}

	/**
	 * Each call builds a new anonymous listener bound to this context and registers it with
	 * redocProvider. Every Diogenes name the provider later reports through it is forwarded to
	 * commonServiceClient.addRedocEcuDiogenesName.
	 */
	void addRedocumentationDiogenesNameListener() {
		RedocumentationDiogenesNameListener listener = new RedocumentationDiogenesNameListener() {
			@Override
			public void redocDiogenesName(String diogenesName) {
				RedocumentationContext.this.commonServiceClient.addRedocEcuDiogenesName(diogenesName);
			}
		};
		redocProvider.addRedocumentationDiogenesNameListener(listener);

	}

	public boolean shallUpdateContext() {
		return this.shallUpateEcuContext;
	}

	public String getDiogenesNameForRedocToLog(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
		return this.ecuRedocContext.getDiogenesNameForRedocToLog(ecu);
	}

	/**
	 * Asks the ECU's common data whether this use case has already been redocumented successfully.
	 */
	public boolean wasStillSuccessfulRedocumentedFor(IEcuBl ecu, RedocUseCase useCase) {
		return getCommonEcuServiceClientFor(ecu).getEcuDataCommon().wasStillSuccesfulRedocumentedFor(useCase);
	}

	private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	public AquaItem getAquaItem_AquaItem_DOCUMENTATION_ECUCONTEXTSTATUS() {
		return aquaItem_DOCUMENTATION_ECUCONTEXTSTATUS;
	}

	public boolean shallSendDataToVedoc() {
		return this.shallSendDataToVedoc;
	}

	/**
	 * Formats each entry as <key='value'> and collects them in a TreeSet, which sorts them and
	 * drops exact duplicates; String.format writes a null key or value as null. For example,
	 * entries (B,2), (A,1), (A,1) give InvalidRedocValues:<A='1'>,<B='2'>. An empty list still
	 * logs the bare prefix InvalidRedocValues:. The message is logged under the ECU's Diogenes
	 * name.
	 */
	void aqualogInvalidRedocData(IEcuBl ecu, List<RedocumentationValidationData> invalidDataForAqLogging) {
		String diogenesName = getDiogenesName(ecu);
		Set<String> invalidItemsForAqLogging = new TreeSet<>();

		for (RedocumentationValidationData invalidData : invalidDataForAqLogging) {
			String key = invalidData.getRawKey();
			String invalidValue = invalidData.getRawInvalidValue();
			String val4aqua = String.format("<%s='%s'>", key, invalidValue);
			invalidItemsForAqLogging.add(val4aqua);
		}

		String aqLoggingValue = "InvalidRedocValues:" + String.join(",", invalidItemsForAqLogging);
		AquaLoggerInterface aqLogger = this.getAquaLogger();

		aqLogger.log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA, diogenesName, AquaItems.ABNORMALITIES,
				aqLoggingValue);
	}

	/**
	 * Same message building as the per-ECU overload, but logged through the log overload that
	 * takes no Diogenes name.
	 */
	void aqualogInvalidRedocData(List<RedocumentationValidationData> invalidDataForAqLogging) {
		Set<String> invalidItemsForAqLogging = new TreeSet<>();

		for (RedocumentationValidationData invalidData : invalidDataForAqLogging) {
			String key = invalidData.getRawKey();
			String invalidValue = invalidData.getRawInvalidValue();
			String val4aqua = String.format("<%s='%s'>", key, invalidValue);
			invalidItemsForAqLogging.add(val4aqua);
		}

		String aqLoggingValue = "InvalidRedocValues:" + String.join(",", invalidItemsForAqLogging);
		AquaLoggerInterface aqLogger = this.getAquaLogger();

		aqLogger.log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA, AquaItems.ABNORMALITIES,
				aqLoggingValue);
	}

	/**
	 * Lets callers obtain builders through the context; the name is passed straight to
	 * RedocEcuRequestBuilder.create.
	 */
	public RedocEcuRequestBuilder getRedocEcuRequestBuilder(String diogenesNameForRedocToLog) {
		return RedocEcuRequestBuilder.create(diogenesNameForRedocToLog);
	}

	public RedocVehicleRequestBuilder getRedocVehicleRequestBuilder(String vin) {
		return RedocVehicleRequestBuilder.create(vin);
	}

	/**
	 * Delegates to the common service client.
	 */
	public String getFinLoadedFromVehicle() {
		return commonServiceClient.getFinLoadedFromVehicle();
	}
}
