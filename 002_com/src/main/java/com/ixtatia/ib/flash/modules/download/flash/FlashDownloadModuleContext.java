/*
 * Gathers the services and per-ECU state that the flash download steps need and exposes them
 * through package-level accessors. Most methods look up an ECU's common, flash or update-software
 * client from the shared service clients and forward a single call. ECU-specific process data is
 * read through a map of FlashDownloadEcuContext keyed by IEcuBl, which is fixed when the context
 * is built. StateData supplies the state id and names used for error callbacks and Aqua logging.
 * Factory methods create the programming callable, the battery observer and the presenter updater
 * from the same services.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.asam.AccessMediumType;
import com.ixtatia.ib.common.CommaSeparatedIntegerData;
import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.errorhandling.errordesc.IErrorDescription;
import com.ixtatia.ib.common.errorhandling.model.CallbackErrorDefinition;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.gui.util.XentryUserInteractionController;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.impl.DefaultMultiplexerInformationAccess;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProgrammingData;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.datacontainer.FlashSimulationProvider;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.guis.BatteryStatusPresentationUpdater;
import com.ixtatia.ib.flash.guis.FlashProgrammingPresenter;
import com.ixtatia.ib.flash.modules.context.FlashResultCalculator;
import com.ixtatia.ib.flash.modules.context.FlashResultCalculatorContext;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.flash.util.FlashProgrammingExecuter;
import com.ixtatia.ib.flash.util.battery.BatteryObserverFactory;
import com.ixtatia.ib.flash.util.battery.IBatteryObserver;
import com.ixtatia.ib.flash.util.battery.context.BatteryVoltageEcuContext;
import com.ixtatia.ib.flash.util.battery.context.BatteryVoltageEcuContextBuilder;
import com.ixtatia.ib.flash.util.flashjobtype.FlashJobType;
import com.ixtatia.ib.flash.util.flashjobtype.FlashJobTypeContext;
import com.ixtatia.ib.flash.util.flashjobtype.FlashJobTypeContextBuilder;
import com.ixtatia.ib.flash.util.flashjobtype.FlashJobTypeRecognizer;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackAddInfoBuilder;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSync;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSyncContext;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.statemachine.StateData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class FlashDownloadModuleContext {

	private static final IBProtocol logger = IBProtocol.getLogger(FlashDownloadModuleContext.class);

	private final ICommonServiceClient commonServiceClient;
	private final IErrorStatisticsServiceClient errorStatisticsServiceClient;
	private final IFlashServiceClient flashServiceClient;
	private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
	/**
	 * Source of the state id, simple name and full name used when building error-author callback
	 * data and Aqua log entries.
	 */
	private final StateData stateData;
	/**
	 * Holds one FlashDownloadEcuContext per ECU, filled by the builder from the flash list at
	 * build time; every per-ECU process-data accessor below reads through this map.
	 */
	private final Map<IEcuBl, FlashDownloadEcuContext> flashDownloadEcuContextMap;

	/**
	 * Package-private, so instances come from the builders; the map reference is stored as passed,
	 * so the entries the builder put in are the ones read later.
	 */
	FlashDownloadModuleContext(ICommonServiceClient commonServiceClient,
							   IErrorStatisticsServiceClient errorStatisticsServiceClient,
							   IFlashServiceClient flashServiceClient,
							   IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
							   StateData stateData,
							   Map<IEcuBl, FlashDownloadEcuContext> flashDownloadEcuContexts) {
		super();

		this.commonServiceClient = commonServiceClient;
		this.errorStatisticsServiceClient = errorStatisticsServiceClient;
		this.flashServiceClient = flashServiceClient;
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
		this.stateData = stateData;
		this.flashDownloadEcuContextMap = flashDownloadEcuContexts;
	}

	/**
	 * Asks the ECU's common client whether this ECU is flashed the telematic way.
	 */
	boolean isFlashWayTelematic(IEcuBl ecuBl) {
		return getCommonEcuServiceClient(ecuBl).isFlashWayTelematic();
	}

	void setTabChangeAllowed(boolean value) {
		getIbSession().setTabChangeAllowed(value);
	}

	/**
	 * Treats the first entry of the flash list as the ECU to flash next; the list must hold at
	 * least one ECU, because get(0) on an empty list throws IndexOutOfBoundsException.
	 */
	public IEcuBl getSequentialEcuToFlash() {
		return flashServiceClient.getEcusToFlash().get(0);
	}

	/**
	 * Logs the ECU's Diogenes name and a short separator, then asks that ECU's flash client for
	 * its next flashware list.
	 */
	FlashWareList getNextFlashware(IEcuBl ecuBl) {
		logger.info("getNextFlashware for ecu=" + getDiogenesName(ecuBl));
		logger.logSeparationShort();
		return getFlashEcuServiceClient(ecuBl).getNextFlashware();
	}

	void notifyPingExecutingFlashjob() {
		getIbManager().getPingManager().notifyExecutingFlashjob();
	}

	ITextBlockMapper getTextBlockMapper() {
		return commonServiceClient.getTextBlockMapper();
	}

	/**
	 * Looks up the ECU's update-software calculation client on each call and returns its total
	 * download time unchanged.
	 */
	double getTotalTimeForDownload(IEcuBl ecuBl) throws ControlFlowException {
		return updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecuBl).getTotalTimeForDownload();
	}

	void setFlashProgrammingData(IEcuBl ecuBl, EcuFlashProgrammingData flashProgrammingData) {
		getEcuFlashProcessData(ecuBl).setFlashProgrammingData(flashProgrammingData);
	}

	public int getCurrentFlashTryIndex(IEcuBl ecuBl) {
		return getEcuFlashProcessData(ecuBl).getCurrentFlashTryIndex();
	}

	/**
	 * Returns an StMin override only when the ECU's process data has the increase flag set: with
	 * the flag on, the result is Optional.of(1); otherwise it is empty and the caller keeps its
	 * default com parameter.
	 */
	Optional<Integer> calculateCustomizedStMinParamter(IEcuBl ecuBl) {
		int STMIN_SLOW = 1;

		if (getEcuFlashProcessData(ecuBl).isIncreaseStMinComparameter()) {
			logger.info("ComParameter StMin will be set to StMin=" + STMIN_SLOW + ".");
			return Optional.of(STMIN_SLOW);
		} else {
			return Optional.empty();
		}
	}

	/**
	 * Both StMin settings are read from the initial startup properties on every call, so a change
	 * there takes effect without rebuilding this context.
	 */
	CommaSeparatedValuesData getIncreaseStMinOnFlashjobRetry() {
		return getInitialStartupProperties().getIncreaseStMinOnFlashjobRetry();
	}

	CommaSeparatedIntegerData getIncreaseStMinVendorCodeTriggers() {
		return getInitialStartupProperties().getIncreaseStMinVendorCodeTriggers();
	}

	/**
	 * The flash job type is recognized anew for this ECU before the error is recorded and is
	 * passed on as an Optional.
	 */
	void addFlashErrorFlashjobSync(IEcuBl ecuBl, FlashModulException e, ErrorAuthorCallbackData data)
			throws ControlFlowException {
		errorStatisticsServiceClient.addFlashErrorFlashjobSync(ecuBl, getFlashJobType(ecuBl), e, data);
	}

	boolean isIncreaseStMinComparameter(IEcuBl ecuBl) {
		return getEcuFlashProcessData(ecuBl).isIncreaseStMinComparameter();
	}

	void setIncreaseStMinComparameter(IEcuBl ecuBl, boolean value) {
		getEcuFlashProcessData(ecuBl).setIncreaseStMinComparameter(value);
	}

	public boolean isSofting() {
		return getIbSession().isSofting();
	}

	/**
	 * Empty when no debug ini is loaded; otherwise returns whatever the ini reports, which can
	 * itself be empty.
	 */
	Optional<DebugIni.CaesarFlashJobComparameter> getCaesarFlashJobComparameter() {
		Optional<DebugIni> optDebugIni = commonServiceClient.getDebugIni();
		return optDebugIni.isPresent() ? optDebugIni.get().getCaesarFlashJobComparameter() : Optional.empty();
	}

	void startIfEnabled(IEcuBl ecuBl) throws ControlFlowException, EcuBlServiceException {
		getFlashEcuServiceClient(ecuBl).getCanMonitoring().startIfEnabled();
	}

	/**
	 * Creates a new error presenter for each call, passes supportRetry to it and returns the
	 * behavior that showErrorAndWait yields.
	 */
	WorkflowBehavior showErrorPresenterAndWait(IbError error, boolean supportRetry) throws ControlFlowException {
		return commonServiceClient.createErrorPresenter(error).showErrorAndWait(supportRetry);
	}

	void saveFlashLoopCounter(IEcuBl ecuBl) throws ControlFlowException {
		getFlashEcuServiceClient(ecuBl).saveFlashLoopCounter();
	}

	/**
	 * Puts the user interaction controller into critical state with a fixed label; setStateNormal
	 * below switches it back.
	 */
	void setStateCritical() {
		XentryUserInteractionController.setCriticalState("Initial Startup - Flash");
	}

	/**
	 * Builds a fresh sync caller around the common service client on each call and runs the
	 * error-author callback synchronously, returning the action it produces.
	 */
	IbErrorHandlingAction runErrorAuthorCallbackCaller(IEcuBl ecuBlToFlash, ErrorAuthorCallbackData data)
			throws ControlFlowException {
		ErrorAuthorCallbackCallerSyncContext context = new ErrorAuthorCallbackCallerSyncContext(commonServiceClient);
		ErrorAuthorCallbackCallerSync errorAuthorCallbackCaller = new ErrorAuthorCallbackCallerSync(context,
				ecuBlToFlash, data);
		return errorAuthorCallbackCaller.runCallbackSync();
	}

	/**
	 * Records the current state's full name in the Aqua log as an abnormality under flash error
	 * handling.
	 */
	void doAquaLogging() {
		String stateFullName = getStateData().getStateFullName();

		AquaLoggerInterface aquaLogger = commonServiceClient.getAquaLogger();
		aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.ERROR_HANDLING, AquaItems.ABNORMALITIES,
				"UnsupportedReturnActionIn=" + stateFullName);
	}

	EcuFlashProcessData getEcuFlashProcessData(IEcuBl ecu) {
		return getFlashDownloadEcuContext(ecu).getEcuFlashProcessData();
	}

	/**
	 * Only ECUs that were in the flash list at build time have an entry; for any other ECU this
	 * returns null, and the chained process-data accessors then throw NullPointerException.
	 */
	FlashDownloadEcuContext getFlashDownloadEcuContext(IEcuBl ecu) {
		return flashDownloadEcuContextMap.get(ecu);
	}

	void setStateNormal() {
		XentryUserInteractionController.setNormalState();
	}

	/**
	 * True when the ECU's Diogenes name appears among the comma-separated values of the
	 * StMin-on-retry property.
	 */
	boolean isEcuActiveAccordingToProperties(IEcuBl ecuBl) {
		return getIncreaseStMinOnFlashjobRetry().contains(getDiogenesName(ecuBl));
	}

	/**
	 * Runs the result calculator for this ECU's name with FlashResult.OK as the starting result
	 * and appends whatever it returns to the ECU's process data.
	 */
	void fillFlashResultOnSuccess(IEcuBl ecuBl) {
		FlashResultCalculator flashResultCalculator = new FlashResultCalculator(
				new FlashResultCalculatorContext(flashServiceClient));
		FlashResult errorFlashResultToAdd = flashResultCalculator.calculateFlashResult(getDiogenesName(ecuBl),
				FlashResult.OK);
		addFlashResult(ecuBl, errorFlashResultToAdd);
	}

	void addFlashResult(IEcuBl ecuBl, FlashResult flashResult) {
		getEcuFlashProcessData(ecuBl).addFlashResult(flashResult);
	}

	void setErrorDescription(IEcuBl ecuBl, FlashResult flashResult, IErrorDescription errorDescription) {
		getEcuFlashProcessData(ecuBl).setErrorDescription(flashResult, errorDescription);
	}

	/**
	 * Creates a new multiplexer access object on each call, so the medium type is read fresh every
	 * time.
	 */
	AccessMediumType getAccessMediumType() throws ControlFlowException {
		return new DefaultMultiplexerInformationAccess().getAccessMediumType();
	}

	/**
	 * Collects the state id and simple name from StateData, the process name from the exception's
	 * callback error definition, and flash-specific additional info, which is also logged at error
	 * level.
	 */
	ErrorAuthorCallbackData createErrorAuthorCallbackData(FlashModulException exception,
			FlashProgrammingExecuter flashProgrammingExecuter) {
		int stateId = getStateData().getStateId();
		String stateSimpleName = getStateData().getStateSimpleName();

		Optional<CallbackErrorDefinition> callbackErrorDefinition;
		if (exception.getError().isPresent()) {
			IbError ibExceptionError = exception.getError().get();
			callbackErrorDefinition = ibExceptionError.getCallbackErrorDefinition();
		} else {
			callbackErrorDefinition = Optional.empty();
		}

		// If the exception carries no error, or the error has no callback definition, the process
		// name falls back to an empty string.
		String processName = callbackErrorDefinition.isPresent() ? callbackErrorDefinition.get().getProcessName() : "";

		String additionalErrorInfo = ErrorAuthorCallbackAddInfoBuilder.getAdditionalInfoForFlash(flashProgrammingExecuter);
		logger.error(additionalErrorInfo);

		ErrorAuthorCallbackData data = new ErrorAuthorCallbackData(stateId, stateSimpleName, exception, processName,
				additionalErrorInfo);
		return data;
	}

	private Optional<FlashJobType> getFlashJobType(IEcuBl ecuBl) throws ControlFlowException {
		FlashJobTypeContext context = new FlashJobTypeContextBuilder(ecuBl, commonServiceClient).build();
		return new FlashJobTypeRecognizer(context).getFlashJobType();
	}

	/**
	 * Passes this context to the callable, so it uses the same service clients and per-ECU map as
	 * the module.
	 */
	FlashProgrammingModuleCallable createFlashProgrammingModuleCallable(IEcuBl ecu,
			FlashProgrammingModuleBuilder flashProgrammingExecuterBuilder,
			IFlashDownloadErrorHandler flashProgrammingErrorHandler, boolean isFlashModeParallel) {
		return new FlashProgrammingModuleCallable(ecu, flashProgrammingExecuterBuilder, flashProgrammingErrorHandler,
				isFlashModeParallel, this);
	}

	boolean isParaFlashMode() {
		return flashServiceClient.isFlashParallelMode();
	}

	public boolean isMinOneEcuToFlashAvailable() {
		return flashServiceClient.isMinOneEcuToFlashAvailable();
	}

	public Optional<FlashSimulationProvider> getFlashSimulationProvider() {
		return flashServiceClient.getFlashSimulationProvider();
	}

	public List<IEcuBl> getEcusToFlash() {
		return flashServiceClient.getEcusToFlash();
	}

	/**
	 * The retry limit is set per ECU and comes from that ECU's flash client.
	 */
	int getMaxNumberOfFlashRetries(IEcuBl ecu) throws ControlFlowException {
		return getFlashEcuServiceClient(ecu).getMaxNumberOfFlashRetries();
	}

	public String getDiogenesName(IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu).getDiogenesName();
	}

	String getEcuNameLong(IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu).getEcuNameLong();
	}

	/**
	 * Stores the task result under FlashTask.FlashDownloadModule in the ECU's flash client.
	 */
	void addFlashDownloadModuleResult(IEcuBl ecu, TaskResult taskResult) {
		getFlashEcuServiceClient(ecu).addTaskResult(FlashTask.FlashDownloadModule, taskResult);
	}

	/**
	 * Returns null, not an Optional, when there is no debug ini or the ini sets no flash job
	 * parameter.
	 */
	String getFlashJobDebugParameter() {
		Optional<DebugIni> optDebugIni = commonServiceClient.getDebugIni();

		return optDebugIni.isPresent() ? optDebugIni.get().getFlashJobDebugParameter().orElse(null) : null;
	}

	public ICommonServiceClient getCommonServiceClient() {
		return commonServiceClient;
	}

	public IFlashServiceClient getFlashServiceClient() {
		return flashServiceClient;
	}

	/**
	 * False when no simulation provider exists; the provider is fetched twice, once to test for it
	 * and once to read its mode.
	 */
	public boolean isSimulationMode() {
		return getFlashSimulationProvider().isPresent() ? getFlashSimulationProvider().get().isSimMode() : false;
	}

	/**
	 * Returns false in every case, whatever the size of the flash list.
	 */
	public boolean isMultipleFlashEcus() {
		return false;
	}

	private IInitialStartupProperties getInitialStartupProperties() {
		return commonServiceClient.getInitialStartupProperties();
	}

	private StateData getStateData() {
		return stateData;
	}

	private IbSession getIbSession() {
		return commonServiceClient.getIbSession();
	}

	private IbManager getIbManager() {
		return commonServiceClient.getIbManager();
	}

	/**
	 * Per-ECU clients are resolved from the shared service clients on each call; nothing is cached
	 * in this class.
	 */
	private IFlashEcuServiceClient getFlashEcuServiceClient(IEcuBl ecuBl) {
		return flashServiceClient.getFlashEcuServiceClientFor(ecuBl);
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecuBl) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
	}

	/**
	 * Builds a battery voltage context over all ECUs in the flash list and lets the factory choose
	 * an observer, passing in whether simulation mode is active.
	 */
	IBatteryObserver createBatteryObserver() {
		BatteryVoltageEcuContext batteryVoltageEcuContext = new BatteryVoltageEcuContextBuilder(getEcusToFlash(),
				getCommonServiceClient()).build();

		return BatteryObserverFactory.getObserver(batteryVoltageEcuContext, isSimulationMode());
	}

	/**
	 * Creates an updater from the text block mapper and binds it to the given presenter before
	 * returning it.
	 */
	BatteryStatusPresentationUpdater createBatteryStatusPresentationUpdater(FlashProgrammingPresenter presenter) {
		BatteryStatusPresentationUpdater batteryStatusPresentationUpdater = new BatteryStatusPresentationUpdater(
				getTextBlockMapper());
		batteryStatusPresentationUpdater.setBatteryStatusPresenter(presenter);
		return batteryStatusPresentationUpdater;
	}
}
