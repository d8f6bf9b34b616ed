/*
 * Gives one ECU a single access point to several business-layer services. Each call looks up
 * BusinessLayerService in the ServiceRegistry and forwards to one of five targets: the ECU's own
 * EcuBlService, the ASAM service, the India service, the VP manager or the action-steps manager,
 * passing the stored ECU where the target takes one. No service is cached, so every call repeats
 * the registry lookup and uses whatever is registered at that moment. Most methods only delegate;
 * a few combine calls, turn data-access errors into false, or derive a verdict from the last
 * recorded task results.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamComInterfaceType;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuVariantUpdateUsecase;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.manager.task.TaskResultProvider;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.services.AsamBusinessLayerService;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FingerprintMismatch;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuContextAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.controltree.logging.ControlTreeAquaLoggingSupport;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class CommonEcuServiceClient implements ICommonEcuServiceClient {
	private static final IBProtocol logger = IBProtocol.getLogger(CommonEcuServiceClient.class);
	/**
	 * The only state: it selects the per-ECU EcuBlService and is passed as the argument to the
	 * shared services.
	 */
	private final IEcuBl ecu;

	/**
	 * Package-private, so only classes in this package can create a client.
	 */
	CommonEcuServiceClient(IEcuBl ecu) {
		this.ecu = ecu;
	}

	@Override
	public String getDiogenesName() {
		return getEcuBlService().getDiogenesName();
	}

	@Override
	public String getDiogenesNameForRedoc() {
		return getEcuBlService().getDiogenesNameForRedoc();
	}

	@Override
	public String getDiogenesVariantFromCurrentEcuContext() throws EcuContextException {
		// Reads the current ECU context and takes its diagnostic variant; an EcuContextException
		// from getContext propagates unchanged.
		return getEcuBlService().getContext().getDiagVar();
	}

	@Override
	public String getEcuVariantFromProvider() throws ControlFlowException {
		return getEcuBlService().getEcuVariantFromProvider(ecu);
	}

	@Override
	public IAsamAccess getAsamAccess() throws EcuBlServiceException {
		return getAsamBlService().getAsamAccess(ecu);
	}

	@Override
	public IIbIndiaAuthoringDataAccess getAuthoringAccess() {
		return getIndiaBlService().getAuthoringAccess(ecu);
	}

	@Override
	public IbIndiaData getIbIndiaData() {
		return getIndiaBlService().getIbIndiaData(ecu);
	}

	@Override
	public ControlTreeResult callControlTree(ITreeIdent id) throws ControlFlowException {
		return getIndiaBlService().callControlTree(ecu, id);
	}

	@Override
	public ControlTreeResult callControlTreeWithLogging(ITreeIdent treeId,
			ControlTreeAquaLoggingSupport.AquaLoggingContext aquaLoggingContext) throws ControlFlowException {
		// The diogenes name is resolved first through getDiogenesName, so it comes from the ECU's
		// EcuBlService at call time, and is passed along with the ECU and tree id.
		return getIndiaBlService().callControlTreeWithLoggingSync(ecu, getDiogenesName(), treeId, aquaLoggingContext);
	}

	@Override
	public IPubCommErrorCheckExecutorSync getPubCommErrorCheckExecutorSync() throws ControlFlowException {
		return getIndiaBlService().getPubCommErrorCheckExecutorSync(ecu);
	}

	@Override
	public String getEcuNameLong() {
		return getEcuBlService().getEcuNameLong();
	}

	@Override
	public EcuContext getContext() throws EcuContextException {
		return getEcuBlService().getContext();
	}

	@Override
	public EcuContext getContextPreScn() throws EcuContextException {
		// The pre-SCN and post-VP contexts come from the ECU data common object rather than from
		// EcuBlService directly; the post-VP one is returned as an Optional and may be empty.
		return getEcuDataCommon().getEcuContextPreScn();
	}

	@Override
	public Optional<EcuContext> getContextPostVp() {
		return getEcuDataCommon().getEcuContextPostVp();
	}

	@Override
	public EcuContext getContextInit() throws EcuContextException {
		return getEcuBlService().getEcuContextInit();
	}

	@Override
	public boolean checkControlTreeExists(IsLocalCallbacks callback) throws ControlFlowException {
		// Existence is tested by fetching the diagnostic tree and discarding it. A
		// DataAccessException is taken to mean the tree is missing, so it is logged at debug level
		// and false is returned, while ControlFlowException still propagates.
		try {
			getIbIndiaData().getDiagTree(callback);
			return true;
		} catch (DataAccessException e) {
			logger.debug(e.getMessage(), e);
			return false;
		}
	}

	@Override
	public boolean isSofting() throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		// Gets a fresh ASAM access for this ECU on each call; if that lookup fails,
		// EcuBlServiceException is thrown instead of a false result.
		return getAsamBlService().getAsamAccess(ecu).isSofting();
	}

	@Override
	public boolean isDoipEcu() throws ControlFlowException {
		// DoIP is decided from authoring data alone: the ECU counts as DoIP when its India data
		// says to use Ethernet.
		boolean authorUseEthernet = getIndiaBlService().getIbIndiaData(ecu).useEthernet();
		return authorUseEthernet;
	}

	@Override
	public boolean isMasterEcu() {
		return getEcuBlService().isMasterEcu();
	}

	@Override
	public boolean isInUnfinishedState() throws ControlFlowException, EcuContextException {
		return getEcuBlService().isInUnfinishedState();
	}

	@Override
	public boolean hasInvalidUdsFingerprints() throws ControlFlowException, EcuContextException {
		return getEcuBlService().hasInvalidUdsFingerprints();
	}

	@Override
	public Optional<FingerprintMismatch> getFingerprintMismatch() throws EcuContextException, ControlFlowException {
		return getEcuBlService().getFingerprintMismatch();
	}

	@Override
	public boolean isFlashWayTelematic() {
		return getBlService().getVpManager().isFlashWayTelematic(ecu);
	}

	@Override
	public void setEcuBusinessCase(EcuBusinessCase ecuUsecase) throws ControlFlowException {
		// The business case is written into the ECU data handler before saveIbBusinessCase is
		// called for the same ECU.
		getEcuBlService().getEcuDataHandlerCommon().setEcuBusinessCase(ecuUsecase);
		getBlService().saveIbBusinessCase(ecu);

	}

	@Override
	public IEcuDataHandler getEcuDataHandler() {
		return getEcuBlService().getEcuDataHandler();
	}

	@Override
	public IEcuDataCommon getEcuDataCommon() {
		return getEcuBlService().getEcuDataCommon();
	}

	@Override
	public boolean isEnabled() throws ControlFlowException {
		return getIndiaBlService().isEcuEnabled(ecu);
	}

	@Override
	public boolean isFingerprintActivated() throws ControlFlowException {
		return getEcuBlService().isFingerprintActivated();
	}

	@Override
	public boolean hasFingerprintError() throws EcuBlServiceException, ControlFlowException {
		return getEcuBlService().hasFingerprintError();
	}

	@Override
	public boolean isInBootmode() throws EcuContextException {
		return getEcuBlService().isInBootmode();
	}

	@Override
	public boolean isInBootmodeEcuContextRequired() throws EcuBlServiceException {
		return getBlService().isInBootmodeEcuContextRequired(ecu);
	}

	@Override
	public boolean isBootloader() throws ControlFlowException {
		// Unlike checkControlTreeExists, a DataAccessException here is logged at error level; the
		// ECU is then reported as not a bootloader.
		try {
			return getIndiaBlService().isBootloader(ecu);
		} catch (DataAccessException e) {
			logger.error(e.getMessage(), e);
			return false;
		}
	}

	@Override
	public void saveDebugData() throws ControlFlowException {
		getIndiaBlService().saveDebugData(ecu);
	}

	@Override
	public IEcuContextAccess getEcuContextAccess() throws ControlFlowException {
		return getIndiaBlService().getEcuContextAccess(ecu);
	}

	@Override
	public EcuContextResult readEcuContext(EcuContextStatus contextStatus)
			throws ControlFlowException, EcuContextException, EcuBlServiceException {
		return getIndiaBlService().readEcuContext(ecu, contextStatus);
	}

	@Override
	public boolean isInterrupted() {
		return getIbActionStepsManager().isInterrupted(ecu);
	}

	@Override
	public boolean wasReadCvnCalledAndIsOK() {
		// Combines two last task results: READ_CVN must be OK, and the missing-CVN task must not
		// have run with a failure. For example, READ_CVN OK with the missing-CVN task executed and
		// not OK gives false; READ_CVN OK with that task never executed gives true; READ_CVN not
		// OK gives false in every case.
		TaskResultProvider taskResultProvider = getBlService().getTaskResultProvider();
		// Both results are used without a null check, so the provider must return a result object
		// even for a task that never ran.
		TaskResult scnResult = taskResultProvider.getLastResult(ScnTask.READ_CVN, ecu);
		logger.info("Last result of ScnTask.READ_CVN: " + scnResult);
		boolean isScnResultOk = scnResult.isOk();
		TaskResult missingCvnResult = taskResultProvider.getLastResult(ScnTask.ECU_WITH_MISSING_CVN, ecu);
		logger.info("Result of ScnTask.ShowMissingCvnModule: " + missingCvnResult);
		// A missing-CVN task that was never executed counts as no missing CVN, whatever its isOk
		// value.
		boolean wasCvnMissing = missingCvnResult.wasExecuted() && !missingCvnResult.isOk();
		boolean wasReadCvnCalledAndIsOK = isScnResultOk && !wasCvnMissing;
		return wasReadCvnCalledAndIsOK;
	}

	@Override
	public boolean isTreeOverriden(String treeId) {
		return getEcuDataCommon().isTreeOverriden(treeId);
	}

	@Override
	public boolean isEcuEnabledAsync() throws DataAccessException {
		// Unlike isEnabled, this variant passes DataAccessException to the caller.
		return getIndiaBlService().isEcuEnabledAsync(ecu);
	}

	@Override
	public AsamComInterfaceType getRequiredComInterface() {
		return getEcuBlService().getRequiredComInterface();
	}

	@Override
	public void setRequiredComInterface(AsamComInterfaceType val) {
		getEcuBlService().setRequiredComInterface(val);
	}

	@Override
	public void setEcuVariantUpdateUsecase(EcuVariantUpdateUsecase usecase) {
		getEcuBlService().setEcuVariantUpdateUsecase(usecase);
	}

	@Override
	public EcuContext getEcuContextPreExchange() throws EcuContextException {
		return getEcuBlService().getEcuContextPreExchange();
	}

	@Override
	public Optional<IbResult> getProgammingIbResult() {
		return getIbActionStepsManager().getProgammingResultFor(ecu);
	}

	@Override
	public Optional<IbResult> getScnIbResult() throws ControlFlowException {
		return getIbActionStepsManager().getScnResultFor(ecu);
	}

	/**
	 * Reaches the action-steps manager through the IB manager of the business-layer service; it
	 * supplies the interruption state and the per-ECU programming and SCN results.
	 */
	private IbActionStepsManager getIbActionStepsManager() {
		return getBlService().getIbManager().getIbActionStepsManager();
	}

	/**
	 * Static because the ASAM and India services are shared and need no ECU; getEcuBlService is an
	 * instance method because it chooses the service for the stored ECU.
	 */
	private static AsamBusinessLayerService getAsamBlService() {
		return getBlService().getAsamBlService();
	}

	private static IndiaBusinessLayerService getIndiaBlService() {
		return getBlService().getIndiaBlService();
	}

	private EcuBlService getEcuBlService() {
		return getBlService().getEcuBlService(ecu);
	}

	private static BusinessLayerService getBlService() {
		// Looked up on every call; no reference is kept in a field.
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

}
