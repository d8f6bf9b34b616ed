/*
 * Runs CbInitMasterEcuResetVariablesModule as a main state. A context built with default builder
 * settings goes to a new module. Its generic ModuleResult is passed to a
 * CbInitMasterEcuResetVariablesController, whose calculate yields the StateResult. The three
 * overrides form a chain in which each method's output type is the next one's input.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.cbinitmasterecuresetvariables.CbInitMasterEcuResetVariablesModule;
import com.ixtatia.ib.main.modules.cbinitmasterecuresetvariables.CbInitMasterEcuResetVariablesModuleContext;
import com.ixtatia.ib.main.modules.cbinitmasterecuresetvariables.CbInitMasterEcuResetVariablesModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.CbInitMasterEcuResetVariablesController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Reset variables for Master ECU to default values.
 */
public class State045CbInitMasterEcuResetVariables
		extends AbstractMainState<CbInitMasterEcuResetVariablesModuleContext, ModuleResult>
{

	/**
	 * Identifier handed to the base state through the constructor.
	 */
	private static final int STATE_ID = 10800;


	public State045CbInitMasterEcuResetVariables()
	{
		super(STATE_ID);
	}


	@Override
	public CbInitMasterEcuResetVariablesModuleContext buildContext()
	{
		return new CbInitMasterEcuResetVariablesModuleContextBuilder().build();
	}


	@Override
	public ModuleResult runModule(CbInitMasterEcuResetVariablesModuleContext moduleContext)
			throws ControlFlowException
	{
		// Only ControlFlowException is declared, so no other checked exception can leave the
		// module run here.
		return new CbInitMasterEcuResetVariablesModule(moduleContext).run();
	}


	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult)
	{
		// A new controller is made for each result and keeps nothing across runs.
		final CbInitMasterEcuResetVariablesController controller = new CbInitMasterEcuResetVariablesController(moduleResult);
		return controller.calculate();
	}
}
