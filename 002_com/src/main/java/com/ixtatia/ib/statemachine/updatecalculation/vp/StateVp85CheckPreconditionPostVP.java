/*
 * Checks the preconditions for post-VP actions with a retrying check module and keeps a separate
 * state context in step with it. buildContext creates both the state context and the module
 * context; runModule runs the check and lets the state context register a post-VP shutdown hook
 * depending on the result; calculateStateResult derives the StateResult through a controller and
 * hands it to the state context to synchronise the VP process result. buildContext must therefore
 * run before the other two methods.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp;

import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleResult;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetry;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetryModuleContext;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.CheckPreconditionPostVpStateController;
import com.ixtatia.ib.updatecalculation.vp.modules.checkprecondition.CheckPreconditionModuleContextBuilderPostVp;
import com.ixtatia.ib.updatecalculation.vp.modules.checkprecondition.CheckPreconditionPostVpBuilder;
import com.ixtatia.ib.updatecalculation.vp.modules.checkprecondition.CheckPreconditionPostVpContext;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * A wrapper state to check pre-conditions for post-vp actions.
 */
public class StateVp85CheckPreconditionPostVP
		extends AbstractVpState< CheckPreconditionModuleWithRetryModuleContext<VpTask,IVpServiceClient>, CheckPreconditionModuleResult> {

	private static final int STATE_ID = 31500;
	
	/**
	 * Set only in buildContext; runModule and calculateStateResult dereference it, so calling them
	 * first fails with a NullPointerException.
	 */
	private CheckPreconditionPostVpContext stateContext;

	public StateVp85CheckPreconditionPostVP() {
		super(STATE_ID);
	}

	@Override
	public CheckPreconditionModuleWithRetryModuleContext<VpTask, IVpServiceClient> buildContext() {
		// Replaced on every buildContext call, so each run uses a new state context.
		stateContext = new CheckPreconditionPostVpBuilder().build();
		return new CheckPreconditionModuleContextBuilderPostVp().build();
	}

	@Override
	public CheckPreconditionModuleResult runModule(
			CheckPreconditionModuleWithRetryModuleContext<VpTask,IVpServiceClient> moduleContext) throws ControlFlowException, EcuBlServiceException {
		CheckPreconditionModuleResult moduleResult = new CheckPreconditionModuleWithRetry(moduleContext).run();
		// Runs after the check so the hook decision can depend on its result;
		// EcuBlServiceException and ControlFlowException leave before this line.
		stateContext.registerPostVpShutdownhookIfNeeded(moduleResult);
		return moduleResult;
	}

	@Override
	public StateResult calculateStateResult(CheckPreconditionModuleResult moduleResult) {
		StateResult stateResult = new CheckPreconditionPostVpStateController(moduleResult).calculate();
		// The state context sees the final StateResult before it is returned, and the same object
		// is returned unchanged.
		stateContext.synchronizeVpProcessResult(stateResult);
		return stateResult;
	}

}
