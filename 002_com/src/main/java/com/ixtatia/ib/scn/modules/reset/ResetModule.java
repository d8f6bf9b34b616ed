/*
 * Runs the reset control tree for the current ECU and turns its result into a ModuleResult. A
 * result that counts as successful by default yields PASSED. Any other result sets the ECU's SCN
 * result to RESET_FAILED, and StandardErrorControllerEcuCB then computes the module result from
 * the tree result and the SCN_RESET error. On both paths the result is stored as the ResetModule
 * task result before it is returned.
 */
package com.ixtatia.ib.scn.modules.reset;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ResetModule implements IModule<ModuleResult> {
	private static final IBProtocol logger = IBProtocol.getLogger(ResetModule.class);

	private final ResetModuleContext moduleContext;

	public ResetModule(ResetModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {

		ControlTreeResult ctResult = moduleContext.callControlTree();

		ModuleResult moduleResult;
		if (ctResult.getResultType().isPerDefaultSuccess()) {
			logger.info(Title.SCN.getText(), " Reset: OK.");
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} else {
			logger.error(Title.SCN.getText(),"Reset failed.");
			logger.error("SCN - NRC cache handling - DBL Error occured.");
			logger.error(Title.SCN.getText(),"Reset failed.");

			// The SCN result is set to RESET_FAILED before the error controller computes the
			// module result.
			moduleContext.setAndCheckOverwriteCurrentScnResult_RESET_FAILED();
			IbError ibError = moduleContext.getIbError();

			moduleResult = new StandardErrorControllerEcuCB(
					moduleContext.getDiogenesName(),
					moduleContext.getTREEIDENT()).calculateModuleResult(
							ctResult, ibError);

		}

		// Runs on both paths, so the task result is recorded for failures as well.
		moduleContext.addTaskResult(ScnTask.ResetModule, moduleResult);

		return moduleResult;
	}

}
