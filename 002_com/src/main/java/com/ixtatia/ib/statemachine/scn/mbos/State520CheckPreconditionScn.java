/*
 * State that checks SCN preconditions with the retry-capable precondition module. The context is
 * typed to SCN tasks and the SCN ECU service client, and the module returns a
 * CheckPreconditionModuleResult instead of the plain ModuleResult.
 * CheckPreconditionPreScnStateController turns that result into the next state.
 */
package com.ixtatia.ib.statemachine.scn.mbos;

import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleResult;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetry;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetryModuleContext;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.checkprecondition.CheckPreconditionModuleWithRetryModuleContextBuilderSCN;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.controller.CheckPreconditionPreScnStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * The two type arguments tie the shared precondition module to SCN tasks and the SCN ECU service
 * client; both buildContext and runModule must use this same context type.
 */
public class State520CheckPreconditionScn
		extends AbstractScnState<CheckPreconditionModuleWithRetryModuleContext<ScnTask, IScnEcuServiceClient>, CheckPreconditionModuleResult> {
	/**
	 * Value falls between the SCN difference pre coding state and the ZKB pre coding state.
	 */
	private static final int STATE_ID = 51450;

	public State520CheckPreconditionScn() {
		super(STATE_ID);
	}

	@Override
	public CheckPreconditionModuleWithRetryModuleContext<ScnTask, IScnEcuServiceClient> buildContext() {
		// Uses the SCN-specific builder, which fills in the SCN task and service client types.
		return new CheckPreconditionModuleWithRetryModuleContextBuilderSCN().build();
	}

	@Override
	public CheckPreconditionModuleResult runModule(final CheckPreconditionModuleWithRetryModuleContext<ScnTask, IScnEcuServiceClient> context)
			throws ControlFlowException, EcuBlServiceException {
		// EcuBlServiceException as well as ControlFlowException may leave this call, unhandled
		// here.
		return new CheckPreconditionModuleWithRetry(context).run();
	}

	@Override
	public StateResult calculateStateResult(final CheckPreconditionModuleResult moduleResult) {
		// The controller takes the precondition result type directly, so no cast to a plain module
		// result is needed.
		return new CheckPreconditionPreScnStateController(moduleResult).calculate();
	}

}
