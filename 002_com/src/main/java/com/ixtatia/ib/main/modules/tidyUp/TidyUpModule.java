/*
 * Ends an IB run. Every ECU in IB scope, disabled ones included, has its communication stopped and
 * its post-IB authoring variables cleared. Then the CB_AFTER_INITIALSTARTUP tree runs for the
 * master ECU, and its outcome becomes the module result. That result is stored as the TidyUpModule
 * task result before all task results are logged, so the log already includes it. A
 * ControlFlowException from any of these steps leaves run without storing a result.
 */
package com.ixtatia.ib.main.modules.tidyUp;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AuthoringVariableClearer;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * The TidyUpModule
 * <ul>
 * <li>stops the communication for each ECU
 * <li>clears the PostIbVariables for each ECU
 * <li>calls the CB_AFTER_INITIALSTARTUP
 * <li>logs all results of all executed tasks
 * </ul>
 * The module context associated with this module is the {@link TidyUpModuleContext}.
 *
 */
public class TidyUpModule implements IModule<ModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(TidyUpModule.class);

	private final TidyUpModuleContext moduleContext;

	public TidyUpModule(TidyUpModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		List<IEcuBl> allIbScopeEcusBlIncludingDisabled = moduleContext.getAllIbScopeEcusBlIncludingDisabled();

		tidyUp(allIbScopeEcusBlIncludingDisabled);

		ModuleResult moduleResult;

		try {
			ControlTreeResult ctResult = moduleContext.callCbAfterInitialStartup();

			// Only a per-default success gives PASSED; a failed tree and a missing master ECU both
			// give FAILED_IGNORE_ERROR.
			if (moduleContext.isPerDefaultSuccess(ctResult)) {
				moduleResult = new ModuleResult(ModuleResultType.PASSED);
			} else {
				logger.warn("Tree CB_AFTER_INITIALSTARTUP failed, but this case is accepted.");

				moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR);
			}
		} catch (MissingMasterEcuException e) {
			logger.error(e.getMessage(), e);

			moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR, e);
		}

		// Stored before logAllTaskResults so the sorted list it logs contains this module's own
		// entry.
		moduleContext.addTaskResult(MainTask.TidyUpModule, moduleResult);

		logAllTaskResults();

		return moduleResult;
	}

	private void logAllTaskResults() {
		// The results are gathered only when debug is on, because collecting them looks up an ECU
		// name for each ECU-level result.
		if (!logger.isDebugEnabled()) {
			return;
		}

		List<String> taskResults = moduleContext.getSortedPreformattedTaskResults();

		logger.debug("Logging all task results");
		logger.debug(taskResults.toString());
	}

	private void tidyUp(List<IEcuBl> ecuList) throws ControlFlowException {
		logger.info("Stopping the communication and clearing authoring variables for: " + ecuList);

		// Each step has its own try, so a failed stop still lets the clearing run and one ECU's
		// failure does not skip the others; a ControlFlowException is not caught and ends the
		// loop.
		for (IEcuBl ecuBl : ecuList) {
			TidyUpEcuContext ecuContext = moduleContext.createTidyUpEcuContext(ecuBl);

			String diogenesName = ecuContext.getDiogenesName();

			logger.debug("Stop the communication for ecu: " + diogenesName);
			try {
				ecuContext.stopCommunication();
			}
			catch (AsamAccessException aae) {
				logger.error("Stop communication failed for ecu = " + diogenesName, aae);
			}

			logger.debug("Clear the authoring variables for ecu: " + diogenesName);
			try {
				IIbIndiaAuthoringDataAccess authoringAccess = ecuContext.getAuthoringAccess();

				new AuthoringVariableClearer(authoringAccess).clearPostIB();
			}
			catch (DataAccessException dae) {
				logger.error("Clear authoring variables failed for ecu = " + diogenesName, dae);
			}
		}
	}
}
