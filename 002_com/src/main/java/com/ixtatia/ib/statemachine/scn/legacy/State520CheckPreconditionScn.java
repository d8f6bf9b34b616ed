/*
 * Checks SCN preconditions with retry. The context is the generic
 * CheckPreconditionModuleWithRetryModuleContext bound to ScnTask and IScnEcuServiceClient and
 * built by the SCN-specific builder. CheckPreconditionModuleWithRetry runs on it and returns a
 * CheckPreconditionModuleResult, which CheckPreconditionPreScnStateController turns into the
 * StateResult. The generic arguments must match across the class declaration, buildContext and
 * runModule, or the overrides will not compile.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleResult;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetry;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetryModuleContext;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.checkprecondition.CheckPreconditionModuleWithRetryModuleContextBuilderSCN;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.CheckPreconditionPreScnStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State520CheckPreconditionScn extends AbstractScnState<CheckPreconditionModuleWithRetryModuleContext<ScnTask,IScnEcuServiceClient>,CheckPreconditionModuleResult> {
	
	/**
	 * At 51450 it lies numerically between the diff pre-coding state's 51400 and the ZKB state's
	 * 51500, not next to the other 520 states.
	 */
	private static final int STATE_ID = 51450; 
	
	public State520CheckPreconditionScn() {
		super(STATE_ID);
	}

	@Override
	public CheckPreconditionModuleWithRetryModuleContext<ScnTask,IScnEcuServiceClient> buildContext() {
		return new CheckPreconditionModuleWithRetryModuleContextBuilderSCN().build();
	}

	@Override
	public CheckPreconditionModuleResult runModule(CheckPreconditionModuleWithRetryModuleContext<ScnTask,IScnEcuServiceClient> moduleContext) throws ControlFlowException, EcuBlServiceException {
		return new CheckPreconditionModuleWithRetry(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(CheckPreconditionModuleResult moduleResult) {
		return new CheckPreconditionPreScnStateController(moduleResult).calculate();
	}

}
