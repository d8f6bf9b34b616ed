/*
 * Runs the pre-SCN-diff callback for the current ECU and turns its control-tree result into a
 * module result. The module first clears the ECU's SCN check error instruction status, then calls
 * the control tree through its context. A default-success result yields PASSED. Any other result
 * marks the ECU's SCN result as CHECK_AFTER_CODING_FAILED and lets StandardErrorControllerEcuCB
 * derive the module result together with the callback's IbError. On both branches the result is
 * recorded as the CbPreScnDiffModule task before it is returned.
 */
package com.ixtatia.ib.scn.modules.cbPreScnDiff;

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

public class CbPreScnDiffModule implements IModule<ModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(CbPreScnDiffModule.class);

	private final CbPreScnDiffModuleContext moduleContext;
	
	public CbPreScnDiffModule(CbPreScnDiffModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}
	
	@Override
	public ModuleResult run() throws ControlFlowException {
		moduleContext.resetScnCheckErrorInstructionStatus();
		
		
		// If this call throws ControlFlowException, the exception leaves run and no task result is
		// recorded.
		ControlTreeResult ctResult = moduleContext.callControlTree();

		ModuleResult moduleResult;
		if (ctResult.getResultType().isPerDefaultSuccess()) {
			logger.info(Title.SCN.getText(), "CB Pre SCN DIFF ok.");
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} else {
			logger.error(Title.SCN.getText(), "CB Pre SCN DIFF failed.");
			moduleContext.setCheckAfterCodingFailedResult();

			IbError ibError = moduleContext.getIbError();
			// The IbError carries the Diogenes name read from the same ECU service client that the
			// controller receives.
			moduleResult = new StandardErrorControllerEcuCB(moduleContext.getDiogenesName(), moduleContext.getTREEIDENT()).calculateModuleResult(ctResult, ibError);
		}
		
		moduleContext.addTaskResult(ScnTask.CbPreScnDiffModule, moduleResult);
		return moduleResult;
	}
}
