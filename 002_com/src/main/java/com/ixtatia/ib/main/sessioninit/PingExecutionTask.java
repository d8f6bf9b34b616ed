/*
 * Runs the initial vehicle ping through the context and, while no ECUs are found, lets the user
 * retry via an error view. When a ping finds ECUs, the task records a success in the shared
 * InitResultCollector. When the user stops retrying without ECUs, it logs the failure and throws
 * InitException carrying PingExecutionTask_ERROR, recording nothing in the collector.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Objects;

class PingExecutionTask extends SessionInitTask {

	private static final IBProtocol logger = IBProtocol.getLogger(PingExecutionTask.class);

	private final PingExecutionTaskContext pingContext;
	private final InitResultCollector initResultCollector;
	private static final String descriptionOfInitTask= "execute ping task";

	public PingExecutionTask(InitResultCollector initResultCollector, PingExecutionTaskContext pingContext) {
		super("Execute global Ping");
		this.initResultCollector = initResultCollector;
		this.pingContext = pingContext;
	}

	@Override
	protected void checkPreconditions() {
		// The context is null-checked first so that its own checkPreconditions can be called
		// safely on the next line.
		Objects.requireNonNull(pingContext, "PingExecutionTaskContext model must not be null");
		pingContext.checkPreconditions();
	}

	@Override
	protected void run() throws ControlFlowException, InitException {
		runInitialPingForIb();
		// The context is asked again after runInitialPingForIb returns, because that method ends
		// either with ECUs found or with the user choosing something other than RETRY.
		if (pingContext.foundInitialPingEcus()) {
			initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Success);
		} else {
			logger.error("Finally failed to execute initial vehicle Ping-> No Ecus found within Ping Result!");
			logger.warn("Throwing InitException with IbErrorCodesCentralInit.PingExecutionTask_ERROR because no initialPingEcus were found.");
			throw new InitException("Finally failed to execute initial vehicle Ping-> No Ecus found within Ping Result!",
					IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.PingExecutionTask_ERROR).build());
		}
	}

	private void runInitialPingForIb() throws ControlFlowException {
		pingContext.startInitialPing();
		if (!pingContext.foundInitialPingEcus()) {
			logger.warn("Ping Result was empty/no Ecus found => showErrorView");
			IIbErrorDefinition errorCode = IbErrorCodesCentral.CENTRAL_INIT_PING_FAILED;
			// Blocks until the user picks a behaviour. Only RETRY repeats the ping, and each retry
			// runs as a nested call of this method.
			WorkflowBehavior workflowBehaviorByUser = pingContext.showRetryViewAndWait(errorCode);
			if (workflowBehaviorByUser.equals(WorkflowBehavior.RETRY)) {
				// start the ping again as long as the user chooses retry
				runInitialPingForIb();
			}
		}
	}

}
