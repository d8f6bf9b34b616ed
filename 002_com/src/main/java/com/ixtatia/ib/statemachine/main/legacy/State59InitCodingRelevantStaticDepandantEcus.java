/*
 * Runs one state machine step. The step builds a module context, runs
 * InitCodingRelevantStaticDependentEcusModule with it and hands the module result to this
 * package's controller, which computes the returned state result. Builder and ECU service failures
 * become the default exit runner result, while ControlFlowException leaves run uncaught.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus.InitCodingRelevantStaticDependentEcusModule;
import com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus.InitCodingRelevantStaticDependentEcusModuleContext;
import com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus.InitCodingRelevantStaticDependentEcusModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.main.legacy.controller.InitCodingRelevantStaticDepandantEcusController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State59InitCodingRelevantStaticDepandantEcus extends AbstractStateNew {

    /**
     * Identifier this state reports to the state machine through getStateId.
     */
    private static final int STATE_ID = 11850;

    @Override
    public int getStateId() {
	return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {
	try {
	    /* Create Context */
	    IBuilder<InitCodingRelevantStaticDependentEcusModuleContext> builder = new InitCodingRelevantStaticDependentEcusModuleContextBuilder();
	    // build may throw BuilderException; the catch below then ends the step before any module
	    // runs.
	    InitCodingRelevantStaticDependentEcusModuleContext moduleContext = builder.build();

	    /* Run Module */
	    IModule<ModuleResult> module = new InitCodingRelevantStaticDependentEcusModule(moduleContext);
	    // run may throw EcuBlServiceException, which the same catch handles.
	    ModuleResult modulResult = module.run();

	    /* Process Result */
	    IStateController controller = new InitCodingRelevantStaticDepandantEcusController(
		    modulResult);

	    // The controller alone maps the module result to the next state result.
	    StateResult stateResult = controller.calculate();
	    return stateResult;

	} catch (EcuBlServiceException | BuilderException e) {
	    // Both checked failures end the step with the base class's default exit result built from
	    // the exception.
	    return getDefaultExitRunnerStateResult(e);
	}

    }

}
