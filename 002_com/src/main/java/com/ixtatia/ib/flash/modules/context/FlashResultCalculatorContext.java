/*
 * Wraps the optional flash simulation provider that the flash service client returns. With no
 * provider present, both checks answer false, so the calculator treats the run as not simulated.
 */
package com.ixtatia.ib.flash.modules.context;

import com.ixtatia.ib.flash.datacontainer.FlashSimulationProvider;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

import java.util.Optional;

public class FlashResultCalculatorContext {
	final private Optional<FlashSimulationProvider> optFlashSimulationProvider;

	public FlashResultCalculatorContext(IFlashServiceClient flashServiceClient) {
		// Read once at construction; this instance does not query the client again.
		this.optFlashSimulationProvider = flashServiceClient.getFlashSimulationProvider();
	}

	public boolean isSimMode() {
		return optFlashSimulationProvider.isPresent() ? optFlashSimulationProvider.get().isSimMode() : false;
	}

	/**
	 * Package-private, for FlashResultCalculator in the same package.
	 */
	boolean isSimUnSuc(String diogenesName) {
		return optFlashSimulationProvider.isPresent() ? optFlashSimulationProvider.get().isSimUnSuc(diogenesName)
				: false;
	}

}
