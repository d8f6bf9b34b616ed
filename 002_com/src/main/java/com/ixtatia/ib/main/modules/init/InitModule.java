/*
 * Runs the init step. It shows a wait presenter, logs master ECU details and the ECUs relevant for
 * the model series, then runs a CommCheckModule built from accesses the context resolves. After
 * that it compares serial numbers for the master ECU. Only the comm check outcome sets PASSED or
 * FAILED, and a missing master ECU also gives FAILED. The presenter is hidden on every exit from
 * the try block, and the result is recorded under MainTask.InitModule before it is returned.
 */
package com.ixtatia.ib.main.modules.init;

import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.main.modules.commcheck.CommCheckModule;
import com.ixtatia.ib.main.modules.commcheck.CommCheckModuleResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Init module to establish communication and to compare serial numbers. It contains the
 * CommCheckModule.
 *
 */
public class InitModule implements IModule<ModuleResult> {

	private static final IBProtocol	logger	= IBProtocol.getLogger(InitModule.class);

	private final InitModuleContext	moduleContext;

	/**
	 * Constructs this module using the context.
	 * @param moduleContext the context to use
	 */
	public InitModule(final InitModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
		// The presenter is obtained before the try block, so the finally block can always hide it.
		// An exception thrown while creating it escapes before anything is shown.
		final IProgressPresenter progressPresenter = moduleContext.getSetupWaitView();
		ModuleResult moduleResult;
		try {
			progressPresenter.show();

			moduleContext.logEcuInfo();

			final IIbCentralToolAccess centralToolAccess = moduleContext.getCentralToolAccess();

			moduleContext.logEcusRelevantForThisModelSeries();

			final IIbIndiaAuthoringDataAccess authoringAccess = moduleContext.getAuthoringAccess();
			final IAsamAccess asamAccess = moduleContext.getAsamAccess();
			final IndiaAccessGlobal indiaAccessGlobal = moduleContext.getIndiaAccessGlobal();

			final CommCheckModule module = new CommCheckModule(asamAccess, centralToolAccess, indiaAccessGlobal,
					authoringAccess);
			final CommCheckModuleResult ccr = module.run();

			// Runs after the comm check, whatever its outcome. Its own outcome does not change the
			// result, but a ControlFlowException from it propagates out of run.
			moduleContext.compareSerialNumbersForMasterEcu();

			if (ccr == CommCheckModuleResult.PASSED) {
				moduleResult = new ModuleResult(ModuleResultType.PASSED);
			} else {
				moduleResult = new ModuleResult(ModuleResultType.FAILED);
			}
		} catch (final MissingMasterEcuException e) {
			logger.error(e.getMessage(), e);
			// The failure carries the exception's cause rather than the exception itself, so it is
			// null when no cause was set.
			moduleResult = new ModuleResult(ModuleResultType.FAILED, e.getCause());
		} finally {
			progressPresenter.hide();
		}

		// Only reached when no ControlFlowException or EcuBlServiceException escaped. Those
		// exceptions leave the task without a recorded result.
		moduleContext.addTaskResult(MainTask.InitModule, moduleResult);
		return moduleResult;
	}

}
