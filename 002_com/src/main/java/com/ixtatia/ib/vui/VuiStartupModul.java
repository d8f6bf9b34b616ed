/*
 * Startup module that builds and initialises the VUI startup runner. On success it marks VUI as
 * the active process and the VUI manager as active in the shared module context.
 */
package com.ixtatia.ib.vui;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.AbstractStartupModulThread;
import com.ixtatia.ib.common.runner.IAbstractStartupRunner;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.statemachine.vui.StartupRunnerVui;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class VuiStartupModul extends AbstractStartupModulThread<ModulResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(VuiStartupModul.class);
	private final VuiStartupModuleContext context;

	public VuiStartupModul(final VuiStartupModuleContext context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void init() throws ControlFlowException {
	}

	@Override
	protected ModulResult calculateRunnerSpecificResult(ModulResult runnerResult) throws ControlFlowException {
		// The runner's result is ignored, and this module always reports PASSED.
		return new ModulResult(ModulResultType.PASSED);
	}

	@Override
	protected Optional<IAbstractStartupRunner> createRunner() throws ControlFlowException {
		logger.debug("Trying to init StartupRunner VUI");
		// A new CommonServiceClient is created on each call and passed to the context builder.
		StartupRunnerVuiContext startupRunnerVuiContext = new StartupRunnerVuiContextBuilder(new CommonServiceClient()).build();
		StartupRunnerVui startupRunnerVui = new StartupRunnerVui(startupRunnerVuiContext);
		logger.debug("Initiated VUI Runner: " + startupRunnerVui.getClass().getName());
		// When initRunner returns false, the context is left unchanged and an empty Optional is
		// returned, so no runner is handed back.
		if (startupRunnerVui.initRunner()) {
			context.setActiveProcess(ProcessModel.ProcessNames.VUI);
			context.setVuiManagerActive();
			return Optional.of(startupRunnerVui);
		}
		return Optional.empty();
	}

}
