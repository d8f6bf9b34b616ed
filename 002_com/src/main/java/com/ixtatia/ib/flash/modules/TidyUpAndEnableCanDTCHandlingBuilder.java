/*
 * Creates the context for the module that tidies up and re-enables CAN DTC handling, handing it
 * the working data given at construction.
 */
package com.ixtatia.ib.flash.modules;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.statemachine.WorkingData;

public class TidyUpAndEnableCanDTCHandlingBuilder  implements IBuilder<TidyUpAndEnableCanDTCHandlingModuleContext>{
	
	private final WorkingData workingData;
	
	public TidyUpAndEnableCanDTCHandlingBuilder(WorkingData workingData) {
		this.workingData = workingData;
	}

	@Override
	public TidyUpAndEnableCanDTCHandlingModuleContext build() {
		// Each call builds a new context around the same working data.
		TidyUpAndEnableCanDTCHandlingModuleContext moduleContext = new TidyUpAndEnableCanDTCHandlingModuleContext(workingData);
		return moduleContext;
	}

}
