/*
 * Initializes the coding-relevant static dependent ECUs of the master ECU and records the outcome
 * under its task. If flashing or coding is planned for the master ECU, a MasterEcuInitializer
 * lists the dependent static coding ECUs, and InitCodeAllEcusModule processes them; its result
 * becomes this module's result. With nothing planned the step passes, and an ECU utility init
 * failure makes it fail. An ECU init presenter is shown for the whole check and hidden afterwards.
 */
package com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCheckers;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitGatewayBootloaderException;
import com.ixtatia.ib.common.util.ecu.MasterEcuInitializer;
import com.ixtatia.ib.main.modules.InitCodeAllEcusModule;
import com.ixtatia.ib.main.modules.InitCodeAllEcusModuleContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Module to initialize coding relevant static dependent ECUs.
 *
 */
public class InitCodingRelevantStaticDependentEcusModule implements IModule<ModuleResult> {

	private static final IBProtocol									logger	= IBProtocol
			.getLogger(InitCodingRelevantStaticDependentEcusModule.class);

	private final InitCodingRelevantStaticDependentEcusModuleContext	moduleContext;

	/**
	 * Constructs this module using the context.
	 * @param moduleContext module context
	 */
	public InitCodingRelevantStaticDependentEcusModule(
			final InitCodingRelevantStaticDependentEcusModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		ModuleResult moduleResult;
		try {
			// A missing master ECU skips all further work. The failure carries the exception
			// itself.
			final IEcuBl masterEcu = moduleContext.getMasterEcu();
			moduleResult = initCodingRelevantStaticDepandantEcus(masterEcu);
		} catch (final MissingMasterEcuException e) {
			logger.error(e.getMessage(), e);
			moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
		}
		// Recorded for both the normal and the missing-master path. A ControlFlowException from
		// the inner run escapes, and then nothing is recorded.
		moduleContext.addTaskResult(MainTask.InitCodingRelevantStaticDepandantEcusModule, moduleResult);
		return moduleResult;
	}

	private ModuleResult initCodingRelevantStaticDepandantEcus(final IEcuBl masterEcu) throws ControlFlowException {
		// Shown before the try block, so the finally block hides it on every exit, including a
		// propagating ControlFlowException.
		moduleContext.createAndShowEcuInitPresenter();
		ModuleResult moduleResult;
		try {
			// A fresh EcuCheckers is built per run from the context's service clients.
			final EcuCheckers ecuCheckers = moduleContext.createEcuCheckers();
			// The condition short-circuits: the coding check runs only when flashing is not
			// planned.
			if (ecuCheckers.shallFlashenBePlanned(masterEcu) || ecuCheckers.shallCodingBePlanned(masterEcu)) {
				try {
					logger.debug("Building CODING dependency list...");

					final MasterEcuInitializer masterEcuInitializer = moduleContext
					        .createMasterEcuInitializer(masterEcu);
					// The initializer and its list of dependent ECUs are both handed on, so
					// InitCodeAllEcusModule works on the same initializer instance.
					final List<IEcuBl> dependantStaticCodingEcus = masterEcuInitializer
					        .initCodingRelevantStaticDepandantEcus();

					final InitCodeAllEcusModuleContext initCodeAllEcusModuleContext = moduleContext
					        .createInitCodeAllEcusModuleContext(masterEcuInitializer, dependantStaticCodingEcus);
					moduleResult = new InitCodeAllEcusModule(initCodeAllEcusModuleContext).run();

				} catch (final EcuUtilityInitGatewayBootloaderException e) {
					logger.error(e.getMessage(), e);
					logger.info("For EcuInitGatewayBootloader error its required to exit runner");
					moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
				} catch (final EcuUtilityInitException e) {
					logger.error(e.getMessage(), e);
					logger.info("For EcuInit error its required to exit runner");
					moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
				}
			} else {
				// No planned action counts as PASSED, not skipped or failed.
				logger.warn("there is no action planned for master ecu");
				logger.info("skipped EcuUtilityStaticDependencyLoader module for coding dependencies");
				moduleResult = new ModuleResult(ModuleResultType.PASSED);
			}
		} finally {
			moduleContext.hideAndRemoveEcuInitPresenter();
		}
		return moduleResult;
	}

}
