package com.ixtatia.ib.scn.modules.getbyservice.module;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.getbyservice.IndiaServiceAdapter;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Both entry points always run the control tree. They differ only in whether a service may follow
 * a successful result.
 */
interface IGetByServiceModule extends IModule<ModuleResult> {

	/**
	 * Execute the ControlTree and in case of a successful result execute a service (Diagnostic Layer)
	 */
	ModuleResult executeControlTreeAndExecuteService(IndiaServiceAdapter serviceAdapter)
		throws ControlFlowException;

	/**
	 * Execute the ControlTree, do not execute a service in case of a successful result
	 */
	ModuleResult executeControlTreeWithoutExecutingService()
		throws ControlFlowException;
}
