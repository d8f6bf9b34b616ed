/*
 * Module step that delegates its work to the context and reports the outcome as a ModulResult. It
 * returns PASSED when doSomething returns normally. It returns FAILED, carrying the exception's
 * error and the exception itself, when EcuBlServiceException is thrown. Any other exception,
 * including ControlFlowException, propagates to the caller.
 */
package com.ixtatia.ib.vui.modules.getXui;

import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModulResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * execute the process of a get VUI call
 *
 */
public class GetVuiModule implements IModul<ModulResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(GetVuiModule.class);
	
	private final GetVuiModuleContext moduleContext;
	
	public GetVuiModule (final GetVuiModuleContext moduleContext){
		this.moduleContext = moduleContext;
	}
	
	@Override
	public ModulResult run() throws ControlFlowException {
		try{
			moduleContext.doSomething();

		} catch (final EcuBlServiceException ibBeServiceException) {

			// Logs the message, the error as text and the exception, because the failure is
			// returned rather than rethrown.
			logger.error(ibBeServiceException.getMessage(), String.valueOf(ibBeServiceException.getError()), ibBeServiceException);
			return new ModulResult(ModulResultType.FAILED, ibBeServiceException.getError(), ibBeServiceException);
		}
		
		return new ModulResult(ModulResultType.PASSED);
					
	}
	
}
