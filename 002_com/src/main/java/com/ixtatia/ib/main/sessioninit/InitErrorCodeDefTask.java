/*
 * Makes sure the registry's ErrorCodeDefinitionService has definitions loaded. When none are
 * loaded yet, it tries init; if that fails, it records a Warn result and tries initFallback. Only
 * when the fallback fails too does the task throw an InitException carrying
 * InitErrorCodeDefTask_ERROR. When definitions are already present, it neither loads anything nor
 * records a result.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.ecd.ErrorCodeDefException;
import com.ixtatia.ib.common.errorhandling.ecd.ErrorCodeDefinitionService;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;

final class InitErrorCodeDefTask extends SessionInitTask {

	private static final IBProtocol logger = IBProtocol.getLogger(InitErrorCodeDefTask.class);

	private final InitResultCollector initResultCollector;

	InitErrorCodeDefTask(InitResultCollector initResultCollector) {
		super("Initialize Error Code Definitions");
		this.initResultCollector = initResultCollector;
	}

	@Override
	protected void checkPreconditions() {
		Preconditions.checkNotNull(initResultCollector,
				new IllegalArgumentException("InitResultCollector must not be null"));
	}

	@Override
	protected void run() throws InitException {
		ErrorCodeDefinitionService service = ServiceRegistry.INSTANCE.getService(ErrorCodeDefinitionService.class);
		// A null definitions result is the only signal that loading is needed; any non-null result
		// skips both init attempts.
		if (service.getErrorCodeDefinitions() == null) {
			try {
				service.init();
			} catch (ErrorCodeDefException firstCaughtException) {
				// The first failure is only a warning, so a successful fallback lets session init
				// go on.
				initResultCollector.addInitResult("Check error code definitions", InitResultType.Warn,
						firstCaughtException);
				try {
					service.initFallback();
				} catch (ErrorCodeDefException secondCaughtException) {
					logger.warn(
							"Throwing InitException with IbErrorCodesCentralInit.InitErrorCodeDefTask_ERROR, because ErrorCodeDefinitionService could not be initialized.",
							secondCaughtException);
					// Only the fallback failure appears in the message and cause; the first
					// exception survives only in the collector.
					throw new InitException(secondCaughtException.getMessage(),
							IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.InitErrorCodeDefTask_ERROR).build(),
							secondCaughtException);
				}
			}
		}
	}

}
