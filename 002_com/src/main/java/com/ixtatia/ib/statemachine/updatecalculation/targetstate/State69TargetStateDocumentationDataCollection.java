/*
 * Collects documentation data for the target state as one state of the state machine. It is built
 * on AbstractMainState rather than the AbstractTargetStateState base used by the other states in
 * this package. As elsewhere, buildContext supplies the context that runModule passes to a new
 * TargetStateDocumentationDataCollectionModule, and calculateStateResult maps the module's result
 * through its controller. Unlike the other states shown, both buildContext and runModule may throw
 * EcuBlServiceException besides ControlFlowException, and neither catches it.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller.State69TargetStateDocumentationDataCollectionController;
import com.ixtatia.ib.updatecalculation.targetstate.modules.documentationdatacollection.TargetStateDocumentationDataCollectionContext;
import com.ixtatia.ib.updatecalculation.targetstate.modules.documentationdatacollection.TargetStateDocumentationDataCollectionContextBuilder;
import com.ixtatia.ib.updatecalculation.targetstate.modules.documentationdatacollection.TargetStateDocumentationDataCollectionModule;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State69TargetStateDocumentationDataCollection extends
		AbstractMainState<TargetStateDocumentationDataCollectionContext, ModuleResult> {
	
	/**
	 * Passed to the base constructor as this state's id, distinct from the other ids shown.
	 */
	private static final int STATE_ID = 70750;

	/**
	 * Constructor of state.
	 */
	public State69TargetStateDocumentationDataCollection() {
		super(STATE_ID);
	}

	@Override
	public TargetStateDocumentationDataCollectionContext buildContext() throws ControlFlowException, EcuBlServiceException {
		return new TargetStateDocumentationDataCollectionContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(TargetStateDocumentationDataCollectionContext moduleContext)
			throws ControlFlowException, EcuBlServiceException {
		return new TargetStateDocumentationDataCollectionModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new State69TargetStateDocumentationDataCollectionController(moduleResult).calculate();
	}
}
