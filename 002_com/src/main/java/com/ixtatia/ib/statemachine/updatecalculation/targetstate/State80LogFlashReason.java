/*
 * Decides whether to run the software-update-reason handling module during the target-state
 * calculation, and maps the outcome to a StateResult through State80LogFlashReasonController. The
 * choice rests on a flag read from the built context, so runModule depends on what buildContext
 * supplies.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.softwareupdatereasonhandling.SoftwareUpdateReasonHandlingModule;
import com.ixtatia.ib.main.modules.softwareupdatereasonhandling.SoftwareUpdateReasonHandlingModuleContext;
import com.ixtatia.ib.main.modules.softwareupdatereasonhandling.SoftwareUpdateReasonHandlingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractTargetStateState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller.State80LogFlashReasonController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State80LogFlashReason extends
		AbstractTargetStateState<SoftwareUpdateReasonHandlingModuleContext, ModuleResult> {
	private static final IBProtocol logger = IBProtocol.getLogger(State80LogFlashReason.class);
	private static final int STATE_ID = 70850;

	public State80LogFlashReason() {
		super(STATE_ID);
	}

	@Override
	public SoftwareUpdateReasonHandlingModuleContext buildContext() {
		return new SoftwareUpdateReasonHandlingModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(SoftwareUpdateReasonHandlingModuleContext moduleContext)
			throws ControlFlowException {
		// When the context says the global callback module is to be used, the module runs and its
		// ModuleResult is unwrapped from the run output via getModuleResult; this path is logged
		// at info level.
		if (moduleContext.shallUseGlobalCallbackSwUpdateReasonModule()) {
			String message = "Calling SoftwareUpdateReasonHandlingModule because 'deactivateFlashReasonView=true' was "
					+ "configured in initialstartup.properties";
			logger.info(message);
			return new SoftwareUpdateReasonHandlingModule(moduleContext).run().getModuleResult();
		}
		String message =
				"Skip calling SoftwareUpdateReasonHandlingModule because 'deactivateFlashReasonView' "
				+ "was not set to 'true' in initialstartup.properties";
		logger.debug(message);
		// Otherwise no module runs and a PASSED result is made here, so the controller sees the
		// same type as after a passing module run; this case is logged only at debug level.
		return new ModuleResult(ModuleResultType.PASSED);
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new State80LogFlashReasonController(moduleResult).calculate();
	}
}
