/*
 * Runs the vehicle ping after an exchange and turns its outcome into one of three result types.
 * The context starts the ping. A PASSED master result also asks the ping manager to add any newly
 * detected ECUs and yields CONTINUE. Any other master result yields ERROR, and a PingException
 * yields ERRORWITHEXCEPTION carrying that exception. A task result is recorded before returning,
 * marked successful only for CONTINUE.
 */
package com.ixtatia.ib.main.modules.postExchangePing;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.india.ping.PingMasterResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostExchangePingModule implements IModule<PostExchangePingModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(PostExchangePingModule.class);

	private final PostExchangePingModuleContext moduleContext;

	public PostExchangePingModule(final PostExchangePingModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public PostExchangePingModuleResult run() throws ControlFlowException {
		PostExchangePingModuleResult moduleResult;

		try {
			logger.debug("startVehiclePing");
			PingMasterResult pingResult = moduleContext.startVehiclePing();

			// Every master result other than PASSED falls into the default branch and counts as an
			// error.
			switch (pingResult) {
				case PASSED:
					logger.info("Result from callback is " + pingResult.name() + " - ok, pass.");

					// New ECUs are added only after a passed ping; on any other result this call
					// is never made.
					moduleContext.addNewEcusToResultAfterPingIfAnyDetected();
					moduleResult = new PostExchangePingModuleResult(PostExchangePingModuleResultType.CONTINUE);
					break;

				default:
					logger.error("Result from callback is " + pingResult.name() + " - error.");
					moduleResult = new PostExchangePingModuleResult(PostExchangePingModuleResultType.ERROR);
					break;
			}
		} catch (PingException e) {
			// ControlFlowException is not caught, so it leaves run without a task result being
			// recorded.
			moduleResult = new PostExchangePingModuleResult(PostExchangePingModuleResultType.ERRORWITHEXCEPTION, e);
		}

		logger.debug("Returning module result: " + moduleResult);

		// create and add the task result
		final boolean success = PostExchangePingModuleResultType.CONTINUE == moduleResult.getType();
		// ERROR and ERRORWITHEXCEPTION both record a failed task; only CONTINUE records success.
		moduleContext.addTaskResult(MainTask.PostExchangePingModule, new TaskResult(success));

		return moduleResult;
	}
}
