package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus.InitCodingRelevantStaticDepandantEcusModule;
import com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus.InitCodingRelevantStaticDepandantEcusModuleContext;
import com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus.InitCodingRelevantStaticDepandantEcusModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.main.legacy.controller.InitCodingRelevantStaticDepandantEcusController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Uses the same state id, 11850, as the class of the same name in the mbos package. The two differ
 * only in which package's controller handles the result.
 */
public class State59InitCodingRelevantStaticDepandantEcus extends AbstractState {

    private static final int STATE_ID = 11850;

    @Override
    public int getStateId() {
	return STATE_ID;
    }

    @Override
    public StateResult run(WorkingData stateWorkingData) throws ControlFlowException {
	try {
	    /* Create Context */
	    IBuilder<InitCodingRelevantStaticDepandantEcusModuleContext> builder = new InitCodingRelevantStaticDepandantEcusModuleContextBuilder();
	    InitCodingRelevantStaticDepandantEcusModuleContext moduleContext = builder.build();

	    /* Run Module */
	    IModul<ModulResult> module = new InitCodingRelevantStaticDepandantEcusModule(moduleContext);
	    ModulResult modulResult = module.run();

	    /* Process Result */
	    IStateController<StateResult> controller = new InitCodingRelevantStaticDepandantEcusController(
		    modulResult);

	    StateResult stateResult = controller.calculate();
	    return stateResult;

	} catch (EcuBlServiceException | BuilderException e) {
	    // Only builder and ECU service failures end in the default exit result.
	    // ControlFlowException and runtime exceptions reach the caller.
	    return getDefaultExitRunnerStateResult(e);
	}

    }

}
