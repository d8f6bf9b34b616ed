/*
 * State that runs the SCN difference step before coding. The context builder is given the SCN pre
 * coding VCD load use case, and the module runs on the built context. ScnDiffPreCodingController
 * maps the module's result to the next state.
 */
package com.ixtatia.ib.statemachine.scn.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.VcdLoadUsecase;
import com.ixtatia.ib.scn.modules.scnDiffPreCoding.ScnDiffPreCodingModule;
import com.ixtatia.ib.scn.modules.scnDiffPreCoding.ScnDiffPreCodingModuleContext;
import com.ixtatia.ib.scn.modules.scnDiffPreCoding.ScnDiffPreCodingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.controller.ScnDiffPreCodingController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State40ScnDiffPreCoding extends AbstractScnState<ScnDiffPreCodingModuleContext, ModuleResult> {
    /**
     * Its value falls between this package's preparation state and its ZKB pre coding state.
     */
    private static final int STATE_ID = 51400;

	public State40ScnDiffPreCoding() {
        super(STATE_ID);
    }
	
	@Override
	public ScnDiffPreCodingModuleContext buildContext() {
		// The load use case is fixed to SCN_PRE_CODING for this state, so every context built here
		// uses it.
		return new ScnDiffPreCodingModuleContextBuilder(VcdLoadUsecase.SCN_PRE_CODING).build();
	}

	@Override
	public ModuleResult runModule(final ScnDiffPreCodingModuleContext moduleContext) throws ControlFlowException, EcuBlServiceException {
		// The module may throw EcuBlServiceException as well as ControlFlowException, and both
		// pass to the caller unhandled.
		return new ScnDiffPreCodingModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(final ModuleResult moduleResult) {
		return new ScnDiffPreCodingController(moduleResult).calculate();
	}

}
