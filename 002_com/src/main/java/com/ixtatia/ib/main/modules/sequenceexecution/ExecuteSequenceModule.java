/*
 * Runs the prepared action-step sequence as a module and reports the outcome. run() executes a
 * freshly created IbActionStepsRunner and maps its completion or known failure to a ModuleResult
 * plus a result type. It records that ModuleResult as the task result of the sequence execution
 * before returning it. Other exceptions from the runner propagate, and in that case no task result
 * is recorded.
 */
package com.ixtatia.ib.main.modules.sequenceexecution;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.sequenceRunner.IbActionStepsRunner;
import com.ixtatia.ib.main.modules.sequenceRunner.IbActionStepsRunnerMissionActionsException;
import com.ixtatia.ib.main.util.IbActionsStepsFatalRunnerException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ExecuteSequenceModule implements IModule<ExecuteSequenceModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(ExecuteSequenceModule.class);
	private static final String LOGGING_TITLE = "Schedule actions";
	private final ExecuteSequenceModuleContext moduleContext;

	public ExecuteSequenceModule(ExecuteSequenceModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ExecuteSequenceModuleResult run() throws ControlFlowException, EcuBlServiceException {

		// Must finish before the task result is stored, because the stored ModuleResult comes from
		// this call.
		ExecuteSequenceModuleResult sequenceAndRunModuleResult = runIbActionStepsRunner();

		moduleContext.addTaskResult(MainTask.ExecuteSequenceModule, sequenceAndRunModuleResult.getModuleResult());

		return sequenceAndRunModuleResult;
	}

	/**
	 * Mapping: a normal return gives PASSED/Passed; a missing-actions exception gives
	 * FAILED/MissingActions with no error attached; a fatal runner exception gives
	 * FAILED/FatalRunnerError. In the fatal case the ModuleResult carries both an IbError built
	 * from the exception's error definition and the exception itself.
	 */
	private ExecuteSequenceModuleResult runIbActionStepsRunner()
			throws ControlFlowException, EcuBlServiceException {

		IbActionStepsRunner ibActionStepsRunner = moduleContext.getIbActionStepsRunner();
		ExecuteSequenceModuleResult sequenceAndRunModuleResult;
		try {
			ibActionStepsRunner.run();
			logger.info(LOGGING_TITLE, "No more operations to perform.");
			ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
			sequenceAndRunModuleResult = new ExecuteSequenceModuleResult(moduleResult,
																		ExecuteSequenceModuleResultType.Passed);
		} catch (IbActionStepsRunnerMissionActionsException e) {
			// Logged as a warning rather than an error, since processing is expected to continue
			// after this outcome.
			logger.warn(LOGGING_TITLE, "Scheduler returned empty schedule. Go on with POST_IS actions.", e);
			ModuleResult moduleResult = new ModuleResult(ModuleResultType.FAILED);
			sequenceAndRunModuleResult = new ExecuteSequenceModuleResult(moduleResult,
																			ExecuteSequenceModuleResultType.MissingActions);
		} catch (IbActionsStepsFatalRunnerException e) {
			logger.error(LOGGING_TITLE, e.getMessage(), e);
			IbError ibError = IbErrorBuilder.withDefinition(e.getErrorDefinition()).build();
			ModuleResult moduleResult = new ModuleResult(ModuleResultType.FAILED, ibError, e);
			sequenceAndRunModuleResult = new ExecuteSequenceModuleResult(moduleResult,
																			ExecuteSequenceModuleResultType.FatalRunnerError);

		}
		return sequenceAndRunModuleResult;
	}

}
