/*
 * Holds the four service clients the coding-relevant init module needs and builds its helpers on
 * demand. It resolves the master ECU, creates fresh EcuCheckers, MasterEcuInitializer and
 * InitCodeAllEcusModuleContext objects per call, records task results and toggles the ECU init
 * presenter. The common service client is shared with every helper it builds. The update-SW
 * calculation and SCN clients go only into the ECU checkers.
 */
package com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCheckers;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCheckersContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.MasterEcuInitializer;
import com.ixtatia.ib.common.util.ecu.MasterEcuInitializerContext;
import com.ixtatia.ib.main.modules.InitCodeAllEcusModuleContext;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

import java.util.List;

/**
 * Context for {@link InitCodingRelevantStaticDependentEcusModule}.
 *
 */
public class InitCodingRelevantStaticDependentEcusModuleContext {

	private final ICommonServiceClient						commonServiceClient;
	private final IMainServiceClient						mainServiceClient;
	/**
	 * Generic type left open, since it is only passed on to EcuCheckersContext.
	 */
	private final IUpdateSwCalculationServiceClient<?>		updateSwCalculationServiceClient;
	private final IScnServiceClient							scnServiceClient;

	/**
	 * Package-private. Instances come from
	 * InitCodingRelevantStaticDependentEcusModuleContextBuilder.
	 */
	InitCodingRelevantStaticDependentEcusModuleContext(final ICommonServiceClient commonServiceClient,
			final IMainServiceClient mainServiceClient,
			final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
			final IScnServiceClient scnServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.mainServiceClient = mainServiceClient;
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
		this.scnServiceClient = scnServiceClient;
	}

	/**
	 * Returns the master ECU object.
	 *
	 * @return master ECU
	 * @throws MissingMasterEcuException
	 *             if the master ECU was not found in the ECU list
	 */
	public IEcuBl getMasterEcu() throws MissingMasterEcuException {
		// Resolved again on every call through the IB manager's ECU manager. Nothing is cached
		// here.
		return commonServiceClient.getIbManager().getEcuManager().getMasterEcu();
	}

	EcuCheckers createEcuCheckers() {
		final EcuCheckersContext context = new EcuCheckersContext(commonServiceClient,
				updateSwCalculationServiceClient, scnServiceClient);
		// Each call yields a new EcuCheckers over a new context with the same three clients.
		return new EcuCheckers(context);
	}

	/**
	 * Returns the context for the ECU utility interface.
	 *
	 * @return the ECU utility context
	 */
	public EcuUtilityContext getEcuUtilityContext() {
		return commonServiceClient.getEcuUtilityContext();
	}

	MasterEcuInitializer createMasterEcuInitializer(final IEcuBl masterEcu) {
		// The initializer gets the given master ECU plus the shared common client.
		return new MasterEcuInitializer(new MasterEcuInitializerContext(masterEcu, commonServiceClient));
	}

	InitCodeAllEcusModuleContext createInitCodeAllEcusModuleContext(final MasterEcuInitializer masterEcuInitializer,
			final List<IEcuBl> dependantStaticCodingEcus) {
		// The returned context carries the same initializer instance, so the dependency list and
		// the initializer stay paired.
		return new InitCodeAllEcusModuleContext(commonServiceClient, masterEcuInitializer, dependantStaticCodingEcus);
	}

	void addTaskResult(final MainTask task, final ModuleResult moduleResult) {
		mainServiceClient.addTaskResult(task, moduleResult);
	}

	void createAndShowEcuInitPresenter() {
		// Fetches the ECU utility context from the common client on each call. Every call here
		// should be paired with hideAndRemoveEcuInitPresenter.
		getEcuUtilityContext().createAndShowEcuInitPresenter();
	}

	void hideAndRemoveEcuInitPresenter() {
		getEcuUtilityContext().hideAndRemoveEcuInitPresenter();
	}

}
