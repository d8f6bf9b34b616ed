/*
 * Runs redocumentation for the prepared ECU list when a context exists and the process model has
 * not disabled it. In every case it records a PASSED result for its task. The context object does
 * the work; this module only decides whether to run and keeps the task presenter's description in
 * step.
 */
package com.ixtatia.ib.common.redoc;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CommonDoRedocAsyncModule implements IModule<ModuleResult> {

	private final static IBProtocol logger = IBProtocol.getLogger( CommonDoRedocAsyncModule.class );
	private final CommonDoRedocAsyncModuleContext moduleContext;

	public CommonDoRedocAsyncModule( final CommonDoRedocAsyncModuleContext context ) {
		moduleContext = context;
	}

	@Override
	public ModuleResult run()
			throws ControlFlowException, EcuBlServiceException {
		// Deactivated means no RedocumentationContext was supplied; this check comes first because
		// the calls inside dereference that context.
		if ( !moduleContext.isRedocumentationDeactivated() ) {
			if ( !moduleContext.isRedocumentationDisabled() ) {
				moduleContext.addRedocumentationDiogenesNameListener();
				moduleContext.setRedocDescriptionToTaskPresenter();
				logger.info( "perform Redocumentation" );
				// The finally clears the description even when performRedocumentation throws; the
				// exception then propagates and no task result is added.
				try {
					moduleContext.performRedocumentation();
				}
				finally {
					moduleContext.removeRedocDescriptionToTaskPresenter();
				}
				logger.info( "finished Redocumentation" );
			}
			else {
				logger.info( "Redocumentation is disabled! No redocumentation will be performed." );
			}
		}
		else {
			logger.info( "Redocumentation is deactivated! No redocumentation will be performed." );
		}
		// PASSED is reported whether redocumentation ran, was deactivated or was disabled.
		final ModuleResult moduleResult = new ModuleResult( ModuleResultType.PASSED );

		moduleContext.addTaskResult( MainTask.CommonDoRedocAsyncModule, moduleResult );
		return moduleResult;

	}

}
