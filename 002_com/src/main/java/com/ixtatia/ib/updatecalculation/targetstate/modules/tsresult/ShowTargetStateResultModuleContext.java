package com.ixtatia.ib.updatecalculation.targetstate.modules.tsresult;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.updatecalculation.IShowUpdateSwCalculationResultModuleContext;
import com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer.TsProcessResult;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsEcuServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.ixtatia.ib.updatecalculation.util.TotalUpdateTimeCalculator;
import com.ixtatia.ib.updatecalculation.util.TotalUpdateTimeCalculatorContext;
import com.ixtatia.ib.updatecalculation.util.TotalUpdateTimeCalculatorResult;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.IUpdateSwCalculationResultPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewCommonModel;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewEcuInfoModel;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewInstructionInfoModel;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.FlashUserChoiceAquaLogger;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.SymptomsPresentationAquaLogger;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.UpdateSwCalcResultViewDataModelBuilder;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.UserFlashWorkflowLogger;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.UserFlashWorkflowLoggerBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Context to allow access of (test-)data required for respective ExecutionModule, during execution as well
 * as for unit-testing. Access must be redirected to service- and/or manager-interface, where context is the
 * only instance allowed to access these interface, it can not be access by execution-module directly.
 * This allowes also to passed services interface to execution module context for test-purpose as mocks.
 * All things that are required for execution of corresponding execution module -- and not directly
 * requested by other module -- have to be put here.
 */
public class ShowTargetStateResultModuleContext implements IShowUpdateSwCalculationResultModuleContext
{

	/** Logger used for output to protocol. */
	private static final IBProtocol logger = IBProtocol.getLogger(ShowTargetStateResultModuleContext.class);
	/** Default Duration used in case of being not present.*/
	private static final String DEFAULT_DURATION = "0";



	/** ECU which calculation result should be shown. */
	private final IEcuBl ecu;


	/** Instance of common ServiceClient. */
	private final ICommonServiceClient commonServiceClient;

	/** Instance of SCN ServiceClient. */
	private final IScnServiceClient scnServiceClient;

	/** Instance of target-state ServiceClient. */
	private final ITsServiceClient tsServiceClient;

	/**
	 * Instantiates a new context for ShowTargetStateResultModule.
	 *
	 * @param requestedEcu the requested Ecu for this module
	 * @param commonServiceClient the common service client
	 * @param scnServiceClient the SCN service client
	 * @param tsServiceClient the target-state service client
	 */
	ShowTargetStateResultModuleContext(
			IEcuBl requestedEcu,
			ICommonServiceClient commonServiceClient,
			IScnServiceClient scnServiceClient,
			ITsServiceClient tsServiceClient)
	{
		// The ECU is fixed for the lifetime of this context. getDiogenesName always refers to it,
		// while the other methods take an ECU argument.
		this.ecu = requestedEcu;
		this.tsServiceClient = tsServiceClient;
		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;
	}

	/**
	 * Returns the diogenes-name of this instance.
	 * @return diogenes name
	 */
	@Override
	public String getDiogenesName()
	{
		// The name of the ECU given at construction, not of any ECU passed to other methods.
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

	/**
	 * Returns user-flash-workflow-logger for use instance.
	 * @return logger to use
	 */
	@Override
	public UserFlashWorkflowLogger getUserFlashWorkflowLogger()
	{
		// A new logger is built on every call, so no logger state carries over between calls.
		return new UserFlashWorkflowLoggerBuilder(commonServiceClient).build();
	}

	/**
	 * Returns process business case.
	 * @return get business case
	 */
	public IbBusinessCase getProcessBusinessCase()
	{
		return commonServiceClient.getProcessBusinessCase();
	}

	/**
	 * Return vehicle-data.
	 * @return vehicle-data
	 */
	public IVehicleData getVehicleData()
	{
		return commonServiceClient.getVehicleData();
	}


	/** {@inheritDoc} */
	@Override
	public Optional<SymptomsPresentationAquaLogger> getSymptomsPresentationAquaLogger()
	{
		// The target-state result never supplies a symptoms logger; callers must handle the empty
		// value.
		return Optional.empty();
	}


	/** {@inheritDoc} **/
	@Override
	public boolean checkHasFailedTaskErrors()
	{
		// Checks every TargetStateTask value, so a failed task with errors from any step of the
		// workflow counts.
		Set<? extends IIbTaskDefinition> tsTasks = EnumSet.allOf(TargetStateTask.class);
		boolean hasErrors = tsServiceClient.checkHasFailedTaskErrors(tsTasks);
		return hasErrors;
	}


	/**
	 * return all ecus with available data for update calculation.
	 *
	 * @return list of ecus
	 */
	@Override
	public List<IEcuBl> getEcusWithUpdateCalculationResult()
	{
		return tsServiceClient.getEcusWithFlashwareUpdateCalculationResponse();
	}


	/**
	 * Returns the value if flashware-calculation-error taken as problem for given ecu.
	 * @param vpRequestedEcu the ecu to check
	 * @return <code>true</code> if error considered as problem for this ecu; <code>false</code> otherwise
	 */
	@Override
	public boolean hasFlashwareCalculationError(IEcuBl vpRequestedEcu)
	{
		// The ECU is looked up in the target-state client. NO_FITTING_SW is excluded, so an ECU
		// for which no fitting software was found is not reported as a calculation error.
		ITsEcuServiceClient vpEcuServiceClientsFor = tsServiceClient.getTsEcuServiceClientFor(vpRequestedEcu);

		// this means, it has error and it is not 'No_FittingSw'
		final boolean isUpdateCalculationError = vpEcuServiceClientsFor.hasFlashwareCalculationError()
				&& vpEcuServiceClientsFor
						.getFlashwareUpdateCalculationResult() != FlashwareUpdateCalculationResult.NO_FITTING_SW;
		return isUpdateCalculationError;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public IUpdateSwCalculationResultPresenter createSwInstructionResultPresenter()
			throws ControlFlowException
	{
		// Build view DataModel
		final UpdateSwCalcResultViewDataModelBuilder updateSwCalcResultViewDataModelBuilder =
				new UpdateSwCalcResultViewDataModelBuilder(
						commonServiceClient,
						scnServiceClient,
						tsServiceClient,
						tsServiceClient
				);

		// All three models come from one builder, which gets the target-state client for two of
		// its parameters.
		UpdateSwCalcResultViewCommonModel commonModel = updateSwCalcResultViewDataModelBuilder.buildCommonModel();
		UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel =
				updateSwCalcResultViewDataModelBuilder.buildInstructionInfoModel();
		UpdateSwCalcResultViewEcuInfoModel ecuInfoModel = updateSwCalcResultViewDataModelBuilder.buildEcuInfoModel();

		// The presenter is only created here; showing it is up to the caller.
		IUpdateSwCalculationResultPresenter updateSwCalculationResultPresenter =
				tsServiceClient.createUpdateSwCalculationResultPresenter(
						commonModel,
						instructionInfoModel,
						ecuInfoModel
				);
		return updateSwCalculationResultPresenter;
	}

	/**
	 * This method returns the common service client.
	 *
	 * @return The Common service client
	 */
	public ICommonServiceClient getCommonServiceClient()
	{
		return commonServiceClient;
	}

	/**
	 * This method returns the target-state service client.
	 *
	 * @return The target-state service client
	 */
	public ITsServiceClient getTsServiceClient()
	{
		return tsServiceClient;
	}

	/** {@inheritDoc} */
	@Override
	public FlashUserChoiceAquaLogger getFlashUserChoiceAquaLogger()
	{
		final FlashUserChoiceAquaLogger flashUserChoiceAquaLogger =
				new FlashUserChoiceAquaLogger(commonServiceClient.getAquaLogger());
		return flashUserChoiceAquaLogger;
	}

	/**
	 * Register the successful showing of the calculation result GUI.
	 */
	@Override
	public void addUpdateSwCalcResultPresenterWasShown()
	{
		// Called only after the result view was shown; it marks TS_POST_SHOW_SWUPDATE_RESULT as
		// passed.
		addResult(TargetStateTask.TS_POST_SHOW_SWUPDATE_RESULT, new ModuleResult(ModuleResultType.PASSED));
	}

	/**
	 * This method sets the TS-Result to TS_USER_ABORT.
	 */
	@Override
	public void setUserAbortResult()
	{
		// Sets only the overall process result and records no task result.
		tsServiceClient.setTsResult(TsProcessResult.TS_USER_ABORT);
	}

	/**
	 * Adds result of currently running task into task-list.
	 *
	 * @param task task to add result for
	 * @param moduleResult result-value to set
	 */
	private void addResult(TargetStateTask task, ModuleResult moduleResult)
	{
		tsServiceClient.addTaskResult(task, moduleResult);
	}

	/** {@inheritDoc}**/
	@Override
	public void finalizeProtocolIfRequired()
	{
		// nothing to finalize for the target-state result
	}

	/**
	 * Returns the car-package release-id from the vehicle info.
	 * @return release-id from vehicle info
	 */
	public String getReleaseIdFromVehicleInfo()
	{
			return commonServiceClient.getDataModel().getVehicleData().getFdokData().getCarPackageReleaseId();
	}

	/**
	 * Returns the car-package release-id from the target-state response.
	 * @return release-id from target-state
	 */
	public String getReleaseIdFromTargetState()
	{
		// Reads the redoc data of the stored sw-update-instruction response; no backend request is
		// made.
		return tsServiceClient.getVehicleRedocDataFromSwUpdateInstructionResponse().getCarPackageReleaseID();
	}

	/**
	 * Returns the car-package release-version from the target-state response.
	 * @return release-version from target-state
	 */
	public String getReleaseVersionFromTargetState()
	{
		return tsServiceClient.getVehicleRedocDataFromSwUpdateInstructionResponse()
				.getCarPackageReleaseVersion();
	}

	/** {@inheritDoc} **/
	@Override
	public void addFlashwareCalculationErrorResult(IEcuBl ecu, boolean isTaskResultOk)
	{
		// Records the flag as the FlashwareCalculationWithoutError result of the given ECU, not of
		// the ECU held by this context.
		tsServiceClient.getTsEcuServiceClientFor(ecu)
				.addTaskResult(TargetStateTask.FlashwareCalculationWithoutError, isTaskResultOk);
	}

	/**
	 * Logs the car-package release-id from target-state to aqua.
	 * @param carPackageReleaseIdFromTargetState release-id to log
	 */
	public void logCarPackageReleaseIdTargetStateToAqua(String carPackageReleaseIdFromTargetState)
	{
		// The value goes both to the debug protocol and to Aqua. All Aqua items here use
		// UPDATE_CALCULATION and POST_UPDATE_REQUEST.
		logger.debug(
				"Aqua Logging of carPackageReleaseID (from TargetState): " + carPackageReleaseIdFromTargetState);
		AquaLoggerInterface aqualogger = commonServiceClient.getAquaLogger();
		aqualogger.log(AquaDiagFunction.UPDATE_CALCULATION, AquaProcessStep.POST_UPDATE_REQUEST,
				AquaItems.CAR_PACKAGE_RELEASE_ID_TARGETSTATE, carPackageReleaseIdFromTargetState);
	}

	/**
	 * Logs the car-package release-version from target-state to aqua.
	 * @param carPackageReleaseVersionFromTargetState release-version to log
	 */
	public void logCarPackageReleaseVersionTargetStateToAqua(String carPackageReleaseVersionFromTargetState)
	{
		logger.debug("Aqua Logging of carPackageReleaseVersion (from TargetState): "
				+ carPackageReleaseVersionFromTargetState);
		AquaLoggerInterface aqualogger = commonServiceClient.getAquaLogger();
		aqualogger.log(AquaDiagFunction.UPDATE_CALCULATION, AquaProcessStep.POST_UPDATE_REQUEST,
				AquaItems.CAR_PACKAGE_RELEASE_VERSION_TARGETSTATE, carPackageReleaseVersionFromTargetState);
	}

	/**
	 * Logs the total update-duration in seconds from target-state to aqua.
	 * @param totalUpdateDurationTargetState duration to log
	 */
	public void logTotalUpdateDurationInSeconds_TargetState(String totalUpdateDurationTargetState)
	{
		logger.debug("Aqua Logging of totalUpdateDuration (TargetState): "
				+ totalUpdateDurationTargetState);
		AquaLoggerInterface aqualogger = commonServiceClient.getAquaLogger();
		aqualogger.log(AquaDiagFunction.UPDATE_CALCULATION,
				AquaProcessStep.POST_UPDATE_REQUEST,
				AquaItems.TOTAL_UPDATEDURATION_INSECONDS_TARGETSTATE,
				totalUpdateDurationTargetState);
	}

	/**
	 * Logs the calculated total update-duration in seconds to aqua.
	 * @param totalUpdateDurationCalculated duration to log
	 */
	public void logTotalUpdateDurationInSeconds_Calculated(String totalUpdateDurationCalculated)
	{
		logger.debug("Aqua Logging of totalUpdateDuration (Calculated): "
				+ totalUpdateDurationCalculated);
		AquaLoggerInterface aqualogger = commonServiceClient.getAquaLogger();
		aqualogger.log(AquaDiagFunction.UPDATE_CALCULATION,
				AquaProcessStep.POST_UPDATE_REQUEST,
				AquaItems.TOTAL_UPDATEDURATION_INSECONDS_CALCULATED,
				totalUpdateDurationCalculated);
	}


	/**
	 * Returns the total update-duration from the target-state response.
	 * @return total update-duration, or the default duration if not present
	 */
	public String getTotalUpdateDurationFromTargetState() {
		// The duration is returned unchanged as the string from the response; no unit conversion
		// is done.
		Optional<String> totalUpdateDuration = tsServiceClient.getSwUpdateInstructionResponse().getVehicleInstResp()
				.getTotalUpdateDuration();

		// If the response has no duration, "0" is returned. That is the same value as a real zero,
		// so the two cannot be told apart.
		if(totalUpdateDuration.isPresent()) return totalUpdateDuration.get();

		return DEFAULT_DURATION;
	}

	/**
	 * Returns the calculated total update-duration in seconds.
	 * @return calculated total update-duration, or the default duration if no calculation result is available
	 * @throws ControlFlowException
	 */
	public String getTotalUpdateDurationCalculated() throws ControlFlowException {
		TotalUpdateTimeCalculatorContext calculatorContext =
				new TotalUpdateTimeCalculatorContext(
						commonServiceClient,
						tsServiceClient,
						tsServiceClient);

		// The calculator context gets the target-state client for two of its parameters.
		TotalUpdateTimeCalculator calculator = new TotalUpdateTimeCalculator(calculatorContext);

		// Result can only be calculated, if a calculation result is available.
		if (calculator.isSwCalculationResultAvailable()){
			// do calculation, times are given in minutes
			TotalUpdateTimeCalculatorResult calculatorResult = calculator.calculateResult();
			// The calculator's times are in minutes.
			double totalProgrammingTime = calculatorResult.getTotalProgrammingTime();
			double totalCodingTime = calculatorResult.getTotalCodingTime();
			// Minutes are turned into seconds, e.g. 12.5 programming plus 3.25 coding minutes
			// gives 15.75 * 60 = 945.0 seconds.
			double timeInSeconds = (totalProgrammingTime + totalCodingTime) * 60.0;

			// longValue truncates toward zero, so 945.9 seconds is logged as "945". NaN becomes 0.
			Long timeAsLong = Double.valueOf(timeInSeconds).longValue();
			return String.valueOf(timeAsLong);
		}

		// Without a calculation result, "0" is returned, the same string as a missing target-state
		// duration.
		return DEFAULT_DURATION;
	}


}
