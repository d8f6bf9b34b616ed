/*
 * Gathers the ECU-related operations of session start-up behind one object: ECU creation and
 * registration, ping start-up, ASAM link handling, gateway and URL lookups, master-ECU marking,
 * error building and the ECU initialisation presenter. Almost every method forwards to a
 * business-layer service that is looked up from ServiceRegistry on each call, or to the common
 * service client given at construction, so nothing from those services is cached here. Only the
 * checker, relevancy checker, Cebas utility and pub-comm executor are held as fields; they stay
 * null until their setters run. Data-access failures from the India service are wrapped into
 * EcuUtilityException carrying an IbError built from CENTRAL_INIT_TOOLS_FAILED.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamComInterfaceType;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.ecuinit.IEcuInitPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.services.EcuInitPresenterSupport;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IGuiBlService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbModes;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuFactory;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuFactoryException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerCommon;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.india.access.IndiaEdgeCasesSync;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.ecu.diogenesname.DiogenesNameTuple;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.ping.PingEcuInformation;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.india.ping.PingMasterResult;
import com.ixtatia.ib.india.ping.PingResult;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.main.modules.ecuserialnumbercomparison.EcuSerialNumberComparisonContext;
import com.ixtatia.ib.main.modules.ecuserialnumbercomparison.EcuSerialNumberComparisonContextBuilder;
import com.ixtatia.ib.main.modules.ecuserialnumbercomparison.EcuSerialNumberComparisonModule;
import com.ixtatia.ib.main.sessioninit.util.EcuRelevantInModelSeriesChecker;
import com.ixtatia.ib.ping.IPingManager;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Optional;

/**
 * The constructor is package-private, so instances come from this package; the setters for the
 * relevancy checker and pub-comm executor are package-private as well.
 */
public class EcuUtilityContext {

	private static final IBProtocol logger = IBProtocol.getLogger(EcuUtilityContext.class);

	/**
	 * Warning logged by the presenter methods when no active ECU init presenter is registered;
	 * those methods then do nothing else.
	 */
	private static final String NO_ACTIVE_ECU_INITIALIZATION_PRESENTER_PRESENT = "no active ecu initialization presenter present. ecu state will not been shown";

	/**
	 * Null until setGlobalPubCommErrorCheckExecutorSync runs; the public getter wraps it in
	 * Optional so callers must handle the unset case.
	 */
	private IPubCommErrorCheckExecutorSync globalPubCommErrorCheckExecutorSync;

	/**
	 * Unlike the Cebas utility, the checker is returned by its getter without an Optional wrapper,
	 * so callers receive null when it was never set.
	 */
	private EcuUtilityChecker ecuUtilityChecker;
	private EcuUtilityCebasUtil ecuUtilityCebasUtil;
	/**
	 * Must be set before isEcuRelevantForThisModelSeries or getLocalisedEcuName is called, because
	 * both dereference it without a null check.
	 */
	private EcuRelevantInModelSeriesChecker ecuRelevancyChecker;
	/**
	 * The only collaborator fixed at construction; it supplies the process business case, start-up
	 * ECU data properties, presenter creation, the GUI and text-block services and the per-ECU
	 * service clients.
	 */
	private final ICommonServiceClient commonServiceClient;

	EcuUtilityContext(ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
	}

	public IbBusinessCase getProcessBusinessCase() {
		return commonServiceClient.getProcessBusinessCase();
	}

	/**
	 * Resolved through the India business layer service, which is itself fetched from the
	 * registered BusinessLayerService on every call.
	 */
	public ISubTacticExecutor getSubTacticExecutor() { return getIndiaBlService().getSubTacticExecutor(); }

	public IVehicleData getVehicleData() {
		return getBlService().getVehicleData();
	}

	public InitialStartupEcuDataProperties getInitialStartupEcuDataProperties(){
		return commonServiceClient.getInitialStartupEcuDataProperties();
	}

	public Optional<IPubCommErrorCheckExecutorSync> getGlobalPubCommErrorCheckExecutorSync(){
		return Optional.ofNullable(globalPubCommErrorCheckExecutorSync);
	}

	/**
	 * Unlike most getters here, this one goes through GlobalBusinessLayerService rather than
	 * BusinessLayerService.
	 */
	public Optional<DebugIni> getDebugSettings() {
		return getGlobalBlService().getDebugIni();
	}

	public IViewManager getViewManager() {
		return getBlService().getViewManager();
	}

	public IbModes getIbModes() {
		return getBlService().getIbModes();
	}

	public IbEcuToolUtility getIbEcuToolUtility() {
		return getBlService().getIbEcuToolUtility();
	}

	public EcuUtilityChecker getEcuUtilityChecker() {
		return ecuUtilityChecker;
	}

	public Optional<EcuUtilityCebasUtil> getCebasUtil() {
		return Optional.ofNullable(ecuUtilityCebasUtil);
	}

	public EcuManager getEcuManager() {
		return getIbManager().getEcuManager();
	}

	/**
	 * Fails with IllegalStateException instead of returning null when either the IbManager or its
	 * ping manager is missing, so every ping-related method in this class throws in that case
	 * rather than skipping the ping.
	 */
	public IPingManager getPingManager() {
		if (getOptPingManager().isPresent()) {
			return getOptPingManager().get();
		}
		throw new IllegalStateException("there is no PingManager available");
	}

	public IbManager getIbManager() {
		return getBlService().getIbManager();
	}

	public void setCebasUtil(EcuUtilityCebasUtil ecuUtilityCebasUtil) {
		this.ecuUtilityCebasUtil = ecuUtilityCebasUtil;
	}

	public void setEcuUtilityChecker(EcuUtilityChecker ecuUtilityChecker) {
		this.ecuUtilityChecker = ecuUtilityChecker;
	}

	/**
	 * Only builds and logs the exception; the caller decides whether to throw it. The return type
	 * is the base EcuUtilityException, so catch blocks for the base type also see
	 * EcuUtilityNotRelevantException, and its message is the fixed prefix followed by the given
	 * name.
	 */
	public EcuUtilityException createEcuUtilityNotRelevantException(String diogenesName) {
		String message = "ECU not relevant for modelseries: " + diogenesName;
		logger.debug(message);
		IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_INIT_TOOLS_FAILED)
				.withDiogenesName(diogenesName).build();
		return new EcuUtilityNotRelevantException(message, ibError);
	}

	/**
	 * EcuUtilityException and ControlFlowException from the business layer pass through unchanged.
	 */
	public IbEcuToolIF loadIbEcuToolByDiogenesName(String diogenesname)
			throws EcuUtilityException, ControlFlowException {
		return getBlService().loadIbEcuToolByDiogenesName(diogenesname);
	}

	public boolean isEcuRelevantForThisModelSeries(String diogenesName) {
		return getEcuRelevancyChecker().isEcuRelevantForThisModelSeries(diogenesName);
	}

	public Optional<IEcuBl> getEcuByTool(IbEcuToolIF ibEcuTool) {
		return getEcuManager().getEcuByTool(ibEcuTool);
	}

	/**
	 * Adds with a creation purpose, whereas register below adds without one; both go straight to
	 * the current EcuManager.
	 */
	public void add(IEcuBl ecuToAdd, CreationPurpose creationPurpose) {
		getEcuManager().add(ecuToAdd, creationPurpose);
	}

	/**
	 * The relevancy check runs first, so an ECU that is not relevant for the model series never
	 * triggers a URL lookup. The long-name URL is turned into a string and read through
	 * IndiaEdgeCasesSync; a DataAccessException from that read becomes an EcuUtilityException that
	 * carries the diogenes name.
	 */
	public String getLocalisedEcuName(String diogenesName) throws EcuUtilityException, ControlFlowException {
		if (!isEcuRelevantForThisModelSeries(diogenesName)) {
			throw createEcuUtilityNotRelevantException(diogenesName);
		}

		EcuUrlUtility urlUtility = getIbEcuToolUtility().getUrlUtility();
		URL ecuLongNameUrl = urlUtility.getEcuLongNameUrl(diogenesName);

		try {
			final String url = ecuLongNameUrl.toString();
			final String localisedStringByUrl = IndiaEdgeCasesSync.readLocalisedStringByUrl(url);
			return localisedStringByUrl;
		} catch (DataAccessException e) {
			logger.debug(e.getMessage(), e);
			throw createEcuUtilityException(IbErrorCodesCentral.CENTRAL_INIT_TOOLS_FAILED, e, diogenesName);
		}
	}

	public String getToolInfo(IbEcuToolIF ecuTool) {
		return getIndiaBlService().getToolInfo(ecuTool);
	}

	public String getDiogenesName(IEcuBl ecu) {
		return getEcuBlService(ecu).getDiogenesName();
	}

	public String getEcuNameLong(IEcuBl ecu) {
		return getEcuBlService(ecu).getEcuNameLong();
	}

	/**
	 * No relevancy check is done here, unlike getLocalisedEcuName; errors from the URL utility
	 * propagate to the caller.
	 */
	public URL getAbsoluteEcuUrl(String diogenesName) throws EcuUtilityException, ControlFlowException {
		EcuUrlUtility urlUtility = getIbEcuToolUtility().getUrlUtility();
		return urlUtility.getAbsoluteEcuUrl(diogenesName);
	}

	/**
	 * An already active presenter is reused, and a new one is created only when none is active.
	 * The presenter is registered as active before show is called, so the later index, count and
	 * name updates can find it. If creation returns null, nothing is registered or shown and no
	 * warning is logged.
	 */
	public void createAndShowEcuInitPresenter() {
		Optional<IEcuInitPresenter> ecuInitpresenter = getActiveEcuInitPresenter();
		if (!ecuInitpresenter.isPresent()) {
			ecuInitpresenter = Optional.ofNullable(commonServiceClient.createEcuInitPresenter());
		}
		if (ecuInitpresenter.isPresent()) {
			getEcuInitPresenterSupport().setActiveEcuInitPresenter(ecuInitpresenter.get());
			ecuInitpresenter.get().show();
		}
	}

	/**
	 * removeActiveEcuInitPresenter runs even when no presenter was active, so the support object
	 * is always cleared after this call.
	 */
	public void hideAndRemoveEcuInitPresenter() {
		Optional<IEcuInitPresenter> ecuInitPresenter = getActiveEcuInitPresenter();
		if (ecuInitPresenter.isPresent()) {
			ecuInitPresenter.get().hide();
		} else {
			logger.warn(NO_ACTIVE_ECU_INITIALIZATION_PRESENTER_PRESENT);
		}
		getEcuInitPresenterSupport().removeActiveEcuInitPresenter();
	}

	/**
	 * This and the two following update methods only act on a presenter registered through
	 * createAndShowEcuInitPresenter; without one they log a warning and return.
	 */
	public void incCurrentEcuPresentationIndex() {
		final Optional<IEcuInitPresenter> ecuInitPresenter = getActiveEcuInitPresenter();
		if (ecuInitPresenter.isPresent()) {
			ecuInitPresenter.get().incCurrentEcuIndex();
		} else {
			logger.warn(NO_ACTIVE_ECU_INITIALIZATION_PRESENTER_PRESENT);
		}
	}

	/**
	 * The size is handed over as an increment to the presenter's ECU count, so two calls with 3
	 * and 2 raise it by 5 in total.
	 */
	public void incEcuInitPresentationCount(int size) {
		final Optional<IEcuInitPresenter> ecuInitPresenter = getActiveEcuInitPresenter();
		if (ecuInitPresenter.isPresent()) {
			ecuInitPresenter.get().incEcuCount(size);
		} else {
			logger.warn(NO_ACTIVE_ECU_INITIALIZATION_PRESENTER_PRESENT);
		}
	}

	public void setEcuInitPresentationName(String ecuName) {
		final Optional<IEcuInitPresenter> ecuInitPresenter = getActiveEcuInitPresenter();
		if (ecuInitPresenter.isPresent()) {
			ecuInitPresenter.get().setEcuInitName(ecuName);
		} else {
			logger.warn(NO_ACTIVE_ECU_INITIALIZATION_PRESENTER_PRESENT);
		}
	}

	public boolean isMbos() {
		return commonServiceClient.isMbos();
	}

	EcuRelevantInModelSeriesChecker getEcuRelevancyChecker() {
		return ecuRelevancyChecker;
	}

	void setEcuRelevancyChecker(EcuRelevantInModelSeriesChecker ecuRelevancyChecker) {
		this.ecuRelevancyChecker = ecuRelevancyChecker;
	}

	void setGlobalPubCommErrorCheckExecutorSync(IPubCommErrorCheckExecutorSync globalPubCommErrorCheckExecutorSync) {
		this.globalPubCommErrorCheckExecutorSync = globalPubCommErrorCheckExecutorSync;
	}

	/**
	 * Thin instance wrapper around the static EcuFactory.createEcu; factory and control-flow
	 * exceptions propagate unchanged.
	 */
	IEcuBl createEcu(EcuFactoryContext ecuCreationData) throws ControlFlowException, EcuFactoryException {
		return EcuFactory.createEcu(ecuCreationData);
	}

	void resetIndiaAsamDiogenesName(IEcuBl ecu) throws ControlFlowException {
		getIndiaData(ecu).resetAsamDiogenesName();
	}

	IbIndiaData getIndiaData(IEcuBl ecu) {
		return getIndiaBlService().getIbIndiaData(ecu);
	}

	void register(IEcuBl ecu) {
		getEcuManager().register(ecu);
	}

	/**
	 * The ping information is only fetched and logged here and is not stored by this class;
	 * without a ping manager this throws IllegalStateException.
	 */
	void initCurrentPingInformationFor(IEcuBl ecu) {
		final PingEcuInformation ecuPingInfo = getPingManager().getCurrentEcuPingInformation(ecu, getDiogenesName(ecu));
		ecuPingInfo.log("Ping Info after created ecu");
	}

	/**
	 * An empty result from the ping manager means no initial ping was started, and the method
	 * returns normally. Of the master results, only FAILED raises an EcuUtilityException with
	 * CENTRAL_INIT_TOOLS_FAILED; every other result is just logged at info level.
	 */
	void initGlobalPingIfNecessary() throws ControlFlowException, PingException, EcuUtilityException {
		Optional<PingResult> pingModuleResult = getPingManager().startInitialPingIfNeccessary();
		if (pingModuleResult.isPresent()) {
			PingMasterResult pingMasterResult = pingModuleResult.get().getMasterResult();
			logger.info("Ping initialisation result=" + pingMasterResult.name());
			if (PingMasterResult.FAILED == pingMasterResult) {
				IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_INIT_TOOLS_FAILED).build();
				throw new EcuUtilityException("Ping initialisation failed", ibError);
			}
		}
	}

	/**
	 * Overload without a diogenes name; passing null makes the three-argument version skip
	 * withDiogenesName.
	 */
	EcuUtilityException createEcuUtilityException(IIbErrorDefinition errorDefinition, Exception e) {
		return createEcuUtilityException(errorDefinition, e, null);
	}

	/**
	 * The exception message is copied from the cause, so a cause with a null message gives a null
	 * message here. The original exception is kept as the cause for stack traces.
	 */
	EcuUtilityException createEcuUtilityException(IIbErrorDefinition errorDefinition, Exception e,
			String diogenesName) {
		final String message = e.getMessage();
		IbErrorBuilder builder = IbErrorBuilder.withDefinition(errorDefinition);
		if (diogenesName != null) {
			builder = builder.withDiogenesName(diogenesName);
		}
		IbError ibError = builder.build();
		return new EcuUtilityException(message, ibError, e);
	}

	/**
	 * Uses ECU_IS_NOT_USABLE with the fixed process name IB.Central.Check.Ecu and no cause
	 * exception.
	 */
	EcuUtilityException createNotUseableEcuUtilityException(String message) {
		return new EcuUtilityException(message,
				IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_IS_NOT_USABLE)
						.withProcessName("IB.Central.Check.Ecu").build());
	}

	/**
	 * Variant that passes the diogenes name found by ping to the India service; the overload below
	 * lets the service work without it.
	 */
	DiogenesNameTuple updateDiogenesNames(IEcuBl ecu, String pingDiogenesName) throws ControlFlowException {
		return getIndiaBlService().updateDiogenesNames(ecu, pingDiogenesName);
	}

	DiogenesNameTuple updateDiogenesNames(IEcuBl ecu) throws ControlFlowException {
		return getIndiaBlService().updateDiogenesNames(ecu);
	}

	/**
	 * Sets CAN as the required com interface for any ECU passed in; the code makes no check on the
	 * ECU type.
	 */
	void initSpecialEcuParameters(IEcuBl ecu) {
		getCommonEcuServiceClient(ecu).setRequiredComInterface(AsamComInterfaceType.CAN);
	}

	/**
	 * Resolves ASAM access the same way getAsamAccess does, then starts communication on it.
	 */
	void startCommunication(IEcuBl ecu) throws com.ixtatia.ib.asam.AsamAccessException, ControlFlowException, EcuBlServiceException {
			getBlService().getAsamBlService().getAsamAccess(ecu).startCommunication();
	}

	void initVariableMonitor(IEcuBl ecu, String diogenesName) throws ControlFlowException {
			getIndiaBlService().initVariableMonitor(ecu, diogenesName);
	}

	/**
	 * A new checker and context are built on each call, so no check result is reused between
	 * calls.
	 */
	boolean checkUrl(IEcuBl ecu) throws ControlFlowException, EcuUtilityException {
		return new EntryEcuUrlChecker(new EntryEcuUrlCheckerContext(ecu, getIbEcuToolUtility())).check();
	}

	/**
	 * The variantProgrammable flag from the India data is copied into the common ECU data as
	 * authored programming relevance, logged, and returned to the caller.
	 */
	boolean calculateAndSetIsEcuProgrammable(IEcuBl ecu) throws ControlFlowException {
		final String diogenesName = getDiogenesName(ecu);
		final boolean isAuhoredProgrammingRelevant = getIndiaData(ecu).isVariantProgrammable();
		getEcuDataCommon(ecu).setAuthoredProgrammingRelevant(isAuhoredProgrammingRelevant);
		logger.info("ECU " + diogenesName + " has variantProgrammable=" + isAuhoredProgrammingRelevant);
		return isAuhoredProgrammingRelevant;
	}

	void disableEcu(IEcuBl ecu) {
		getEcuDataCommon(ecu).setPresenceState(EcuPresenceState.Disabled);
	}

	void setEcuBusinessCase(IEcuBl ecu, EcuBusinessCase usecase) throws ControlFlowException {
		getCommonEcuServiceClient(ecu).setEcuBusinessCase(usecase);
	}

	/**
	 * The delay and the stop/start flag are passed unchanged to the ASAM access object.
	 */
	void initAsamLink(IEcuBl ecu, long delayBetweenStopAndStartComm, boolean requireStopStartComm)
			throws AsamAccessException, ControlFlowException, EcuBlServiceException {
			getAsamAccess(ecu).initAsamLink(delayBetweenStopAndStartComm, requireStopStartComm);

	}

	/**
	 * The access object is only fetched and then discarded; the check passes when the fetch
	 * succeeds and fails with the EcuBlServiceException it raises.
	 */
	void checkAsam3dLink(IEcuBl ecu) throws EcuBlServiceException {
		getAsamAccess(ecu);
	}

	void checkVariantValid(IEcuBl ecu, final String currentVariant)
			throws AsamAccessException, ControlFlowException, EcuBlServiceException {
			IAsamAccess asamAccess = getAsamAccess(ecu);
			asamAccess.checkVariantValid(currentVariant);
	}

	IAsamAccess getAsamAccess(IEcuBl ecu) throws EcuBlServiceException {
			return getBlService().getAsamBlService().getAsamAccess(ecu);
	}

	EcuContextResult readEcuContext(IEcuBl ecu, EcuContextStatus contextStatus)
			throws ControlFlowException, EcuContextException, EcuBlServiceException {
		return getIndiaBlService().readEcuContext(ecu, contextStatus);
	}

	/**
	 * DataAccessException is wrapped without a diogenes name; ControlFlowException passes through
	 * unwrapped.
	 */
	Optional<String> getGatewayUrl(IbEcuToolIF tool) throws ControlFlowException, EcuUtilityException {
		try {
			return getIndiaBlService().getGatewayUrl(tool);
		} catch (DataAccessException e) {
			throw createEcuUtilityException(IbErrorCodesCentral.CENTRAL_INIT_TOOLS_FAILED, e);
		}
	}

	/**
	 * When the creator result holds no ECU, the comparison module is skipped without any error or
	 * log entry.
	 */
	void runEcuSerialNumberComparisonModule(EcuCreatorResult ecuCreatorResult) throws ControlFlowException {
		Optional<? extends IEcuBl> optEcu = ecuCreatorResult.getEcu();
		if (optEcu.isPresent()) {
			final EcuSerialNumberComparisonContext subContext = new EcuSerialNumberComparisonContextBuilder(
					optEcu.get()).build();
			new EcuSerialNumberComparisonModule(subContext).run();
		}
	}

	IEcuDataCommon getEcuDataCommon(IEcuBl ecu) {
		return getBlService().getEcuDataCommon(ecu);
	}

	boolean checkIsGateWayAnSelector(IbEcuToolIF ecuTool) throws ControlFlowException, EcuUtilityException {
		try {
			return getIndiaBlService().checkIsGateWayASelector(ecuTool);
		} catch (DataAccessException e) {
			throw createEcuUtilityException(IbErrorCodesCentral.CENTRAL_INIT_TOOLS_FAILED, e);
		}
	}

	/**
	 * Any of the three lookup exception types is wrapped into the same CENTRAL_INIT_TOOLS_FAILED
	 * error.
	 */
	String getGatewayComponentUrlFor(IbEcuToolIF ecuTool) throws ControlFlowException, EcuUtilityException {
		try {
			return getIndiaBlService().getGatewayComponentUrlFor(ecuTool);
		} catch (DataAccessException | MalformedURLException | IndiaAccessException e) {
			throw createEcuUtilityException(IbErrorCodesCentral.CENTRAL_INIT_TOOLS_FAILED, e);
		}
	}

	/**
	 * The boot-mode message is added before the gateway message, in that order, to the ERROR
	 * messages of the same error definition.
	 */
	void addMessages(IbError ibError, String gatewayDiogenesName) {
		addBootMessageFor(gatewayDiogenesName, ibError);
		addGatewayMessageFor(ibError);
	}

	/**
	 * The gateway text is looked up by the fixed text-block id declared at the end of the class
	 * and takes no parameters.
	 */
	void addGatewayMessageFor(IbError ibError) {
		final String strGateway = getTextBlockMapper().getText(GATEWAY_MESSAGE_TEXT_ID);
		ibError.getErrorCodeDefinition().getErrorCodeMessages().addMessage(ErrorCodeMessageType.ERROR, strGateway);
	}

	/**
	 * The BOOTMODE text block is filled with the given name, which may be a diogenes name or an
	 * ECU name.
	 */
	void addBootMessageFor(String diogenesNameOrEcuName, IbError ibError) {
		final String strBootmode = getTextBlockMapper().getText(TBIDs.BOOTMODE, diogenesNameOrEcuName);
		ibError.getErrorCodeDefinition().getErrorCodeMessages().addMessage(ErrorCodeMessageType.ERROR, strBootmode);
	}

	/**
	 * EcuContextException from EcuManager.getEcuContext propagates to the caller.
	 */
	boolean isInBootmode(IEcuBl ecu) throws EcuContextException {
		return getEcuManager().getEcuContext(ecu).isInBootmode();
	}

	boolean isMasterEcu(IEcuBl ecu) {
		return getEcuManager().isMasterEcu(ecu);
	}

	/**
	 * Sets the master flag in three places: the data handler, its common ECU data, and the India
	 * layer. The India step runs last, so if it throws DataAccessException the two local flags are
	 * already true. Returns the updated common data.
	 */
	IEcuDataCommon setAsMasterEcu(IEcuBl masterEcu) throws DataAccessException, ControlFlowException {
		final IEcuDataHandlerCommon ecuDataHandlerCommon = getEcuDataHandlerCommon(masterEcu);
		ecuDataHandlerCommon.setMasterEcu(true);
		final IEcuDataCommon ecuDataCommon = ecuDataHandlerCommon.getEcuDataCommon();
		ecuDataCommon.setIsMasterEcu(true);
		setAsMasterEcuInIndia(masterEcu, true);
		return ecuDataCommon;
	}

	/**
	 * Fetched through the GUI business layer service on each call rather than held in a field.
	 */
	private EcuInitPresenterSupport getEcuInitPresenterSupport() {
		IGuiBlService guiBlService = commonServiceClient.getGuiBlService();
		EcuInitPresenterSupport ecuInitPresenterSupport = guiBlService.getEcuInitPresenterSupport();
		return ecuInitPresenterSupport;
	}

	private Optional<IEcuInitPresenter> getActiveEcuInitPresenter() {
		return getEcuInitPresenterSupport().getActiveEcuInitPresenter();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	/**
	 * An absent IbManager gives an empty Optional instead of a NullPointerException, and a null
	 * ping manager also gives empty.
	 */
	private Optional<IPingManager> getOptPingManager() {
		return getIbManager() != null ? Optional.ofNullable(getIbManager().getPingManager()) : Optional.empty();
	}

	private ITextBlockMapper getTextBlockMapper() {
		return commonServiceClient.getTextBlockMapper();
	}

	private IndiaBusinessLayerService getIndiaBlService() {
		return getBlService().getIndiaBlService();
	}

	/**
	 * These static helpers query the ServiceRegistry singleton on every call, so they always use
	 * whatever service is registered at that moment.
	 */
	private static EcuBlService getEcuBlService(IEcuBl ecu) {
		return getBlService().getEcuBlService(ecu);
	}

	private static BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

	private static GlobalBusinessLayerService getGlobalBlService() {
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}

	private IEcuDataHandlerCommon getEcuDataHandlerCommon(IEcuBl ecu) {
		return getEcuManager().getEcuDataHandler(ecu).getEcuDataHandlerCommon();
	}

	/**
	 * Only setAsMasterEcu calls this, and it always passes true.
	 */
	private void setAsMasterEcuInIndia(IEcuBl ecu, boolean value) throws DataAccessException, ControlFlowException {
		getIndiaBlService().setEcuIsMaster(ecu, value);
	}

    /**
     * Stores the VSM diogenes name in the session.
     */
    public void storeVsmDiogenesName(String vsmDiogenesName) {
		// The session is taken from the business layer service at call time.
		getBlService().getIbSession().setVsmDiogenesName(vsmDiogenesName);
	}

    /**
     * Returns the VSM diogenes name stored in the session.
     */
    public String getVsmDiogenesName() {
        return getBlService().getIbSession().getVsmDiogenesName();
    }

	/**
	 * Text-block id used only by addGatewayMessageFor.
	 */
	private static final int GATEWAY_MESSAGE_TEXT_ID = 27252;

}
