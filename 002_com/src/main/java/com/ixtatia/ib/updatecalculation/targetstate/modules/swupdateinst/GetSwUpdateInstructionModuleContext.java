package com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.resolver.MagsErrorEventIbErrorExpander;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.backend.response.IRedocDataFromSwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.magsErrorEventMapping.MagsErrorEventMappingProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.magsErrorEventMapping.MagsErrorEventMappingPropertiesLoader;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuForTaskErrorFilter;
import com.ixtatia.ib.common.util.ecu.EcuForTaskErrorFilterContext;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.updatecalculation.targetstate.modules.CommonTsContext;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Set;

/**
 * Context to allow access of (test-)data required for respective ExecutionModule, during execution as well
 * as for unit-testing. Access must be redirected to service- and/or manager-interface, where context is the
 * only instance allowed to access these interface, it can not be access by execution-module directly.
 * This allowes also to passed services interface to execution module context for test-purpose as mocks.
 * All things that are required for execution of corresponding execution module -- and not directly
 * requested by other module -- have to be put here.
 */
public class GetSwUpdateInstructionModuleContext extends CommonTsContext
{
	/**
	 * Only this context may reach the common service client, so modules can be tested with a mock.
	 * The target-state client comes from CommonTsContext.
	 */
	private final ICommonServiceClient commonServiceClient;

	/**
	 * Instantiates a new context for GetSwUpdateInstructionModuleContext.
	 * @param tsServiceClient the target-state service to be passed in
	 * @param commonServiceClient the common service to be passed in
	 */
	GetSwUpdateInstructionModuleContext(ITsServiceClient tsServiceClient, ICommonServiceClient commonServiceClient)
	{
		super(tsServiceClient);
		this.commonServiceClient = commonServiceClient;
	}

	/**
	 * Returns a list of ecus that should be included in the backend-request.
	 *
	 * @return list of ecus
	 */
	public List<IEcuBl> getBackendRequestEcus()
	{
		// Gives the unfiltered ECU list. Pass it through filterBackendRequestEcus before it is
		// used for the request.
		return tsServiceClient.getBackendRequestEcus();
	}

	/**
	 * Triggers request of SwUpdateInstruction.
	 * @param swUpdateInstructionRequestEcus Ecus to consider in request
	 * @return service call response
	 * @throws ControlFlowException
	 * @throws IbBackendException
	 */
	ISwUpdateInstructionResponse getSwUpdateInstruction(List<IEcuBl> swUpdateInstructionRequestEcus)
			throws ControlFlowException, IbBackendException
	{
		return tsServiceClient.getSwUpdateInstruction(swUpdateInstructionRequestEcus);
	}

	/**
	 * Logs the total download-size of the relevant SW-components to the vehicle to aqua.
	 * @param response the TargetState-response to be used for calculating the size
	 */
	void log_DownloadSizeToVehicle_toAqua(ISwUpdateInstructionResponse response){
		// A new calculator is made on each call and keeps no state. ECUs without flash demand add
		// nothing to the total.
		long totalDownloadBytes = new SwUpdateSizeCalculator().calculateTotalSizes(response);
		AquaLoggerInterface aqualogger = commonServiceClient.getAquaLogger();
		// Aqua takes the byte count as a decimal string, e.g. 1048576 is logged as "1048576".
		aqualogger.log(AquaDiagFunction.UPDATE_CALCULATION, AquaProcessStep.POST_UPDATE_REQUEST,
				AquaItems.DOWNLOAD_SIZE_TO_VEHICLE, String.valueOf(totalDownloadBytes));
	}

	/**
	 * Returns the stored SwUpdateInstruction-response.
	 *
	 * @return the SwUpdateInstruction-response
	 */
	public ISwUpdateInstructionResponse getSwUpdateInstructionResponse()
	{
		// Reads the response kept by the target-state client; this method sends no new request.
		return tsServiceClient.getSwUpdateInstructionResponse();
	}

	/**
	 * Returns a list of vehicle-ecus with available data for update-calculation.
	 *
	 * @return ecus with available data for update calculation
	 */
	public List<IEcuBl> getEcusWithFlashwareUpdateCalculationResponse()
	{
		return tsServiceClient.getEcusWithFlashwareUpdateCalculationResponse();
	}

	/**
	 * Returns the diogenes-name of given ecu.
	 * @param ecu ecu to use for get
	 * @return diogenes name of ecu
	 */
	String getDiogenesName(IEcuBl ecu)
	{
		return getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

	/**
	 * Store RedocData from GetSwUpdateInstruction-Response
	 *
	 * @param swInstructionResponseRedocData response-data for data to store
	 */
	void storeSwInstructionResponseRedocData(IRedocDataFromSwUpdateInstructionResponse swInstructionResponseRedocData)
	{
		tsServiceClient.storeSwInstructionResponseRedocData(swInstructionResponseRedocData);
	}

	/**
	 * Show IbError and wait for users respond.
	 *
	 * @param ibError error to be shown to user
	 * @param supportRetry does exception support retry functionality
	 * @return info if user requested retry or ignore or opted to abort
	 * @throws ControlFlowException
	 */
	WorkflowBehavior showErrorAndWait(IbError ibError, boolean supportRetry) throws ControlFlowException
	{
		// A new presenter is made for each error. The call waits until the user answers, and the
		// answer decides between retry, ignore and abort.
		IErrorPresenter errorPresenter = createErrorPresenter(ibError);
		return errorPresenter.showErrorAndWait(supportRetry);
	}

	private IErrorPresenter createErrorPresenter(IbError ibError) throws ControlFlowException
	{
		return commonServiceClient.createErrorPresenter(ibError);
	}

	private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu)
	{
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	/**
	 * Loads the magsErrorEvent-mappings from the configured properties-path.
	 * @return magsErrorEvent-mapping properties
	 */
	public MagsErrorEventMappingProperties getMagsErrorEventMappings()
	{
		// The path is read and the properties loaded again on every call. Nothing is cached, so
		// each caller pays for a fresh load.
		String mappingFilePath =
				commonServiceClient.getConfiguredConstantsService().getMagsErrorEventTypeToRemedyMappingPropertiesPath();
		MagsErrorEventMappingProperties magsErrorEventMappingProperties =
				MagsErrorEventMappingPropertiesLoader.load(mappingFilePath);
		return magsErrorEventMappingProperties;
	}

	/**
	 * Returns the details-text-expander for magsError-errors.
	 * @return magsError-details-expander
	 */
	public MagsErrorEventIbErrorExpander getMagsErrorEventTextExpander()
	{
		// Each call builds a new expander and therefore reloads the mapping properties through
		// getMagsErrorEventMappings.
		return new MagsErrorEventIbErrorExpander(getMagsErrorEventMappings(), commonServiceClient.getTextBlockMapper());
	}

	/**
	 * Filter the backend-request ecus according to the errors of the checked target-state tasks.
	 * @param requestEcus the ecus to filter
	 * @return reduced list of ecus to use for backend-request
	 */
	public List<IEcuBl> filterBackendRequestEcus(List<IEcuBl> requestEcus)
	{
		// Only errors of the tasks in this set can remove an ECU from the request.
		final Set<IIbTaskDefinition> tsTasksToCheck = getTsTasksToCheck();
		final EcuForTaskErrorFilterContext filterContext =
				new EcuForTaskErrorFilterContext(commonServiceClient, tsServiceClient, requestEcus, tsTasksToCheck);
		// The filter returns a new list, and that list, not requestEcus, is the one meant for the
		// backend request.
		final List<IEcuBl> backendRequestEcus = new EcuForTaskErrorFilter(filterContext).buildEcuList(true);
		return backendRequestEcus;
	}

	private Set<IIbTaskDefinition> getTsTasksToCheck()
	{
		// Set.of gives an immutable set with one task, so callers cannot add tasks to check.
		Set<IIbTaskDefinition> checkSet = Set.of(TargetStateTask.TS_PRE_SW_UPDATE_INSTRUCTION_REQUEST_CB_ECU);
		return checkSet;
	}

}
