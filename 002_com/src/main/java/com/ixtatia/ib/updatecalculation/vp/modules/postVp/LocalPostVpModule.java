/*
 * Runs the local initialization of the VP result through a VpResultCTInitializer obtained from the
 * context. It turns the outcome into a PASSED or FAILED ModuleResult and records that result under
 * VP_POST before returning it.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.postVp;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.updatecalculation.vp.util.VPResultException;
import com.ixtatia.ib.updatecalculation.vp.util.VpResultCTInitializer;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This Module runs the local initialization of the VP result and stores it as the VP_POST task result.
 */
public class LocalPostVpModule implements IModule<ModuleResult>{

	private final LocalPostVpModuleContext moduleContext;

	public LocalPostVpModule(LocalPostVpModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		ModuleResult moduleResult;

		try {
			VpResultCTInitializer vpResultCTInitializer = moduleContext.getVpResultCTInitializer();
			// A VPResultException here skips the PASSED assignment and travels inside the FAILED
			// result rather than being rethrown; any other exception thrown here propagates, and
			// then no VP_POST result is recorded.
			vpResultCTInitializer.initialize();
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		}
		catch (VPResultException e) {
			moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
		}

		moduleContext.addResult(VpTask.VP_POST, moduleResult);
		return moduleResult;
	}

}
