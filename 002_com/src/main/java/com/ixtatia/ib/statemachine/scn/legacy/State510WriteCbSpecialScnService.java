/*
 * Handles the write CB special SCN service step with the usual three hooks. A builder that takes
 * no arguments creates the context, WriteCbSpecialScnServiceModule runs on it, and
 * WriteCbSpecialScnServiceController derives the StateResult from the ModuleResult. Nothing is
 * stored in fields, so the context given to runModule is the only one used.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.WriteCbSpecialScnService.WriteCbSpecialScnServiceModule;
import com.ixtatia.ib.scn.modules.WriteCbSpecialScnService.WriteCbSpecialScnServiceModuleContext;
import com.ixtatia.ib.scn.modules.WriteCbSpecialScnService.WriteCbSpecialScnServiceModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.WriteCbSpecialScnServiceController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State510WriteCbSpecialScnService extends AbstractScnState<WriteCbSpecialScnServiceModuleContext,ModuleResult> {
	
	/**
	 * Base-class identifier; the class name's 510 does not match it.
	 */
	private static final int STATE_ID = 51700; 
	
	public State510WriteCbSpecialScnService() {
		super(STATE_ID);
	}

	@Override
	public WriteCbSpecialScnServiceModuleContext buildContext() {
		return new WriteCbSpecialScnServiceModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(WriteCbSpecialScnServiceModuleContext c) throws ControlFlowException {
		return new WriteCbSpecialScnServiceModule(c).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult m) {
		return new WriteCbSpecialScnServiceController(m).calculate();
	}
}
