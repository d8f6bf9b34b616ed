/*
 * Runs the final vehicle ping as a module step, then logs which ECUs appeared or vanished since
 * the initial ping. It can also compare the ping result with VeDoc data from the start of the
 * session. Finally it records the step as a task result. A PingException is only logged, so the
 * step is recorded as succeeded whenever no ControlFlowException or runtime exception escapes.
 */
package com.ixtatia.ib.main.modules.finalping;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.ping.PingHistoryResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class FinalPingModule implements IModule<Void> {

	private static final IBProtocol logger = IBProtocol.getLogger(FinalPingModule.class);

	private final FinalPingModuleContext moduleContext;
	/**
	 * When true, run also writes the VeDoc deviation entries after the added/removed logging.
	 */
	private final boolean isLogVedocDeviation;

	public FinalPingModule(FinalPingModuleContext moduleContext, boolean isLogVedocDeviation) {
		this.moduleContext = moduleContext;
		this.isLogVedocDeviation = isLogVedocDeviation;
	}

	/**
	 * Creates the FinalPingModule instance with isLogVedocDeviation=false
	 *
	 * @param moduleContext
	 */
	public FinalPingModule(FinalPingModuleContext moduleContext) {
		this(moduleContext, false);
	}

	@Override
	public Void run() throws ControlFlowException {
		try {
			this.moduleContext.startFinalPing();

		} catch (PingException e) {
			logger.error("Could not execute final ping.", e);

		} finally {
			// The added / removed ECUs shall be logged in any case
			final List<PingHistoryResult> pingHistory = this.moduleContext.getPingHistory();
			final List<String> addedDiogenesNames = this.moduleContext.calculateAddedDiogenesNames();
			final List<String> removedDiogenesNames = this.moduleContext.calculateRemovedDiogenesNames();
			FinalPingResultLogger.logResults(pingHistory, addedDiogenesNames, removedDiogenesNames);
		}

		// Reached only after a normal ping or a caught PingException; a ControlFlowException
		// leaves run after the finally block and skips this and the task result.
		if (isLogVedocDeviation) {
			// Compare VeDoc data from the start of session with the
			// final ping result ECUs and log the results to Aqua
			final VedocDeviationLogger vedocDeviationLogger = new VedocDeviationLogger(moduleContext.getIbSession(),
					moduleContext.getAquaLogger());
			vedocDeviationLogger.log();
		}

		// Success is fixed to true, so a failed ping still yields a succeeded FinalPingModule task
		// result.
		final boolean success = true;
		this.moduleContext.addTaskResult(MainTask.FinalPingModule, new TaskResult(success));
		return null;
	}
}
