/*
 * Runs the post target state response callback control tree for every enabled in-scope ECU and
 * turns the combined outcome into one module result. run delegates to doRun, then records that
 * result in the context under the post SW update instruction response task before returning it, so
 * the stored and returned result are the same object. doRun asks the context for the ECU list and
 * calls the control tree once for the whole list. It returns PASSED when the results are a default
 * success, and otherwise hands them to a multi-ECU standard error controller built from a fresh
 * controller context.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerContext;
import com.ixtatia.ib.common.controller.StandardErrorControllerMultiEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class ExecutePostSwInstructionCbModule
		implements
		IModule<ModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(
			ExecutePostSwInstructionCbModule.class);
	/**
	 * Callback tree that is invoked; the same identifier is logged in run and passed to the error
	 * controller on the failure path.
	 */
	private static final IsLocalCallbacks TREE_ID =
				IsLocalCallbacks.CB_POST_TARGET_STATE_RESPONSE;

	private final ExecutePostSwInstructionCbModuleContext
	moduleContext;

	public ExecutePostSwInstructionCbModule(
			final ExecutePostSwInstructionCbModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run()
			throws ControlFlowException {
		logger.info("Invoke CB: " + TREE_ID.getTreeIdent()
					+ " for each IB in scope ECU");
		ModuleResult moduleResult;
		moduleResult = doRun();
		// Recorded only after doRun returns normally; if doRun throws ControlFlowException, no
		// result is stored for this task.
		moduleContext.addResult(
					TargetStateTask.TS_POST_SW_UPDATE_INSTRUCTION_RESPONSE_CB,
					moduleResult);
		return moduleResult;
	}

	private ModuleResult doRun() throws ControlFlowException {
		final List<IEcuBl> ecuList =
				moduleContext.getAllEnabledInScopeEcus();
		logger.info("invoke CB for ecu: " + ecuList.toString());
		final ControlTreeResultsForEcus ctResultForEcus =
				moduleContext.callControlTree(ecuList, TREE_ID);
		ModuleResult moduleResult;
		if (ctResultForEcus.isPerDefaultSuccess()) {
			logger.info("all post target state response CB passed. "
						+ "Set module result to PASSED");
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} else {
			logger.info("one or more post target state response CB failed. "
						+ "calculate module result from failed CBs");
			// The controller context is built only on the failure path, so a fully passing run
			// never creates one.
			final StandardErrorControllerContext standardErrCtrlContext =
						moduleContext.createStandardErrorControllerContext();
			moduleResult =
					new StandardErrorControllerMultiEcuCB(standardErrCtrlContext, TREE_ID)
							.calculateModuleResult(ctResultForEcus);
		}
		return moduleResult;
	}
}
