/*
 * Runs the DBL cache control tree through the context and turns the result into a module result.
 * If the result type counts as a success by default, the module yields PASSED. Anything else logs
 * an error, marks the ECU's SCN result as a DBL cache error, and lets the standard ECU error
 * controller derive the result from the control tree outcome. On both paths the result is stored
 * as this module's task result.
 */
package com.ixtatia.ib.scn.modules.checkDblCache;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CheckDblCacheModule implements IModule<ModuleResult> {
	private static final IBProtocol logger = IBProtocol.getLogger(CheckDblCacheModule.class);
	private final CheckDblCacheModuleContext moduleContext;

	public CheckDblCacheModule(final CheckDblCacheModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		final String digenesName = moduleContext.getDiogenesName();
		// getCtResult runs the control tree on every call, so it is fetched once here. The same
		// result then drives both the success test and the error controller.
		final ControlTreeResult ctResult = moduleContext.getCtResult();
		final ITreeIdent treeIdent = moduleContext.getTreeIdent();
		ModuleResult moduleResult;
		if (moduleContext.isPerDefaultSuccess(ctResult)) {
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} else {
			logger.error("SCN - NRC cache handling - DBL Error occured.");
			// The SCN result is marked before the module result is computed, so the DBL cache
			// error is recorded even if the controller call throws.
			moduleContext.setAndCheckOverwriteCurrentScnResult();
			moduleResult = new StandardErrorControllerEcuCB(digenesName, treeIdent).calculateModuleResult(ctResult);
		}
		moduleContext.addTaskResult(ScnTask.CheckDblCacheModule, moduleResult);
		return moduleResult;
	}
}
