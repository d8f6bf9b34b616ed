/*
 * State that writes the CS. It builds the context, runs the write CS module on it, and asks
 * WriteCsController for the next state. Unlike the other states here, the controller gets both the
 * result and the context. The context is kept in a field between calls, so buildContext must run
 * before calculateStateResult.
 */
package com.ixtatia.ib.statemachine.scn.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.writeCs.WriteCsModule;
import com.ixtatia.ib.scn.modules.writeCs.WriteCsModuleContext;
import com.ixtatia.ib.scn.modules.writeCs.WriteCsModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.controller.WriteCsController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State520WriteCs extends AbstractScnState<WriteCsModuleContext, ModuleResult> {
    private static final int STATE_ID = 52000;

    /**
     * Set only by buildContext and read by calculateStateResult; until buildContext has run it is
     * null.
     */
    private WriteCsModuleContext moduleContext;
    
    public State520WriteCs() {
        super(STATE_ID);
    }

	@Override
	public WriteCsModuleContext buildContext() {
		// The built context is stored before it is returned so that the later result step can hand
		// the same object to the controller.
		this.moduleContext = new WriteCsModuleContextBuilder().build();

		return this.moduleContext;
	}
	

	@Override
	public ModuleResult runModule(final WriteCsModuleContext moduleContext) throws ControlFlowException, EcuBlServiceException {
		// The parameter shadows the field; the module runs on the context the caller passes in.
		return new WriteCsModule(moduleContext).run();
	}


	@Override
	public StateResult calculateStateResult(final ModuleResult moduleResult) {
		// Passes the stored context, which is the last one built by this instance.
		return new WriteCsController(this.moduleContext, moduleResult).calculate();
	}

}
