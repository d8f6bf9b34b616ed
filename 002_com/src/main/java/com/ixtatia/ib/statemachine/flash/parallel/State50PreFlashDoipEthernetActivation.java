/*
 * Activates DoIP Ethernet for each ECU in parallel before flashing, then runs a disable module
 * over the per-ECU activation results. Afterwards the availability flag is read from the
 * activation context. PreFlashDoipEthernetActivationController turns that Boolean into the
 * StateResult.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.doipethernetactivation.PreFlashDoipEthernetActivationDisableModule;
import com.ixtatia.ib.flash.modules.doipethernetactivation.PreFlashDoipEthernetActivationModuleContextForParallel;
import com.ixtatia.ib.flash.modules.doipethernetactivation.PreFlashDoipEthernetActivationModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.doipethernetactivation.PreFlashDoipEthernetActivationModuleForParallel;
import com.ixtatia.ib.flash.modules.doipethernetactivation.PreFlashDoipEthernetActivationResult;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PreFlashDoipEthernetActivationController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;

public class State50PreFlashDoipEthernetActivation extends
		AbstractFlashParallelState<PreFlashDoipEthernetActivationModuleContextForParallel, Boolean> {

	private static final int STATE_ID = 40900;

	public State50PreFlashDoipEthernetActivation() {
		super(STATE_ID);
	}

	@Override
	public PreFlashDoipEthernetActivationModuleContextForParallel buildContext() {
		// The builder receives this state's data from getStateData(), unlike builders that take no
		// arguments.
		return new PreFlashDoipEthernetActivationModuleContextForParallelBuilder(getStateData()).build();
	}

	@Override
	public Boolean runModule(PreFlashDoipEthernetActivationModuleContextForParallel moduleContext)
			throws ControlFlowException, EcuBlServiceException {

		// Results are keyed by IEcuBl and use the module's own result type rather than
		// ModuleResult.
		Map<IEcuBl, PreFlashDoipEthernetActivationResult> parallelModuleResult = new PreFlashDoipEthernetActivationModuleForParallel(moduleContext)
				.run();

		DisableModuleContext disableModuleContext = new DisableModuleContextBuilder().build();
		// Uses its own freshly built DisableModuleContext. Any return value of run() is ignored.
		new PreFlashDoipEthernetActivationDisableModule(disableModuleContext, parallelModuleResult).run();

		// The returned flag comes from moduleContext, the context the activation module ran with,
		// not from disableModuleContext. It is read after both modules have finished.
		Boolean moduleResult = moduleContext.isMinOneEcuToFlashAvailable();
		return moduleResult;
	}

	@Override
	public StateResult calculateStateResult(Boolean moduleResult) {
		// The controller receives only this Boolean.
		return new PreFlashDoipEthernetActivationController(moduleResult).calculate();
	}

}
