/*
 * Report evaluation state of the VUM run, number 60900. It builds an
 * EvalVumReportAndPrepareIbResultsContext and runs the matching module with it. The ModuleResult
 * then goes to State17EvalVumReportController to choose the next state.
 */
package com.ixtatia.ib.statemachine.vum;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVumState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.controller.State17EvalVumReportController;
import com.ixtatia.ib.vum.modules.evalresult.EvalVumReportAndPrepareIbResultsContext;
import com.ixtatia.ib.vum.modules.evalresult.EvalVumReportAndPrepareIbResultsContextBuilder;
import com.ixtatia.ib.vum.modules.evalresult.EvalVumReportAndPrepareIbResultsModule;

public class State17EvalVumReport extends AbstractVumState<EvalVumReportAndPrepareIbResultsContext, ModuleResult> {

	private static final int STATE_ID = 60900;

	public State17EvalVumReport() {
		super(STATE_ID);
	}

	@Override
	public EvalVumReportAndPrepareIbResultsContext buildContext() {
		// The builder gets no arguments here, so the context depends only on what the builder
		// itself gathers.
		return new EvalVumReportAndPrepareIbResultsContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(EvalVumReportAndPrepareIbResultsContext context)
			 {
		return new EvalVumReportAndPrepareIbResultsModule(context).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// Both outcomes lead to State20CopyFailedVumEcuFlashFiles; a failed evaluation is only
		// marked FAILED_IGNORE_ERROR and does not stop the run.
		return new State17EvalVumReportController(moduleResult).calculate();
	}

}
