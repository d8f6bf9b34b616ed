package com.ixtatia.ib.updatecalculation.targetstate.modules.tidyup;

import com.ixtatia.ib.updatecalculation.targetstate.modules.CommonTsContext;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;

/**
 * Context for {@link TidyUpModule}.
 */
public class TidyUpModuleContext extends CommonTsContext
{
	/**
	 * Instantiates a new context for TidyUpModule.
	 * @param tsServiceClient the target-state service to be passed in
	 */
	TidyUpModuleContext(ITsServiceClient tsServiceClient)
	{
		// Needs nothing beyond the task-result access inherited from CommonTsContext.
		super(tsServiceClient);
	}
}
