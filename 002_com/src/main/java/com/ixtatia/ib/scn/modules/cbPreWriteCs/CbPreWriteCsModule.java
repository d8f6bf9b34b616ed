/*
 * Runs the pre-code-string-write callback for the current ECU and converts its control-tree result
 * into a module result. A default-success result yields PASSED. Otherwise the ECU's SCN result is
 * set to CB_PRE_CS_WRITE and StandardErrorControllerEcuCB derives the module result. The result is
 * then recorded as the CbPreWriteCsModule task and returned.
 */
package com.ixtatia.ib.scn.modules.cbPreWriteCs;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CbPreWriteCsModule implements IModule<ModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(CbPreWriteCsModule.class);

	private final CbPreWriteCsModuleContext moduleContext;

	public CbPreWriteCsModule(CbPreWriteCsModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		// No status reset comes before this call. A ControlFlowException thrown here skips
		// recording any task result.
		ControlTreeResult ctResult = moduleContext.callControlTree();
		ModuleResult moduleResult;
		if (ctResult.getResultType().isPerDefaultSuccess()) {
			logger.info(Title.SCN.getText(), "CB_PRE_WRITE_CS: ok");
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} else {
			logger.error(Title.SCN.getText(), "CB_PRE_WRITE_CS failed.");
			moduleContext.setAndCheckOverwriteCurrentScnResult();
			// No IbError is passed here, unlike in the pre-SCN-diff module, so the controller
			// works from the tree result alone.
			moduleResult = new StandardErrorControllerEcuCB(moduleContext.getDiogenesName(), moduleContext.getTREEIDENT()).calculateModuleResult(ctResult);
		}

		moduleContext.addTaskResult(ScnTask.CbPreWriteCsModule, moduleResult);
		return moduleResult;
	}
}
