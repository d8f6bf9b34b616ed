/*
 * A state in the VP sequence that records the reason for flashing. It implements the three hooks
 * of AbstractVpState: buildContext creates a fresh LogFlashReasonModuleContext, runModule runs a
 * module on it, and calculateStateResult hands the resulting ModuleResult to
 * LogFlashReasonController to pick the next state. A flag in the nested software update reason
 * handling context decides which of two modules runs. Both paths end in the same ModuleResult
 * type, so the controller never needs to know which module ran.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.main.modules.softwareupdatereasonhandling.SoftwareUpdateReasonHandlingModule;
import com.ixtatia.ib.main.modules.softwareupdatereasonhandling.SoftwareUpdateReasonHandlingModuleContext;
import com.ixtatia.ib.main.modules.softwareupdatereasonhandling.SoftwareUpdateReasonHandlingModuleResult;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.LogFlashReasonController;
import com.ixtatia.ib.updatecalculation.vp.modules.LogFlashReasonModule;
import com.ixtatia.ib.updatecalculation.vp.modules.LogFlashReasonModuleContext;
import com.ixtatia.ib.updatecalculation.vp.modules.LogFlashReasonModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StateVp80LogFlashReason extends AbstractVpState<LogFlashReasonModuleContext, ModuleResult> {

	/**
	 * State identifier passed to the AbstractVpState constructor; 31300 is just below the 31400 of
	 * StateVp99TidyUp, which follows this state on success.
	 */
	private static final int STATE_ID = 31300;

	private static final IBProtocol logger = IBProtocol.getLogger(StateVp80LogFlashReason.class);

	public StateVp80LogFlashReason() {
		super(STATE_ID);
	}

	@Override
	public LogFlashReasonModuleContext buildContext() {

		return new LogFlashReasonModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(LogFlashReasonModuleContext moduleContext) throws ControlFlowException {
		ModuleResult moduleResult;

		// The switch flag lives in the nested context, not in the outer
		// LogFlashReasonModuleContext, so the nested context must be obtainable even when the
		// flash reason module is the one that runs.
		final SoftwareUpdateReasonHandlingModuleContext modContext = moduleContext
				.getSoftwareUpdateReasonHandlingModuleContext();
		if (modContext.shallUseGlobalCallbackSwUpdateReasonModule()) {
			logger.info("Calling SoftwareUpdateReasonHandlingModule because 'deactivateFlashReasonView=true' was configured in initialstartup.properties");
			// When the flag is true, only the nested context goes to
			// SoftwareUpdateReasonHandlingModule. Its result is unwrapped with getModuleResult so
			// this branch returns the same type as the other one.
			final SoftwareUpdateReasonHandlingModuleResult swModuleResult = new SoftwareUpdateReasonHandlingModule(
					modContext).run();
			moduleResult = swModuleResult.getModuleResult();
		} else {
			logger.debug("Calling LogFlashReasonModule because 'deactivateFlashReasonView' was not set to 'true' in initialstartup.properties");
			// Otherwise the whole outer context goes to LogFlashReasonModule, whose result is
			// returned directly.
			moduleResult = new LogFlashReasonModule(moduleContext).run();
		}
		return moduleResult;
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {

		// Success continues to StateVp99TidyUp and failure exits the runner, whichever module
		// produced the result.
		return new LogFlashReasonController(moduleResult).calculate();
	}
}
