/*
 * Turns the child steps of the VUM action-step container into a module result: PASSED when no
 * child step reports failure, otherwise FAILED_IGNORE_ERROR. Those are the only two outcomes, so
 * this calculation never yields a fatal result.
 */
package com.ixtatia.ib.vum;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.types.IbActionStep;
import com.ixtatia.ib.main.types.IbActionStepContainer;

import java.util.List;

class VumRunnerResultCalculator {
	private static final IBProtocol logger = IBProtocol.getLogger(VumRunnerResultCalculator.class);
	
	private final VumCalculatorContext context;
	
	VumRunnerResultCalculator(VumCalculatorContext context) {
		this.context = context;
	}
	
	ModuleResult evalVumResult() {
		final List<IEcuBl> ecus = getEcus();
		logger.debug("Calculated VUM result with following ECUs: " + ecus);
		
		// A single unsuccessful child step is enough to fail; an empty step list finds nothing and
		// so counts as passed.
		boolean findAnyFailedActionStep = getIbActionSteps().stream().filter(a -> !a.getActionResult().isSuccess()).findAny().isPresent();

		final ModuleResultType resultType = !findAnyFailedActionStep ? ModuleResultType.PASSED : ModuleResultType.FAILED_IGNORE_ERROR;
		ModuleResult moduleResult = new ModuleResult(resultType);
		logger.info(context.getLoggingTitle(), "Calculated VUM result: " + moduleResult);
		
		return moduleResult;
	}
	
	private List<IbActionStep> getIbActionSteps(){
		// Requires the context's action step to be a container; any other step type makes this
		// cast throw ClassCastException.
		IbActionStepContainer vumContainer = (IbActionStepContainer) context.getIbActionStep();
		return vumContainer.getIbActionSteps();
	}
	
	private List<IEcuBl> getEcus(){
		return context.getIbActionStep().getEcus();
	}

}
