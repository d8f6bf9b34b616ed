/*
 * Routes the pre-job documentation step by the control-tree results for several ECUs. When those
 * results count as success by default, the machine continues to the final ping before job
 * documentation with a passed result. Otherwise the decision is delegated to the global standard
 * error controller, which works from the same results.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.controller.StandardErrorControllerGlobalCB;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State78PreJobDocumentationFinalPing;

/**
 * PreJobDocumentationController
 */
public class PreJobDocumentationController implements IStateController {
	
	private final ControlTreeResultsForEcus ctResultForEcus;
	
	/**
	 * Constructor
	 * @param ctResultForEcus CT result for multiple ecus
	 */
	public PreJobDocumentationController(ControlTreeResultsForEcus ctResultForEcus) {
		this.ctResultForEcus = ctResultForEcus;
	}
	
	@Override
	public StateResult calculate() {
		
		final StateResult stateResult;

		if (ctResultForEcus.isPerDefaultSuccess()) {

			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State78PreJobDocumentationFinalPing.class, ModuleResultType.PASSED);
			
		} else {

			// A new StandardErrorControllerGlobalCB is built on each failing call, and its state
			// result is returned as is; this controller adds no failure handling of its own.
			stateResult = new StandardErrorControllerGlobalCB().calculateStateResult(ctResultForEcus);
		}
		
		return stateResult;
	}

}
