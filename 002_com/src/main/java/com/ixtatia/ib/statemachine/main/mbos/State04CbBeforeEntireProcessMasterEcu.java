/*
 * Runs CbBeforeEntireProcessMasterEcuModule as a main state. A context from a builder with no
 * settings goes in, and the generic ModuleResult it returns is handed to a
 * CbBeforeEntireProcessMasterEcuController to produce the StateResult. In StartupRunnerMainMbos
 * this state is registered just before State045CbInitMasterEcuResetVariables.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.cbbeforeentireprocessmasterecu.CbBeforeEntireProcessMasterEcuModule;
import com.ixtatia.ib.main.modules.cbbeforeentireprocessmasterecu.CbBeforeEntireProcessMasterEcuModuleContext;
import com.ixtatia.ib.main.modules.cbbeforeentireprocessmasterecu.CbBeforeEntireProcessMasterEcuModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.CbBeforeEntireProcessMasterEcuController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State04CbBeforeEntireProcessMasterEcu
		extends AbstractMainState<CbBeforeEntireProcessMasterEcuModuleContext, ModuleResult>
{

	/**
	 * Identifier handed to the base state through the constructor.
	 */
	private static final int STATE_ID = 10600;


	public State04CbBeforeEntireProcessMasterEcu()
	{
		super(STATE_ID);
	}


	@Override
	public CbBeforeEntireProcessMasterEcuModuleContext buildContext()
	{
		return new CbBeforeEntireProcessMasterEcuModuleContextBuilder().build();
	}


	@SuppressWarnings("boxing")
	@Override
	public ModuleResult runModule(final CbBeforeEntireProcessMasterEcuModuleContext moduleContext)
			throws ControlFlowException
	{
		// Only ControlFlowException is declared, so the module's run cannot pass any other checked
		// exception through this method.
		return new CbBeforeEntireProcessMasterEcuModule(moduleContext).run();
	}


	@Override
	public StateResult calculateStateResult(final ModuleResult moduleResult)
	{
		// Module and controller are both created per call, so this state keeps nothing between
		// runs.
		final CbBeforeEntireProcessMasterEcuController controller = new CbBeforeEntireProcessMasterEcuController(
				moduleResult);
		return controller.calculate();
	}
}
