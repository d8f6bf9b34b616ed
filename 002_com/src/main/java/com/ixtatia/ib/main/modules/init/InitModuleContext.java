/*
 * Gives InitModule everything it needs through two service clients. Access getters resolve the
 * master ECU through the ECU manager on each call, so they throw MissingMasterEcuException
 * whenever it is absent. The context also logs ECU information, runs the master ECU serial number
 * comparison and forwards task results to the main service client. It holds no state other than
 * the two clients.
 */
package com.ixtatia.ib.main.modules.init;

import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.main.modules.ecuserialnumbercomparison.EcuSerialNumberComparisonContext;
import com.ixtatia.ib.main.modules.ecuserialnumbercomparison.EcuSerialNumberComparisonContextBuilder;
import com.ixtatia.ib.main.modules.ecuserialnumbercomparison.EcuSerialNumberComparisonModule;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.main.sessioninit.util.EcuRelevantInModelSeriesChecker;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Context for {@link InitModule}.
 *
 */
public class InitModuleContext {

	private static final IBProtocol	logger	= IBProtocol.getLogger(InitModuleContext.class);

	/**
	 * Used only to record task results.
	 */
	private final IMainServiceClient	mainServiceClient;

	private final ICommonServiceClient commonServiceClient;

	/**
	 * Package-private. Instances come from InitModuleContextBuilder.
	 */
	InitModuleContext(final IMainServiceClient mainServiceClient, final ICommonServiceClient commonServiceClient) {
		this.mainServiceClient = mainServiceClient;
		this.commonServiceClient = commonServiceClient;
	}

	/**
	 * Returns the central tool access
	 * @return the central tool access
	 */
	public IIbCentralToolAccess getCentralToolAccess() {
		return commonServiceClient.getCentralToolAccess();
	}

	void logEcusRelevantForThisModelSeries() {
		// A new checker is created on each call, and it needs no input from this context.
		new EcuRelevantInModelSeriesChecker().logEcusRelevantForThisModelSeries();

	}

	/**
	 * Returns the authoring access for the master ECU
	 * @return authoring access
	 * @throws MissingMasterEcuException if the master ECU could not be found
	 */
	public IIbIndiaAuthoringDataAccess getAuthoringAccess() throws MissingMasterEcuException {
		// Looks up the master ECU again on each call, then asks its ECU service client for
		// authoring access.
		return commonServiceClient.getCommonEcuServiceClientFor(getMasterEcu()).getAuthoringAccess();
	}

	/**
	 * Returns the asam access for the master ECU
	 * @return asam access
	 * @throws EcuBlServiceException if a service error occurred
	 * @throws MissingMasterEcuException if the master ECU could not be found
	 */
	public IAsamAccess getAsamAccess() throws MissingMasterEcuException, EcuBlServiceException {
		// Uses the same master ECU lookup as getAuthoringAccess. It can also fail with
		// EcuBlServiceException while obtaining the ASAM access.
		return commonServiceClient.getCommonEcuServiceClientFor(getMasterEcu()).getAsamAccess();
	}

	/**
	 * Returns the India access
	 * @return the India access
	 */
	public IndiaAccessGlobal getIndiaAccessGlobal() {
		return commonServiceClient.getIndiaAccessGlobal();
	}

	void logEcuInfo() throws MissingMasterEcuException {
		final IEcuBl ecu = getMasterEcu();
		// Reads the diogenes name from the ECU service client of the master ECU.
		final String diogenesName = getCommonEcuServiceClientFor(ecu).getDiogenesName();
		logger.info("Master ECU diogenes name=", diogenesName);
	}

	/**
	 * Returns a progress presenter view for this module
	 * @return the progress presenter
	 */
	public IProgressPresenter getSetupWaitView() {
		// Each call creates a new presenter, set to indeterminate progress with the WAIT text. The
		// caller must show and hide it.
		final IProgressPresenter progressPresenter = commonServiceClient.createProgressPresenter();
		progressPresenter.setIndeterminate(true);
		progressPresenter.setTextId(TBIDs.WAIT);
		return progressPresenter;
	}

	void compareSerialNumbersForMasterEcu() throws MissingMasterEcuException, ControlFlowException {
		// Takes the master ECU directly from commonServiceClient, not through the ECU manager
		// lookup used by the getters.
		final IEcuBl masterEcu = commonServiceClient.getMasterEcu();
		final EcuSerialNumberComparisonContext esncContext = new EcuSerialNumberComparisonContextBuilder(masterEcu)
				.build();
		final EcuSerialNumberComparisonModule esncModule = new EcuSerialNumberComparisonModule(esncContext);
		// The comparison module's return value is ignored, so only its exceptions reach the
		// caller.
		esncModule.run();
	}

	/**
	 * Stores the result through the main service client under the given task.
	 */
	void addTaskResult(final MainTask task, final ModuleResult moduleResult) {
		mainServiceClient.addTaskResult(task, moduleResult);
	}

	private EcuManager getEcuManager() {
		// Navigates from the IB manager to its ECU manager on every call. Nothing is cached.
		return commonServiceClient.getIbManager().getEcuManager();
	}

	private IEcuBl getMasterEcu() throws MissingMasterEcuException {
		return getEcuManager().getMasterEcu();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClientFor(final IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
}
