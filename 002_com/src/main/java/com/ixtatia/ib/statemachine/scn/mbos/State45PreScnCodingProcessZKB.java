/*
 * State that runs the pre SCN coding ZKB process. A context from a new builder goes into the
 * module, and PreScnCodingProcessZKBController chooses the next state from the result.
 */
package com.ixtatia.ib.statemachine.scn.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.preScnCodingProcessZKB.PreScnCodingProcessZKBModule;
import com.ixtatia.ib.scn.modules.preScnCodingProcessZKB.PreScnCodingProcessZKBModuleContext;
import com.ixtatia.ib.scn.modules.preScnCodingProcessZKB.PreScnCodingProcessZKBModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.controller.PreScnCodingProcessZKBController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State45PreScnCodingProcessZKB extends AbstractScnState<PreScnCodingProcessZKBModuleContext, ModuleResult> {
    /**
     * Value sits just above the SCN difference pre coding state and the precondition check.
     */
    private static final int STATE_ID = 51500;

	public State45PreScnCodingProcessZKB() {
        super(STATE_ID);
    }
	
	@Override
	public PreScnCodingProcessZKBModuleContext buildContext() {
		// The builder gets no arguments, so everything the context holds comes from the builder
		// itself.
		return new PreScnCodingProcessZKBModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(final PreScnCodingProcessZKBModuleContext moduleContext)
			throws ControlFlowException {
		// Only ControlFlowException is declared here; the module is created anew on each call.
		return new PreScnCodingProcessZKBModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(final ModuleResult moduleResult) {
		// The controller sees only the module result, not the context built above.
		return new PreScnCodingProcessZKBController(moduleResult).calculate();
	}

}
