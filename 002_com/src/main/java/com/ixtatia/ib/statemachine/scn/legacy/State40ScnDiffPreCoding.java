/*
 * Drives the SCN diff pre-coding step. The context is built for the VcdLoadUsecase.SCN_PRE_CODING
 * use case and run by ScnDiffPreCodingModule, and ScnDiffPreCodingController maps the resulting
 * ModuleResult to a StateResult. The three methods keep no fields, so each call works only on what
 * it is given.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.VcdLoadUsecase;
import com.ixtatia.ib.scn.modules.scnDiffPreCoding.ScnDiffPreCodingModule;
import com.ixtatia.ib.scn.modules.scnDiffPreCoding.ScnDiffPreCodingModuleContext;
import com.ixtatia.ib.scn.modules.scnDiffPreCoding.ScnDiffPreCodingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.ScnDiffPreCodingController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State40ScnDiffPreCoding extends AbstractScnState<ScnDiffPreCodingModuleContext,ModuleResult> {
	
	/**
	 * Passed to the base constructor; the class name's 40 does not match this value.
	 */
	private static final int STATE_ID = 51400; 
	
	public State40ScnDiffPreCoding() {
		super(STATE_ID);
	}

	@Override
	public ScnDiffPreCodingModuleContext buildContext() {
		return new ScnDiffPreCodingModuleContextBuilder(VcdLoadUsecase.SCN_PRE_CODING).build();
	}

	@Override
	public ModuleResult runModule(ScnDiffPreCodingModuleContext moduleContext) throws ControlFlowException, EcuBlServiceException {
		return new ScnDiffPreCodingModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new ScnDiffPreCodingController(moduleResult).calculate();
	}
}
