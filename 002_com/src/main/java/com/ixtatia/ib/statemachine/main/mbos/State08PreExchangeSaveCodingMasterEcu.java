/*
 * Runs PreExchangeSaveCodingMasterEcuModule as a main state. A context from a builder with no
 * settings goes to a new module, and its generic ModuleResult is evaluated by a
 * PreExchangeSaveCodingMasterEcuController to produce the StateResult. In StartupRunnerMainMbos it
 * is registered just before State10DoExchange.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.preexchangesavecodingmasterecu.PreExchangeSaveCodingMasterEcuModule;
import com.ixtatia.ib.main.modules.preexchangesavecodingmasterecu.PreExchangeSaveCodingMasterEcuModuleContext;
import com.ixtatia.ib.main.modules.preexchangesavecodingmasterecu.PreExchangeSaveCodingMasterEcuModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.PreExchangeSaveCodingMasterEcuController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State08PreExchangeSaveCodingMasterEcu
		extends AbstractMainState<PreExchangeSaveCodingMasterEcuModuleContext, ModuleResult>
{

	/**
	 * Identifier handed to the base state through the constructor.
	 */
	private static final int STATE_ID = 11050;


	public State08PreExchangeSaveCodingMasterEcu()
	{
		super(STATE_ID);
	}


	@Override
	public PreExchangeSaveCodingMasterEcuModuleContext buildContext()
	{
		return new PreExchangeSaveCodingMasterEcuModuleContextBuilder().build();
	}


	@SuppressWarnings("boxing")
	@Override
	public ModuleResult runModule(final PreExchangeSaveCodingMasterEcuModuleContext moduleContext)
			throws ControlFlowException
	{
		// Only ControlFlowException is declared, so the module's run cannot pass any other checked
		// exception through this method.
		return new PreExchangeSaveCodingMasterEcuModule(moduleContext).run();
	}


	@Override
	public StateResult calculateStateResult(final ModuleResult moduleResult)
	{
		// Module and controller are created per call and keep no state between runs.
		final PreExchangeSaveCodingMasterEcuController controller = new PreExchangeSaveCodingMasterEcuController(
				moduleResult);
		return controller.calculate();
	}
}
