/*
 * Picks the FlashResult to record. Outside simulation mode the requested value comes back
 * unchanged. In simulation mode it is replaced by SIM_NOK or SIM_OK, and any replacement is logged
 * as a warning.
 */
package com.ixtatia.ib.flash.modules.context;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.FlashResult;

public class FlashResultCalculator {
	private final FlashResultCalculatorContext context;

	private static final IBProtocol logger = IBProtocol.getLogger(FlashResultCalculator.class);

	public FlashResultCalculator(FlashResultCalculatorContext context) {
		this.context = context;
	}

	public FlashResult calculateFlashResult(String diogenesName, FlashResult requiredValue) {
		final FlashResult flashResultTypeToUse;

		if (context.isSimMode()) {
			// Either a simulated failure for this name or a requested flash error gives SIM_NOK;
			// for example, a requested error becomes SIM_NOK even when simulation success is
			// configured.
			if (context.isSimUnSuc(diogenesName) || requiredValue.isFlashError()) {
				logger.warn("Simulation active & Simulate not successfull programming.");
				flashResultTypeToUse = FlashResult.SIM_NOK;
			} else {
				logger.warn("Simulation active & Simulate successfull programming.");
				flashResultTypeToUse = FlashResult.SIM_OK;
			}
		} else {
			flashResultTypeToUse = requiredValue;
		}
		// Outside simulation mode the result equals the request, so this warning can only appear
		// in simulation mode.
		if (requiredValue != flashResultTypeToUse) {
			logger.warn("overriden the required value=" + requiredValue.name() + " with this value="
					+ flashResultTypeToUse.name());
		}

		return flashResultTypeToUse;
	}
}
